/*
 * Checks the settings screen after a login done through Screens. menu and choose reach into
 * setting_main by position: its first child holds the menu list, and choose returns the last child
 * as the panel a row opens. contrast and luminance compute WCAG contrast from colours sampled by
 * colour. onFont records the last ChangeFont event while the test is registered with EventBus.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AppUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.receiver.BootReceiver;
import com.calrero.pro.widget.ChangeFont;
import com.calrero.pro.widget.Menu;
import com.calrero.pro.widget.SoftwareUpdateView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's jobs, opened as the home's item 5 opens it after a login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends JobTest {
    private ChangeFont fontEvent;

    private static ListView menu(SettingLXtreamActivity settings) {
        LinearLayout main = settings.findViewById(R.id.setting_main);
        // Depends on the layout's order: the ListView is the first child of setting_main's first
        // child, and a different layout makes the casts throw.
        return (ListView) ((ViewGroup) main.getChildAt(0)).getChildAt(0);
    }

    /** Clicks the menu row at pos as a user does, and gives the panel it opens (or the menu when none). */
    private static View choose(SettingLXtreamActivity settings, int pos) {
        ListView list = menu(settings);
        list.performItemClick(list.getChildAt(pos), pos, pos);
        Screens.idle(200);
        LinearLayout main = settings.findViewById(R.id.setting_main);
        // The last child of setting_main is taken as the panel, so this relies on the click having
        // added it at the end.
        return main.getChildAt(main.getChildCount() - 1);
    }

    @Subscribe
    public void onFont(ChangeFont font) {
        fontEvent = font;
    }

    /** The WCAG contrast ratio of two colours. */
    private static double contrast(int a, int b) {
        // Adding 0.05 keeps the ratio finite for black; white against black gives (1 + 0.05) / (0
        // + 0.05) = 21 and equal colours give 1.
        return (Math.max(luminance(a), luminance(b)) + 0.05) / (Math.min(luminance(a), luminance(b)) + 0.05);
    }

    private static double luminance(int colour) {
        double l = 0;
        int[] channels = {Color.red(colour), Color.green(colour), Color.blue(colour)};
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = channels[i] / 255.0;
            // Linearises each sRGB channel before weighting it: a channel of 255 gives c = 1 and a
            // factor of 1, so white sums the weights to 1.0 and black to 0.
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    private static int colour(Drawable placeholder) {
        // Samples only the top-left pixel, and a background that is not a BitmapDrawable makes the
        // cast throw.
        return ((BitmapDrawable) placeholder).getBitmap().getPixel(0, 0);
    }

    /** On a TV's screen, drawn as the box draws it: the menu's titles fit and the current one can be read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void menuHoldsTheModeItemOnlyForType011AndItsTitlesCanBeRead() {
        // The native graphics mode and the 960x540 dp landscape qualifiers give real text
        // measuring and drawing, so ellipsis counts and pixel colours mean something.
        Screens.loginWithCode("011", "1011000001");
        ListView premium = menu(Screens.open(SettingLXtreamActivity.class));
        assertEquals(7, premium.getAdapter().getCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mode_selection),
                ((Menu) premium.getAdapter().getItem(6)).title);
        // Focusing the list and letting 300 ms pass lets it mark its current row, row 0, whose
        // background is sampled below.
        premium.requestFocus();
        Screens.idle(300);
        for (int i = 0; i < premium.getChildCount(); i++) {
            // An ellipsis count of 0 on the first layout line means the title was not shortened to
            // fit.
            assertEquals(0, ((TextView) premium.getChildAt(i).findViewById(R.id.tv_menu)).getLayout().getEllipsisCount(0));
        }
        int current = colour(premium.getChildAt(0).getBackground());
        int title = ((TextView) premium.getChildAt(0).findViewById(R.id.tv_menu)).getCurrentTextColor();
        assertTrue(contrast(title, current) >= 4.5);
        assertTrue(contrast(Color.WHITE, current) >= 4.5);
        // The current row's colour must also differ from the background of the list's parent.
        assertNotEquals(colour(((View) premium.getParent()).getBackground()), current);

        // A second login with another code in the same test replaces the account, and a newly
        // opened settings screen then shows six items.
        Screens.loginWithCode("004", "4004000001");
        ListView qhd = menu(Screens.open(SettingLXtreamActivity.class));
        assertEquals(6, qhd.getAdapter().getCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.decoder),
                ((Menu) qhd.getAdapter().getItem(5)).title);
    }

    @Test
    public void softwareUpdateDownloadsTheNewerVersionAndHandsItToTheInstaller() {
        Screens.loginWithCode("002", "2002000001");
        SettingLXtreamActivity settings = Screens.open(SettingLXtreamActivity.class);
        Screens.idle(500);
        LinearLayout main = settings.findViewById(R.id.setting_main);
        SoftwareUpdateView update = (SoftwareUpdateView) main.getChildAt(1);
        assertTrue(((TextView) update.findViewById(R.id.tv_new)).getText().toString().contains("2.1.1"));

        update.getBtn().performClick();
        // The click downloads the APK to the path AppUtil.getApkPath gives, then starts a VIEW
        // intent with the package-archive MIME type; the next checks tie the intent's data to that
        // non-empty file.
        Intent install = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(AppUtil.getApkPath(settings, "2.1.1"));
        assertTrue(apk.length() > 0);
        assertTrue(install.getData().toString().endsWith(apk.getName()));
        assertTrue(server.requests().contains("/leadcool2018/files/calrero-2.1.1.apk"));
    }

    @Test
    public void accountsPanelSwitchesEditsAndDeletesSavedXtreamAccounts() {
        Screens.loginWithPlaylist(server, "demo", "demo123");
        // Two playlist logins leave two saved accounts for the panel that menu row 1 opens.
        Screens.loginWithPlaylist(server, "subline", "sub4711");
        SettingLXtreamActivity settings = Screens.open(SettingLXtreamActivity.class);
        ListView accounts = choose(settings, 1).findViewById(R.id.lv_accounts);
        assertEquals(2, accounts.getAdapter().getCount());

        // a click on the other account asks, then logs in with it and refreshes its data
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // The refresh screen's intent is only taken, not run; the account switch and the
        // player_api request have already happened by then.
        Screens.nextStarted(RequestNewChannelActivity.class);
        assertEquals("demo", AccountUtil.getLXtreamEntry().getUserName());
        assertTrue(server.requests().contains("/player_api.php?username=demo&password=demo123"));

        // a long press on the account in use edits it; on another it offers delete
        settings = Screens.open(SettingLXtreamActivity.class);
        accounts = choose(settings, 1).findViewById(R.id.lv_accounts);
        List<XtreamLoginInfo> saved = AccountUtil.getXtreamLoginInfos();
        // The saved entry with status 1 is the one in use; this assumes exactly two entries,
        // listed in the same order as the panel's rows.
        int inUse = saved.get(0).getStatus() == 1 ? 0 : 1;
        accounts.getOnItemLongClickListener().onItemLongClick(accounts, accounts.getChildAt(inUse), inUse, inUse);
        Intent edit = Screens.nextStarted(LoginXtreamActivity.class);
        assertEquals(1, edit.getIntExtra("intent login flag", 0));
        // The edit flow leaves the account in LoginFileLXtreamActivity's static loginInfo.
        assertEquals("demo", LoginFileLXtreamActivity.loginInfo.getUserName());
        accounts.getOnItemLongClickListener().onItemLongClick(accounts, accounts.getChildAt(1 - inUse), 1 - inUse, 1 - inUse);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_Delete).performClick();
        assertEquals(1, AccountUtil.getXtreamLoginInfos().size());
        // Both the saved list and the panel's adapter shrink to one, so the row goes without
        // reopening the panel.
        assertEquals(1, accounts.getAdapter().getCount());
    }

    @Test
    public void factoryResetClearsDataAndSettingsAndOpensTheCodeLogin() {
        Screens.loginWithCode("002", "2002000001");
        assertFalse(DBManager.getCats(200).isEmpty());
        SettingLXtreamActivity settings = Screens.open(SettingLXtreamActivity.class);
        choose(settings, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        Intent login = Screens.nextStarted(LoginActivity.class);
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(DBManager.getCats(200).isEmpty());
        assertEquals("", SP.get("login server type select"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void choicesAreStoredWhereTheirReadersLook() {
        Screens.loginWithCode("011", "1011000001");
        SettingLXtreamActivity settings = Screens.open(SettingLXtreamActivity.class);

        choose(settings, 3).findViewById(R.id.auto_start_box).performClick();
        // Sending the boot broadcast by hand shows that BootReceiver reads the checkbox's choice
        // and starts SplashActivity.
        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.nextStarted(SplashActivity.class);

        choose(settings, 5).findViewById(R.id.decode_soft).performClick();
        // The default 0 only comes back if nothing was stored, so 2 shows the software decoder
        // choice was saved.
        assertEquals(2, SP.get("decode_type", 0));

        choose(settings, 6).findViewById(R.id.sports_channel).performClick();
        assertEquals("live_sport", SP.get("live_mode", "live_all"));
        C_iptv last = DBMgr.getChannel(SP.get("last_channel", -1));
        // The channel stored as last_channel, with -1 when absent, must itself be a sports channel
        // or sit in a package marked for sports.
        assertTrue(last.getSport().equals(1) || DBMgr.getPackage(last.getParent()).getSport().equals(1));

        EventBus.getDefault().register(this);
        // Registering only around the click, and unregistering in finally, keeps EventBus from
        // holding this test instance after the test, even when the click throws.
        try {
            choose(settings, 4).findViewById(R.id.font_large).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(2, SP.get("font_size", 1));
        assertTrue(fontEvent.getChange());
    }
}
