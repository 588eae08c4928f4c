/*
 * Runs live TV flows for each login kind. Private flow methods are shared by an Xtream test and a
 * code test, so both lines go through identical steps, each with its own stream path format. A
 * flow opens the screen through openLive or openPremium and hides the left menu where keys must
 * reach the player. It then sends key presses and clicks, each followed by a clock advance, and
 * checks playback with assertPlays against this test's server. Outcomes are also read from
 * DBManager, from the toasts and dialogs Robolectric's shadows record, and from the request paths
 * the server saw.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LeftMenuView;
import com.calrero.pro.widget.ReplayDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Live TV as a user reaches it from the home screen (item 0): the live screen for an Xtream account
 * and an S code, and the premium live screen for the "011" and "001" codes.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends JobTest {
    private static final String S_TYPE = "002";
    private static final String S_CODE = "2002000001";
    private static final String P011 = "1011000001";
    private static final String P001 = "1001000001";
    /** The stand-in's stream paths of a channel: the Xtream account's and the S code line's. */
    private static final String XTREAM_STREAM = "/demo/demo123/%d";
    private static final String S_STREAM = "/live/subline/sub4711/%d.ts";
    /** The channels of the stand-in's first category, News (live.json), in their order. */
    private static final List<String> NEWS = Arrays.asList("Stub News 24", "Stub Info");
    /**
     * The clock is not fixed to a programme, so the on-air title only has to be one of these.
     */
    private static final List<String> NEWS_24_PROGRAMMES =
            Arrays.asList("World Report", "Business Today", "Weather Watch", "Evening Debate");

    @Test
    public void xtreamPlaysTheLastChannelAndTheDownKeySwitchesToTheNext() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        playsTheLastChannelAndSwitches(XTREAM_STREAM);
    }

    @Test
    public void codePlaysTheLastChannelAndTheDownKeySwitchesToTheNext() {
        Screens.loginWithCode(S_TYPE, S_CODE);
        playsTheLastChannelAndSwitches(S_STREAM);
    }

    private void playsTheLastChannelAndSwitches(String line) {
        // The first open plays 101; the menu is hidden before DOWN is sent, and DOWN then switches
        // to 102.
        LiveChannelActivity live = openLive();
        assertPlays(live, String.format(line, 101));
        hideMenu(live);

        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlays(live, String.format(line, 102));

        // the next start plays the channel watched last
        live.finish();
        assertPlays(openLive(), String.format(line, 102));
    }

    @Test
    public void qhdCodePlaysItsChannelAgainAfterAPause() {
        Screens.loginWithCode("004", "4004000001");
        LiveChannelActivity live = openLive();
        String stream = "/qhd/live/101.ts?code=4004000001";
        assertPlays(live, stream);

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause and resume go through the instrumentation so that the activity's own lifecycle
        // callbacks run; the same path must play after resume.
        instrumentation.callActivityOnPause(live);
        instrumentation.callActivityOnResume(live);
        assertPlays(live, stream);
    }

    @Test
    public void xtreamLeftMenuListsACategoryAndSearchFindsAChannel() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        leftMenuListsAndSearches();
    }

    @Test
    public void codeLeftMenuListsACategoryAndSearchFindsAChannel() {
        Screens.loginWithCode(S_TYPE, S_CODE);
        leftMenuListsAndSearches();
    }

    private void leftMenuListsAndSearches() {
        LiveChannelActivity live = openLive();
        LeftMenuView menu = live.findViewById(R.id.leftMenu);
        // On start the menu is open and lists the first category.
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(NEWS, names(menu.getChannelsView()));

        ((EditText) menu.getSearchLayout().getSearchLayout()).setText("sp");
        Screens.idle(500);
        assertEquals(View.VISIBLE, menu.getSearchView().getVisibility());
        assertEquals(Arrays.asList("Stub Sport 1", "Stub Sport 2"), names(menu.getSearchView()));
    }

    @Test
    public void xtreamInfoPanelShowsTheProgrammeOnAir() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        infoPanelShowsTheProgrammeOnAir();
    }

    @Test
    public void codeInfoPanelShowsTheProgrammeOnAir() {
        Screens.loginWithCode(S_TYPE, S_CODE);
        infoPanelShowsTheProgrammeOnAir();
    }

    /** The left menu's EPG refresh downloads the guide; the info panel then shows the channel's programme. */
    private void infoPanelShowsTheProgrammeOnAir() {
        LiveChannelActivity live = openLive();
        LeftMenuView menu = live.findViewById(R.id.leftMenu);
        click(menu.findViewById(R.id.refresh_epg));
        // The refresh starts RequestEpgActivity, which is opened and given three seconds to
        // download and store the guide.
        Screens.open(Screens.nextStarted(RequestEpgActivity.class));
        Screens.idle(3000);

        // A new live screen is opened after the guide is stored, so it starts with that guide.
        live.finish();
        live = openLive();
        hideMenu(live);
        // MENU shows the right-hand info panel for the playing channel.
        key(live, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, live.findViewById(R.id.right_Menu).getVisibility());
        assertEquals("Stub News 24", text(live, R.id.tv_title));
        // the on-air row: its time and title
        String onAir = text(live, R.id.tv_current_time);
        // The row holds time and title separated by an ideographic space (U+3000), and the text
        // after the first one must be a News 24 title; with no such space, indexOf gives -1 and
        // the whole text is checked.
        assertTrue(onAir, NEWS_24_PROGRAMMES.contains(onAir.substring(onAir.indexOf('\u3000') + 1)));
    }

    @Test
    public void xtreamFavouriteButtonStoresTheChannel() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        favourite(openLive());
        // For an Xtream login the favourite lands in the Chan table; the code test reads ChanSUB
        // instead.
        List<Chan> favourites = DBManager.getFavoriteChans();
        assertEquals(1, favourites.size());
        assertEquals("Stub News 24", favourites.get(0).channelTitle);
    }

    @Test
    public void codeFavouriteButtonStoresTheChannel() {
        Screens.loginWithCode(S_TYPE, S_CODE);
        favourite(openLive());
        List<ChanSUB> favourites = DBManager.getFavoriteChanSUBs();
        assertEquals(1, favourites.size());
        assertEquals("Stub News 24", favourites.get(0).channelTitle);
    }

    private void favourite(LiveChannelActivity live) {
        hideMenu(live);
        key(live, KeyEvent.KEYCODE_MENU);
        click(live.findViewById(R.id.favorite_add));
        // The toast is checked here; the stored favourite is checked by the caller.
        assertEquals(live.getString(R.string.add_favorite_su), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void xtreamLockedChannelPlaysOnlyWithThePassword() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        lockedChannelAsksForThePassword(XTREAM_STREAM);
    }

    @Test
    public void codeLockedChannelPlaysOnlyWithThePassword() {
        Screens.loginWithCode(S_TYPE, S_CODE);
        lockedChannelAsksForThePassword(S_STREAM);
    }

    /** Locks the first channel with the info panel's lock button, moves on, then picks it from the menu. */
    private void lockedChannelAsksForThePassword(String line) {
        LiveChannelActivity live = openLive();
        hideMenu(live);
        key(live, KeyEvent.KEYCODE_MENU);
        // Locks 101, closes the panel with BACK and moves to 102, so the locked channel is not the
        // one playing.
        click(live.findViewById(R.id.lock_add));
        key(live, KeyEvent.KEYCODE_BACK);
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlays(live, String.format(line, 102));

        // CENTER brings the menu back; the list is clicked at position 0 with a null view, so its
        // listener must work without one.
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.idle(500);
        LeftMenuView menu = live.findViewById(R.id.leftMenu);
        ListView list = menu.getChannelsView().getLv();
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the lock password is asked", dialog);
        // A wrong password keeps the dialog open and playback on 102.
        enter(dialog, "1234");
        assertTrue(dialog.isShowing());
        Screens.idle(1000);
        assertPlays(live, String.format(line, 102));

        // The lock_password resource is accepted; the dialog closes and the locked channel 101
        // plays.
        enter(dialog, live.getString(R.string.lock_password));
        assertFalse(dialog.isShowing());
        assertPlays(live, String.format(line, 101));
    }

    private static void enter(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.password_input)).setText(password);
        // Goes through click, so it also asserts that OK has a click listener.
        click(dialog.findViewById(R.id.password_ok));
    }

    @Test
    public void premium011PlaysTheChannelThroughItsBuiltUrlAndTheDownKeySwitchesToTheNext() {
        Screens.loginWithCode("011", P011);
        // the first kind's channels come by id, the highest first
        QHDPremimLiveActivity live = openPremium();
        // The path joins the code and the channel id; 102 plays first because ids come highest
        // first.
        assertPlays(live, "/qhd/premium/live/" + P011 + "/102.ts");
        hideMenu(live);
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlays(live, "/qhd/premium/live/" + P011 + "/101.ts");

        // the next start plays the channel watched last, the second of its list: DOWN moves on from it
        live.finish();
        live = openPremium();
        assertPlays(live, "/qhd/premium/live/" + P011 + "/101.ts");
        hideMenu(live);
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlays(live, "/qhd/premium/live/" + P011 + "/102.ts");
    }

    @Test
    public void premium001PlaysTheChannelThroughItsToken() {
        Screens.loginWithCode("001", P001);
        QHDPremimLiveActivity live = openPremium();
        String token = null;
        for (String path : server.requests()) {
            // Keeps the last recorded path under /qhd/play/live/; the path is not known in
            // advance, so it is taken from what the server saw.
            token = path.startsWith("/qhd/play/live/") ? path : token;
        }
        assertNotNull(server.requests() + " holds a play token", token);
        assertPlays(live, token);
    }

    @Test
    public void premiumReplayListComesFromTheServerAndAProgrammePlays() {
        Screens.loginWithCode("011", P011);
        QHDPremimLiveActivity live = openPremium();
        hideMenu(live);
        // the next channel, Stub News 24, has an archive
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlays(live, "/qhd/premium/live/" + P011 + "/101.ts");
        // MENU shows the info panel, whose replay entry must be visible for a channel with an
        // archive.
        key(live, KeyEvent.KEYCODE_MENU);
        View replay = live.findViewById(R.id.replay_root_v);
        assertEquals(View.VISIBLE, replay.getVisibility());
        click(replay);
        Screens.idle(1000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the replay list is shown", dialog instanceof ReplayDialog && dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.replay_list);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Measured and laid out by hand at 1280 by 300 so the list creates child views; without
        // this, getChildAt(0) would have nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 300);
        click(list.getChildAt(0));
        // Picking a programme closes the dialog and requests a path under /qhd/replay/101/, and
        // the last such path must then be the one playing.
        assertFalse(dialog.isShowing());
        String programme = null;
        for (String path : server.requests()) {
            programme = path.startsWith("/qhd/replay/101/") ? path : programme;
        }
        assertNotNull(server.requests() + " holds a replay of the channel", programme);
        assertPlays(live, programme);
    }

    // ---- helpers ----

    /**
     * Opens the premium live screen as the home's item 0 does; it refreshes the account's data
     * (RequestNewChannelActivity, for a result) and then plays.
     */
    private static QHDPremimLiveActivity openPremium() {
        QHDPremimLiveActivity live = Screens.open(new Intent(RuntimeEnvironment.getApplication(), QHDPremimLiveActivity.class));
        live.onWindowFocusChanged(true);
        Intent refresh = Screens.nextStarted(RequestNewChannelActivity.class);
        RequestNewChannelActivity request = Screens.open(refresh);
        Screens.idle(1500);
        // The refresh must finish within 1500 ms of clock; its result then goes to the live
        // screen, which gets another 1500 ms to start playing.
        assertTrue(request.isFinishing());
        shadowOf(live).receiveResult(refresh, shadowOf(request).getResultCode(), shadowOf(request).getResultIntent());
        Screens.idle(1500);
        return live;
    }

    /** Opens the live screen as the home's item 0 does and lets it start its channel. */
    private static LiveChannelActivity openLive() {
        LiveChannelActivity live = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LiveChannelActivity.class));
        live.onWindowFocusChanged(true);
        // The idle gives the screen time to pick its channel and request the stream before callers
        // assert on it.
        Screens.idle(1500);
        return live;
    }

    private static void hideMenu(Activity live) {
        // Hides by visibility only, so the menu stays attached and CENTER can show it again.
        live.findViewById(R.id.leftMenu).setVisibility(View.GONE);
    }

    /** A click, and the clock moved on so ButterKnife's click guard opens again. */
    private static void click(View view) {
        assertTrue(view.performClick());
        Screens.idle(200);
    }

    private static void key(Activity screen, int code) {
        // A down and an up event, as a remote sends them; the 500 ms idle lets the switch and its
        // stream request happen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Screens.idle(500);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> names(ChannelsView channels) {
        ListView list = channels.getLv();
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            Object item = list.getAdapter().getItem(i);
            // Xtream lists hold Chan items and code lists hold ChanSUB; any other item type fails
            // the cast.
            names[i] = item instanceof Chan ? ((Chan) item).channelTitle : ((ChanSUB) item).channelTitle;
        }
        return Arrays.asList(names);
    }

    private void assertPlays(Activity screen, String path) {
        // Binds the shared check to this test's server, so flows need pass only the screen and
        // path.
        Screens.assertPlays(server, screen, path);
    }
}
