/*
 * Robolectric tests that log in through Screens helpers against JobTest's stub server, run the EPG
 * screen or the catch-up screens, and check what was stored, requested and shown.
 * downloadsOnceADay takes the request count after a full refresh as a baseline and asserts a
 * second refresh adds nothing and shows layout_dowload_ok. The catch-up tests walk
 * RegularActivity's first category into CacheUpActivity, then check the archived channel, the
 * timeshift URL of a past programme and, for the code login, that every archived programme appears
 * exactly once under the day grid in the server's order.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.Epg;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.DB.PremimLiveBean.Vbb;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.widget.CacheUpMenuView;
import com.calrero.pro.widget.ChannelsView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The EPG download (RequestEpgActivity, the live screens' EPG refresh) and catch-up (home item 3:
 * RegularActivity, then CacheUpActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class EpgCatchUpTest extends JobTest {

    @Test
    public void xtreamEpgIsStoredByChannelAndDownloadedOnceADay() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        downloadsOnceADay();
        // For a playlist login the EPG is looked up by channel title.
        assertFalse(DBManager.getEpgData("Stub News 24").isEmpty());
        // The exact query string is matched, so a change in parameter order fails here.
        assertTrue(server.requests().contains("/xmltv.php?username=demo&password=demo123"));
    }

    @Test
    public void premiumEpgIsStoredByChannelAndDownloadedOnceADay() {
        // A code login takes the premium path, whose EPG DBMgr stores by the channel key
        // "news24.stub".
        Screens.loginWithCode("011", "1011000001");
        downloadsOnceADay();
        assertFalse(DBMgr.getPremimEpg("news24.stub").isEmpty());
    }

    /** Runs the EPG refresh to its end, then again: the second run asks the server for nothing. */
    private void downloadsOnceADay() {
        Activity epg = refreshEpg();
        assertTrue("the download ends", epg.isFinishing());
        // Baseline request count after the first full run.
        int asked = server.requests().size();

        epg = refreshEpg();
        // The message lists any requests the second run made; equal counts mean it asked the
        // server for nothing.
        assertEquals(server.requests().subList(asked, server.requests().size()).toString(),
                asked, server.requests().size());
        // On the already-downloaded path the screen shows layout_dowload_ok.
        assertEquals(View.VISIBLE, epg.findViewById(R.id.layout_dowload_ok).getVisibility());
    }

    private static Activity refreshEpg() {
        Activity epg = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RequestEpgActivity.class));
        // Polls up to 50 × 100 ms = 5 s for the screen to finish and returns it either way;
        // callers assert isFinishing themselves.
        for (int i = 0; i < 50 && !epg.isFinishing(); i++) {
            Screens.idle(100);
        }
        return epg;
    }

    @Test
    public void catchUpListsTheArchivedChannelsAndPlaysAPastProgramme() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        Activity regular = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RegularActivity.class));
        // every category of the stand-in holds a channel with an archive
        AbsListView categories = FilmsSeriesTest.find(regular.findViewById(R.id.regular_view), AbsListView.class);
        assertEquals(3, categories.getAdapter().getCount());
        // Opens the first category; the screen it starts is taken with nextStarted.
        categories.performItemClick(null, 0, 0);

        CacheUpActivity cacheUp = Screens.open(Screens.nextStarted(CacheUpActivity.class));
        // Gives the channel and programme lists 1500 ms to load.
        Screens.idle(1500);
        // of the News channels only Stub News 24 has an archive
        ChannelsView channels = ((CacheUpMenuView) cacheUp.findViewById(R.id.cache_up_view)).getChannelsView();
        assertEquals(1, channels.getLv().getAdapter().getCount());
        assertEquals("Stub News 24", ((Chan) channels.getLv().getAdapter().getItem(0)).channelTitle);

        ListView programmes = cacheUp.findViewById(R.id.gv_item);
        int past = -1;
        // Epoch seconds, matching the unit of the stop timestamps compared below.
        long now = System.currentTimeMillis() / 1000;
        // Stops at the first programme whose stop time is already past; past stays -1 if none is.
        for (int i = 0; i < programmes.getAdapter().getCount() && past < 0; i++) {
            Epg programme = (Epg) programmes.getAdapter().getItem(i);
            past = Long.parseLong(programme.getStop_timestamp()) < now ? i : -1;
        }
        assertTrue("a past programme is offered", past >= 0);
        Epg programme = (Epg) programmes.getAdapter().getItem(past);
        programmes.performItemClick(null, past, 0);

        Intent player = Screens.nextStarted(PlayerActivity.class);
        String url = player.getStringExtra("current url to player");
        // Only the prefix up to "demo123/" is compared: indexOf finds where "demo123/" starts and
        // +8 is its length, so the time and stream parts after it are free.
        assertEquals(server.url() + "timeshift/demo/demo123/", url.substring(0, url.indexOf("demo123/") + 8));
        // Cutting at server.url().length() - 1 keeps the path with its leading slash, since
        // server.url() ends in '/'.
        Screens.assertPlays(server, Screens.open(player), url.substring(server.url().length() - 1));
    }

    @Test
    public void premiumCatchUpShowsEachArchivedProgrammeOnceUnderItsDay() {
        Screens.loginWithCode("011", "1011000001");
        Activity regular = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RegularActivity.class));
        FilmsSeriesTest.find(regular.findViewById(R.id.regular_view), AbsListView.class).performItemClick(null, 0, 0);
        CacheUpActivity cacheUp = Screens.open(Screens.nextStarted(CacheUpActivity.class));
        Screens.idle(1500);

        ChannelsView channels = ((CacheUpMenuView) cacheUp.findViewById(R.id.cache_up_view)).getChannelsView();
        C_iptv channel = (C_iptv) channels.getLv().getAdapter().getItem(0);
        StringBuilder archived = new StringBuilder();
        // Asks the replay API itself for the first channel's archive to get the reference list of
        // begin times.
        for (Vbb vbb : NetworkTest.first(ApiManager.GetQHDPremimReplay(channel.getVbb(), DBMgr.getVbbUrl(),
                DBManager.getUserInfo("1011000001"))).getVbb()) {
            archived.append(vbb.getBegintime()).append(' ');
        }
        StringBuilder shown = new StringBuilder();
        GridView days = cacheUp.findViewById(R.id.gv_title);
        // Joins every day's list in grid order; matching the reference shows no programme is
        // missing, repeated or reordered.
        for (int day = 0; day < days.getAdapter().getCount(); day++) {
            for (Object vbb : (List<?>) days.getAdapter().getItem(day)) {
                shown.append(((Vbb) vbb).getBegintime()).append(' ');
            }
        }
        // Guards against both strings being empty and the equality passing trivially.
        assertTrue(archived.length() > 0);
        assertEquals(archived.toString(), shown.toString());
    }
}
