/*
 * Shows the saved Xtream accounts in a DaysRemainingView and lets the user log in again with one
 * of them. Tapping an item opens a confirmation dialog. Its yes button calls dealUrlLogin, which
 * sends the stored URL, user name and password through ApiManager.loginX. When the account is
 * accepted and Active, the account is saved as JSON in SP under "login server type select", and
 * the app moves on to RequestNewChannelActivity. Adding a user opens LoginTypeLXtreamActivity.
 * mSubscription keeps the pending login request so that onStop can cancel it and clear the loading
 * indicator.
 */
package com.calrero.pro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.DB.AuthX;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.DaysRemainingView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;

/*List of saved Xtream logins*/
public class LoginListLXtreamActivity extends BaseActivity {
    /**
     * Assigned by LoginListLXtreamActivity_ViewBinding during ButterKnife.bind, so it is null
     * until onCreate has bound the layout.
     */
    @BindView(R.id.drv_listUser)
    DaysRemainingView drv_listUser;

    /**
     * Each new login call replaces this reference with the latest request.
     */
    private Disposable mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxtream_login_list);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. initView has to follow binding because it uses drv_listUser.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The list is switched to its Xtream mode before the listener is attached.
        drv_listUser.xtreamInit();
        drv_listUser.setOnLoginHintItemListener(new DaysRemainingView.setOnLoginHintListener() {
            @Override
            public void onItemClickLoginListener(XtreamLoginInfo info) { //item click
                showLoginHintDialog(drv_listUser, info);
            }

            @Override
            public void onAddUserListener() { //add user
               // Shares addUser with the @OnClick on layout_addUser, so the list's add entry and
               // the layout behave the same.
               addUser();
            }

            @Override
            public void onItemLongEditListener(XtreamLoginInfo info) {

            }

        });
    }

    private void showLoginHintDialog(final DaysRemainingView listView, final XtreamLoginInfo info) {
        L.i("showLoginHintDialog 选中了: " + info.getUserName());
        // The dialog is built again on every item click with the dialog_reset layout, so no state
        // carries over between selections.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_reset);

        TextView title = (TextView) dialog.findViewById(R.id.title_tv);
        TextView content = (TextView) dialog.findViewById(R.id.tv_content);
        Button noButton = (Button) dialog.findViewById(R.id.btn_no);
        Button yesButton = (Button) dialog.findViewById(R.id.btn_yes);
        //set content
        title.setText(R.string.switch_account_hint_title);
        content.setText(getString(R.string.switch_account_hint_content, info.getUserName()));
        //Yes logs in with the selected account, no just closes the dialog
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_no:
                        dialog.dismiss();
                        break;
                    case R.id.btn_yes:
                        dealUrlLogin(listView, info);
                        break;
                    default:
                        break;
                }
                // The dialog closes after either button. On yes it closes while the login request
                // is still running, and the loading indicator takes over from it.
                dialog.dismiss();
            }
        };

        noButton.setOnClickListener(listener);
        yesButton.setOnClickListener(listener);
        // Skips showing when the activity is finishing, since its window is being torn down and a
        // dialog cannot attach to it.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dealUrlLogin(final DaysRemainingView listView, final XtreamLoginInfo info) {
        // The loading indicator is hidden again in the success callback, in the error callback, or
        // in onStop when the request is disposed.
        showLoading();
        mSubscription = ApiManager.loginX(info.getUrl(), info.getUserName(), info.getPassWord())
            .subscribe(new Consumer<AuthX>() {
                @Override
                public void accept(AuthX authX) throws Exception {

                    L.i("SettingLXtreamActivity 登录成功："  + authX.userInfo.auth);
                    hideLoading();
                    // auth 1 means the server accepted the credentials; the status then decides
                    // the outcome. With auth 1, a status other than Active, Banned or Expired
                    // shows no toast and stays on this screen.
                    if (authX.userInfo.auth == 1) {
                        if (authX.userInfo.status.equals("Active")) {
                            LXtreamLoginEntry lXtreamLoginEntry = new LXtreamLoginEntry();
                            lXtreamLoginEntry.setType("xtream");
                            lXtreamLoginEntry.setUrl(info.getUrl());
                            lXtreamLoginEntry.setUserName(info.getUserName());
                            lXtreamLoginEntry.setUserPwd(info.getPassWord());
                            lXtreamLoginEntry.setExpireDate(authX.userInfo.expDate);
                            // TypeToken supplies the exact type so Gson serializes the entry as an
                            // LXtreamLoginEntry.
                            Type type = new TypeToken<LXtreamLoginEntry>(){}.getType();
                            SP.put("login server type select", new Gson().toJson(lXtreamLoginEntry, type));

                            // Updates the chosen account's status in the list before leaving the
                            // screen.
                            listView.setData(AccountUtil.setXtreamLoginInfoStatus(info));
                            Intent intent = new Intent(LoginListLXtreamActivity.this, RequestNewChannelActivity.class);
                            startActivity(intent);
                            // finish removes the list from the back stack, so back does not return
                            // here after a successful login.
                            finish();
                        } else if (authX.userInfo.status.equals("Banned")) {
                            GToast.show(R.string.code_banned);
                        } else if (authX.userInfo.status.equals("Expired")) {
                            GToast.show(R.string.code_error);
                        }
                    } else {
                        GToast.show(R.string.code_error);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Network or parse failures end here and show the same code_error toast as a
                    // rejected login.
                    L.i("SettingLXtreamActivity 登录失败："  + throwable);
                    GToast.show(R.string.code_error);
                    hideLoading();
                }
            });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing stops both callbacks from running, so hideLoading is called here because
        // neither of them will clear the indicator.
        if (mSubscription != null && !mSubscription.isDisposed()) {
            mSubscription.dispose();
            hideLoading();
        }
    }

    @OnClick(R.id.layout_addUser)
    public void addUser() {
        Intent intent = new Intent(LoginListLXtreamActivity.this, LoginTypeLXtreamActivity.class);
        // Passes the login-type extra with the value 1 to the next screen.
        intent.putExtra("intent_login_type", 1);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On each key press the list asks for focus, and the event still goes on to the default
        // handling, so keys such as back keep working.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            drv_listUser.getFocus();
        }
        return super.onKeyDown(keyCode, event);

    }
}
