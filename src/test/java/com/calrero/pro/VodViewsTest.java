/*
 * Exercises the custom widgets one at a time, each set as the only content of a bare
 * AppCompatActivity at a 1920×1080 layout size. The main looper is idled after each step, so
 * posted work and layout have run before anything is asserted. Key presses go in as down/up pairs,
 * and the settings panels are checked by reading back SP and the DBMgr store. The series view is
 * given an answer parsed by Gson, and the account panel reads logins saved through AccountUtil.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PremimSerBean.C_ser;
import com.calrero.pro.DB.SeriesEpisodes;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.widget.AutoStartView;
import com.calrero.pro.widget.DaysRemainingView;
import com.calrero.pro.widget.DecodeSetView;
import com.calrero.pro.widget.ModeSetView;
import com.calrero.pro.widget.TitleBarView;
import com.calrero.pro.widget.VodGridView;
import com.calrero.pro.widget.VodSeriesSUBView;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The views of the films, series and settings screens: the film grid under its category tabs,
 * the settings panels that store what the players and the boot receiver read, and the account
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class VodViewsTest {
    /**
     * JUnit runs setUp before each test, so every test gets a fresh activity and starts with no
     * views left over from another.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Replaces the whole content view, then idles the looper so layout and any posted callbacks
     * run; the view comes back so a caller can create, show and assign it in one line.
     */
    private <T extends View> T show(T view) {
        activity.setContentView(view, new ViewGroup.LayoutParams(1920, 1080));
        ShadowLooper.idleMainLooper();
        return view;
    }

    /**
     * The event enters at `target` and travels down its focus chain, so passing the title bar
     * reaches whichever child holds focus; the 100 ms idle lets delayed posts such as selection
     * callbacks run.
     */
    private static void key(View target, int keyCode) {
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds `count` films numbered from `first`, all in category 202; for example page(13, 12)
     * gives "Film 13" through "Film 24".
     */
    private static List<VodChan> page(int first, int count) {
        List<VodChan> films = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            films.add(new VodChan("Film " + i, "movie", (long) i, "http://h/" + i + ".mp4", "", 202L, "", "", false, false, false));
        }
        return films;
    }

    @Test
    public void filmGridPagesUnderItsCategoryTabsAndTakesFocusFromThem() {
        TitleBarView bar = show(new TitleBarView(activity));
        final List<ChannelCallback> chosen = new ArrayList<>();
        bar.setLeftMenuViewClick(new TitleBarView.TitleBarViewClick() {
            @Override
            public void onBackClick() {
            }

            @Override
            public void onTabSelect(ChannelCallback t, String type) {
                chosen.add(t);
            }

            @Override
            public void onSearchInput(String content) {
            }
        });
        // setPackages below is given 8, which matches the fourth constructor argument of drama,
        // not action's 7.
        Cat action = new Cat(202L, "Action", "", 7L, false, false);
        Cat drama = new Cat(202L, "Drama", "", 8L, false, false);
        bar.setPackages(Arrays.<ChannelCallback>asList(action, drama), "003", 8L);
        // Tab selection is delivered later, so the looper is idled for 300 ms before reading
        // `chosen`; the list must hold drama alone, with no earlier callback for action.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // the tab of the category asked for opens first
        assertEquals(Arrays.<ChannelCallback>asList(drama), chosen);

        // a category's pages add up in the grid; the next category starts from an empty grid
        VodGridView grid = bar.getVodView();
        final List<Integer> changes = new ArrayList<>();
        // Two pages of 12 for the same category make 24 items, and index 12 is the first film of
        // the second page, "Film 13".
        grid.setVodChans(page(1, 12), "003");
        grid.setVodChans(page(13, 12), "003");
        // The listener is set after the data, so `changes` records only selections made from here
        // on.
        grid.setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(int position, String type, ChannelCallback channelCallback) {
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onItemChange(int position) {
                changes.add(position);
            }
        });
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        GridView gv = grid.getGridView();
        assertEquals(24, gv.getAdapter().getCount());
        assertEquals("Film 13", ((VodChan) gv.getAdapter().getItem(12)).channelTitle);

        // DOWN from the tabs enters the grid at its first film and tells the host
        bar.findViewById(R.id.tab_layout).requestFocus();
        // Focus sits on the tab layout inside the bar, so DOWN goes from there into the grid.
        key(bar, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(gv.hasFocus());
        assertEquals(0, gv.getSelectedItemPosition());
        assertEquals(Integer.valueOf(0), changes.get(changes.size() - 1));
        // DOWN on the last film wraps to the first
        gv.setSelection(23);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Integer.valueOf(23), changes.get(changes.size() - 1));
        // DOWN on position 23, the last of 24, wraps to position 0 rather than leaving the grid.
        key(gv, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, gv.getSelectedItemPosition());
        // UP from the tabs goes to the title
        bar.findViewById(R.id.tab_layout).requestFocus();
        key(bar, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(bar.findViewById(R.id.title_layout).isFocused());

        // Passing null empties the adapter instead of being ignored.
        grid.setVodChans(null, "003");
        assertEquals(0, gv.getAdapter().getCount());
    }

    @Test
    public void settingsPanelsStoreTheChoicesWhereTheirReadersLook() {
        // decoder: the players read SP decode_type, 1 hardware, other non-zero software; a new
        // install (0) decodes in hardware and shows it
        DecodeSetView decode = show(new DecodeSetView(activity));
        // No decode_type is stored yet, and the panel shows index 0, the same index it shows after
        // hardware is chosen below.
        assertEquals(0, decode.getSelection());
        // Software is written as 2 and hardware as 1, so a reader that treats any non-zero value
        // other than 1 as software sees both choices correctly.
        decode.findViewById(R.id.decode_soft).performClick();
        assertEquals(2, SP.get("decode_type", 0));
        decode.findViewById(R.id.decode_hard).performClick();
        assertEquals(1, SP.get("decode_type", 0));
        // A new panel built after the hardware choice, with 1 stored, still shows index 0.
        assertEquals(0, show(new DecodeSetView(activity)).getSelection());

        // auto start: BootReceiver starts the app only for SP auto_start 1
        AutoStartView autoStart = show(new AutoStartView(activity));
        // Each click toggles the box and rewrites auto_start: the first click stores 1 and the
        // second stores 0.
        autoStart.getBox().performClick();
        assertEquals(1, SP.get("auto_start", 0));
        autoStart.getBox().performClick();
        assertEquals(0, SP.get("auto_start", 0));

        // mode (premium live): live_mode, and a last channel that fits the mode
        DBMgr.Ins();
        // Clearing leaves only the three kinds and four channels inserted below in the premium
        // store.
        DBMgr.clearData();
        // Sport differs from the other kinds in the sixth string and Kids in the fifth.
        DBMgr.insertLiveKind(Arrays.asList(
                new B_iptv(1L, "News", "", "1", "0", "0", "0", "1"),
                new B_iptv(2L, "Sport", "", "1", "0", "1", "0", "2"),
                new B_iptv(3L, "Kids", "", "1", "1", "0", "0", "3")));
        // The two sport channels carry 1 as their last int argument and the kids channel carries 1
        // as the one before it, mirroring the flags on their kinds.
        DBMgr.insertLiveChal(new ArrayList<>(Arrays.asList(
                new C_iptv(10L, "News 1", "", "ch10", 1L, "", "", 0, 0, false, false),
                new C_iptv(20L, "Sport 1", "", "ch20", 2L, "", "", 0, 1, false, false),
                new C_iptv(21L, "Sport 2", "", "ch21", 2L, "", "", 0, 1, false, false),
                new C_iptv(30L, "Kids 1", "", "ch30", 3L, "", "", 1, 0, false, false))));
        // The starting channel 10 belongs to News and is stored as a string, while the panel's own
        // writes are read back below as ints.
        SP.put("last_channel", "10");
        ModeSetView mode = show(new ModeSetView(activity));
        assertEquals(0, mode.getSelection());
        // Switching to sport replaces channel 10, which does not fit, with 21, the second sport
        // channel rather than 20.
        mode.findViewById(R.id.sports_channel).performClick();
        assertEquals("live_sport", SP.get("live_mode"));
        assertEquals(21, SP.get("last_channel", -1));
        // Switching to children moves the last channel to 30, the only kids channel.
        mode.findViewById(R.id.children_channel).performClick();
        assertEquals("live_child", SP.get("live_mode"));
        assertEquals(30, SP.get("last_channel", -1));
        // a channel that already fits stays, and the panel shows the stored mode when it opens
        mode.findViewById(R.id.children_channel).performClick();
        assertEquals(30, SP.get("last_channel", -1));
        // A new panel reading live_child opens with index 2 selected.
        assertEquals(2, show(new ModeSetView(activity)).getSelection());
    }


    @Test
    public void seriesSeasonsAndEpisodesAreLaidOutFromSeriesEpisodes() {
        // get_series_info as an Xtream panel answers it: episodes keyed by season, unordered
        String json = "{\"info\":{\"name\":\"Show\",\"director\":\"Ann\",\"rating\":\"7\"},"
                + "\"episodes\":{\"2\":[{\"id\":\"201\",\"episode_num\":\"1\",\"title\":\"S2E1\",\"container_extension\":\"mkv\",\"season\":\"2\",\"info\":{}}],"
                + "\"1\":[{\"id\":\"102\",\"episode_num\":\"2\",\"title\":\"S1E2\",\"container_extension\":\"mp4\",\"season\":\"1\",\"info\":{\"director\":\"Bob\"}},"
                + "{\"id\":\"101\",\"episode_num\":\"1\",\"title\":\"S1E1\",\"container_extension\":\"mp4\",\"season\":\"1\",\"info\":{}}]}}";
        // Season "2" comes before "1" in the answer, and season 1 lists episode 2 before episode
        // 1, so any order on screen comes from the view.
        SeriesEpisodes episodes = new Gson().fromJson(json, SeriesEpisodes.class);
        // The episode URL below is assembled from these fields: url, then "/series/", user,
        // password, and id plus container extension.
        LXtreamLoginEntry account = new LXtreamLoginEntry();
        account.setType("xtream");
        account.setUrl("http://127.0.0.1:1");
        account.setUserName("u");
        account.setUserPwd("p");
        final List<VodChan> played = new ArrayList<>();

        VodSeriesSUBView series = show(new VodSeriesSUBView(activity));
        series.setAction(new VodSeriesSUBView.Action() {
            @Override
            public void onBack() {
            }

            @Override
            public void onItemChoose(VodChan data) {
                played.add(data);
            }

            @Override
            public void onItemClick(C_ser data) {
            }

            @Override
            public void onFavorite() {
            }

            @Override
            public void onLock() {
            }
        });
        // Seasons and episodes are laid out from `episodes` alone; the VodChanIUD supplies the
        // series entry and `account` the server used for playback URLs.
        series.setData(new VodChanIUD("Show", "series", 9L, "", "", 601L, "", "", false, false, false), episodes, account);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // the seasons in order, the first one's episodes by number, its first episode's details
        GridView seasons = series.findViewById(R.id.rv_menu);
        GridView items = series.findViewById(R.id.gv_item);
        // Two seasons are shown, ordered S01 then S02 although the answer listed "2" first.
        assertEquals(2, seasons.getAdapter().getCount());
        assertEquals("S01", ((TextView) seasons.getChildAt(0)).getText().toString());
        assertEquals("S02", ((TextView) seasons.getChildAt(1)).getText().toString());
        // Season 1 is shown first, with its episodes ordered by number, so the first cell reads
        // "1" (id 101).
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("1", ((TextView) items.getChildAt(0)).getText().toString());
        // The director shown ends with Bob, which is the director in the info block of episode
        // 102, not the series-level Ann.
        assertTrue(((TextView) series.findViewById(R.id.tv_director)).getText().toString().endsWith("Bob"));

        // an episode plays from the account's server by its id and container
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertEquals("http://127.0.0.1:1/series/u/p/102.mp4", played.get(0).channelUrl);
        // the second season lists its own episodes
        seasons.performItemClick(seasons.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, items.getAdapter().getCount());
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertEquals("http://127.0.0.1:1/series/u/p/201.mkv", played.get(1).channelUrl);

        // an answer without the info block, or without episodes, leaves the seasons as they are
        VodChanIUD next = new VodChanIUD("Next", "series", 10L, "", "", 601L, "", "", false, false, false);
        // Parsing "{}" gives an object with neither block, and the next line gives an empty
        // episodes map; neither call may clear the two seasons already shown.
        series.setData(next, new Gson().fromJson("{}", SeriesEpisodes.class), account);
        series.setData(next, new Gson().fromJson("{\"episodes\":{}}", SeriesEpisodes.class), account);
        assertEquals(2, seasons.getAdapter().getCount());
    }

    @Test
    public void accountPanelListsTheSavedLoginsOrTheCode() {
        // Only home has an expiry value; office has none.
        XtreamLoginInfo home = new XtreamLoginInfo();
        home.setUrl("http://127.0.0.1:1/");
        home.setUserName("home");
        home.setExpireDate("1893456000");
        XtreamLoginInfo office = new XtreamLoginInfo();
        office.setUrl("http://127.0.0.1:2/");
        office.setUserName("office");
        AccountUtil.addXtreamLoginInfo(home);
        AccountUtil.addXtreamLoginInfo(office);
        // Marks office as the account in use; the status badge below follows this call, not the
        // order the logins were added in.
        AccountUtil.setXtreamLoginInfoStatus(office);

        DaysRemainingView accounts = show(new DaysRemainingView(activity));
        final List<XtreamLoginInfo> clicked = new ArrayList<>();
        accounts.setOnLoginHintItemListener(new DaysRemainingView.setOnLoginHintListener() {
            @Override
            public void onItemClickLoginListener(XtreamLoginInfo loginInfo) {
                clicked.add(loginInfo);
            }

            @Override
            public void onAddUserListener() {
                clicked.add(null);
            }

            @Override
            public void onItemLongEditListener(XtreamLoginInfo loginInfo) {
            }
        });
        // The list is filled by this call, not by showing the view.
        accounts.xtreamInit();
        ShadowLooper.idleMainLooper();
        ListView list = accounts.findViewById(R.id.lv_accounts);
        // Rows follow the order the logins were added: home at 0, office at 1.
        assertEquals(2, list.getAdapter().getCount());
        View officeRow = list.getChildAt(1);
        assertEquals("office", ((TextView) officeRow.findViewById(R.id.tv_account_name)).getText().toString());
        // The status marker is visible on the office row and gone on home, matching the account
        // set above.
        assertEquals(View.VISIBLE, officeRow.findViewById(R.id.tv_account_status).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_account_status).getVisibility());
        // The assertion only requires the expiry text built from home's stored value to contain
        // "2030".
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_account_expire)).getText().toString().contains("2030"));
        // An item click passes the row's login to the listener, and the add button reaches
        // onAddUserListener, which this test records as null.
        list.performItemClick(officeRow, 1, 1);
        accounts.findViewById(R.id.tv_add_account).performClick();
        assertEquals("office", clicked.get(0).getUserName());
        assertSame(null, clicked.get(1));

        // a code account shows its code and expiry instead
        accounts.setContent("12345678", "2030-01-01");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Code: 12345678", ((TextView) accounts.findViewById(R.id.tv_code)).getText().toString());
    }
}
