package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.stub.StubServer;
import com.calrero.pro.widget.MediaControllerView;
import com.calrero.pro.widget.TitleBarView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The films, series and premium VOD jobs, each run from its screen with the account logged in
 * through the app's own login and data refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmsSeriesTest extends JobTest {
    private static final String SUB = "2002000001";
    private static final String QHD = "4004000001";
    static final String P011 = "1011000001";

    /** The first view of the type under the view (itself included), depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        Screens.idle(300);
    }

    private static boolean served(StubServer server, String path) {
        return server.requests().stream().anyMatch(r -> r.startsWith(path));
    }

    @Test
    public void filmsPageInAndOneFoundBySearchShowsPlaysIsMarkedAndContinues() {
        Screens.loginWithCode("002", SUB);
        FilmsActivity films = Screens.open(FilmsActivity.class);
        films.onWindowFocusChanged(true);
        Screens.idle(1000);
        TitleBarView bar = films.findViewById(R.id.film_layout_vod);
        // the first category, Action, comes in pages of two of its three films
        assertEquals(2, bar.getVodView().getGridView().getAdapter().getCount());
        bar.getVodView().getXRefreshView().autoLoadMore();
        Screens.idle(1000);
        assertEquals(3, bar.getVodView().getGridView().getAdapter().getCount());
        assertTrue(served(server, "/IudtvApi/getAllVodChanel?") && server.requests().stream().anyMatch(r -> r.contains("page=2")));

        find(bar, EditText.class).setText("Chase");
        Screens.idle(300);
        ListView found = find(bar.getSearchList(), ListView.class);
        assertEquals(1, found.getAdapter().getCount());
        click(found, 0);
        Intent detail = Screens.nextStarted(FilmDetailActivity.class);
        FilmDetailActivity details = Screens.open(detail);
        Screens.idle(1000);
        assertTrue(((TextView) details.findViewById(R.id.director)).getText().toString().contains("A. Director"));

        details.findViewById(R.id.play_button).performClick();
        Intent play = Screens.nextStarted(PlayerActivity.class);
        String stream = "/movie/subline/sub4711/1001.mp4";
        assertTrue(play.getStringExtra("current url to player").endsWith(stream));
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        Screens.idle(3000);
        assertTrue(served(server, stream));
        player.pause().stop().destroy();
        int saved = DBManager.getVodChan("Night Chase").getProgress();
        assertTrue("progress saved: " + saved, saved >= 2000);

        details.findViewById(R.id.continue_button).performClick();
        PlayerActivity again = Screens.open(Screens.nextStarted(PlayerActivity.class));
        Screens.idle(500);
        MediaControllerView controller = again.findViewById(R.id.controller_view);
        assertTrue(controller.getCurProgress() >= saved);
        // the rewind key steps back
        int at = controller.getCurProgress();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
        Screens.idle(100);
        assertTrue(controller.getCurProgress() < at);

        details.findViewById(R.id.favorite_button).performClick();
        details.findViewById(R.id.lock_button).performClick();
        VodChan stored = DBManager.getVodChan(1001L);
        assertTrue(stored.isFavorite);
        assertTrue(stored.isLock);
    }

    /** Opens the films screen and the details of the film at position in its first tab. */
    private static FilmDetailActivity filmDetails(int position) {
        FilmsActivity films = Screens.open(FilmsActivity.class);
        films.onWindowFocusChanged(true);
        Screens.idle(1000);
        click(((TitleBarView) films.findViewById(R.id.film_layout_vod)).getVodView().getGridView(), position);
        return Screens.open(Screens.nextStarted(FilmDetailActivity.class));
    }

    /** Presses play in the details of the film at position in the films screen's first tab; returns the player's intent. */
    private static Intent playFilm(int position) {
        FilmDetailActivity details = filmDetails(position);
        Screens.idle(1000);
        details.findViewById(R.id.play_button).performClick();
        return Screens.nextStarted(PlayerActivity.class);
    }

    /** An mkv film plays on ExoPlayer; a seek goes on within the film rather than from its start. */
    @Test
    public void anMkvFilmSeeksWithinItself() {
        Screens.loginWithCode("002", SUB);
        Intent play = playFilm(1);
        assertTrue(play.getStringExtra("current url to player").endsWith("/1002.mkv"));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).create().start().postCreate(null).get();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        ((MediaControllerView) player.findViewById(R.id.controller_view)).setRightD();
        assertTrue(player.player.getCurrentPosition() >= 10000);
    }

    /** A film whose stream fails is opened again 3 s later, until the screen pauses. */
    @Test
    public void aFilmThatFailsIsOpenedAgainUntilItsScreenPauses() {
        Screens.loginWithCode("002", SUB);
        Intent play = playFilm(0);
        int[] opens = {0};
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opens[0]++;
            return null;
        });
        PlayerActivity player = Screens.open(play);
        Screens.idle(500);
        assertEquals(1, opens[0]);
        Screens.idle(3000);
        assertEquals(2, opens[0]);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        Screens.idle(3500);
        assertEquals(2, opens[0]);
    }

    /** An Xtream film is locked on its own row (VodChanIUD), which the detail screen reads back. */
    @Test
    public void anXtreamFilmIsLockedFromItsDetails() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        FilmDetailActivity details = filmDetails(0);
        String title = ((VodChanIUD) details.getIntent().getParcelableExtra("vod channel parcelable")).channelTitle;

        details.findViewById(R.id.lock_button).performClick();
        assertTrue(DBManager.getVodChanIUD(title).isLock);
    }

    /** A "004" code's films: the packages are tabs, a tab lists its films, one's details show, it plays and locks. */
    @Test
    public void filmsOfAQhdCodeShowInTabsAndOnePlays() {
        Screens.loginWithCode("004", QHD);
        FilmsActivity films = Screens.open(FilmsActivity.class);
        films.onWindowFocusChanged(true);
        Screens.idle(1000);
        TitleBarView bar = films.findViewById(R.id.film_layout_vod);
        assertEquals(2, ((TabLayout) bar.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(3, bar.getVodView().getGridView().getAdapter().getCount());
        click(bar.getVodView().getGridView(), 0);
        FilmDetailActivity details = Screens.open(Screens.nextStarted(FilmDetailActivity.class));
        assertTrue(((TextView) details.findViewById(R.id.introduction)).getText().toString().contains("A courier is chased"));

        details.findViewById(R.id.play_button).performClick();
        Screens.open(Screens.nextStarted(PlayerActivity.class));
        Screens.idle(1000);
        assertTrue(served(server, "/qhd/vod/1001.mp4?code=" + QHD));

        details.findViewById(R.id.lock_button).performClick();
        assertTrue(DBManager.getVodChannel(((VodChannel) details.getIntent().getParcelableExtra("vod channel parcelable")).ch).isLock);
    }

    /**
     * Opens the series screen, picks the first series of its first tab in the given detail screen and
     * plays the first episode of the second season; returns the player's intent.
     */
    private Intent playSecondSeasonsEpisode(String series, Class<? extends Activity> detailScreen) {
        SeriesActivity screen = Screens.open(SeriesActivity.class);
        screen.onWindowFocusChanged(true);
        Screens.idle(1000);
        GridView grid = ((TitleBarView) screen.findViewById(R.id.series_layout_vod)).getVodView().getGridView();
        assertEquals(2, grid.getAdapter().getCount());
        click(grid, 0);
        Activity detail = Screens.open(Screens.nextStarted(detailScreen));
        Screens.idle(1000);
        assertTrue(((TextView) detail.findViewById(R.id.tv_title)).getText().toString().contains(series));
        // the series' cast and plot (an Xtream line gives them in its first episode's info)
        assertTrue(((TextView) detail.findViewById(R.id.tv_lead)).getText().toString().contains("Actor Seven"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_info)).getText().toString().contains("Life in a small harbour town"));
        GridView seasons = detail.findViewById(R.id.rv_menu);
        GridView episodes = detail.findViewById(R.id.gv_item);
        assertEquals(2, seasons.getAdapter().getCount());
        click(seasons, 1);
        assertEquals(2, episodes.getAdapter().getCount());
        click(episodes, 0);
        Intent play = Screens.nextStarted(PlayerActivity.class);
        Screens.open(play);
        Screens.idle(1000);
        return play;
    }

    @Test
    public void seriesOfAnXtreamAccountShowSeasonsAndAnEpisodePlays() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        Intent play = playSecondSeasonsEpisode("Harbour Town", SeriesDetailSUBActivity.class);
        String stream = "/series/demo/demo123/50121.mp4";
        assertEquals(server.url() + stream.substring(1), play.getStringExtra("current url to player"));
        assertTrue(served(server, stream));

        // a series whose row is no longer stored (a refresh clears them) still opens from its entry
        SeriesActivity screen = Screens.open(SeriesActivity.class);
        screen.onWindowFocusChanged(true);
        Screens.idle(1000);
        DBManager.deleteAllVodChansIUD();
        click(((TitleBarView) screen.findViewById(R.id.series_layout_vod)).getVodView().getGridView(), 0);
        Activity detail = Screens.open(Screens.nextStarted(SeriesDetailSUBActivity.class));
        Screens.idle(1000);
        assertEquals(2, ((GridView) detail.findViewById(R.id.rv_menu)).getAdapter().getCount());
    }

    @Test
    public void seriesOfASubCodeShowSeasonsAndAnEpisodePlays() {
        Screens.loginWithCode("002", SUB);
        Intent play = playSecondSeasonsEpisode("Harbour Town", SeriesDetailSUBActivity.class);
        String stream = "/series/" + SUB + "/sub4711/50121.mp4";
        assertEquals(server.url() + stream.substring(1), play.getStringExtra("current url to player"));
        assertTrue(served(server, stream));
    }

    /** Types part of a series' name in the series screen's search; the list holds that series once, and nothing else. */
    private static void searchListsOnce(TitleBarView bar, String part, String series) {
        find(bar, EditText.class).setText(part);
        Screens.idle(300);
        ListView found = find(bar.getSearchList(), ListView.class);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals(series, ((TextView) found.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void seriesOfAQhdCodeShowSeasonsAndAnEpisodePlays() {
        Screens.loginWithCode("004", QHD);
        SeriesActivity screen = Screens.open(SeriesActivity.class);
        screen.onWindowFocusChanged(true);
        searchListsOnce(screen.findViewById(R.id.series_layout_vod), "Town", "Harbour Town");
        playSecondSeasonsEpisode("Harbour Town", SeriesDetailActivity.class);
        assertTrue(served(server, "/qhd/vod/50121.mp4?code=" + QHD));
    }

    /**
     * Runs the premium refresh (RequestNewVodActivity) the screen started, as the host does, to
     * its end, and hands its result back to the screen; returns the result code.
     */
    static int refresh(Activity screen, int vodUpdate) {
        Intent request = Screens.nextStarted(RequestNewVodActivity.class);
        assertEquals(vodUpdate, request.getIntExtra("vod_update", 0));
        RequestNewVodActivity refresh = Screens.open(request);
        for (int i = 0; i < 100 && !refresh.isFinishing(); i++) {
            Screens.idle(100);
        }
        assertTrue("refresh finished", refresh.isFinishing());
        int result = shadowOf(refresh).getResultCode();
        shadowOf(screen).receiveResult(request, result, shadowOf(refresh).getResultIntent());
        Screens.idle(1500);
        return result;
    }

    @Test
    public void premiumFilmsAndSeriesAreRefreshedIntoWhatTheirScreensShow() {
        Screens.loginWithCode("011", P011);
        FilmsActivity films = Screens.open(FilmsActivity.class);
        films.onWindowFocusChanged(true);
        assertEquals(2, refresh(films, 2));
        TitleBarView bar = films.findViewById(R.id.film_layout_vod);
        TabLayout tabs = bar.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // the first category's films, the last stored first
        assertEquals(3, bar.getVodView().getGridView().getAdapter().getCount());

        SeriesActivity series = Screens.open(SeriesActivity.class);
        series.onWindowFocusChanged(true);
        assertEquals(1, refresh(series, 1));
        bar = series.findViewById(R.id.series_layout_vod);
        assertEquals(2, ((TabLayout) bar.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(2, bar.getVodView().getGridView().getAdapter().getCount());
        searchListsOnce(bar, "Town", "Harbour Town");
    }
}
