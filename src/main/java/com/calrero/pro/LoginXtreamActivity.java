/*
 * Runs a login screen for an "xtream" server account. It collects a server URL, account, password
 * and display name from four ButterKnife-bound text fields and checks an agreement preference. It
 * then sends the credentials through ApiManager.loginX as an RxJava Observable. An "Active"
 * response with auth 1 becomes an LXtreamLoginEntry for LoginSupport and an XtreamLoginInfo for
 * AccountUtil. The one Disposable in mSubscription links dealUrlLogin to onStop, which disposes it
 * and hides the progress bar, and onCreate hands the EventBus to LoginHooks.register so fontChange
 * can receive ChangeFont events until onDestroy unregisters. Most framework calls go through
 * static wrappers at the end of the class, each running its action only when a flag from
 * LoginSupport, LoginFlow, LoginHooks, FlowGuard, UiCalls or ActivityCalls is in a set range, and
 * otherwise doing nothing or returning null, 0, false or char 0.
 */
package com.calrero.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calrero.pro.DB.AuthX;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.UserInfoX;
import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.Constant;
import com.calrero.pro.Utils.CountryUitl;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.Utils.ScreenUtil;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.ChangeFont;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.auth.api.signin._u6e2u6e2u6e5u6e7;
import com.google.android.gms.auth.api.signin.u6e5u6dfu6e6u6e6;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.EOFException;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated view fields are filled by ButterKnife.bind, reached from onCreate through
 * bindViews, bindGuard and bindButterKnife, each behind its own gate; before that they are null,
 * and so are the values the static field accessors return.
 */
public class LoginXtreamActivity extends BaseActivity {

    /**
     * The bound fields are package-visible because ButterKnife cannot inject private fields; the
     * static accessors below read them by casting an Object back to this activity.
     */
    @BindView(R.id.edit_server)
    EditText etServer;
    @BindView(R.id.edit_account)
    EditText etAccount;
    @BindView(R.id.edit_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.statement)
    TextView statement;
    @BindView(R.id.statement_check)
    AppCompatCheckBox statementCheck;
    @BindView(R.id.et_anyName)
    EditText et_anyName;
    @BindView(R.id.change_login)
    TextView changeLogin;
    /**
     * Holds the Disposable of the login request started by dealUrlLogin; each call replaces it,
     * and onStop reads it through subscriptionIfAllowed to cancel the request.
     */
    private Disposable mSubscription;

    /**
     * Switches to LoginActivity; NEW_TASK with CLEAR_TASK makes it the root of a fresh task, and
     * this activity is then finished as well. The flags are added only when LoginHooks.flag() is
     * 0.
     */
    @OnClick(R.id.change_login)
    public void changeLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        addFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivitySafe(this, intent);
        finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // preCreate comes before super.onCreate so ViewCalls.beforeCreate acts before the base
        // class sets up; it runs only when LoginFlow.flag() is negative.
        preCreate(this);
        super.onCreate(savedInstanceState);
        // The layout id is computed at run time by XORing a constant with two
        // LoginFields.resolveId values; setContentView happens only when LoginSupport.flag() is
        // negative.
        setLayout(this,
                0x7f141551 ^ LoginFields.resolveId("\u06e8\u06df")
                ^ LoginFields.resolveId("\u06e8\u06e8\u06e3"));
        // Binding must come before the accessors below touch any text field; the returned Unbinder
        // is not kept.
        bindViews(this);
        // The statement text is two string resources joined by one space, each id again XORed from
        // a constant and resolveId values.
        TextView statementView = LoginSupport.statementText(this);
        StringBuilder builder = new StringBuilder();
        appendText(builder,
                getStringRes(this,
                0x7f137332 ^ LoginFields.resolveId("\u06e3\u06e3\u06e4")
                ^ LoginFields.resolveId("\u06e7\u06e5\u06e3")));
        LoginFields.setSignAll();
        appendText(builder, " ");
        appendText(builder, getStringRes(this, 0x7f13dda8 ^ LoginFields.resolveId("\u06e2\u06e3")));
        setTextSafe(statementView, builderText(builder));
        // Setup goes on through helpers in LoginSupport, LoginFields and LoginHooks, each given
        // this activity; the LoginHooks.register call is what pairs with the unregister in
        // onDestroy.
        LoginSupport.setUpViews(this);
        LoginSupport.setUpStatement(this);
        LoginFields.loadCache(this);
        LoginHooks.register(eventBusGuard(), this);
        // Each field gets default text and then a length cap: 255 characters for the server, 4 for
        // the account, 8 for the password and 8 for the display name; setMaxLength applies a cap
        // only when FlowGuard.flag() is at most 0.
        EditText serverText = LoginSupport.serverInput(this);
        setTextField(serverText, "http://iptv.example:80/");
        setMaxLength(serverText, 255);
        EditText accountText = LoginSupport.accountInput(this);
        setTextField(accountText, "PLACEHOLDER_CODE");
        setMaxLength(accountText, 4);
        EditText pwdText = LoginFields.passwordInput(this);
        setTextField(pwdText, "PLACEHOLDER_CODE");
        setMaxLength(pwdText, 8);
        EditText anyNameText = LoginFields.anyNameInput(this);
        setTextField(anyNameText, "DEMO");
        setMaxLength(anyNameText, 8);
    }

    /**
     * Runs on the login button. The agreement preference defaults to 1, so a user who never
     * touched the checkbox passes; any other stored value shows the statent_alter toast and stops
     * here.
     */
    @OnClick(R.id.btn_login)
    public void xtreamLogin() {
        if (LoginSupport.getPrefInt("statement check box", 1) != 1) {
            showToast(makeToast(this, R.string.statent_alter, Toast.LENGTH_LONG));
            return;
        }

        // Each field's Editable goes through textOf and then toTrimmedString before any check, so
        // the tests below see that processed text, not the raw input.
        String any_name = toTrimmedString(textOf(textOfGuard(LoginFields.anyNameInput(this))));
        String server = toTrimmedString(textOf(textOfGuard(LoginSupport.serverInput(this))));
        String account = toTrimmedString(textOf(textOfGuard(LoginSupport.accountInput(this))));
        String pwd = toTrimmedString(textOf(textOfGuard(LoginFields.passwordInput(this))));

        // Only a blank server gets a hint toast; a blank account or password ends the method with
        // no message. isBlank checks only when LoginHooks.flag() is 0, and for any other flag it
        // returns false, so all three fields pass.
        if (isBlank(server)) {
            LoginSupport.showToast(R.string.lxtream_login_m3u_hint_14);
            return;
        }
        if (isBlank(account)) {
            return;
        }
        if (isBlank(pwd)) {
            return;
        }

        // The request is handed to LoginFlow.dealUrlLogin with the display name first, then
        // server, account and password.
        LoginFlow.dealUrlLogin(this, any_name, server, account, pwd);
    }

    /**
     * Called by EventBus for ChangeFont posts on the main thread, as ThreadMode.MAIN requires, so
     * fontChangeApply may touch views; only a value isFontChanged accepts triggers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fontChange(ChangeFont font) {
        if (isFontChanged(LoginSupport.changeValue(font))) {
            fontChangeApply(this);
        }
    }

    /**
     * Opens RequestNewChannelActivity and finishes this one; in this class it is reached only
     * through toRequestPageGuard, which requestPage calls.
     */
    private void toRequestPage() {
        startActivitySafe(this, new Intent(this, RequestNewChannelActivity.class));
        finishActivity(this);
    }

    /**
     * Shows the progress bar and pads the progress view by 50 dp converted with
     * LoginHooks.dipToPx: for an Arabic context the amount goes in the third padding argument,
     * otherwise in the first. The early return keeps the second call from overriding the first.
     */
    private void showProgress() {
        setVisibility(LoginFields.progressBar(this), View.VISIBLE);
        if (LoginFlow.isArabic(contextOf(this))) {
            setPaddingSafe(LoginSupport.progressView(this), 0, 0, LoginHooks.dipToPx(50.0f), 0);
            return;
        }
        setPaddingSafe(LoginSupport.progressView(this), LoginHooks.dipToPx(50.0f), 0, 0, 0);
    }

    /**
     * GONE removes the bar from layout, and all four padding values go back to 0, undoing
     * whichever side showProgress set.
     */
    private void hideProgress() {
        setVisibility(LoginFields.progressBar(this), View.GONE);
        setPaddingSafe(LoginSupport.progressView(this), 0, 0, 0, 0);
    }

    /**
     * Shows progress, subscribes a success and an error Consumer to loginRequestSafe(url,
     * userName, pwd) and keeps the Disposable in mSubscription; if subscribeGuard's gate fails it
     * returns null and mSubscription becomes null. anyName is not sent; it only labels the saved
     * XtreamLoginInfo.
     */
    private void dealUrlLogin(final String anyName, final String url, final String userName, final String pwd) {
        LoginHooks.showProgress(this);
        {
            mSubscription = subscribeGuard(loginRequestSafe(url, userName, pwd), new Consumer<AuthX>() {
                @Override
                public void accept(AuthX authX) throws Exception {
                    // Success needs auth equal to 1 and status exactly "Active", matched
                    // case-sensitively by the string switch; for example, auth 1 with "Expired"
                    // and auth 0 with "Active" both end with code_error.
                    UserInfoX userInfo = authX.userInfo;
                    if (userInfo.auth == 1) {
                        switch (userInfo.status) {
                            case "Active":
                                // The entry for LoginSupport.dealLoginSuccess carries type
                                // "xtream", the server URL, both credentials and expDate from the
                                // response.
                                LXtreamLoginEntry entry = new LXtreamLoginEntry();
                                entry.setType("xtream");
                                entry.setUrl(url);
                                entry.setUserName(userName);
                                entry.setUserPwd(pwd);
                                entry.setExpireDate(authX.userInfo.expDate);
                                LoginSupport.dealLoginSuccess(LoginXtreamActivity.this, entry);

                                // A second record with the same URL and credentials, plus the
                                // display name and status 1, is passed to
                                // AccountUtil.addXtreamLoginInfo and then to
                                // setXtreamLoginInfoStatus, after the success handling above has
                                // run.
                                XtreamLoginInfo info = new XtreamLoginInfo();
                                info.setAnyName(anyName);
                                info.setUserName(userName);
                                info.setPassWord(pwd);
                                info.setUrl(url);
                                info.setStatus(1);
                                info.setExpireDate(authX.userInfo.expDate);
                                AccountUtil.addXtreamLoginInfo(info);
                                AccountUtil.setXtreamLoginInfoStatus(info);
                                return;
                            // "Banned" has its own message; "Expired" gets the same code_error
                            // text as any unlisted status.
                            case "Banned":
                                LoginSupport.handleLoginFailed(LoginXtreamActivity.this, getString(R.string.code_banned));
                                return;
                            case "Expired":
                                LoginSupport.handleLoginFailed(LoginXtreamActivity.this, getString(R.string.code_error));
                                return;
                            // Any other status string is reported as a code error.
                            default:
                                LoginSupport.handleLoginFailed(LoginXtreamActivity.this, getString(R.string.code_error));
                                return;
                        }
                    } else {
                        // Any auth value other than 1 is a rejected login, whatever the status
                        // says.
                        LoginSupport.handleLoginFailed(LoginXtreamActivity.this, getString(R.string.code_error));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    // An EOFException means input ended before a full response was read and is
                    // reported as a code error; every other throwable is shown as a network
                    // problem.
                    if (e instanceof EOFException)
                        LoginSupport.handleLoginFailed(LoginXtreamActivity.this, getString(R.string.code_error));
                    else
                        LoginSupport.handleLoginFailed(LoginXtreamActivity.this, getString(R.string.check_network));
                    // getMessage() may be null, so it goes to the log through String.valueOf.
                    Log.d("报错:", String.valueOf(e.getMessage()));

                }
            });
        }
    }

    /**
     * Stores the entry through LoginSupport, hides progress, then lets LoginFlow finish; in this
     * class only dealLoginSuccessSafe calls it.
     */
    private void dealLoginSuccess(LXtreamLoginEntry entry) {
        LoginSupport.storeLoginEntry(this, entry);
        LoginFlow.hideProgress(this);
        LoginFlow.finishLogin(this);
    }

    /**
     * Serializes the entry with Gson against the LXtreamLoginEntry type from a TypeToken and
     * writes the JSON through LoginHooks.putPref under "login server type select"; only
     * insertDataSafe calls it.
     */
    private void insertData(LXtreamLoginEntry entry) {
        Type type = LoginFields.typeOf(new TypeToken<LXtreamLoginEntry>() {
        });
        String mLXTreamLoginEntry = LoginFields.toJson(new Gson(), entry, type);
        LoginFields.setSignAll();
        LoginHooks.putPref("login server type select", mLXTreamLoginEntry);
    }

    /**
     * Hides progress before showing the toast. A blank message becomes "Login failed"; when
     * LoginHooks.flag() is not 0, isBlank returns false and an empty message is shown as it is.
     */
    private void handleLoginFailed(String s) {
        LoginFlow.hideProgress(this);
        if (isBlank(s)) {
            LoginFields.setSignAll();
            s = "Login failed";
        }
        showToast(makeToastWithText(this, s, Toast.LENGTH_SHORT));
    }

    /**
     * While the switch-login link has focus it gets btn_bg_selected, and losing focus clears the
     * background; only initSafe calls this.
     */
    private void init() {
        setFocusListener(LoginFields.changeLoginText(this),
            new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    changeLogin.setBackground(getResources().getDrawable(R.drawable.btn_bg_selected));
                else
                    ViewCompat.setBackground(changeLogin, null);
            }
        });
    }

    /**
     * Unregistering keeps a destroyed activity from staying an EventBus subscriber and receiving
     * more ChangeFont events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginHooks.unregister(eventBusGuard(), this);
    }

    /**
     * Prefills all four fields only when the launching intent's int extra "intent login flag" is 1
     * (default 0) and a stored XtreamLoginInfo exists. loginInfoGuard reads the static
     * LoginFileLXtreamActivity.loginInfo again for each field.
     */
    private void readCache() {
        Intent intent = intentOf(this);
        LoginFields.setSignAll();
        if (spGetInt(intent, "intent login flag", 0) == 1) {
            XtreamLoginInfo info = loginInfoGuard();
            if (info != null) {
                setTextField(LoginFields.anyNameInput(this), LoginFields.anyNameFrom(info));
                setTextField(LoginSupport.serverInput(this), LoginFlow.urlFrom(loginInfoGuard()));
                setTextField(LoginSupport.accountInput(this), LoginHooks.userNameFrom(loginInfoGuard()));
                setTextField(LoginFields.passwordInput(this), LoginFields.passWordFrom(loginInfoGuard()));
            }
        }
    }

    /**
     * The checkbox state is set from the "statement check box" preference (default 1, checked)
     * before the change listener is attached, so that first setChecked does not write the
     * preference back. The listener then stores 1 or 0 under Constant.STATEMENT_CHECK, and focus
     * swaps in btn_bg_selected_box.
     */
    private void initStatement() {
        if (LoginSupport.getPrefInt("statement check box", 1) == 1) {
            setCheckedSafe(LoginHooks.statementCheckBox(this), true);
        } else {
            setCheckedSafe(LoginHooks.statementCheckBox(this), false);
        }

        setCheckListener(LoginHooks.statementCheckBox(this), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                SP.put(Constant.STATEMENT_CHECK, ischeck ? 1 : 0);
            }
        });
        setStatementFocusListener(LoginHooks.statementCheckBox(this), new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    statementCheck.setBackgroundResource(R.drawable.btn_bg_selected_box);
                } else {
                    ViewCompat.setBackground(statementCheck, null);

                }
            }
        });
    }

    /**
     * Returning true marks the key as handled, so Activity.onKeyDown and its back handling are
     * skipped; when LoginSupport.flag() is positive, keyDownResult returns 0 and every key is
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are swallowed while the progress bar reports state 0.
        if (keyDownResult(LoginFields.progressBar(this)) != 0) {
            return super.onKeyDown(keyCode, event);

        }
        return true;
    }

    /**
     * Disposing a live request stops its Consumers from firing for a stopped activity, and
     * progress is hidden with it; a null Disposable skips both.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Disposable disposable = subscriptionIfAllowed(this);
        if (disposable != null) {
            LoginSupport.dispose(disposable);
            LoginFlow.hideProgress(this);
        }
    }

    /**
     * Walks indices from lengthOf(s) - 1 down to 0 and returns false at the first character
     * isDigitChar rejects; when lengthOf gives 0 the loop body never runs and the result is true.
     */
    public static boolean isNumeric(String s) {
        int i = lengthOf(s);
        while (--i >= 0) {
            if (!isDigitChar(charAtIndex(s, i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares digitValue of the character at index 0 with 1 and at index 1 with 7; both must
     * match.
     */
    public static boolean isValidCode(String s) {
        return digitValue(charAtIndex(s, 0)) == 1 && digitValue(charAtIndex(s, 1)) == 7;
    }


    // Encoded string data.
    private static final short[] scrambled = {
        2350, 2317, 2309, 2315, 2316, 2370, 2308, 2307, 2315, 2318, 2311, 2310, 2639, 2636, 2628, 2634, 2637, 2563, 2640, 2630, 2641,
        2645, 2630, 2641, 2563, 2647, 2650, 2643, 2630, 2563, 2640, 2630, 2639, 2630, 2624, 2647, 980, 979, 969, 984, 979,
        969, 925, 977, 978, 986, 980, 979, 925, 987, 977, 988, 986, 1178};

    /**
     * Pattern for all the static helpers that follow: the wrapped call runs only when a named flag
     * is in range, here LoginSupport.flag() negative, and Object parameters are cast back to their
     * real types inside.
     */
    public static void setLayout(Object b, int i) {
        if (LoginSupport.flag() < 0) {
            UiCalls.setContentView(b, i);
        }
    }

    /**
     * Two gates stand before readCache: guardCode() at most 0 here, then FlowGuard.flag() at most
     * 0 in readCacheGuard.
     */
    public static void readCacheIfAllowed(Object b) {
        if (guardCode() <= 0) {
            readCacheGuard((LoginXtreamActivity) b);
        }
    }

    /**
     * Returns the preference key that xtreamLogin and initStatement read, or null when guardFlag()
     * is negative.
     */
    public static String statementCheckKey() {
        return guardFlag() >= 0 ? "statement check box" : null;
    }

    /**
     * Needs flagCheck() at most 0 here and LoginFlow.flag() negative inside changeLoginView before
     * the bound TextView comes back.
     */
    public static TextView changeLoginGuard(Object b) {
        return flagCheck() <= 0 ? changeLoginView((LoginXtreamActivity) b) : null;
    }

    /**
     * Same default server text that onCreate writes, or null when guardFlag() is negative.
     */
    public static String defaultUrl() {
        return guardFlag() >= 0 ? "http://iptv.example:80/" : null;
    }

    /**
     * Last gate before subscribe; with guardCode() positive it returns null and no Consumer is
     * attached.
     */
    public static Disposable subscribeSafe(Object b, Object b1, Object b2) {
        return guardCode() <= 0 ? subscribe((Observable) b, (Consumer) b1, (Consumer) b2) : null;
    }

    /**
     * Needs a strictly positive guardFlag(); since guardFlag() returns 0 whenever FlowGuard.flag()
     * is positive, that case never opens the request page.
     */
    public static void requestPage(Object b) {
        if (guardFlag() > 0) {
            toRequestPageGuard((LoginXtreamActivity) b);
        }
    }

    public static TextView statementField(Object b) {
        return LoginHooks.flag() == 0 ? ((LoginXtreamActivity) b).statement : null;
    }

    /**
     * Calls the private showProgress when FlowGuard.flag() is at most 0.
     */
    public static void showProgressGuard(Object b) {
        if (FlowGuard.flag() <= 0) {
            ((LoginXtreamActivity) b).showProgress();
        }
    }

    /**
     * Returns the event's Boolean or null; isFontChanged then decides whether it counts as a
     * change.
     */
    public static Boolean getFontChange(Object b) {
        return LoginHooks.flag() <= 0 ? ((ChangeFont) b).getChange() : null;
    }

    public static String infoUrl(Object b) {
        return LoginFlow.flag() < 0 ? ((XtreamLoginInfo) b).getUrl() : null;
    }

    /**
     * flagCheck() can be negative only when FlowGuard.flag() is negative, so if that flag returns
     * the same value twice, the inner gate in showProgressGuard also passes.
     */
    public static void showProgressIfAllowed(Object b) {
        if (flagCheck() < 0) {
            showProgressGuard((LoginXtreamActivity) b);
        }
    }

    /**
     * Reads the static loginInfo of LoginFileLXtreamActivity, so its value depends on whatever
     * last wrote that field; a positive LoginHooks.flag() yields null.
     */
    public static XtreamLoginInfo fileLoginInfo() {
        if (LoginHooks.flag() > 0) {
            return null;
        }
        return LoginFileLXtreamActivity.loginInfo;
    }

    public static String defaultKey() {
        if (guardFlag() >= 0) {
            return "PLACEHOLDER_CODE";
        }
        return null;
    }

    public static String userNameOf(Object b) {
        if (guardFlag() >= 0) {
            return userNameGuard((XtreamLoginInfo) b);
        }
        return null;
    }

    /**
     * ActivityCalls.flag() counts only while FlowGuard.flag() is at most 0; otherwise the result
     * is 0, which passes the gates written as >= 0 but fails those written as > 0.
     */
    public static int guardFlag() {
        return FlowGuard.flag() <= 0 ? ActivityCalls.flag() : 0;
    }

    public static String statementCheckConst() {
        return LoginFlow.flag() <= 0 ? Constant.STATEMENT_CHECK : null;
    }

    /**
     * Disposes only when guardCode() is negative, then again only if disposeSubscription's own
     * gate on LoginHooks passes.
     */
    public static void disposeIfAllowed(Object b) {
        if (guardCode() < 0) {
            disposeSubscription((Disposable) b);
        }
    }

    /**
     * A negative LoginHooks.flag() yields null; any other value yields the default EventBus
     * instance.
     */
    public static EventBus eventBus() {
        if (LoginHooks.flag() < 0) {
            return (EventBus) null;
        }
        return EventBus.getDefault();
    }

    /**
     * Forwards both arguments to u6e5u6dfu6e6u6e6 only when LoginSupport.flag() is negative.
     */
    public static void setVisibility(Object b, int i) {
        if (LoginSupport.flag() < 0) {
            u6e5u6dfu6e6u6e6._ۣۨۢ(b, i);
        }
    }

    /**
     * Builds a Toast from a resource id and duration through UiCalls. showToast uses the same
     * LoginFlow.flag() < 0 gate, so for a steady flag both steps run or neither does.
     */
    public static Toast makeToast(Object b, int i, int i1) {
        if (LoginFlow.flag() < 0) {
            return UiCalls.toastForRes(b, i, i1);
        }
        return null;
    }

    public static EditText serverField(Object b) {
        if (FlowGuard.flag() < 0) {
            return ((LoginXtreamActivity) b).etServer;
        }
        return null;
    }

    public static void hideProgressIfAllowed(Object b) {
        if (LoginHooks.flag() <= 0) {
            ((LoginXtreamActivity) b).hideProgress();
        }
    }

    public static ProgressBar progressBar(Object b) {
        if (FlowGuard.flag() < 0) {
            return ((LoginXtreamActivity) b).pb;
        }
        return null;
    }

    /**
     * Returns ActivityCalls.readInt(b) when LoginSupport.flag() is negative, else 0.
     */
    public static int readStatus(Object b) {
        if (LoginSupport.flag() < 0) {
            return ActivityCalls.readInt(b);
        }
        return 0;
    }

    /**
     * Casts the four Objects back to String in the order anyName, url, userName, pwd for the
     * private dealUrlLogin.
     */
    public static void dealUrlLoginIfAllowed(Object b, Object b1, Object b2, Object b3, Object b4) {
        if (FlowGuard.flag() <= 0) {
            ((LoginXtreamActivity) b).dealUrlLogin((String) b1, (String) b2, (String) b3, (String) b4);
        }
    }

    /**
     * Returns u6e5u6dfu6e6u6e6's value only while LoginFlow.flag() is at most 0, else 0;
     * guardCode() gates many helpers here.
     */
    public static int guardCode() {
        if (LoginFlow.flag() <= 0) {
            return u6e5u6dfu6e6u6e6.ۥۡ۠۟();
        }
        return 0;
    }

    /**
     * Returns the shared static array itself, not a copy, so a caller writing to it changes it for
     * every later reader.
     */
    public static short[] scrambledArray() {
        if (FlowGuard.flag() < 0) {
            return scrambled;
        }
        return null;
    }

    public static TextView statementFieldGuard(Object b) {
        if (flagCheck() < 0) {
            return statementField((LoginXtreamActivity) b);
        }
        return null;
    }

    /**
     * Reads an SP int through spGet when flagCheck() is negative, else 0.
     */
    public static int spGetIfAllowed(Object b, int i) {
        if (flagCheck() < 0) {
            return spGet((String) b, i);
        }
        return 0;
    }

    public static ProgressBar progressBarGuard(Object b) {
        if (signInGuard() <= 0) {
            return progressBar((LoginXtreamActivity) b);
        }
        return null;
    }

    /**
     * Reads an int extra from the Intent b under key b1 with default i through
     * ActivityCalls.getIntExtra.
     */
    public static int spGetInt(Object b, Object b1, int i) {
        if (LoginSupport.flag() <= 0) {
            return ActivityCalls.getIntExtra(b, b1, i);
        }
        return 0;
    }

    /**
     * Three gates in a row: LoginFlow.flag() negative, then flagCheck() at most 0, then
     * FlowGuard.flag() at most 0 in subscriptionField.
     */
    public static Disposable subscriptionIfAllowed(Object b) {
        if (LoginFlow.flag() < 0) {
            return subscriptionOf(b);
        }
        return null;
    }

    public static String passWordOf(Object b) {
        if (flagCheck() <= 0) {
            return passWordGuard((XtreamLoginInfo) b);
        }
        return null;
    }

    /**
     * A negative LoginHooks.flag() gives 0 pixels; any other value converts through
     * ScreenUtil.dip2px.
     */
    public static int dp2px(float f) {
        if (LoginHooks.flag() < 0) {
            return 0;
        }
        return ScreenUtil.dip2px(f);
    }

    public static EventBus eventBusIfAllowed() {
        if (flagCheck() <= 0) {
            return eventBus();
        }
        return null;
    }

    /**
     * Blank test through ActivityCalls.isEmpty, done only when LoginHooks.flag() is 0; any other
     * flag value reports not blank.
     */
    public static boolean isBlank(Object b) {
        if (LoginHooks.flag() == 0) {
            return ActivityCalls.isEmpty(b);
        }
        return false;
    }

    public static int dp2pxIfAllowed(float f) {
        if (guardCode() <= 0) {
            return dp2px(f);
        }
        return 0;
    }

    public static String toJsonIfAllowed(Object b, Object b1, Object b2) {
        if (flagCheck() <= 0) {
            return toJsonGuard((Gson) b, b1, (Type) b2);
        }
        return null;
    }

    public static Disposable subscriptionField(Object b) {
        if (FlowGuard.flag() <= 0) {
            return ((LoginXtreamActivity) b).mSubscription;
        }
        return null;
    }

    public static Boolean fontChangeIfAllowed(Object b) {
        if (guardCode() <= 0) {
            return getFontChange((ChangeFont) b);
        }
        return null;
    }

    /**
     * guardCode() at most 0, then LoginHooks.flag() equal to 0 in insertDataSafe, before
     * insertData runs.
     */
    public static void insertDataIfAllowed(Object b, Object b1) {
        if (guardCode() <= 0) {
            insertDataSafe((LoginXtreamActivity) b, (LXtreamLoginEntry) b1);
        }
    }

    /**
     * Returns ViewCalls.getVisibility of the given view when LoginSupport.flag() is at most 0,
     * else 0; onKeyDown compares the result with 0.
     */
    public static int keyDownResult(Object b) {
        if (LoginSupport.flag() <= 0) {
            return ViewCalls.getVisibility(b);
        }
        return 0;
    }

    /**
     * Length through u6e5u6dfu6e6u6e6 when LoginFlow.flag() is at most 0, else 0, which makes
     * isNumeric return true.
     */
    public static int lengthOf(Object b) {
        if (LoginFlow.flag() <= 0) {
            return u6e5u6dfu6e6u6e6._ۣ۠۟ۧ(b);
        }
        return 0;
    }

    /**
     * Passes the context to CountryUitl.isAr through isArabicContext, with signInGuard() and then
     * FlowGuard.flag() as gates.
     */
    public static boolean isArabic(Object b) {
        if (signInGuard() <= 0) {
            return isArabicContext((Context) b);
        }
        return false;
    }

    public static TextView changeLoginView(Object b) {
        if (LoginFlow.flag() < 0) {
            return ((LoginXtreamActivity) b).changeLogin;
        }
        return null;
    }

    /**
     * Calls dispose() directly on the Disposable when LoginHooks.flag() is 0.
     */
    public static void disposeSubscription(Object b) {
        if (LoginHooks.flag() == 0) {
            ((Disposable) b).dispose();
        }
    }

    public static void setTextSafe(Object b, Object b1) {
        if (FlowGuard.flag() < 0) {
            ActivityCalls.setText(b, b1);
        }
    }

    public static void toRequestPageGuard(Object b) {
        if (LoginFlow.flag() <= 0) {
            ((LoginXtreamActivity) b).toRequestPage();
        }
    }

    /**
     * Needs guardFlag() strictly positive here and LoginSupport.flag() negative in readStatus.
     */
    public static int readStatusIfAllowed(Object b) {
        if (guardFlag() > 0) {
            return readStatus(b);
        }
        return 0;
    }

    /**
     * EventBus.getDefault() is reached only when LoginFlow.flag() and flagCheck() are at most 0
     * and LoginHooks.flag() is not negative.
     */
    public static EventBus eventBusGuard() {
        if (LoginFlow.flag() <= 0) {
            return eventBusIfAllowed();
        }
        return null;
    }

    public static String userNameGuard(Object b) {
        if (LoginHooks.flag() == 0) {
            return ((XtreamLoginInfo) b).getUserName();
        }
        return null;
    }

    public static AppCompatCheckBox statementCheckView(Object b) {
        if (LoginFlow.flag() < 0) {
            return ((LoginXtreamActivity) b).statementCheck;
        }
        return null;
    }

    public static AppCompatCheckBox statementCheckGuard(Object b) {
        if (signInGuard() < 0) {
            return statementCheckView((LoginXtreamActivity) b);
        }
        return null;
    }

    /**
     * Returns whatever ActivityCalls.append returns, or null; onCreate ignores the result and
     * keeps appending to its own builder.
     */
    public static StringBuilder appendText(Object b, Object b1) {
        if (LoginFlow.flag() < 0) {
            return ActivityCalls.append(b, b1);
        }
        return null;
    }

    /**
     * guardCode() must be negative and LoginHooks.flag() 0 before handleLoginFailed runs.
     */
    public static void handleLoginFailedGuard(Object b, Object b1) {
        if (guardCode() < 0) {
            handleLoginFailedSafe((LoginXtreamActivity) b, (String) b1);
        }
    }

    public static Button loginButton(Object b) {
        if (LoginHooks.flag() == 0) {
            return ((LoginXtreamActivity) b).btnLogin;
        }
        return null;
    }

    public static String getStringRes(Object b, int i) {
        if (FlowGuard.flag() < 0) {
            return UiCalls.getString(b, i);
        }
        return null;
    }

    /**
     * Yields UiCalls.flag() only while FlowGuard.flag() is negative, else 0; so a negative
     * flagCheck() implies a negative FlowGuard.flag().
     */
    public static int flagCheck() {
        if (FlowGuard.flag() < 0) {
            return UiCalls.flag();
        }
        return 0;
    }

    /**
     * Builds the request Observable from ApiManager.loginX with URL, user name and password in
     * that order.
     */
    public static Observable loginRequest(Object b, Object b1, Object b2) {
        if (FlowGuard.flag() <= 0) {
            return ApiManager.loginX((String) b, (String) b1, (String) b2);
        }
        return null;
    }

    public static void readCacheGuard(Object b) {
        if (FlowGuard.flag() <= 0) {
            ((LoginXtreamActivity) b).readCache();
        }
    }

    public static void initStatementGuard(Object b) {
        if (FlowGuard.flag() <= 0) {
            ((LoginXtreamActivity) b).initStatement();
        }
    }

    /**
     * Caps input length through ViewCalls.setLimit when FlowGuard.flag() is at most 0.
     */
    public static void setMaxLength(Object b, int i) {
        if (FlowGuard.flag() <= 0) {
            ViewCalls.setLimit(b, i);
        }
    }

    public static EditText serverFieldGuard(Object b) {
        if (signInGuard() <= 0) {
            return serverField((LoginXtreamActivity) b);
        }
        return null;
    }

    public static String textOf(Object b) {
        if (FlowGuard.flag() <= 0) {
            return ViewCalls.asString(b);
        }
        return null;
    }

    public static String anyNameOf(Object b) {
        if (LoginFlow.flag() <= 0) {
            return ((XtreamLoginInfo) b).getAnyName();
        }
        return null;
    }

    public static short[] scrambledGuard() {
        if (guardCode() <= 0) {
            return scrambledArray();
        }
        return null;
    }

    public static void initStatementSafe(Object b) {
        if (guardCode() <= 0) {
            initStatementGuard((LoginXtreamActivity) b);
        }
    }

    /**
     * Passes the activity to u6e5u6dfu6e6u6e6 when LoginFlow.flag() is at most 0.
     */
    public static void fontChangeApply(Object b) {
        if (LoginFlow.flag() <= 0) {
            u6e5u6dfu6e6u6e6._ۣۦۡ۠(b);
        }
    }

    public static Disposable subscriptionOf(Object b) {
        if (flagCheck() <= 0) {
            return subscriptionField((LoginXtreamActivity) b);
        }
        return null;
    }

    public static Toast makeToastWithText(Object b, Object b1, int i) {
        if (LoginSupport.flag() < 0) {
            return UiCalls.toastForText(b, b1, i);
        }
        return null;
    }

    public static String anyNameGuard(Object b) {
        if (guardCode() < 0) {
            return anyNameOf((XtreamLoginInfo) b);
        }
        return null;
    }

    /**
     * Returns false whenever FlowGuard.flag() is positive, which makes isNumeric false for any
     * string of length one or more.
     */
    public static boolean isDigitChar(char c) {
        if (FlowGuard.flag() <= 0) {
            return UiCalls.isDigit(c);
        }
        return false;
    }

    /**
     * Registers b1 on the bus when LoginFlow.flag() is negative; in this class only
     * registerBusSafe calls it.
     */
    public static void registerBus(Object b, Object b1) {
        if (LoginFlow.flag() < 0) {
            ((EventBus) b).register(b1);
        }
    }

    public static EditText accountFieldGuard(Object b) {
        if (flagCheck() <= 0) {
            return accountField((LoginXtreamActivity) b);
        }
        return null;
    }

    public static void initGuard(Object b) {
        if (guardFlag() >= 0) {
            initSafe((LoginXtreamActivity) b);
        }
    }

    public static String defaultKey2() {
        if (signInGuard() <= 0) {
            return "PLACEHOLDER_CODE";
        }
        return null;
    }

    public static String infoUrlGuard(Object b) {
        if (guardFlag() >= 0) {
            return infoUrl((XtreamLoginInfo) b);
        }
        return null;
    }

    public static XtreamLoginInfo fileLoginInfoGuard() {
        if (signInGuard() <= 0) {
            return fileLoginInfo();
        }
        return null;
    }

    public static EditText pwdFieldGuard(Object b) {
        if (flagCheck() <= 0) {
            return pwdField((LoginXtreamActivity) b);
        }
        return null;
    }

    /**
     * flagCheck() must be negative, then LoginFlow.flag() at most 0 in typeFromToken, before
     * TypeToken.getType is reached.
     */
    public static Type typeOf(Object b) {
        if (flagCheck() < 0) {
            return typeFromToken((TypeToken) b);
        }
        return null;
    }

    /**
     * Needs guardFlag() strictly positive, then LoginFlow.flag() at most 0, before
     * dealLoginSuccess runs.
     */
    public static void dealLoginSuccessGuard(Object b, Object b1) {
        if (guardFlag() > 0) {
            dealLoginSuccessSafe((LoginXtreamActivity) b, (LXtreamLoginEntry) b1);
        }
    }

    public static void setCheckedSafe(Object b, boolean z) {
        if (FlowGuard.flag() <= 0) {
            u6e5u6dfu6e6u6e6._ۨۥۣۦ(b, z);
        }
    }

    public static void setCheckListener(Object b, Object b1) {
        if (LoginHooks.flag() >= 0) {
            u6e5u6dfu6e6u6e6._۠۟ۧۥ(b, b1);
        }
    }

    /**
     * Finishes the activity through u6e5u6dfu6e6u6e6 only when FlowGuard.flag() is negative.
     */
    public static void finishActivity(Object b) {
        if (FlowGuard.flag() < 0) {
            u6e5u6dfu6e6u6e6._ۣۨۧۨ(b);
        }
    }

    public static Intent intentOf(Object b) {
        if (LoginHooks.flag() <= 0) {
            return ActivityCalls.getIntent(b);
        }
        return null;
    }

    public static void initSafe(Object b) {
        if (LoginSupport.flag() < 0) {
            ((LoginXtreamActivity) b).init();
        }
    }

    /**
     * Reads SP with a String key and int default when FlowGuard.flag() is at most 0, else 0.
     */
    public static int spGet(Object b, int i) {
        if (FlowGuard.flag() <= 0) {
            return SP.get((String) b, i);
        }
        return 0;
    }

    public static void handleLoginFailedSafe(Object b, Object b1) {
        if (LoginHooks.flag() == 0) {
            ((LoginXtreamActivity) b).handleLoginFailed((String) b1);
        }
    }

    public static EditText anyNameField(Object b) {
        if (LoginSupport.flag() < 0) {
            return ((LoginXtreamActivity) b).et_anyName;
        }
        return null;
    }

    /**
     * Unregisters b1 when LoginHooks.flag() is 0 or more.
     */
    public static void unregisterBus(Object b, Object b1) {
        if (LoginHooks.flag() >= 0) {
            ((EventBus) b).unregister(b1);
        }
    }

    /**
     * Tests the Boolean with ViewCalls.isTrue when FlowGuard.flag() is negative; otherwise no
     * change is reported.
     */
    public static boolean isFontChanged(Object b) {
        if (FlowGuard.flag() < 0) {
            return ViewCalls.isTrue(b);
        }
        return false;
    }

    /**
     * Uses Gson.toJson(Object, Type), so the given Type, not the runtime class, drives
     * serialization.
     */
    public static String toJsonGuard(Object b, Object b1, Object b2) {
        if (LoginFlow.flag() <= 0) {
            return ((Gson) b).toJson(b1, (Type) b2);
        }
        return null;
    }

    public static void showToast(Object b) {
        if (LoginFlow.flag() < 0) {
            ViewCalls.show(b);
        }
    }

    public static void showToastMessage(int i) {
        if (FlowGuard.flag() < 0) {
            GToast.show(i);
        }
    }

    public static EditText anyNameFieldGuard(Object b) {
        if (flagCheck() < 0) {
            return anyNameField((LoginXtreamActivity) b);
        }
        return null;
    }

    /**
     * Passes the casts through to loginRequest when signInGuard() is at most 0.
     */
    public static Observable loginRequestGuard(Object b, Object b1, Object b2) {
        if (signInGuard() <= 0) {
            return loginRequest((String) b, (String) b1, (String) b2);
        }
        return null;
    }

    /**
     * Stores only String values; both arguments are cast to String.
     */
    public static void spPut(Object b, Object b1) {
        if (LoginFlow.flag() <= 0) {
            SP.put((String) b, (String) b1);
        }
    }

    public static Unbinder bindViews(Object b) {
        if (LoginSupport.flag() < 0) {
            return bindGuard(b);
        }
        return null;
    }

    /**
     * Character at i through UiCalls.charAt when LoginFlow.flag() is negative, else char 0.
     */
    public static char charAtIndex(Object b, int i) {
        if (LoginFlow.flag() < 0) {
            return UiCalls.charAt(b, i);
        }
        return (char) 0;
    }

    /**
     * The two Consumers become onNext and onError; no onComplete is given, so completion is
     * ignored, and an error ends the subscription.
     */
    public static Disposable subscribe(Object b, Object b1, Object b2) {
        if (LoginSupport.flag() < 0) {
            return ((Observable) b).subscribe((Consumer) b1, (Consumer) b2);
        }
        return null;
    }

    public static Disposable subscribeGuard(Object b, Object b1, Object b2) {
        if (LoginSupport.flag() < 0) {
            return subscribeSafe(b, b1, b2);
        }
        return null;
    }

    /**
     * Returns the stored login info through fileLoginInfoGuard, or null when LoginHooks.flag() is
     * positive.
     */
    public static XtreamLoginInfo loginInfoGuard() {
        if (LoginHooks.flag() <= 0) {
            return fileLoginInfoGuard();
        }
        return null;
    }

    public static Type typeFromToken(Object b) {
        if (LoginFlow.flag() <= 0) {
            return ((TypeToken) b).getType();
        }
        return null;
    }

    public static void setPaddingSafe(Object b, int i, int i1, int i2, int i3) {
        if (FlowGuard.flag() < 0) {
            ViewCalls.setPadding(b, i, i1, i2, i3);
        }
    }

    public static EditText accountField(Object b) {
        if (LoginHooks.flag() == 0) {
            return ((LoginXtreamActivity) b).etAccount;
        }
        return null;
    }

    public static void insertDataSafe(Object b, Object b1) {
        if (LoginHooks.flag() == 0) {
            ((LoginXtreamActivity) b).insertData((LXtreamLoginEntry) b1);
        }
    }

    /**
     * Returns _u6e2u6e2u6e5u6e7's value while LoginFlow.flag() is at most 0, else 0.
     */
    public static int signInGuard() {
        if (LoginFlow.flag() <= 0) {
            return _u6e2u6e2u6e5u6e7._ۣۤۤ۠();
        }
        return 0;
    }

    /**
     * FlowGuard.flag() negative here already meets the FlowGuard.flag() <= 0 gate in loginRequest,
     * leaving signInGuard() as the only other check.
     */
    public static Observable loginRequestSafe(Object b, Object b1, Object b2) {
        if (FlowGuard.flag() < 0) {
            return loginRequestGuard(b, b1, b2);
        }
        return null;
    }

    public static void showToastSafe(int i) {
        if (flagCheck() < 0) {
            showToastMessage(i);
        }
    }

    /**
     * Same "DEMO" text that onCreate puts in the display-name field.
     */
    public static String defaultCode() {
        if (signInGuard() <= 0) {
            return "DEMO";
        }
        return null;
    }

    public static EditText pwdField(Object b) {
        if (LoginSupport.flag() <= 0) {
            return ((LoginXtreamActivity) b).etPwd;
        }
        return null;
    }

    /**
     * Adds the flags through ViewCalls.addFlags only when LoginHooks.flag() is 0, else null.
     */
    public static Intent addFlags(Object b, int i) {
        if (LoginHooks.flag() == 0) {
            return ViewCalls.addFlags(b, i);
        }
        return null;
    }

    public static void setFocusListener(Object b, Object b1) {
        if (LoginSupport.flag() <= 0) {
            u6e5u6dfu6e6u6e6._۟ۦ۠۠(b, b1);
        }
    }

    /**
     * When guardCode() is negative, this removes b1 from the bus through unregisterBus.
     */
    public static void registerSafe(Object b, Object b1) {
        if (guardCode() < 0) {
            unregisterBus((EventBus) b, b1);
        }
    }

    public static Editable textOfGuard(Object b) {
        if (LoginSupport.flag() < 0) {
            return UiCalls.getText(b);
        }
        return null;
    }

    public static int digitValue(char c) {
        if (LoginSupport.flag() <= 0) {
            return u6e5u6dfu6e6u6e6._ۨۡۧۤ(c);
        }
        return 0;
    }

    /**
     * Runs ViewCalls.beforeCreate only when LoginFlow.flag() is negative.
     */
    public static void preCreate(Object b) {
        if (LoginFlow.flag() < 0) {
            ViewCalls.beforeCreate(b);
        }
    }

    public static String toTrimmedString(Object b) {
        if (LoginFlow.flag() <= 0) {
            return u6e5u6dfu6e6u6e6._ۣ۟ۢۢۦ(b);
        }
        return null;
    }

    public static void startActivitySafe(Object b, Object b1) {
        if (FlowGuard.flag() <= 0) {
            ActivityCalls.startActivity(b, b1);
        }
    }

    public static Button loginButtonGuard(Object b) {
        if (signInGuard() < 0) {
            return loginButton((LoginXtreamActivity) b);
        }
        return null;
    }

    /**
     * Binding happens only when signInGuard() is at most 0, then FlowGuard.flag() at most 0.
     */
    public static Unbinder bindGuard(Object b) {
        if (signInGuard() <= 0) {
            return bindButterKnife((Activity) b);
        }
        return null;
    }

    public static String builderText(Object b) {
        if (LoginSupport.flag() < 0) {
            return ViewCalls.builderToString(b);
        }
        return null;
    }

    public static void dealLoginSuccessSafe(Object b, Object b1) {
        if (LoginFlow.flag() <= 0) {
            ((LoginXtreamActivity) b).dealLoginSuccess((LXtreamLoginEntry) b1);
        }
    }

    /**
     * Context through ActivityCalls.contextOf when LoginHooks.flag() is 0, else null, and isArabic
     * then gets null.
     */
    public static Context contextOf(Object b) {
        if (LoginHooks.flag() == 0) {
            return ActivityCalls.contextOf(b);
        }
        return null;
    }

    public static String passWordGuard(Object b) {
        if (LoginSupport.flag() <= 0) {
            return ((XtreamLoginInfo) b).getPassWord();
        }
        return null;
    }

    public static void hideProgressSafe(Object b) {
        if (flagCheck() <= 0) {
            hideProgressIfAllowed((LoginXtreamActivity) b);
        }
    }

    /**
     * Language test through CountryUitl.isAr on the context; false when FlowGuard.flag() is not
     * negative.
     */
    public static boolean isArabicContext(Object b) {
        if (FlowGuard.flag() < 0) {
            return CountryUitl.isAr((Context) b);
        }
        return false;
    }

    public static void setStatementFocusListener(Object b, Object b1) {
        if (FlowGuard.flag() < 0) {
            u6e5u6dfu6e6u6e6._۟۠ۡۧ۟(b, b1);
        }
    }

    public static Unbinder bindButterKnife(Object b) {
        if (FlowGuard.flag() <= 0) {
            return ButterKnife.bind((Activity) b);
        }
        return null;
    }

    /**
     * Registers on the bus only when guardFlag() is 0 or more and LoginFlow.flag() is negative.
     */
    public static void registerBusSafe(Object b, Object b1) {
        if (guardFlag() >= 0) {
            registerBus((EventBus) b, b1);
        }
    }

    public static void spPutSafe(Object b, Object b1) {
        if (guardFlag() >= 0) {
            spPut((String) b, (String) b1);
        }
    }

    /**
     * guardCode() at most 0, then FlowGuard.flag() at most 0, before the private dealUrlLogin
     * starts a request.
     */
    public static void dealUrlLoginSafe(Object b, Object b1, Object b2, Object b3, Object b4) {
        if (guardCode() <= 0) {
            dealUrlLoginIfAllowed((LoginXtreamActivity) b, (String) b1, (String) b2, (String) b3, (String) b4);
        }
    }

    /**
     * Passes the view and text to u6e5u6dfu6e6u6e6 when FlowGuard.flag() is at most 0; readCache
     * and onCreate fill every field through it.
     */
    public static void setTextField(Object b, Object b1) {
        if (FlowGuard.flag() <= 0) {
            u6e5u6dfu6e6u6e6._۟ۦۤۤۤ(b, b1);
        }
    }

}
