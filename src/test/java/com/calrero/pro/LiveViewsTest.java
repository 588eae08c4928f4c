/*
 * Tests the live widgets on their own, each built on a bare Activity given the app theme, with SP
 * cleared before every test and no server or login. The channel list is driven through its key and
 * number methods, with clicks recorded by Clicks. The info panel reads EPG rows stored through
 * DBManager.syncSUBEpg while the default time zone is pinned. The lock view is checked against the
 * string resource and SP's override. IjkVideoView runs on ShadowMediaPlayer sources registered as
 * good or failing.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.EpgChannelInfo;
import com.calrero.pro.DB.EpgProgrammeInfo;
import com.calrero.pro.DB.EpgResult;
import com.calrero.pro.IJKPlayer.IjkVideoView;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LeftMenuView;
import com.calrero.pro.widget.LiveInfoView;
import com.calrero.pro.widget.LockPasswordView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The live-TV views: channel switching through the left menu's list, the info panel's EPG rows,
 * the lock password, the screen-size choice and the IJK player view.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any widget is inflated on this activity.
        activity.setTheme(R.style.AppTheme);
        // Clears stored values, so the lock password starts at its resource default.
        SP.clearData();
    }

    /** Records the positions the list reports as clicked. */
    private static class Clicks implements ChannelsView.OnAction {
        /**
         * Only onItemClick records; the other callbacks are ignored, so the test sees exactly the
         * positions the list chose.
         */
        final List<Integer> positions = new ArrayList<>();

        public void onLeftEvent() {
        }

        public void onRightEvent() {
        }

        public void onItemClick(int position) {
            positions.add(position);
        }

        public void onItemLongClick(int position) {
        }

        public void onItemSelected(int position) {
        }
    }

    /**
     * Position i holds channel i + 1, with that number as both id and name suffix.
     */
    private static List<Chan> chans(int count) {
        List<Chan> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Chan("Channel " + (i + 1), i + 1, "http://127.0.0.1/live/" + (i + 1) + ".ts",
                    "", 1L, false, false, false, 0, 0, 0L));
        }
        return list;
    }

    @Test
    public void upDownAndNumbersSwitchChannels() {
        ChannelsView channels = new LeftMenuView(activity).getChannelsView();
        channels.setChans(chans(120));
        Clicks clicks = new Clicks();
        channels.setOnAction(clicks);

        // From 119: DOWN wraps to 0, UP wraps back to 119, and UP again reaches 118.
        channels.setPosition(119);
        channels.onKeyDown();      // past the last: wraps to the first
        channels.onKeyUp();        // past the first: wraps to the last
        channels.onKeyUp();
        // Numbers are one-based: 7, 42 and 120 report positions 6, 41 and 119.
        channels.onNumberDown(7);
        channels.onNumberDown(42);
        channels.onNumberDown(120);
        channels.onNumberDown(121); // no such channel: ignored
        // From 119, DOWN wraps to 0 again, which is also the final position.
        channels.onKeyDown();
        assertEquals(Arrays.asList(0, 119, 118, 6, 41, 119, 0), clicks.positions);
        assertEquals(0, channels.getPosition());
    }

    /**
     * Shifts the seconds by offsetHours and prints them as UTC, then appends the zone; for example
     * 0 seconds with -5 gives "19691231190000 -0500".
     */
    private static String xmltv(long epochSeconds, int offsetHours) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String zone = String.format(Locale.US, " %s%02d00", offsetHours < 0 ? "-" : "+", Math.abs(offsetHours));
        return format.format(new Date((epochSeconds + offsetHours * 3600L) * 1000)) + zone;
    }

    @Test
    public void infoPanelShowsCurrentAndNextProgrammeFromEpgRows() {
        TimeZone deviceZone = TimeZone.getDefault();
        // The device zone is Tokyo while the rows carry -0500, so the right row is picked only if
        // the offsets are honoured; finally restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            long now = System.currentTimeMillis() / 1000;
            String[] titles = {"Morning", "Noon", "Evening", "Night"};
            List<EpgProgrammeInfo> rows = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                // Rows start 90 minutes before now, an hour each: Morning runs from -5400 to -1800
                // s and Noon from -1800 to +1800, so Noon is on air and Evening comes next.
                long start = now - 5400 + i * 3600;
                rows.add(new EpgProgrammeInfo(null, xmltv(start, -5), xmltv(start + 3600, -5),
                        titles[i], titles[i] + " story", "news.ch"));
            }
            EpgResult epg = new EpgResult();
            epg.channelInfolist = Arrays.asList(new EpgChannelInfo(null, "news.ch", "News"));
            epg.programmeInfoList = rows;
            // Stored under channel id news.ch, then read back by its display name News.
            DBManager.syncSUBEpg(epg);

            LiveInfoView info = new LiveInfoView(activity);
            Chan chan = chans(1).get(0);
            info.setEPGData(chan, DBManager.getEpgData("News"));

            assertEquals("Noon story", ((TextView) info.findViewById(R.id.tv_current_name)).getText().toString());
            assertTrue(((TextView) info.findViewById(R.id.tv_current_time)).getText().toString().endsWith("Noon"));
            assertEquals("Evening story", ((TextView) info.findViewById(R.id.tv_next_name)).getText().toString());
            assertTrue(((TextView) info.findViewById(R.id.tv_next_time)).getText().toString().endsWith("Evening"));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    private int enter(LockPasswordView view, String password) {
        // A one-element array, so the anonymous Action can count; each call sets a fresh Action,
        // so the count covers this attempt only.
        final int[] entered = {0};
        view.setAction(new LockPasswordView.Action() {
            @Override
            public void onEnter() {
                entered[0]++;
            }
        });
        ((EditText) view.findViewById(R.id.password_input)).setText(password);
        view.findViewById(R.id.password_ok).performClick();
        return entered[0];
    }

    @Test
    public void lockPasswordEntersOnlyWithTheLockPassword() {
        LockPasswordView view = new LockPasswordView(activity);
        // A wrong password fires nothing, shows the hint and clears the input.
        assertEquals(0, enter(view, "1234"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.password_hint).getVisibility());
        assertEquals("", ((EditText) view.findViewById(R.id.password_input)).getText().toString());
        assertEquals(0, enter(view, ""));
        assertEquals(1, enter(view, activity.getString(R.string.lock_password)));

        // A stored lock_password replaces the resource default for views built after it.
        SP.put("lock_password", "4321");
        assertEquals(0, enter(new LockPasswordView(activity), activity.getString(R.string.lock_password)));
        assertEquals(1, enter(new LockPasswordView(activity), "4321"));
    }

    @Test
    public void ijkViewReportsPreparedOrErrorToItsListeners() {
        // The URLs only serve as keys for the media info and exception registered with
        // ShadowMediaPlayer.
        String good = "http://127.0.0.1:9/live/1.avi";
        String bad = "http://127.0.0.1:9/live/2.avi";
        // 60000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(good), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("no stream"));
        final int[] prepared = {0};
        final int[] errors = {0};
        IjkVideoView view = new IjkVideoView(activity);

        // The players set the listeners after setVideoPath and start().
        view.setVideoPath(good, false);
        view.start();
        view.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared[0]++;
            }
        });
        view.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                errors[0]++;
                return true;
            }
        });
        // Running the main looper delivers the queued prepare, which reaches the listener even
        // though it was set after start.
        ShadowLooper.idleMainLooper();
        assertEquals(1, prepared[0]);
        assertEquals(0, errors[0]);
        assertTrue(view.isPlaying());

        // Reuses the view with the failing source: the error listener fires once, prepared stays
        // at 1 and playback stops.
        view.setVideoPath(bad, false);
        view.start();
        ShadowLooper.idleMainLooper();
        assertEquals(1, prepared[0]);
        assertEquals(1, errors[0]);
        assertFalse(view.isPlaying());
    }
}
