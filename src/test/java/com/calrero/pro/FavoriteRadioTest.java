/*
 * Robolectric tests for FavoriteActivity's tabs and for RadioActivity, each starting from a code
 * login. The favourites test marks a channel, a film and a series through their own screens, then
 * checks each tab's grid, opening a favourite channel, and removal by long press and confirm. tab
 * selects a tab and then shown polls until the grid inside the expected panel class holds the
 * expected count, because the previous tab's panel can stay on screen briefly. The radio test
 * refreshes the countries, opens one and checks that playing a station requests its stream.
 */
package com.calrero.pro;

import static com.calrero.pro.FilmsSeriesTest.click;
import static com.calrero.pro.FilmsSeriesTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.widget.ChannelsFavoriteView;
import com.calrero.pro.widget.RemoveDialogView;
import com.calrero.pro.widget.VodGridView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The favourites screen's tabs and the premium radio, each run from its screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteRadioTest extends JobTest {

    /** The grid the favourites screen shows under the tab at position, once it lists count items. */
    private static GridView tab(FavoriteActivity favorites, int position, int count, Class<? extends View> panel) {
        ((TabLayout) favorites.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Selecting a tab does not swap the panel at once, so the count has to be waited for.
        return shown(favorites, count, panel);
    }

    /**
     * The grid of the tab's panel (the live tab's ChannelsFavoriteView, a VodGridView otherwise),
     * once it holds count items: the previous tab's panel may still be shown for a moment.
     */
    private static GridView shown(FavoriteActivity favorites, int count, Class<? extends View> panel) {
        GridView grid = null;
        // Polls up to 300 × 100 ms = 30 s, searching for the panel afresh on each pass, until its
        // grid has an adapter with exactly count items.
        for (int i = 0; i < 300 && (grid == null || grid.getAdapter() == null || grid.getAdapter().getCount() != count); i++) {
            Screens.idle(100);
            View shown = find(favorites.findViewById(R.id.content_layout), panel);
            // find gives null while no panel of that class is shown yet.
            grid = shown == null ? null : find(shown, GridView.class);
        }
        assertEquals(count, grid.getAdapter().getCount());
        return grid;
    }

    @Test
    public void favouritesListWhatWasMarkedOpenAChannelAndLetOneBeRemoved() {
        Screens.loginWithCode("002", "2002000001");
        // as the live screen's favourite button saves it: the channel's flag set and saved
        ChanSUB channel = DBManager.getChanSUBs(1L).get(0);
        channel.isFavorite = true;
        // Saved with the flag set, as the live screen's favourite button does.
        DBManager.saveChannel(channel);
        // the films screen stores its first page; the film's and the series' own favourite buttons
        Screens.open(FilmsActivity.class).onWindowFocusChanged(true);
        Screens.idle(2000);
        Intent film = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class)
                .putExtra("vod type", "002").putExtra("vod channel parcelable", DBManager.getVodChan(1001L));
        Screens.open(film).findViewById(R.id.favorite_button).performClick();
        // the category's second series: the row marked is the one shown
        Cat series = DBManager.getCats2(21L).get(1);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailSUBActivity.class)
                .putExtra("vod type", "002").putExtra("vod channel parcelable", series);
        Screens.open(detail).findViewById(R.id.favorite_button).performClick();
        // Lets the favourite writes finish before the favourites screen reads them.
        Screens.idle(500);

        FavoriteActivity favorites = Screens.open(FavoriteActivity.class);
        // Live tab at position 0, expected to hold the one channel marked above.
        GridView live = tab(favorites, 0, 1, ChannelsFavoriteView.class);
        click(live, 0);
        Intent opened = Screens.nextStarted(LiveChannelActivity.class);
        // Opening a favourite passes the channel's URL, marks the favourites screen as origin and
        // saves the channel's title as last_channel.
        assertEquals(channel.channelUrl, opened.getStringExtra("current url to player"));
        assertEquals("favorite_acitivity", opened.getStringExtra("intent_type_favorite"));
        assertEquals(channel.channelTitle, SP.get("last_channel", ""));

        // the series tab straight after the live tab, whose panel is of another kind than the films'
        assertEquals(series.seriesName, ((Cat) tab(favorites, 2, 1, VodGridView.class).getAdapter().getItem(0)).seriesName);
        // Films tab: the one film marked above.
        tab(favorites, 1, 1, VodGridView.class);

        // a long press arms removal; the next press asks and removes
        live = tab(favorites, 0, 1, ChannelsFavoriteView.class);
        // The long press is called through the grid's listener directly, arming removal for
        // position 0.
        live.getOnItemLongClickListener().onItemLongClick(live, live.getChildAt(0), 0, 0);
        // With removal armed, this click opens the confirm dialog instead of playing.
        click(live, 0);
        ((RemoveDialogView) ShadowDialog.getLatestDialog()).findViewById(R.id.delete_true).performClick();
        // Waits until the live grid is empty, then checks the store agrees.
        shown(favorites, 0, ChannelsFavoriteView.class);
        assertTrue(DBManager.getFavoriteChanSUBs().isEmpty());
    }

    @Test
    public void radioRefreshesItsCountriesAndAStationOfOnePlays() {
        Screens.loginWithCode("011", FilmsSeriesTest.P011);
        RadioActivity radio = Screens.open(RadioActivity.class);
        // refresh is expected to return 3 for this login.
        assertEquals(3, FilmsSeriesTest.refresh(radio, 3));
        GridView countries = find(radio.findViewById(R.id.regular_view), GridView.class);
        // Two countries listed after the refresh.
        assertEquals(2, countries.getAdapter().getCount());
        click(countries, 0);
        RadioPlayActivity play = Screens.open(Screens.nextStarted(RadioPlayActivity.class));
        Screens.idle(500);
        ListView stations = find(play.findViewById(R.id.radio_view), ListView.class);
        assertEquals(2, stations.getAdapter().getCount());
        // The second station, whose stream path the request check below expects.
        click(stations, 1);
        Screens.idle(2000);
        // A request for the station's stream shows playback started; the message lists every
        // request on failure.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("/qhd/radio/7002.mp3")));
    }
}
