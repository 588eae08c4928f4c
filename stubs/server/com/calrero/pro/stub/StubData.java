/*
 * The stand-in server's data (stubs/server/data/*.json): accounts and vendor codes, live channels with
 * their programme cycles and events, films, series. Also the lookups the endpoints share: credentials, account
 * status and the EPG, laid out around the current time.
 */
package com.calrero.pro.stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

final class StubData {

    static final class Account {
        String username, password, status;
        int exp_days, max_connections;
    }

    static final class Code {
        String code, type, family, account;
    }

    static final class Category {
        long id;
        String name;
    }

    static final class Programme {
        String title, desc;
        int minutes;
    }

    static final class Channel {
        int id;
        String name, epg_id;
        long category;
        int archive_days;
        List<Programme> programmes;
    }

    static final class Film {
        long id, category;
        String name, ext, year, rating, genre, director, cast, plot;
        int minutes;
    }

    static final class Episode {
        long id;
        String title;
        int minutes;
    }

    static final class Series {
        long id, category;
        String name, ext, year, rating, genre, director, cast, plot;
        List<List<Episode>> seasons;
    }

    /** A sports event: its start from the current hour and its length, in minutes, and the channels showing it. */
    static final class Event {
        String name;
        List<Long> channels;
        int from_minutes, minutes;
    }

    /** A programme placed in time, in epoch seconds. */
    static final class Airing {
        final Programme programme;
        final long start, stop;
        final int index;

        Airing(Programme programme, long start, long stop, int index) {
            this.programme = programme;
            this.start = start;
            this.stop = stop;
            this.index = index;
        }
    }

    private static final class AccountsFile {
        List<Account> accounts;
        List<Code> codes;
    }

    private static final class Window {
        int from_minutes, to_minutes;
    }

    private static final class LiveFile {
        Window epg_window;
        List<Category> categories;
        List<Channel> channels;
        List<Event> events;
    }

    private static final class VodFile {
        List<Category> categories;
        List<Film> films;
    }

    private static final class SeriesFile {
        List<Category> categories;
        List<Series> series;
    }

    final List<Account> accounts;
    final List<Code> codes;
    final List<Category> liveCategories, vodCategories, seriesCategories;
    final List<Channel> channels;
    final List<Event> events;
    final List<Film> films;
    final List<Series> series;
    private final Window window;
    /** When the data was loaded, in epoch seconds: the "added" and "created_at" time of everything. */
    final long loaded = System.currentTimeMillis() / 1000;

    private StubData(AccountsFile a, LiveFile l, VodFile v, SeriesFile s) {
        accounts = a.accounts;
        codes = a.codes;
        liveCategories = l.categories;
        channels = l.channels;
        events = l.events;
        window = l.epg_window;
        vodCategories = v.categories;
        films = v.films;
        seriesCategories = s.categories;
        series = s.series;
    }

    static StubData load(Path dir) throws IOException {
        return new StubData(read(dir, "accounts.json", AccountsFile.class), read(dir, "live.json", LiveFile.class),
                read(dir, "vod.json", VodFile.class), read(dir, "series.json", SeriesFile.class));
    }

    static <T> T read(Path dir, String name, Class<T> type) throws IOException {
        return StubServer.GSON.fromJson(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8), type);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The account with this user name and password, or null (unknown user or wrong password). */
    Account account(String username, String password) {
        for (Account a : accounts) {
            if (a.username.equals(username) && a.password.equals(password)) {
                return a;
            }
        }
        return null;
    }

    long expDate(Account a) {
        return loaded + a.exp_days * 86400L;
    }

    /** Banned as the data says, else Expired once exp_date has passed, else Active. */
    String status(Account a) {
        if (!"Active".equals(a.status)) {
            return a.status;
        }
        return expDate(a) < now() ? "Expired" : "Active";
    }

    boolean active(Account a) {
        return a != null && "Active".equals(status(a));
    }

    Code code(String code) {
        for (Code c : codes) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    Account accountOf(Code c) {
        for (Account a : accounts) {
            if (a.username.equals(c.account)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The stream user name for a code's links: the account's own name, or for the Datoo family the
     * code itself (the app builds Datoo catch-up and series links with the code as user name).
     */
    String streamUser(Code c) {
        return "datoo".equals(c.family) ? c.code : accountOf(c).username;
    }

    /** The Active account that may play with these credentials: its own name, or one of its codes. */
    Account streamAccount(String user, String password) {
        Account a = account(user, password);
        Code c = code(user);
        if (a == null && c != null && accountOf(c) != null && accountOf(c).password.equals(password)) {
            a = accountOf(c);
        }
        return active(a) ? a : null;
    }

    Channel channel(long id) {
        for (Channel c : channels) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Film film(long id) {
        for (Film f : films) {
            if (f.id == id) {
                return f;
            }
        }
        return null;
    }

    Series seriesById(long id) {
        for (Series s : series) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    /** The series an episode id belongs to, or null. */
    Series seriesOfEpisode(long episodeId) {
        for (Series s : series) {
            for (List<Episode> season : s.seasons) {
                for (Episode e : season) {
                    if (e.id == episodeId) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The channel's programmes, its cycle repeated over the EPG window of the data. The window is
     * counted from the start of the current hour, so repeated requests within an hour agree, and a
     * programme on air now and the ones after it always exist.
     */
    List<Airing> epg(Channel c) {
        long hour = now() / 3600 * 3600;
        long t = hour + window.from_minutes * 60L, end = hour + window.to_minutes * 60L;
        List<Airing> list = new ArrayList<>();
        for (int i = 0; t < end; i++) {
            Programme p = c.programmes.get(i % c.programmes.size());
            list.add(new Airing(p, t, t + p.minutes * 60L, i));
            t += p.minutes * 60L;
        }
        return list;
    }

    /** Whether catch-up of this airing can be played: an archive channel, aired and still kept. */
    boolean archived(Channel c, long start, long stop) {
        return c.archive_days > 0 && stop <= now() && start >= now() - c.archive_days * 86400L;
    }
}
