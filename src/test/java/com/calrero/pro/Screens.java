/*
 * Helpers shared by the job tests to run screens as the app runs them. startServer points the
 * app's settings at a StubServer; open builds an activity from an intent and nextStarted takes the
 * intents the app starts. A flow is driven by opening each started intent in turn, as
 * loginWithCode and loginWithPlaylist do. idle and nextStarted move the main looper's clock in 100
 * ms steps with short real sleeps, so background threads can finish and post back. playStreams,
 * served and assertPlays check that a player was handed and fetched a stream.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.calrero.pro.IJKPlayer.IjkVideoView;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.stub.StubServer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs screens as the host runs them, for the job tests: the stand-in server as the vendor base URL,
 * activities opened with the intents the app itself starts, the main looper's clock moved on while
 * the app's requests finish, and the code login done through LoginActivity as a user does it.
 */
final class Screens {
    private Screens() {
    }

    /**
     * The stand-in server, set where the settings name this machine: the vendor base URL
     * (api_base_url), the address check (ip_check_url) and the payment error page (error_page_url).
     */
    static StubServer startServer() {
        StubServer server = StubServer.start();
        // Must run before a screen reads these keys; the other two URLs are built on the same
        // base, which ends in a slash, as the paths appended without one show.
        SP.put("api_base_url", server.url());
        SP.put("ip_check_url", server.url() + "checkip");
        SP.put("error_page_url", server.url() + "payment_error");
        return server;
    }

    /** Opens the activity of the intent through its whole start (create, start, resume, visible). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's explicit component, so an intent without one fails
            // with a NullPointerException; an unknown class name becomes an AssertionError and
            // fails the test.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Moves the main looper's clock on by ms, a tenth of a second at a time, letting other threads run. */
    static void idle(long ms) {
        // Rounds up to whole steps: idle(250) runs three 100 ms steps, so 300 ms pass, and idle(0)
        // does nothing.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real 10 ms sleep gives other threads time to run between clock steps, since the
            // looper's clock moves on without waiting for them.
            sleep();
        }
    }

    /** The next activity the app starts, waited for up to 30 s of clock; null when it starts none. */
    static Intent nextStarted() {
        // 300 rounds of 100 ms make the 30 s of clock; the queue is checked before each step, so
        // an intent already started returns at once.
        for (int i = 0; i < 300; i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        return null;
    }

    /** The next activity started, which must be of the given class. */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Intent started = nextStarted();
        assertNotNull(expected.getSimpleName() + " started", started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Fills the code login screen with the type and code and presses its login button. */
    static void enterCode(LoginActivity login, String type, String code) {
        Spinner types = login.findViewById(R.id.sp_server_type);
        for (int i = 0; i < types.getCount(); i++) {
            // Items are compared with the type string, so each matching item is selected in turn
            // and the last match stays; with no match the spinner keeps its current selection.
            if (type.equals(types.getItemAtPosition(i))) {
                types.setSelection(i);
            }
        }
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Logs in with a code as a user does (LoginActivity) and lets the data refresh
     * (RequestNewChannelActivity) store the account's data, up to the start of the home screen.
     */
    static void loginWithCode(String type, String code) {
        enterCode(open(LoginActivity.class), type, code);
        // The refresh screen's intent is consumed and run, but the home screen's intent is only
        // taken off the queue, so the home screen itself never opens here.
        open(nextStarted(RequestNewChannelActivity.class));
        nextStarted(LXtreamActivity.class);
    }

    /** Opens the playlist login, fills its name and M3U link and presses its login button. */
    static LoginFileLXtreamActivity enterPlaylist(String name, String m3u) {
        LoginFileLXtreamActivity login = open(LoginFileLXtreamActivity.class);
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_m3u)).setText(m3u);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** The stand-in's M3U playlist link of an Xtream account. */
    static String playlistUrl(StubServer server, String user, String password) {
        return server.url() + "get.php?username=" + user + "&password=" + password + "&type=m3u_plus&output=ts";
    }

    /**
     * Logs in to an Xtream account of the stand-in with its M3U link as a user does
     * (LoginFileLXtreamActivity) and lets the data refresh store the account's data, up to the start
     * of the home screen.
     */
    static void loginWithPlaylist(StubServer server, String user, String password) {
        enterPlaylist(user, playlistUrl(server, user, password));
        open(nextStarted(RequestNewChannelActivity.class));
        nextStarted(LXtreamActivity.class);
    }

    /**
     * Lets DBManager and DBMgr open the databases of this test's application: their sessions are
     * static, so they would otherwise keep working on an earlier test's files.
     */
    static void freshDatabases() {
        try {
            // Sets both private static fields to null by reflection; a missing field name turns
            // into an AssertionError.
            for (String name : new String[] {"daoSession", "daoMaster"}) {
                Field f = com.calrero.pro.DB.DBManager.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.calrero.pro.Utils.DBMgr.ins = null;
    }

    /** The last media player the IJK stand-in made. */
    private static ShadowMediaPlayer lastMediaPlayer;

    /**
     * Robolectric's media player, under the IJK stand-in, opens its source as the platform's does:
     * it asks the server for the stream and plays what is served (an error otherwise). ExoPlayer
     * finds no decoders here and hands a stream over to IJK, as on a box without them.
     */
    static void playStreams() {
        // A source gets media info of 60000 ms with no preparation delay when the server answers
        // 200 for it, and null otherwise; the create listener keeps only the newest player's
        // shadow for plays to compare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> served(source) ? new ShadowMediaPlayer.MediaInfo(60000, 0) : null);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> lastMediaPlayer = shadow);
    }

    /**
     * Whether the stand-in server (on 127.0.0.1; no other host is asked) serves the source's URL
     * (Robolectric keeps the URL in a private field).
     */
    private static boolean served(DataSource source) {
        try {
            Field url = DataSource.class.getDeclaredField("dataSource");
            url.setAccessible(true);
            URL stream = new URL((String) url.get(source));
            if (!stream.getHost().equals("127.0.0.1")) {
                return false;
            }
            HttpURLConnection connection = (HttpURLConnection) stream.openConnection();
            int status = connection.getResponseCode();
            connection.disconnect();
            // Only a 200 counts: a 404, an IOException while connecting or a missing field all
            // give false.
            return status == 200;
        } catch (IOException | ReflectiveOperationException e) {
            return false;
        }
    }

    /**
     * The screen's player (in its play_view) was handed the stand-in's stream at path and asked the
     * stand-in for it: ExoPlayer's media item, or the IJK view playing that source (after playStreams).
     * Waits up to 30 s of clock for it.
     */
    static void assertPlays(StubServer server, Activity screen, String path) {
        // path must begin with a slash; it is dropped here because the base URL already ends in
        // one, and kept for the request log, so "/live/1.ts" is looked for as server.url() +
        // "live/1.ts".
        String url = server.url() + path.substring(1);
        // Loops until both conditions hold or 300 steps of 100 ms pass; the asserts after it then
        // report which one failed.
        for (int i = 0; i < 300 && !(plays(screen, url) && server.requests().contains(path)); i++) {
            idle(100);
        }
        assertTrue("the player is handed " + url, plays(screen, url));
        assertTrue(server.requests() + " holds " + path, server.requests().contains(path));
    }

    private static boolean plays(Activity screen, String url) {
        View view = ((ViewGroup) screen.findViewById(R.id.play_view)).getChildAt(0);
        // Only the first child of play_view is inspected; a view that is neither a PlayerView nor
        // an IjkVideoView never counts as playing.
        if (view instanceof PlayerView) {
            Player player = ((PlayerView) view).getPlayer();
            return player != null && player.getCurrentMediaItem() != null
                    && url.equals(player.getCurrentMediaItem().playbackProperties.uri.toString());
        }
        return view instanceof IjkVideoView && ((IjkVideoView) view).isPlaying() && lastMediaPlayer != null
                && DataSource.toDataSource(url).equals(lastMediaPlayer.getDataSource());
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
