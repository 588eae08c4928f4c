/*
 * Stand-in for the vendor's code-account services (/IudtvApi/*, SUB and Datoo families alike): a known
 * code logs in (authlogin, with its line's expiry), resolves to an Xtream line on this same server
 * (getcode), and the live and VOD lists are that line's content, with play links on this server.
 */
package com.calrero.pro.stub;

import com.calrero.pro.stub.StubData.Account;
import com.calrero.pro.stub.StubData.Category;
import com.calrero.pro.stub.StubData.Channel;
import com.calrero.pro.stub.StubData.Code;
import com.calrero.pro.stub.StubData.Film;
import com.calrero.pro.stub.StubData.Series;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.calrero.pro.stub.StubServer.obj;

final class VendorApi implements StubServer.Family {

    /** Channels per page of getAllVodChanel. */
    static final int PAGE_SIZE = 2;

    private final StubServer server;
    private final StubData data;
    private final XtreamApi xtream;

    VendorApi(StubServer server, StubData data, XtreamApi xtream) {
        this.server = server;
        this.data = data;
        this.xtream = xtream;
    }

    @Override
    public boolean serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        Code code = data.code(q.get("code"));
        switch (path) {
            case "/getcode":
                if (code == null) {
                    StubServer.json(ex, 404, obj("result", false, "msg", "code not found"));
                } else {
                    Account a = data.accountOf(code);
                    StubServer.json(ex, 200, obj("codename", a.username, "codepass", a.password));
                }
                return true;
            case "/authlogin":
                StubServer.json(ex, 200, code == null ? obj("result", false) : obj("result", true, "code_info", obj(),
                        "renew_info", obj("renew", obj("msg", codeMsg(server.url(), code.code, data.expDate(data.accountOf(code)))))));
                return true;
            case "/getLiveCategory":
                StubServer.json(ex, 200, obj("categories", code == null ? new ArrayList<>() : categories(data.liveCategories)));
                return true;
            case "/getVodCategory":
            case "/getVodCategory2":
                StubServer.json(ex, 200, obj("categories", code == null ? new ArrayList<>() : vodCategories(q.get("type"))));
                return true;
            case "/getAllLiveChanel":
                StubServer.json(ex, 200, obj("channels", code == null ? new ArrayList<>() : liveChannels(code)));
                return true;
            case "/getAllVodChanel":
                allVod(ex, code, q);
                return true;
            case "/getVodInfo":
                Film f = data.film(XtreamApi.number(q.get("vod")));
                if (code == null || f == null) {
                    StubServer.json(ex, 404, obj("result", false, "msg", "not found"));
                } else {
                    StubServer.json(ex, 200, xtream.vodInfo(f));
                }
                return true;
            default:
                return false;
        }
    }

    private static List<Object> categories(List<Category> cats) {
        List<Object> list = new ArrayList<>();
        for (Category c : cats) {
            list.add(obj("category_id", c.id, "category_name", c.name, "parent_id", 0));
        }
        return list;
    }

    /**
     * type 1 lists the series, one row each under its category (seriesid, seriesName, cover), and
     * type 2 the film categories: the app stores the type-1 answer under parent 201, whose
     * categories are the series screen's tabs and whose rows its grid, and the type-2 answer under
     * 202, which the films screen reads.
     */
    private List<Object> vodCategories(String type) {
        if ("1".equals(type)) {
            List<Object> list = new ArrayList<>();
            for (Series s : data.series) {
                for (Category c : data.seriesCategories) {
                    if (c.id == s.category) {
                        list.add(obj("category_id", c.id, "category_name", c.name, "parent_id", 0,
                                "seriesid", s.id, "seriesName", s.name, "cover", ""));
                    }
                }
            }
            return list;
        }
        if ("2".equals(type)) {
            return categories(data.vodCategories);
        }
        return new ArrayList<>();
    }

    private List<Object> liveChannels(Code code) {
        List<Object> list = new ArrayList<>();
        for (Channel c : data.channels) {
            list.add(obj("channel_title", c.name, "channel_id", c.id,
                    "channel_url", link(code, "live", c.id, "ts"), "channel_thumbnail", "",
                    "category_id", c.category, "tv_archive", c.archive_days > 0 ? 1 : 0,
                    "tv_archive_duration", c.archive_days));
        }
        return list;
    }

    /**
     * One page of films (vodType movie) or series (vodType series) of a category, all categories
     * when categoryId is missing or 0. A series entry's channel_id is the series id that
     * get_series_info takes; it has no link of its own.
     */
    private void allVod(HttpExchange ex, Code code, Map<String, String> q) throws IOException {
        String cat = q.get("categoryId");
        if ("0".equals(cat)) {
            cat = null;
        }
        List<Object> all = new ArrayList<>();
        if (code != null && "movie".equals(q.get("vodType"))) {
            for (Film f : data.films) {
                if (XtreamApi.inCategory(cat, f.category)) {
                    all.add(obj("channel_title", f.name, "channel_type", "movie", "channel_id", f.id,
                            "channel_url", link(code, "movie", f.id, f.ext), "channel_thumbnail", "",
                            "category_id", f.category, "series", "", "sets", ""));
                }
            }
        } else if (code != null && "series".equals(q.get("vodType"))) {
            for (Series s : data.series) {
                if (XtreamApi.inCategory(cat, s.category)) {
                    all.add(obj("channel_title", s.name, "channel_type", "series", "channel_id", s.id,
                            "channel_url", "", "channel_thumbnail", "", "category_id", s.category,
                            "series", "", "sets", ""));
                }
            }
        }
        long page = q.containsKey("page") ? XtreamApi.number(q.get("page")) : 1;
        int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        List<Object> channels = new ArrayList<>();
        if (page >= 1 && page <= pages) {
            int from = (int) (page - 1) * PAGE_SIZE;
            channels.addAll(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
        }
        StubServer.json(ex, 200, obj("totalpage", String.valueOf(pages), "channels", channels));
    }

    /**
     * A code login's message: the expiry (epoch seconds) first, then the two lines and the image the
     * app's renewal notice shows, "==" between the parts.
     */
    static String codeMsg(String base, String code, long exp) {
        return exp + "==Code " + code + "==Renew it with your seller before it expires.==" + base + "logo/" + code + ".png";
    }

    /** A play link on this server for the code's line: {base}{section}/{user}/{pass}/{id}.{ext}. */
    private String link(Code code, String section, long id, String ext) {
        return server.url() + section + "/" + data.streamUser(code) + "/" + data.accountOf(code).password + "/" + id + "." + ext;
    }
}
