/*
 * Exercises ApiManager's Rx calls and its download against a StubServer started fresh for each
 * test, then checks what those calls stored through DBManager and SP. Every stream is consumed
 * through await, first or awaitError. These pump the Robolectric main Looper until the stream
 * ends, so assertions run only after the main-thread callbacks have delivered. setUp clears the
 * database and points api_base_url at the server before any request. Calls that take no url or
 * credentials need saveLogin first. The refresh tests run the same merge twice, so the counts
 * asserted afterwards also show that a repeated refresh leaves no duplicate rows.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.CatIUD;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.Epg;
import com.calrero.pro.DB.EpgProgrammeInfo;
import com.calrero.pro.DB.EpgResult;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.Listings;
import com.calrero.pro.DB.MovieInfo;
import com.calrero.pro.DB.PwdInfo;
import com.calrero.pro.DB.SeriesChanX;
import com.calrero.pro.DB.SeriesEpisodes;
import com.calrero.pro.DB.VodChanX;
import com.calrero.pro.DB.VodChans;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.stub.StubServer;
import com.google.gson.Gson;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The network layer (Net.ApiManager) against the stand-in server, called as the screens call it:
 * the Xtream family on the account's url, the SUB/Datoo code accounts on the vendor base URL, the
 * EPG and catch-up, and download.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * A new server for each test: created in setUp and stopped in tearDown, so no state carries
     * between tests.
     */
    private StubServer server;
    /**
     * The base URL as the server reports it. Expected links are built by appending paths to it,
     * e.g. url + "demo/demo123/101", so they match only if ApiManager joins paths onto it the same
     * way.
     */
    private String url;

    @Before
    public void setUp() {
        // Runs before any request so rows left by an earlier test cannot satisfy the counts
        // asserted below.
        DBManager.clearData();
        server = StubServer.start();
        url = server.url();
        // Must be set before any call runs. codeRefreshStoresCategoriesAndChannels sets it again
        // after its own DBManager.clearData, before the Datoo request.
        SP.put("api_base_url", url);
    }

    @After
    public void tearDown() {
        // Stopping here releases the server even when the test failed.
        server.stop();
    }

    /** Everything the stream gave, each item checked to arrive on the main thread; fails on an error. */
    static <T> List<T> await(Observable<T> observable) {
        // The one-element arrays act as mutable holders, because the lambdas can only capture
        // effectively final locals.
        final List<T> values = new ArrayList<>();
        final Throwable[] error = new Throwable[1];
        final boolean[] done = new boolean[1];
        // subscribe returns at once. Both onError and onComplete set done, so the wait ends on
        // either outcome, and only the error case records a Throwable.
        observable.subscribe(v -> {
            assertSame("delivered on the main thread", Looper.getMainLooper(), Looper.myLooper());
            values.add(v);
        }, e -> {
            error[0] = e;
            done[0] = true;
        }, () -> done[0] = true);
        // Callbacks are posted to the main Looper, which Robolectric does not run by itself;
        // idleUntil drains it until done flips.
        idleUntil(() -> done[0]);
        if (error[0] != null) {
            // Wrapping the error makes a failed request fail the test, with its cause attached.
            throw new AssertionError(error[0]);
        }
        return values;
    }

    /**
     * Returns only the first emitted item. A stream that completes with no items fails here with
     * an IndexOutOfBoundsException from get(0).
     */
    static <T> T first(Observable<T> observable) {
        return await(observable).get(0);
    }

    /**
     * Returns the stream's error, or null if it completed normally. Emitted items are discarded
     * and, unlike in await, are not checked for the main thread.
     */
    static Throwable awaitError(Observable<?> observable) {
        final Throwable[] error = new Throwable[1];
        final boolean[] done = new boolean[1];
        observable.subscribe(v -> { }, e -> {
            error[0] = e;
            done[0] = true;
        }, () -> done[0] = true);
        idleUntil(() -> done[0]);
        return error[0];
    }

    /**
     * Polls for at most 15 seconds. Each pass runs whatever is queued on the main Looper and then
     * sleeps 5 ms so background work can progress. The condition is checked once more after the
     * loop, so a timeout fails as "request finished" rather than returning early.
     */
    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("request finished", done.getAsBoolean());
    }

    /**
     * Makes a real HTTP request and returns only the status code, without reading the body;
     * disconnect runs in finally even if getResponseCode throws.
     */
    static int status(String link) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    /**
     * Returns the first listing entry whose has_archive is 1. A null flag is skipped instead of
     * unboxed, and a listing with no archived entry fails the test.
     */
    private static Epg archived(Listings listings) {
        for (Epg epg : listings.epg_listings) {
            if (epg.getHas_archive() != null && epg.getHas_archive() == 1) {
                return epg;
            }
        }
        throw new AssertionError("no archived programme");
    }

    /**
     * Stores the entry as JSON under AccountUtil.LOGIN_KEY with this server's url. Calls such as
     * getNewVodChanX, which receive only a category id, run after this.
     */
    private void saveLogin(String type, String code, String user, String password) {
        LXtreamLoginEntry entry = new LXtreamLoginEntry();
        entry.setType(type);
        entry.setCode(code);
        entry.setUrl(url);
        entry.setUserName(user);
        entry.setUserPwd(password);
        SP.put(AccountUtil.LOGIN_KEY, new Gson().toJson(entry));
    }

    /* ----------------------------------------- Xtream ----------------------------------------- */

    /** RequestNewChannelActivity only counts the four answers; ApiManager stores what the screens read. */
    @Test
    public void xtreamRefreshStoresCategoriesAndChannelsOnce() {
        // Two identical rounds. The sizes asserted after the loop would double if a refresh
        // appended instead of replacing.
        for (int refresh = 0; refresh < 2; refresh++) {
            // mergeArrayDelayError subscribes to all four requests; an error from one is held
            // until the others finish, and await then rethrows it. Each request emits one list,
            // hence four answers.
            List<List<?>> answers = await(Observable.mergeArrayDelayError(
                    ApiManager.getLiveChanX(url, "demo", "demo123", "get_live_streams"),
                    ApiManager.getLiveCateagesX(url, "demo", "demo123", "get_live_categories"),
                    ApiManager.getVodCateagesX(url, "demo", "demo123", "get_vod_categories"),
                    ApiManager.getSeriesCateagesX(url, "demo", "demo123", "get_series_categories")));
            assertEquals(4, answers.size());
        }
        // live categories under 600 (LiveChannelActivity), films under 602, series under 601
        List<Cat> live = DBManager.getCats(600);
        assertEquals(3, live.size());
        // Category id 1 under type 600 must resolve to the News row written by getLiveCateagesX.
        assertEquals("News", DBManager.loadCatByCatId(1, 600).categoryName);
        List<CatIUD> films = DBManager.getCatIUDs(602);
        assertEquals(2, films.size());
        assertEquals("Action", films.get(0).categoryName);
        List<CatIUD> series = DBManager.getCatIUDs(601);
        assertEquals(2, series.size());
        assertEquals("Drama", series.get(0).categoryName);
        // the channels of News, with their play links on the account's server
        List<Chan> news = DBManager.getChans(1);
        assertEquals(2, news.size());
        Chan chan = DBManager.getChan("Stub News 24");
        assertEquals(Integer.valueOf(101), chan.channelId);
        // The play link is built as url + user + "/" + password + "/" + stream id, so stream 101
        // with demo/demo123 gives url + "demo/demo123/101".
        assertEquals(url + "demo/demo123/101", chan.channelUrl);
        assertEquals(1, DBManager.loadCacheUpData(1, 1).size());
    }

    @Test
    public void xtreamFilmsSeriesAndTheirInfo() {
        // Needed because getNewVodChanX and getNewSeriesChanX below receive only a category id
        // ("11", "21").
        saveLogin("xtream", null, "demo", "demo123");
        List<VodChanX> action = first(ApiManager.getNewVodChanX("11"));
        assertEquals(3, action.size());
        assertEquals("Night Chase", action.get(0).name);
        List<SeriesChanX> drama = first(ApiManager.getNewSeriesChanX("21"));
        assertEquals(2, drama.size());

        // The info calls, unlike the list calls, take url, credentials, action and id explicitly:
        // 1001 is a film id and 501 a series id.
        MovieInfo film = first(ApiManager.getXtreamMovieInfo(url, "demo", "demo123", "get_vod_info", 1001L));
        assertEquals("A courier is chased through the city.", film.getInfo().plot);
        SeriesEpisodes show = first(ApiManager.getSeriesInfoX(url, "demo", "demo123", "get_series_info", 501L));
        assertEquals(2, show.episodes.size());
        // Episodes are keyed by season number as a string, so season 1 is get("1").
        assertEquals("50111", show.episodes.get("1").get(0).id);
        assertEquals("Arrival", show.episodes.get("1").get(0).title);
    }

    /* -------------------------------------- EPG, catch-up -------------------------------------- */

    /** As RequestEpgActivity stores the guide and LiveChannelActivity finds it by channel title. */
    @Test
    public void xmltvGuideIsStoredAndFoundByChannelTitle() {
        EpgResult guide = first(ApiManager.getAllEpgData(url, "demo", "demo123"));
        assertEquals(6, guide.channelInfolist.size());
        // The guide must be stored before getEpgData can find programmes by channel title.
        DBManager.syncSUBEpg(guide);

        List<EpgProgrammeInfo> news = DBManager.getEpgData("Stub News 24");
        assertFalse(news.isEmpty());
        EpgProgrammeInfo p = news.get(0);
        assertEquals("news24.stub", p.channelS);
        // The start time is kept as the XMLTV text: fourteen digits, a space and a +0000 offset,
        // with no conversion to epoch seconds.
        assertTrue(p.startTime, p.startTime.matches("\\d{14} \\+0000"));
        assertTrue(p.title.matches("World Report|Business Today|Weather Watch|Evening Debate"));
        assertNotNull(p.desc);
        // An unknown title yields null, not an empty list, so callers must check for null.
        assertNull(DBManager.getEpgData("No Such Channel"));
    }

    /** CacheUpActivity: a programme of the channel's listing, played through creatCacheUpUrl. */
    @Test
    public void catchUpUrlOfAnArchivedProgrammeIsServed() throws Exception {
        // Fetches the listing of stream 101 and picks its first archived programme;
        // creatCacheUpUrl needs an Epg that carries both timestamps.
        Epg epg = archived(first(ApiManager.getXtreamEgpInfo(url, "demo", "demo123", "get_simple_data_table", 101)));
        String link = ApiManager.creatCacheUpUrl(epg, url, "demo", "demo123", 101);
        // Duration in whole minutes from the epoch-second strings, by integer division: a
        // 1800-second programme gives 30.
        long minutes = (Long.parseLong(epg.stop_timestamp) - Long.parseLong(epg.start_timestamp)) / 60;
        // Only the prefix is compared. The server's 200 on the full link checks the remainder.
        assertTrue(link, link.startsWith(url + "timeshift/demo/demo123/" + minutes + "/"));
        assertEquals(200, status(link));
    }

    /* ------------------------------------ SUB / Datoo codes ------------------------------------ */

    @Test
    public void codeGivesItsLineAndTheStreamBase() {
        // A code resolves to line credentials: codename and codepass.
        PwdInfo sub = first(ApiManager.getPwdFromCode("2002000001"));
        assertEquals("subline", sub.getCodename());
        assertEquals("sub4711", sub.getCodepass());
        // Besides returning the credentials, getPwdFromCode stores a stream base under
        // xurl_key_has, which here equals the server url.
        assertEquals(url, SP.get("xurl_key_has"));
        PwdInfo datoo = first(ApiManager.getPwdFromCodeDatoo("5005000001"));
        assertEquals("datooline", datoo.getCodename());
        // An unknown code must end the stream with an error, not with an empty PwdInfo.
        assertNotNull(awaitError(ApiManager.getPwdFromCode("9999999999")));
    }

    /** RequestNewChannelActivity.getSUBData: four counted answers, stored under 200/201/202. */
    @Test
    public void codeRefreshStoresCategoriesAndChannels() {
        String code = "2003000001";
        for (int refresh = 0; refresh < 2; refresh++) {
            // The four requests emit different types, so the merged list is List<Object>; only the
            // count is checked.
            List<Object> answers = await(Observable.mergeArrayDelayError(
                    ApiManager.getAllLiveChanList(code),
                    ApiManager.getLiveCatListsSUB(code),
                    ApiManager.getVodCatListSUB2(code, 1L, 201L),
                    ApiManager.getVodCatListSUB(code, 2L, 202L)));
            assertEquals(4, answers.size());
        }
        assertEquals(3, DBManager.getCats(200).size());
        // getCat takes the category type as a String, unlike getCats, which takes a number.
        assertEquals("Sports", DBManager.getCat(2, "200").categoryName);
        // series under 201, a row each under its category (SeriesActivity), films under 202 (FilmsActivity)
        assertEquals(3, DBManager.getCats(201).size());
        assertEquals(2, DBManager.searchCats("Drama").size());
        assertEquals(2, DBManager.getCats(202).size());
        assertEquals("Action", DBManager.getCat(11, "202").categoryName);
        // live channels, with the archive flag the catch-up list reads
        assertEquals(2, DBManager.getChanSUBs(1).size());
        // loadCacheUpDataSUB(0, 0) is expected to return three rows after the refresh.
        assertEquals(3, DBManager.loadCacheUpDataSUB(0, 0).size());

        // a Datoo code's channels go through the Datoo service into the same table
        DBManager.clearData();
        SP.put("api_base_url", url);
        await(ApiManager.getAllLiveChanListDatoo("5009000001"));
        ChanSUB sport = DBManager.getChanSUB("Stub Sport 1");
        // The channel keeps the category id from the Datoo answer, 2.
        assertEquals(Long.valueOf(2), sport.catId);
    }

    /** FilmsActivity / SeriesActivity page through getAllVodChanel until totalpage. */
    @Test
    public void codeFilmsAndSeriesComeInPages() {
        String code = "2002000001";
        // Page 1 of film category 11: totalpage arrives as the string "2", and the page holds two
        // of the category's three films.
        VodChans first = first(ApiManager.getAllVodChansSUB(code, "movie", 11L, 1));
        assertEquals("2", first.totalpage);
        assertEquals(2, first.channels.size());
        assertEquals("Night Chase", first.channels.get(0).channelTitle);
        // Page 2 holds the remaining film, 1003, and page 3 is past the end: it still answers, but
        // with an empty channel list rather than an error.
        VodChans second = first(ApiManager.getAllVodChansSUB(code, "movie", 11L, 2));
        assertEquals(1, second.channels.size());
        assertEquals(Long.valueOf(1003), second.channels.get(0).channelId);
        assertTrue(first(ApiManager.getAllVodChansSUB(code, "movie", 11L, 3)).channels.isEmpty());
        // Series are requested with category 0; they page the same way, with totalpage "2".
        VodChans series = first(ApiManager.getAllVodChansSUB(code, "series", 0L, 1));
        assertEquals("2", series.totalpage);
        assertEquals("series", series.channels.get(0).channelType);
    }

    /** A code's line gives its films' and series' info on the vendor base. */
    @Test
    public void codeLineGivesFilmAndSeriesInfo() throws Exception {
        // The line credentials resolved from the code are then used directly as user and password
        // for the info calls.
        PwdInfo line = first(ApiManager.getPwdFromCode("2008000001"));
        String user = line.getCodename();
        String pass = line.getCodepass();
        assertEquals("A courier is chased through the city.",
                first(ApiManager.getXtreamSUBMovieInfo(user, pass, "get_vod_info", 1001L)).info.plot);
        // getMovieInfoSUB takes the code itself and the film id as a String, not the line
        // credentials.
        assertEquals("Actor Four, Actor Five", first(ApiManager.getMovieInfoSUB("2008000001", "1003")).info.cast);

        // a Datoo line's series info
        PwdInfo datoo = first(ApiManager.getPwdFromCodeDatoo("5010000001"));
        SeriesEpisodes show = first(ApiManager.getStreamDatooSeriesInfo(datoo.getCodename(), datoo.getCodepass(),
                "get_series_info", 503L));
        assertEquals("Cliffs", show.episodes.get("1").get(0).title);
    }

    /* ---------------------------------------- download ---------------------------------------- */

    @Test
    public void downloadWritesTheFileAndReportsOnTheMainThread() {
        // The parent folders new/dir do not exist beforehand, so the length check on target also
        // covers their creation.
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "new/dir/film.mp4");
        // progress[0] holds the last bytesRead and progress[1] the last contentLength reported.
        final long[] progress = new long[2];
        final boolean[] done = new boolean[1];
        final Exception[] error = new Exception[1];
        ApiManager.ProgressListener listener = new ApiManager.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength) {
                // Progress is reported on the main thread, which is why idleUntil must pump the
                // main Looper for the test to see it.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                progress[0] = bytesRead;
                progress[1] = contentLength;
            }

            @Override
            public void onComplete() {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                done[0] = true;
            }

            @Override
            public void onError(Exception e) {
                // onError also sets done, so a failed download ends the wait; its thread is not
                // checked.
                error[0] = e;
                done[0] = true;
            }
        };
        ApiManager.download(url + "movie/demo/demo123/1001.mp4", target.getPath(), listener);
        idleUntil(() -> done[0]);
        // After completion, the last update must report the full length as read, and the file on
        // disk must be that many bytes.
        assertNull(error[0]);
        assertTrue(progress[1] > 0);
        assertEquals(progress[1], progress[0]);
        assertEquals(progress[1], target.length());

        // The same listener is reused; only done is reset, and error[0] is still null from the
        // first download.
        done[0] = false;
        // Film 9999 is not served, so onError must fire. The "2" suffix keeps the first download's
        // file untouched.
        ApiManager.download(url + "movie/demo/demo123/9999.mp4", target.getPath() + "2", listener);
        idleUntil(() -> done[0]);
        assertNotNull(error[0]);
    }
}
