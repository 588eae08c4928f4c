/*
 * Builds a settings screen as a horizontal row of panels: a left menu, plus at most one detail
 * panel for the chosen entry. The containers list tracks the panels in the same order as
 * settingMain's children. Choosing a menu entry trims the row back to the menu and adds the
 * matching panel. D-pad keys move focus between panels and up to the title. The detail panels
 * handle software update, account list and login, factory reset, auto start, font size, decoder
 * and, for one account type, mode selection. One Disposable field holds whichever network call was
 * started last (version check or account login), and it is disposed when the panel changes or the
 * activity is destroyed.
 */
package com.calrero.pro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.DB.AuthX;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.VersionUpdateInfo;
import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.DateUtil;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.AutoStartView;
import com.calrero.pro.widget.ChangeFont;
import com.calrero.pro.widget.Container;
import com.calrero.pro.widget.DaysRemainingView;
import com.calrero.pro.widget.DecodeSetView;
import com.calrero.pro.widget.FontSetView;
import com.calrero.pro.widget.Menu;
import com.calrero.pro.widget.MenuView;
import com.calrero.pro.widget.ModeSetView;
import com.calrero.pro.widget.SoftwareUpdateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SettingLXtreamActivity extends BaseActivity {
    @BindView(R.id.setting_main)
    LinearLayout settingMain;
    @BindView(R.id.title_layout)
    TextView titleTV;

    /**
     * Panels in left-to-right order; index 0 is always the menu. onItemSelected and the key
     * handling depend on this list lining up with settingMain's children.
     */
    private List<Container> containers = new ArrayList<>();
    /**
     * Holds only the most recent version-check or login request; starting a new one overwrites the
     * reference without disposing the old one.
     */
    private Disposable subscription;
    /**
     * Bound to the thread that creates the activity, so the delayed factory-reset step runs back
     * on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_lxtream);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleTV.setText(R.string.setting);
        // Reads the stored account's type; the extra mode-selection entry is shown only when it
        // equals "011".
        String select_type = AccountUtil.getXtreamEntryLXtream().getType();
        MenuView menuView = new MenuView(this.getApplicationContext());
        List<Menu> menus = new ArrayList<>();
        // The order of adds fixes the positions that the listener's switch expects: 0 update, 1
        // days remaining, 2 factory reset, 3 auto start, 4 font size, 5 decoder, 6 mode selection.
        menus.add(getMenu(R.string.software_update, R.drawable.ic_update_n, R.drawable.ic_update_f, R.drawable.ic_update_f));
        menus.add(getMenu(R.string.days_remaining, R.drawable.ic_days_remaining_n, R.drawable.ic_days_remaining_f, R.drawable.ic_days_remaining_f));
        menus.add(getMenu(R.string.factory_reset, R.drawable.ic_factory_reset_n, R.drawable.ic_factory_reset_f, R.drawable.ic_factory_reset_f));
        menus.add(getMenu(R.string.auto_start, R.drawable.ic_auto_start_n, R.drawable.ic_auto_start_f, R.drawable.ic_auto_start_f));
        menus.add(getMenu(R.string.font_size, R.drawable.ic_font_set_n, R.drawable.ic_font_set_f, R.drawable.ic_font_set_f));
        menus.add(getMenu(R.string.decoder, R.drawable.ic_decoder_n, R.drawable.ic_decoder_f, R.drawable.ic_decoder_f));
        if (select_type.equals("011"))menus.add(getMenu(R.string.mode_selection, R.drawable.mode_select, R.drawable.mode_select_f, R.drawable.mode_select_f));

        menuView.setMenus(menus, false);
        menuView.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.menu_width), LinearLayout.LayoutParams.MATCH_PARENT));
        menuView.setBackground(getResources().getDrawable(R.drawable.setting_left_shape));
        settingMain.addView(menuView);
        // The menu becomes containers[0] and, as the first view added here, the leftmost child of
        // settingMain.
        containers.add(menuView);

        menuView.setMenuListener(new MenuView.OnMenuChange() {
            @Override
            public void onMenuSelected(int pos) {
                // The menu sits at index 0, so this removes every detail panel before the new one
                // is added. For example, with the menu and a font panel shown, index 0 removes one
                // view.
                onItemSelected(containers.indexOf(menuView));
                L.i("current menu select " + pos);
                // Position 2 has no case here. Factory reset opens only on a click (onMenuClick),
                // so merely moving focus onto it adds no panel.
                switch (pos) {
                    case 0:
                        addAppUpdateView();
                        break;
                    case 1:
                        addDaysRemainingView();
                        break;
                    case 3:
                        addAutoStartView();
                        break;
                    case 4:
                        addFontSizeSettingView();
                        break;
                    case 5:
                        addDecodeSettingView();
                        break;
                    case 6:
                        addModeSettingView();
                        break;
                }
            }

            @Override
            public void onMenuClick(int pos) {
                if (pos == 2) {
                    showFactoryResetDialog();
                }
            }

        });
        // Hooks up the title's focus highlight, then puts initial focus on the first menu entry.
        setTitleFocus();
        menuView.setFocusedPos(0);
        menuView.getFocus();
    }
    private void addModeSettingView() {
        ModeSetView modeSetView = new ModeSetView(getApplicationContext());
        modeSetView.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.menu_sub_width), LinearLayout.LayoutParams.MATCH_PARENT));
        settingMain.addView(modeSetView);
        // Each detail panel gets the fixed sub-panel width and full height, and is appended both
        // to the layout and to containers, which keeps the two in step.
        containers.add(modeSetView);
    }

    private void addDecodeSettingView() {
        DecodeSetView decodeSetView = new DecodeSetView(getApplicationContext());
        decodeSetView.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.menu_sub_width), LinearLayout.LayoutParams.MATCH_PARENT));
        settingMain.addView(decodeSetView);
        containers.add(decodeSetView);
    }

    private void addFontSizeSettingView() {
        final FontSetView fontSetView = new FontSetView(getApplicationContext());
        fontSetView.setOnitemClick(new FontSetView.OnItemClick() {
            @Override
            public void OnClick(int selectedPos) {
                // Recreates this activity so the new font size applies here, and posts ChangeFont
                // so other EventBus subscribers can react too.
                recreate();
                EventBus.getDefault().post(new ChangeFont(true));
            }
        });
        fontSetView.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.menu_sub_width), LinearLayout.LayoutParams.MATCH_PARENT));
        settingMain.addView(fontSetView);
        containers.add(fontSetView);
    }

    private void addAutoStartView() {
        AutoStartView autoStartView = new AutoStartView(this.getApplicationContext());
        autoStartView.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.menu_sub_width), LinearLayout.LayoutParams.MATCH_PARENT));
        settingMain.addView(autoStartView);
        containers.add(autoStartView);
        // Consumes DPAD_DOWN key-down events on the auto-start box, so focus cannot leave it
        // downward; all other keys pass through.
        autoStartView.getBox().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void addDaysRemainingView() {
        final DaysRemainingView daysRemainingView = new DaysRemainingView(this.getApplicationContext());

        // Unlike the other panels, this one takes the full remaining width.
        daysRemainingView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LXtreamLoginEntry entry = (AccountUtil.getLXtreamEntry());
        // Non-"xtream" entries show a code plus an expiry text; "xtream" entries let the view fill
        // itself through xtreamInit.
        if (!entry.getType().equals("xtream")){
            String expire = entry.getMsg();
            L.e("账号要显示的信息：" + expire);
            // A message such as "abc==def" is split, and only the part before "==" is formatted
            // through DateUtil.UTCFormate. A message of exactly "==" splits into an empty array,
            // so the length check skips setContent and leaves the view unfilled.
            if (expire.contains("==")) {
                String[] times = expire.split("==");
                if (times.length > 0) {
                    String expire_formatted = DateUtil.UTCFormate(times[0]);
                    daysRemainingView.setContent(entry.getCode(), expire_formatted);
                }
            } else {
                daysRemainingView.setContent(entry.getCode(), entry.getMsg());
            }
        }else {
            daysRemainingView.xtreamInit();
        }
        daysRemainingView.setOnLoginHintItemListener(new DaysRemainingView.setOnLoginHintListener() {
            @Override
            public void onItemClickLoginListener(XtreamLoginInfo loginInfo) {
                showLoginHintDialog(daysRemainingView,loginInfo);
            }

            @Override
            public void onItemLongEditListener(XtreamLoginInfo loginInfo) {
                // An entry with status 1 goes straight to its edit screen. Any other entry gets a
                // dialog offering login, edit or delete.
                if (loginInfo.getStatus() == 1) {
                    Intent i = new Intent();
                    // The edit screen depends on the stored fields: a server URL opens the Xtream
                    // login, a file path or m3u URL opens the file login, and anything else opens
                    // the login-type chooser.
                    if (!TextUtils.isEmpty(loginInfo.getUrl())){
                        i.setClass(SettingLXtreamActivity.this, LoginXtreamActivity.class);
                    }else if(!TextUtils.isEmpty(loginInfo.getFilePath()) || !TextUtils.isEmpty(loginInfo.getM3uUrl())){
                        i.setClass(SettingLXtreamActivity.this, LoginFileLXtreamActivity.class);
                    }else {
                        i.setClass(SettingLXtreamActivity.this, LoginTypeLXtreamActivity.class);
                    }
                    // The entry is passed through a static field on LoginFileLXtreamActivity,
                    // whichever screen is started. The extra value 1 travels with the intent.
                    LoginFileLXtreamActivity.loginInfo = loginInfo;
                    i.putExtra("intent login flag", 1);
                    startActivity(i);
                }else {
                    showEditLoginDialog(daysRemainingView,loginInfo);
                }
            }

            @Override
            public void onAddUserListener() {
                startActivity(new Intent(SettingLXtreamActivity.this,LoginTypeLXtreamActivity.class));
            }
        });
        settingMain.addView(daysRemainingView);
        containers.add(daysRemainingView);
    }

    private void addAppUpdateView() {
        final SoftwareUpdateView appVersionInfoView = new SoftwareUpdateView(this);
        // The result fills the version view. On an error the view is put in its plain state
        // through setNomal. Keeping the Disposable lets onItemSelected and onDestroy cancel it.
        subscription = ApiManager.getVersionUpdateInfo().subscribe(new Consumer<VersionUpdateInfo>() {
            @Override
            public void accept(VersionUpdateInfo versionUpdateInfo) throws Exception {
                appVersionInfoView.showVersionInfo(versionUpdateInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                appVersionInfoView.setNomal();
            }
        });
        appVersionInfoView.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.menu_sub_width), LinearLayout.LayoutParams.MATCH_PARENT));
        appVersionInfoView.getBtn().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only this key listener on the update button can call resumeFocus on the last
                // panel in containers.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        containers.get(containers.size() - 1).resumeFocus();
                    }
                    return true;
                }
                return false;
            }
        });
        settingMain.addView(appVersionInfoView);
        containers.add(appVersionInfoView);
    }

    @OnClick(R.id.title_layout)
    public void onTitleClick() {
        finish();
    }

    private void onItemSelected(int itemIndex) {
        // Keeps children 0 to itemIndex and drops the rest. With 3 children and itemIndex 0, it
        // removes 2 views starting at index 1.
        settingMain.removeViews(itemIndex + 1, settingMain.getChildCount() - itemIndex - 1);
        // Cuts containers to the same prefix, so panel indices keep matching layout children.
        containers = containers.subList(0, itemIndex + 1);
        // Cancels any pending version check or login, so its callback cannot touch a panel that is
        // no longer shown.
        if(subscription != null){
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            L.i("current setting down");
            // LEFT moves focus from any panel to the one before it. On the menu (index 0) the
            // event falls through to the default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                View focusedChild = settingMain.getFocusedChild();
                L.i("current setting left" + focusedChild);
                if (focusedChild != null && focusedChild instanceof Container) {
                    L.i("current setting left");
                    Container container = (Container) focusedChild;
                    int index = containers.indexOf(container);
                    if (index > 0) {
                        containers.get(index - 1).resumeFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                View focusedChild = settingMain.getFocusedChild();
                // RIGHT is handled only while the menu has focus, and only when a detail panel
                // exists to its right.
                if (focusedChild != null && focusedChild instanceof Container) {
                    Container container = (Container) focusedChild;
                    boolean b = container instanceof MenuView;
                    L.i("current setting right: " + b);
                    if (b) {
                        int index = containers.indexOf(container);
                        L.i("current setting right 2: " + containers.size() + " , " + index);
                        if (containers.size() > index + 1) {
                            containers.get(index + 1).getFocus();
                            return true;
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // 顶部
                if (settingMain.hasFocus()) {
                    View focusedChild = settingMain.getFocusedChild();
                    if (focusedChild instanceof MenuView) {
                        int selection = ((MenuView) focusedChild).getSelection();
                        if (selection == 0) {
                            getFocus(0);
                            return true;
                        }
                    } else if (focusedChild instanceof DecodeSetView) {
                        if (((DecodeSetView) focusedChild).getSelection() <= 0) {
                            getFocus(0);
                            return true;
                        }
                    }else if (focusedChild instanceof FontSetView) {
                        if (((FontSetView) focusedChild).getSelection() <= 0) {
                            getFocus(0);
                            return true;
                        }
                    }else if (focusedChild instanceof ModeSetView) {
                        if (((ModeSetView) focusedChild).getSelection() <= 0) {
                            getFocus(0);
                            return true;
                        }
                    } else {
                        getFocus(0);
                        return true;
                    }
                }
            }
        }
        // Any key not consumed above gets the default activity handling, including BACK.
        return super.onKeyDown(keyCode, event);
    }

    private void getFocus(int pos) {
        // pos 0 focuses the title, making it focusable first. pos 1 focuses the first panel if one
        // exists. Other values do nothing.
        if (pos == 0) {
            titleTV.setFocusable(true);
            titleTV.requestFocus();
        } else if (pos == 1) {
            if (containers.size() > 0) containers.get(0).getFocus();
        }
    }

    private void setTitleFocus() {
        titleTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The title shows a highlight background only while it has focus.
                if (b) {
                    titleTV.setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(titleTV, null);
                }
            }
        });
    }

    private void showFactoryResetDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_reset);
        final View yesButton = dialog.findViewById(R.id.btn_yes);
        View noButton = dialog.findViewById(R.id.btn_no);
        final View contentLayout = dialog.findViewById(R.id.fl_content);
        final View resultLayout = dialog.findViewById(R.id.fl_result);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_no:
                        dialog.dismiss();
                        break;
                    case R.id.btn_yes:
                        // Clears both databases and the user info before switching the dialog to
                        // its result view. After 2000 ms the dialog closes and the app returns to
                        // login.
                        DBManager.clearData();
                        DBManager.clearUserInfo();
                        DBMgr.clearData();
                        contentLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                goToLogin();
                            }
                        }, 2000);
                        break;
                }
            }
        };
        noButton.setOnClickListener(onClickListener);
        yesButton.setOnClickListener(onClickListener);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // If the dialog closes in any other way after the reset (for example with the back
                // key), the result view is still visible, so this still leads to login.
                if (resultLayout.getVisibility() == View.VISIBLE) {
                    goToLogin();
                }
            }
        });
        // Skips showing when the activity is finishing, so no dialog is attached to a window that
        // is going away.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(SettingLXtreamActivity.this.getApplicationContext(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK starts login as the root of a fresh task and drops
        // every activity below it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public Menu getMenu(int title, int... imageIds) {
        // imageIds takes the three icons in the order passed at each call site: the normal icon,
        // then two focused variants.
        return new Menu(getResources().getString(title), imageIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            // Stops an in-flight version check or login so its callback does not run against a
            // destroyed activity.
            subscription.dispose();
        }
    }

    @OnClick(R.id.back)
    public void onHeadClick() {
        this.finish();
    }

    private void showEditLoginDialog(DaysRemainingView daysRemainingView, XtreamLoginInfo loginInfo) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_login_edit);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i;
                switch (view.getId()) {
                    case R.id.tv_Login:
                        dealUrlLogin(daysRemainingView,loginInfo);
                        break;
                    case R.id.tv_Edit:
                        i = new Intent();
                        if (!TextUtils.isEmpty(loginInfo.getUrl())){
                            i.setClass(SettingLXtreamActivity.this, LoginXtreamActivity.class);
                        }else if(!TextUtils.isEmpty(loginInfo.getFilePath()) || !TextUtils.isEmpty(loginInfo.getM3uUrl())){
                            i.setClass(SettingLXtreamActivity.this, LoginFileLXtreamActivity.class);
                        }else {
                            i.setClass(SettingLXtreamActivity.this, LoginTypeLXtreamActivity.class);
                        }
                        LoginFileLXtreamActivity.loginInfo = loginInfo;
                        i.putExtra("intent login flag", 1);
                        startActivity(i);
                        break;
                    case R.id.tv_Delete:
                        // Deleting swaps in the list that AccountUtil returns after removal, so
                        // the panel reflects the remaining entries.
                        daysRemainingView.setData(AccountUtil.deleteXtreamLoginInfo(loginInfo));
                        break;
                }
                // Every button closes the dialog after its action runs, whether that action is a
                // login request, a new screen or a delete.
                dialog.dismiss();
            }
        };
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.btn_bg_selected);
                } else {
                    ViewCompat.setBackground(view, null);
                }
            }
        };
        TextView tv_Login=  dialog.findViewById(R.id.tv_Login);
        TextView tv_Edit = dialog.findViewById(R.id.tv_Edit);
        TextView tv_Delete = dialog.findViewById(R.id.tv_Delete);
        // Entries with status 1 show only the Edit option; login and delete are hidden.
        if (loginInfo.getStatus() == 1){
            tv_Login.setVisibility(View.GONE);
            tv_Delete.setVisibility(View.GONE);
        }
        tv_Login.setOnClickListener(clickListener);
        tv_Edit.setOnClickListener(clickListener);
        tv_Delete.setOnClickListener(clickListener);
        tv_Login.setOnFocusChangeListener(focusChangeListener);
        tv_Edit.setOnFocusChangeListener(focusChangeListener);
        tv_Delete.setOnFocusChangeListener(focusChangeListener);
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showLoginHintDialog(final DaysRemainingView daysRemainingView, final XtreamLoginInfo loginInfo) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // Reuses the factory-reset layout but sets its own title and a message that includes the
        // user name.
        dialog.setContentView(R.layout.dialog_reset);
        TextView title = dialog.findViewById(R.id.title_tv);
        TextView content = dialog.findViewById(R.id.tv_content);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_no);
        title.setText(R.string.switch_account_hint_title);
        content.setText(getString(R.string.switch_account_hint_content,loginInfo.getUserName()));
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_no:
                        dialog.dismiss();
                        break;
                    case R.id.btn_yes:
                        // Yes starts the login. The dismiss after the switch closes the dialog on
                        // both buttons.
                        dealUrlLogin(daysRemainingView,loginInfo);
                        break;
                }
                dialog.dismiss();
            }
        };
        btn_no.setOnClickListener(clickListener);
        btn_yes.setOnClickListener(clickListener);
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
    /**
     * An error handler that only logs the throwable.
     */
    private Consumer<Throwable> emptyAction = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.e(throwable, "");
        }
    };
    private void dealUrlLogin(final DaysRemainingView daysRemainingView,final XtreamLoginInfo loginInfo) {
        // The loading indicator is hidden on both the success and the error path below.
        showLoading();
        // Stored in subscription, so changing the menu panel or destroying the activity cancels
        // the request.
        subscription = ApiManager.loginX((loginInfo).getUrl(), (loginInfo).getUserName(), (loginInfo).getPassWord())
                .subscribe(new Consumer<AuthX>() {
                    @Override
                    public void accept(AuthX authX) throws Exception {
                        L.i("SettingLXtreamActivity 登录成功："+authX.userInfo.auth);
                        hideLoading();
                        // auth must be 1 and status "Active" to switch accounts. "Banned" and
                        // "Expired" show a toast, any other status under auth 1 shows nothing, and
                        // auth other than 1 shows the error toast.
                        if (authX.userInfo.auth == 1) {
                            if (authX.userInfo.status.equals("Active")){
                                LXtreamLoginEntry lXtreamEntry = new LXtreamLoginEntry();
                                lXtreamEntry.setType("xtream");
                                lXtreamEntry.setUrl((loginInfo).getUrl());
                                lXtreamEntry.setUserName((loginInfo).getUserName());
                                lXtreamEntry.setUserPwd((loginInfo).getPassWord());
                                lXtreamEntry.setExpireDate((authX.userInfo.expDate));
                                Type type = new TypeToken<LXtreamLoginEntry>(){}.getType();
                                // Saves the new active account as JSON under this preference key,
                                // marks the entry's status through AccountUtil, then opens
                                // RequestNewChannelActivity and closes the settings.
                                SP.put("login server type select",new Gson().toJson(lXtreamEntry,type));
                                daysRemainingView.setData(AccountUtil.setXtreamLoginInfoStatus(loginInfo));
                                Intent intent = new Intent(SettingLXtreamActivity.this,RequestNewChannelActivity.class);
                                startActivity(intent);
                                finish();
                            }else if (authX.userInfo.status.equals("Banned")) {
                                GToast.show(R.string.code_banned);
                            } else if (authX.userInfo.status.equals("Expired")) {
                                GToast.show(R.string.code_error);
                            }
                        }else {
                            GToast.show(R.string.code_error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i("SettingLXtreamActivity 登录失败："+throwable);
                        GToast.show(R.string.code_error);
                        hideLoading();
                    }
                });
    }
    /**
     * True when every character is a digit. The loop walks from the end and stops at the first
     * non-digit. An empty string returns true, since the loop body never runs.
     */
    public static boolean isNumeric(String str) {
        int len = str.length();
        while (--len >= 0) {
            if (! Character.isDigit(str.charAt(len)))
                return false;
        }
        return true;
    }
    /**
     * Formats the part of an expiry text before "==" as a local date-time when it is all digits.
     * For example "1000==x" gives the timestamp "1000", which is read as seconds. Empty input or a
     * non-numeric part returns "".
     */
    private String getFormat(String expire) {
        if (TextUtils.isEmpty(expire)) {
            return "";
        }

        String timestamp = "";
        if (expire.contains("==")) {
            timestamp = expire.split("==")[0];
        } else {
            timestamp = expire;
        }

        String expire_formatted = "";

        if (!TextUtils.isEmpty(timestamp)) {
            if (isNumeric(timestamp)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // The value is in seconds, and Date expects milliseconds, hence the factor of
                // 1000. A digit string too long for a long makes parseLong throw.
                long timestampLong = Long.parseLong(timestamp) * 1000;
                expire_formatted = sdf.format(new Date(timestampLong));
                return expire_formatted;
            }
        }
        return expire_formatted;
    }
}
