/*
 * Stand-in for the QHD ("004", "001") and premium ("011") code servers. A code logs in (act.php for
 * "004", actp.php for "001" and "011"; the "011" answer names the check URL). A code asks for a package
 * descriptor of a type (ip = live, epg, ser, mov, radio): QHD codes at Apiqd/getc (where "011" codes
 * also fetch the guide their data refresh asks for), answered openssl-encrypted with the shared
 * passphrase; premium codes at the account's check URL
 * (qhd/check.php here), answered encrypted with their code and device. The descriptor carries the
 * package's hash and, unless the hash the app sent is the current one, the link of the package:
 * a tar.gz built from the data, one JSON file in the shape the app stores. "001" descriptors also
 * carry the play-token values (sh, ip, sk, si). vbb.php and Apiqd/replay list a channel's catch-up
 * programmes. pack.php and channels.php give a "004" code's film and series packages and a package's
 * films or episodes. Every link points at this server; unknown codes get 404.
 */
package com.calrero.pro.stub;

import com.calrero.pro.stub.ServiceData.Country;
import com.calrero.pro.stub.ServiceData.QhdCode;
import com.calrero.pro.stub.ServiceData.Station;
import com.calrero.pro.stub.StubData.Airing;
import com.calrero.pro.stub.StubData.Category;
import com.calrero.pro.stub.StubData.Channel;
import com.calrero.pro.stub.StubData.Episode;
import com.calrero.pro.stub.StubData.Film;
import com.calrero.pro.stub.StubData.Series;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import static com.calrero.pro.stub.StubServer.obj;

final class QhdApi implements StubServer.Family {

    /** In "011" links the app replaces the path segment of x's with the code. */
    static final String CODE_SEGMENT = "/xxxxxxxx/";
    /** The premium live kinds are the categories numbered on from this, the first being 11. */
    static final long PREMIUM_KIND = 10;

    private final StubServer server;
    private final StubData data;
    private final ServiceData service;

    QhdApi(StubServer server, StubData data, ServiceData service) {
        this.server = server;
        this.data = data;
        this.service = service;
    }

    @Override
    public boolean serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/Apiqd/getc":
                descriptor(ex, service.qhdCode(q.get("code"), "004", "001", "011"), q.get("type"), q.get("len"), null);
                return true;
            case "/qhd/check.php":
                descriptor(ex, q.get("uid") == null ? null : service.qhdCode(q.get("login"), "011"), q.get("type"),
                        q.get("ne"), q.get("uid"));
                return true;
            case "/act.php":
                login(ex, service.qhdCode(q.get("login"), "004"));
                return true;
            case "/actp.php":
                login(ex, service.qhdCode(q.get("login"), "001", "011"));
                return true;
            case "/pack.php":
                bouquets(ex, service.qhdCode(q.get("login"), "004"), XtreamApi.number(q.get("pack_id")));
                return true;
            case "/channels.php":
                vodChannels(ex, service.qhdCode(q.get("login"), "004"), XtreamApi.number(q.get("pack_id")));
                return true;
            case "/vbb.php":
                vbb(ex, service.qhdCode(q.get("code")), data.channel(XtreamApi.number(q.get("channel"))));
                return true;
            case "/Apiqd/replay":
                replay(ex, service.qhdCode(q.get("code")), data.channel(XtreamApi.number(q.get("ch"))));
                return true;
            default:
                if (path.startsWith("/qhd/package/") && path.endsWith(".tar.gz")) {
                    String type = path.substring("/qhd/package/".length(), path.length() - ".tar.gz".length());
                    QhdCode c = service.qhdCode(q.get("code"));
                    if (c == null || !types(c).contains(type)) {
                        notFound(ex);
                    } else {
                        StubServer.send(ex, 200, "application/gzip",
                                QhdCrypto.tarGz(type + ".json", packageJson(c, type).getBytes(StandardCharsets.UTF_8)));
                    }
                    return true;
                }
                return false;
        }
    }

    /**
     * act.php ("004") and actp.php ("001", "011"): {"authentification":[{status, msg, check}]}, status
     * "1" with the expiry message and, for "011", the check URL the premium data comes from; status
     * "0" for a code of another type or none.
     */
    private void login(HttpExchange ex, QhdCode c) throws IOException {
        Map<String, Object> s = c == null ? obj("status", "0", "msg", "code not found")
                : obj("status", "1", "msg", VendorApi.codeMsg(server.url(), c.code, data.loaded + c.exp_days * 86400L));
        if (c != null && "011".equals(c.type)) {
            s.put("check", server.url() + "qhd/check.php");
        }
        StubServer.json(ex, 200, obj("authentification", Collections.singletonList(s)));
    }

    /** The package types a code's server offers. */
    private static List<String> types(QhdCode c) {
        switch (c.type) {
            case "004":
                return Arrays.asList("ip", "epg");
            case "001":
                return Arrays.asList("ip", "epg", "ser", "mov");
            default:
                return Arrays.asList("ip", "epg", "ser", "mov", "radio");
        }
    }

    /**
     * {"data":[{"hash","update","link"}]}: update "no" and no link when sentHash is the package's
     * hash. A premium answer (uid given: the check URL, where only "011" codes ask; at Apiqd/getc a
     * "011" code gets the guide only) is encrypted with code and uid, a QHD one with the
     * passphrase, and a "001" one adds sh, ip, sk and si for the play tokens.
     */
    private void descriptor(HttpExchange ex, QhdCode c, String type, String sentHash, String uid) throws IOException {
        boolean premium = uid != null;
        if (c == null || !types(c).contains(type) || ("011".equals(c.type) != premium && !"epg".equals(type))) {
            notFound(ex);
            return;
        }
        CRC32 crc = new CRC32();
        crc.update(packageJson(c, type).getBytes(StandardCharsets.UTF_8));
        boolean current = String.valueOf(crc.getValue()).equals(sentHash);
        Map<String, Object> d = obj("hash", crc.getValue(), "update", current ? "no" : "yes",
                "link", current ? "" : server.url() + "qhd/package/" + type + ".tar.gz?code=" + c.code);
        if ("001".equals(c.type)) {
            d.put("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            d.put("sh", server.url() + "qhd/play/" + ("ser".equals(type) || "mov".equals(type) ? type : "live") + "/");
            d.put("sk", service.qhd.play_key);
            d.put("si", service.qhd.play_iv);
        }
        String json = StubServer.GSON.toJson(obj("data", Collections.singletonList(d)));
        String body = premium ? QhdCrypto.premiumEncrypt(json, c.code, uid) : QhdCrypto.opensslEncrypt(json, service.qhd.aes_key);
        StubServer.send(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The JSON of a package, as RequestNewChannelActivity, RequestEpgActivity and RequestNewVodActivity parse it. */
    String packageJson(QhdCode c, String type) {
        Object root;
        switch (type) {
            case "ip":
                root = "004".equals(c.type) ? obj("data", obj("b_iptv", packages(), "c_iptv", qhdChannels()))
                        : obj("data", Collections.singletonList(obj("b_iptv", liveKinds(), "c_iptv", premiumChannels(),
                        "url", Collections.singletonList(urlRow()))));
                break;
            case "epg":
                root = obj("epg", epg());
                break;
            case "ser":
                root = obj("data", Collections.singletonList(series()));
                break;
            case "mov":
                root = obj("data", Collections.singletonList(films()));
                break;
            default:
                root = obj("data", Collections.singletonList(radio(c)));
        }
        return StubServer.GSON.toJson(root);
    }

    /** "004" live: the categories as packages of type 1. */
    private List<Object> packages() {
        List<Object> list = new ArrayList<>();
        for (Category cat : data.liveCategories) {
            list.add(obj("id", cat.id, "name", cat.name, "logo", "", "type", "1", "parentId", 0));
        }
        return list;
    }

    /** "004" live channels; the app puts the code where the link's "xx" stands. */
    private List<Object> qhdChannels() {
        List<Object> list = new ArrayList<>();
        for (Channel ch : data.channels) {
            list.add(obj("id", ch.id, "name", ch.name, "ch", server.url() + "qhd/live/" + ch.id + ".ts?code=xx",
                    "logo", "", "packId", ch.category));
        }
        return list;
    }

    /** Premium live kinds: the categories, from 11, the kind DBMgr.getFirstPackages plays first. */
    private List<Object> liveKinds() {
        List<Object> list = new ArrayList<>();
        for (Category cat : data.liveCategories) {
            list.add(obj("id", PREMIUM_KIND + cat.id, "name", cat.name, "logo", "", "type", "1",
                    "kids", Integer.valueOf(flag(service.qhd.kids_categories, cat.id)),
                    "sport", Integer.valueOf(flag(service.qhd.sport_categories, cat.id)),
                    "adult", "0", "sort", String.valueOf(list.size())));
        }
        return list;
    }

    /** Premium channels: vbb (the replay key) only for those with an archive. */
    private List<Object> premiumChannels() {
        List<Object> list = new ArrayList<>();
        for (Channel ch : data.channels) {
            list.add(obj("id", ch.id, "name", ch.name, "logo", "", "ch", CODE_SEGMENT + ch.id + ".ts",
                    "parent", PREMIUM_KIND + ch.category, "vbb", ch.archive_days > 0 ? String.valueOf(ch.id) : null,
                    "epgid", ch.epg_id, "kids", Integer.valueOf(flag(service.qhd.kids_categories, ch.category)),
                    "sport", Integer.valueOf(flag(service.qhd.sport_categories, ch.category))));
        }
        return list;
    }

    private static String flag(List<Long> ids, long id) {
        return ids.contains(id) ? "1" : "0";
    }

    /** The bases of the premium links: live and VOD streams, logos, and vbb.php. */
    private Map<String, Object> urlRow() {
        String url = server.url();
        return obj("id", 1, "s_ip", url + "qhd/premium/live", "l_ip", url + "qhd/logo/", "s_vod", url + "qhd/premium/vod",
                "l_vod", url + "qhd/logo/", "s_trailer", url + "qhd/logo/", "vbb", url);
    }

    private List<Object> epg() {
        List<Object> list = new ArrayList<>();
        for (Channel ch : data.channels) {
            for (Airing a : data.epg(ch)) {
                list.add(obj("id", list.size() + 1, "ch", String.valueOf(ch.id), "epgid", ch.epg_id,
                        "par", String.valueOf(ch.category), "begintime", a.start, "endtime", a.stop,
                        "title", a.programme.title));
            }
        }
        return list;
    }

    /**
     * b_ser holds the categories (under the series root), the series (under their category) and,
     * for a series of several seasons, the seasons (type 1, under the series); a one-season series
     * is type 1 itself. c_ser holds the episodes under their season.
     */
    private Map<String, Object> series() {
        List<Object> packs = new ArrayList<>();
        List<Object> episodes = new ArrayList<>();
        for (Category cat : data.seriesCategories) {
            packs.add(serPack(cat.id, cat.name, "0", service.qhd.series_root, null));
        }
        for (Series s : data.series) {
            boolean single = s.seasons.size() == 1;
            packs.add(serPack(s.id, s.name, single ? "1" : "0", s.category, s));
            for (int n = 1; n <= s.seasons.size(); n++) {
                long season = season(s, n);
                if (!single) {
                    packs.add(serPack(season, "Season " + n, "1", s.id, s));
                }
                for (Episode e : s.seasons.get(n - 1)) {
                    episodes.add(obj("id", e.id, "name", e.title, "ch", CODE_SEGMENT + e.id + "." + s.ext,
                            "date", s.year, "parent", season));
                }
            }
        }
        return obj("b_ser", packs, "c_ser", episodes, "url", Collections.singletonList(urlRow()));
    }

    /** The package of a series' season n (from 1); a one-season series is its own. */
    private static long season(Series s, int n) {
        return s.seasons.size() == 1 ? s.id : s.id * 10 + n;
    }

    /**
     * The "004" VOD packages, each after its parent: the film packages (type 1) under the films' root;
     * under the series' root the categories (type 0), in each its series (type 2 with seasons, type 1
     * for one season) and their seasons (type 1).
     */
    private List<Map<String, Object>> vodPackages() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category cat : data.vodCategories) {
            list.add(obj("id", cat.id, "name", cat.name, "logo", "", "type", "1", "parentId", service.qhd.films_root));
        }
        for (Category cat : data.seriesCategories) {
            list.add(obj("id", cat.id, "name", cat.name, "logo", "", "type", "0", "parentId", service.qhd.series_root));
        }
        for (Series s : data.series) {
            boolean single = s.seasons.size() == 1;
            list.add(obj("id", s.id, "name", s.name, "logo", logo(s.id), "type", single ? "1" : "2", "parentId", s.category));
            for (int n = 1; !single && n <= s.seasons.size(); n++) {
                list.add(obj("id", season(s, n), "name", "Season " + n, "logo", "", "type", "1", "parentId", s.id));
            }
        }
        return list;
    }

    private String logo(long id) {
        return server.url() + "logo/" + id + ".png";
    }

    /** pack.php: {"bouquets": every package below pack_id}. */
    private void bouquets(HttpExchange ex, QhdCode c, long packId) throws IOException {
        if (c == null) {
            notFound(ex);
            return;
        }
        List<Object> below = new ArrayList<>();
        Set<Object> parents = new HashSet<>(Collections.singleton(packId));
        for (Map<String, Object> p : vodPackages()) {
            if (parents.contains(p.get("parentId"))) {
                below.add(p);
                parents.add(p.get("id"));
            }
        }
        StubServer.json(ex, 200, obj("bouquets", below));
    }

    /**
     * channels.php: {"channels": the films of a film package or the episodes of a season's package}.
     * Their links are AES fields (key and IV the shared key) of qhd/vod/{id}.{ext}?code=xx, where the
     * app puts the code for the "xx".
     */
    private void vodChannels(HttpExchange ex, QhdCode c, long packId) throws IOException {
        if (c == null) {
            notFound(ex);
            return;
        }
        List<Object> list = new ArrayList<>();
        for (Film f : data.films) {
            if (f.category == packId) {
                list.add(vodChannel(f.id, f.ext, f.name, f.plot, f.cast, f.year, logo(f.id), packId, f.rating));
            }
        }
        for (Series s : data.series) {
            for (int n = 1; n <= s.seasons.size(); n++) {
                if (season(s, n) != packId) {
                    continue;
                }
                for (Episode e : s.seasons.get(n - 1)) {
                    list.add(vodChannel(e.id, s.ext, e.title, s.plot, s.cast, s.year, logo(s.id), packId, s.rating));
                }
            }
        }
        StubServer.json(ex, 200, obj("channels", list));
    }

    private Map<String, Object> vodChannel(long id, String ext, String name, String plot, String cast, String year,
            String logo, long packId, String rating) {
        String link = server.url() + "qhd/vod/" + id + "." + ext + "?code=xx";
        return obj("ch", QhdCrypto.aesField(link, service.qhd.aes_key), "name", name, "desct", plot, "actors", cast,
                "datee", year, "logo", logo, "packId", packId, "rate", rating, "lang", "", "sub", "");
    }

    private static Map<String, Object> serPack(long id, String name, String type, long parent, Series s) {
        return obj("id", id, "name", name, "type", type, "actor", s == null ? "" : s.cast,
                "rate", s == null ? "" : s.rating, "description", s == null ? "" : s.plot,
                "thumb", "", "logo", "", "parent", parent);
    }

    private Map<String, Object> films() {
        List<Object> kinds = new ArrayList<>();
        for (Category cat : data.vodCategories) {
            kinds.add(obj("id", cat.id, "name", cat.name, "type", "1", "kids", "0"));
        }
        List<Object> films = new ArrayList<>();
        for (Film f : data.films) {
            films.add(obj("id", f.id, "name", f.name, "logo", "", "ch", CODE_SEGMENT + f.id + "." + f.ext, "thumb", "",
                    "actors", f.cast, "date", f.year, "desc", f.plot, "lang", "", "sub", "", "rate", f.rating,
                    "parent", f.category));
        }
        return obj("b_mov", kinds, "c_movie", films, "url", Collections.singletonList(urlRow()));
    }

    /** Countries and their stations; a station's link carries the code it was listed for. */
    private Map<String, Object> radio(QhdCode c) {
        List<Object> countries = new ArrayList<>();
        List<Object> stations = new ArrayList<>();
        for (Country country : service.qhd.radio) {
            countries.add(obj("id", country.id, "name", country.country));
            for (Station s : country.stations) {
                stations.add(obj("id", s.id, "name", s.name, "logo", "",
                        "link", server.url() + "qhd/radio/" + s.id + ".mp3?code=" + c.code, "country", country.country));
            }
        }
        return obj("b_rad", countries, "c_rad", stations);
    }

    /** The channel's programmes still in its archive. */
    private List<Airing> archive(Channel ch) {
        List<Airing> list = new ArrayList<>();
        if (ch != null) {
            for (Airing a : data.epg(ch)) {
                if (data.archived(ch, a.start, a.stop)) {
                    list.add(a);
                }
            }
        }
        return list;
    }

    private String replayLink(Channel ch, Airing a, String code) {
        return server.url() + "qhd/replay/" + ch.id + "/" + a.start + "/" + (a.stop - a.start) + ".ts?code=" + code;
    }

    /** vbb.php: {"vbb":[...]} in plain JSON; the links end in the "xx" the app replaces with the code. */
    private void vbb(HttpExchange ex, QhdCode c, Channel ch) throws IOException {
        if (c == null) {
            notFound(ex);
            return;
        }
        List<Object> list = new ArrayList<>();
        for (Airing a : archive(ch)) {
            list.add(obj("begintime", a.start, "endtime", a.stop, "title", a.programme.title,
                    "link", replayLink(ch, a, "xxxxxxxx")));
        }
        StubServer.json(ex, 200, obj("vbb", list));
    }

    /** Apiqd/replay: the replay list, openssl-encrypted, with links for the code that asked. */
    private void replay(HttpExchange ex, QhdCode c, Channel ch) throws IOException {
        if (c == null) {
            notFound(ex);
            return;
        }
        List<Object> list = new ArrayList<>();
        for (Airing a : archive(ch)) {
            list.add(obj("id", String.valueOf(a.index), "title", a.programme.title, "begintime", String.valueOf(a.start),
                    "endtime", String.valueOf(a.stop), "logo", "", "desc", a.programme.desc,
                    "cat", category(ch.category), "link", replayLink(ch, a, c.code)));
        }
        String json = StubServer.GSON.toJson(obj("data", list));
        StubServer.send(ex, 200, "text/plain; charset=utf-8",
                QhdCrypto.opensslEncrypt(json, service.qhd.aes_key).getBytes(StandardCharsets.UTF_8));
    }

    private String category(long id) {
        for (Category cat : data.liveCategories) {
            if (cat.id == id) {
                return cat.name;
            }
        }
        return "";
    }

    private static void notFound(HttpExchange ex) throws IOException {
        StubServer.json(ex, 404, obj("status", 0, "msg", "code not found"));
    }
}
