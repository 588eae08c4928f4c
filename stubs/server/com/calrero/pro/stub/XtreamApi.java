/*
 * Stand-in for an Xtream panel's API: player_api.php (account record, categories, streams, film and
 * series info, EPG table), xmltv.php (the whole guide) and get.php (the M3U playlist), answered from the stand-in's data.
 */
package com.calrero.pro.stub;

import com.calrero.pro.stub.StubData.Account;
import com.calrero.pro.stub.StubData.Airing;
import com.calrero.pro.stub.StubData.Category;
import com.calrero.pro.stub.StubData.Channel;
import com.calrero.pro.stub.StubData.Episode;
import com.calrero.pro.stub.StubData.Film;
import com.calrero.pro.stub.StubData.Series;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static com.calrero.pro.stub.StubServer.obj;

/**
 * Answers the Xtream panel requests that the server's family loop hands it, building every answer
 * fresh from StubData on each request: player_api.php checks the account first and then dispatches
 * on action, xmltv.php writes the whole guide as XMLTV with UTC times, and get.php writes an M3U
 * playlist of the live channels.
 */
final class XtreamApi implements StubServer.Family {

    private final StubServer server;
    private final StubData data;

    XtreamApi(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    @Override
    public boolean serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/player_api.php")) {
            playerApi(ex, q);
            return true;
        }
        if (path.equals("/xmltv.php")) {
            Account a = data.account(q.get("username"), q.get("password"));
            if (!data.active(a)) {
                StubServer.send(ex, 401, "text/plain", new byte[0]);
            } else {
                StubServer.send(ex, 200, "application/xml; charset=utf-8", xmltv().getBytes(StandardCharsets.UTF_8));
            }
            return true;
        }
        if (path.equals("/get.php")) {
            Account a = data.account(q.get("username"), q.get("password"));
            if (a == null) {
                StubServer.send(ex, 401, "text/plain", new byte[0]);
            } else {
                StubServer.send(ex, 200, "audio/x-mpegurl", playlist(a).getBytes(StandardCharsets.UTF_8));
            }
            return true;
        }
        return false;
    }

    /** The account's M3U playlist: one entry a live channel, linked as the panel's live streams. */
    private String playlist(Account a) {
        // Query parameters such as type and output, which an Xtream panel uses to choose the
        // playlist format and the stream container, are ignored here: the playlist is always a
        // plain #EXTM3U list with .ts live links.
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (Channel c : data.channels) {
            m3u.append("#EXTINF:-1 tvg-id=\"").append(c.epg_id).append("\",").append(c.name).append('\n')
                    .append(server.url()).append("live/").append(a.username).append('/').append(a.password)
                    .append('/').append(c.id).append(".ts\n");
        }
        return m3u.toString();
    }

    private void playerApi(HttpExchange ex, Map<String, String> q) throws IOException {
        Account a = data.account(q.get("username"), q.get("password"));
        String action = q.get("action");
        if (a == null) {
            // Unknown user or wrong password: a panel answers this whatever the action.
            StubServer.json(ex, 200, obj("user_info", obj("auth", 0)));
            return;
        }
        if (action == null || action.isEmpty()) {
            StubServer.json(ex, 200, login(a));
            return;
        }
        if (!data.active(a)) {
            // A Banned or Expired line gets no content.
            StubServer.json(ex, 200, new ArrayList<>());
            return;
        }
        String cat = q.get("category_id");
        switch (action) {
            case "get_live_categories":
                StubServer.json(ex, 200, categories(data.liveCategories));
                break;
            case "get_vod_categories":
                StubServer.json(ex, 200, categories(data.vodCategories));
                break;
            case "get_series_categories":
                StubServer.json(ex, 200, categories(data.seriesCategories));
                break;
            case "get_live_streams":
                StubServer.json(ex, 200, liveStreams(cat));
                break;
            case "get_vod_streams":
                StubServer.json(ex, 200, vodStreams(cat));
                break;
            case "get_series":
                StubServer.json(ex, 200, seriesList(cat));
                break;
            case "get_vod_info":
                Film f = data.film(number(q.get("vod_id")));
                StubServer.json(ex, 200, f == null ? new ArrayList<>() : vodInfo(f));
                break;
            case "get_series_info":
                Series s = data.seriesById(number(q.get("series_id")));
                StubServer.json(ex, 200, s == null ? new ArrayList<>() : seriesInfo(s));
                break;
            case "get_simple_data_table":
                StubServer.json(ex, 200, obj("epg_listings", listings(data.channel(number(q.get("stream_id"))))));
                break;
            default:
                StubServer.json(ex, 200, new ArrayList<>());
        }
    }

    private Map<String, Object> login(Account a) {
        String url = server.url();
        String port = url.substring(url.lastIndexOf(':') + 1, url.length() - 1);
        long now = StubData.now();
        return obj("user_info", obj("username", a.username, "password", a.password, "message", "",
                "auth", 1, "status", data.status(a), "exp_date", String.valueOf(data.expDate(a)),
                "is_trial", "0", "active_cons", "0", "created_at", String.valueOf(data.loaded),
                "max_connections", String.valueOf(a.max_connections),
                "allowed_output_formats", new String[]{"m3u8", "ts"}),
                "server_info", obj("url", "127.0.0.1", "port", port, "server_protocol", "http",
                        "timezone", "UTC", "timestamp_now", now, "time_now", format("yyyy-MM-dd HH:mm:ss", now)));
    }

    private static List<Object> categories(List<Category> cats) {
        List<Object> list = new ArrayList<>();
        for (Category c : cats) {
            list.add(obj("category_id", String.valueOf(c.id), "category_name", c.name, "parent_id", 0));
        }
        return list;
    }

    /** Whether an item of category id passes the category_id filter (none or empty: all). */
    static boolean inCategory(String filter, long id) {
        return filter == null || filter.isEmpty() || filter.equals(String.valueOf(id));
    }

    private List<Object> liveStreams(String cat) {
        List<Object> list = new ArrayList<>();
        int num = 0;
        for (Channel c : data.channels) {
            num++;
            if (inCategory(cat, c.category)) {
                list.add(obj("num", num, "name", c.name, "stream_type", "live", "stream_id", c.id,
                        "stream_icon", "", "epg_channel_id", c.epg_id, "added", String.valueOf(data.loaded),
                        "category_id", String.valueOf(c.category), "custom_sid", "",
                        "tv_archive", c.archive_days > 0 ? 1 : 0, "direct_source", "",
                        "tv_archive_duration", c.archive_days));
            }
        }
        return list;
    }

    private List<Object> vodStreams(String cat) {
        List<Object> list = new ArrayList<>();
        int num = 0;
        for (Film f : data.films) {
            num++;
            if (inCategory(cat, f.category)) {
                list.add(obj("num", num, "name", f.name, "stream_type", "movie", "stream_id", f.id,
                        "stream_icon", "", "rating", f.rating, "added", String.valueOf(data.loaded),
                        "category_id", String.valueOf(f.category), "container_extension", f.ext,
                        "custom_sid", "", "direct_source", ""));
            }
        }
        return list;
    }

    private List<Object> seriesList(String cat) {
        List<Object> list = new ArrayList<>();
        int num = 0;
        for (Series s : data.series) {
            num++;
            if (inCategory(cat, s.category)) {
                list.add(obj("num", num, "name", s.name, "series_id", s.id, "cover", "", "plot", s.plot,
                        "cast", s.cast, "director", s.director, "genre", s.genre, "releaseDate", s.year,
                        "last_modified", String.valueOf(data.loaded), "rating", s.rating,
                        "category_id", String.valueOf(s.category)));
            }
        }
        return list;
    }

    /** A film's info record; the vendor's getVodInfo answers the same. */
    Map<String, Object> vodInfo(Film f) {
        return obj("info", obj("name", f.name, "movie_image", "", "backdrop", "", "plot", f.plot,
                "cast", f.cast, "director", f.director, "genre", f.genre, "releasedate", f.year,
                "duration_secs", f.minutes * 60, "duration", duration(f.minutes), "rating", f.rating,
                "rating_kinopoisk", f.rating),
                "movie_data", obj("stream_id", f.id, "name", f.name, "added", String.valueOf(data.loaded),
                        "category_id", String.valueOf(f.category), "container_extension", f.ext,
                        "custom_sid", "", "direct_source", ""));
    }

    private Map<String, Object> seriesInfo(Series s) {
        Map<String, Object> episodes = new LinkedHashMap<>();
        for (int season = 1; season <= s.seasons.size(); season++) {
            List<Object> list = new ArrayList<>();
            int num = 0;
            for (Episode e : s.seasons.get(season - 1)) {
                num++;
                list.add(obj("id", String.valueOf(e.id), "episode_num", String.valueOf(num), "title", e.title,
                        "container_extension", s.ext,
                        "info", obj("movie_image", "", "plot", s.plot, "releasedate", s.year,
                                "duration_secs", e.minutes * 60, "duration", duration(e.minutes), "rating", s.rating,
                                "genre", s.genre, "director", s.director, "cast", s.cast),
                        "custom_sid", "", "added", data.loaded, "season", String.valueOf(season),
                        "direct_source", ""));
            }
            episodes.put(String.valueOf(season), list);
        }
        return obj("info", obj("name", s.name, "cover", "", "plot", s.plot, "cast", s.cast,
                "director", s.director, "genre", s.genre, "releaseDate", s.year, "last_modified", data.loaded,
                "rating", s.rating, "rating_5based", String.valueOf(Double.parseDouble(s.rating) / 2),
                "episode_run_time", String.valueOf(s.seasons.get(0).get(0).minutes), "youtube_trailer", "",
                "category_id", String.valueOf(s.category)),
                "episodes", episodes);
    }

    private List<Object> listings(Channel c) {
        List<Object> list = new ArrayList<>();
        if (c == null) {
            return list;
        }
        for (Airing a : data.epg(c)) {
            list.add(obj("id", String.valueOf(c.id * 1000L + a.index),
                    "title", base64(a.programme.title), "description", base64(a.programme.desc),
                    "start", format("yyyy-MM-dd HH:mm:ss", a.start), "end", format("yyyy-MM-dd HH:mm:ss", a.stop),
                    "start_timestamp", String.valueOf(a.start), "stop_timestamp", String.valueOf(a.stop),
                    "has_archive", data.archived(c, a.start, a.stop) ? 1 : 0));
        }
        return list;
    }

    private String xmltv() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stub\">\n");
        for (Channel c : data.channels) {
            b.append("<channel id=\"").append(xml(c.epg_id)).append("\"><display-name>").append(xml(c.name))
                    .append("</display-name></channel>\n");
        }
        for (Channel c : data.channels) {
            for (Airing a : data.epg(c)) {
                b.append("<programme start=\"").append(format("yyyyMMddHHmmss", a.start)).append(" +0000\" stop=\"")
                        .append(format("yyyyMMddHHmmss", a.stop)).append(" +0000\" channel=\"").append(xml(c.epg_id))
                        .append("\"><title>").append(xml(a.programme.title)).append("</title><desc>")
                        .append(xml(a.programme.desc)).append("</desc></programme>\n");
            }
        }
        return b.append("</tv>\n").toString();
    }

    static long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String format(String pattern, long epochSeconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(epochSeconds * 1000));
    }

    private static String duration(int minutes) {
        return String.format("%02d:%02d:00", minutes / 60, minutes % 60);
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
