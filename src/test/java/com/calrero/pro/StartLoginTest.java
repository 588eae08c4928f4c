/*
 * Drives the app's start and each login screen through Robolectric and checks where each one
 * leads: which activity starts next, which toast shows, and what AccountUtil and SP hold
 * afterwards. Screens opens activities, fills forms and reads the next started intent. The server
 * field inherited from JobTest records every request, so a test can prove that a rejected form
 * sent nothing, or pick out the requests made after a given point. Every successful login leads to
 * RequestNewChannelActivity. A refused one starts nothing and leaves the saved login key empty.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.widget.AutoStartView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start and the logins: SplashActivity as the launcher starts it, the boot receiver, the login
 * type screen, the code login, the playlist login and the list of saved accounts, with the
 * stand-in server up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest extends JobTest {
    /**
     * The code entered by the code-login tests; the success paths rely on the server accepting it,
     * while 2002999999 further down is refused.
     */
    private static final String CODE = "2002000001";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolves a string resource, so the asserts compare against the same text the screens put in
     * their toasts.
     */
    private String toast(int resId) {
        return app.getString(resId);
    }

    /**
     * Sends the MAIN/LAUNCHER intent that the home screen sends, so SplashActivity takes its
     * launcher path and not some other entry.
     */
    private void launch() {
        Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName()));
    }

    @Test
    public void start_opensLoginTypeWithoutLogin_andRefreshWithSavedLogin() {
        // Nothing is saved yet, so the splash routes to the login type screen.
        launch();
        Screens.nextStarted(LoginTypeLXtreamActivity.class);

        // After a code login, the saved entry makes the second launch skip the login screens and
        // go straight to RequestNewChannelActivity.
        Screens.enterCode(Screens.open(LoginActivity.class), "002", CODE);
        Screens.nextStarted(RequestNewChannelActivity.class);
        launch();
        Screens.nextStarted(RequestNewChannelActivity.class);
    }

    @Test
    public void bootReceiver_startsSplashOnlyWhenAutoStartIsOn() {
        // Auto start is off by default, so the boot broadcast starts nothing; the main looper has
        // to idle before the receiver actually runs.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // One click on the AutoStartView box turns auto start on by writing SP auto_start.
        new AutoStartView(app).getBox().performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from a receiver, outside any task, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A press, then the main looper runs on (ButterKnife's buttons take one press a frame). */
    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginType_xtreamWaysWaitForStatement_codeLinkOpensCodeLogin() {
        LoginTypeLXtreamActivity type = Screens.open(LoginTypeLXtreamActivity.class);
        // Until the statement box is checked, both Xtream buttons only show statent_alter and
        // start nothing. The toast is reset on each round, so the second button is judged on its
        // own toast.
        for (int id : new int[] {R.id.btn_loginFile, R.id.btn_loginLXtream}) {
            ShadowToast.reset();
            press(type, id);
            assertEquals(toast(R.string.statent_alter), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
        }

        // Checking the statement unlocks both buttons: the file button opens the playlist login
        // and the Xtream button opens LoginXtreamActivity.
        press(type, R.id.statement_check);
        press(type, R.id.btn_loginFile);
        Screens.nextStarted(LoginFileLXtreamActivity.class);
        press(type, R.id.btn_loginLXtream);
        Screens.nextStarted(LoginXtreamActivity.class);

        // The code link replaces this screen, starting LoginActivity and finishing the login type
        // screen.
        press(type, R.id.tv_loginCode);
        Screens.nextStarted(LoginActivity.class);
        assertTrue(type.isFinishing());
    }

    @Test
    public void codeLogin_savesTheCodeAsItsReadersReadIt() {
        Screens.enterCode(Screens.open(LoginActivity.class), "002", CODE);
        Screens.nextStarted(RequestNewChannelActivity.class);

        // One login is read back three ways: as the entry AccountUtil returns, as active_code, and
        // as type@code under "video login type code", e.g. "002" and the code give "002@" followed
        // by the code.
        LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
        assertEquals("002", entry.getType());
        assertEquals(CODE, entry.getCode());
        assertEquals(CODE, SP.get("active_code"));
        assertEquals("002@" + CODE, SP.get("video login type code"));
    }

    @Test
    public void codeLogin_emptyCodeSendsNothing_unknownCodeIsRefused() {
        LoginActivity login = Screens.open(LoginActivity.class);
        // A blank code is rejected locally with login_code_empty, before any request reaches the
        // server.
        Screens.enterCode(login, "002", " ");
        assertEquals(toast(R.string.login_code_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());

        // A code the server does not know starts nothing, shows code_error and leaves the saved
        // login key empty.
        Screens.enterCode(login, "002", "2002999999");
        assertNull(Screens.nextStarted());
        assertEquals(toast(R.string.code_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", SP.get("login server type select", ""));
    }

    @Test
    public void playlistLogin_logsInAndSavesTheAccount() {
        // The playlist link is built for the server with user demo and password demo123.
        Screens.enterPlaylist("Home", Screens.playlistUrl(server, "demo", "demo123"));
        Screens.nextStarted(RequestNewChannelActivity.class);

        // The account list gains exactly one entry, named as typed and marked active (status 1).
        // The saved entry has type xtream, the server's url and the password.
        List<XtreamLoginInfo> accounts = AccountUtil.getXtreamLoginInfos();
        assertEquals(1, accounts.size());
        assertEquals("Home", accounts.get(0).getAnyName());
        assertEquals("demo", accounts.get(0).getUserName());
        assertEquals(1, accounts.get(0).getStatus());
        LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
        assertEquals("xtream", entry.getType());
        assertEquals(server.url(), entry.getUrl());
        assertEquals("demo123", entry.getUserPwd());
    }

    /** Only an Active line logs in: a Banned one gets code_banned, an Expired one code_error. */
    @Test
    public void playlistLogin_bannedAndExpiredLinesAreRefused() {
        Screens.enterPlaylist("Banned", Screens.playlistUrl(server, "banned", "banned123"));
        assertNull(Screens.nextStarted());
        assertEquals(toast(R.string.code_banned), ShadowToast.getTextOfLatestToast());

        Screens.enterPlaylist("Expired", Screens.playlistUrl(server, "expired", "expired123"));
        assertNull(Screens.nextStarted());
        assertEquals(toast(R.string.code_error), ShadowToast.getTextOfLatestToast());
        // Neither refusal saves a login or adds an account.
        assertEquals("", SP.get("login server type select", ""));
        assertTrue(AccountUtil.getXtreamLoginInfos().isEmpty());
    }

    @Test
    public void playlistLogin_emptyFormGetsItsToast() {
        // An empty name and link keep the screen open with login_file_empty, and no request goes
        // out.
        LoginFileLXtreamActivity login = Screens.enterPlaylist("", "");
        assertEquals(toast(R.string.login_file_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void accountList_pickingASavedAccountLogsInWithIt() {
        Screens.enterPlaylist("Home", Screens.playlistUrl(server, "demo", "demo123"));
        Screens.nextStarted(RequestNewChannelActivity.class);
        // Counts the requests so far, so that only those caused by picking from the list are
        // checked at the end.
        int before = server.requests().size();

        LoginListLXtreamActivity list = Screens.open(LoginListLXtreamActivity.class);
        ListView accounts = list.findViewById(R.id.lv_accounts);
        // Lets the list load the saved accounts before they are counted.
        Screens.idle(100);
        assertEquals(1, accounts.getCount());
        // Picking the row opens a confirmation dialog; its yes button logs in again with the saved
        // account.
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Screens.nextStarted(RequestNewChannelActivity.class);

        // The first request after the pick is the player_api login carrying the saved user name
        // and password.
        assertTrue(server.requests().subList(before, server.requests().size()).get(0)
                .startsWith("/player_api.php?username=demo&password=demo123"));
    }
}
