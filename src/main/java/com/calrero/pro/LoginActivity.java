/*
 * Reads the selected server type and the trimmed code, then sends one of three login requests and
 * keeps its Disposable. A success from any of the three paths runs through dealLoginSuccess, which
 * saves the entry to SP and moves on. Every failure, whether a refused code or a network error,
 * hides the loading indicator and shows a toast. onStop disposes of the pending request.
 */
package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.calrero.pro.DB.Auth;
import com.calrero.pro.DB.Authentification;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.Status;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.DeviceUtil;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.google.gson.Gson;

import java.io.EOFException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

/**
 * The code login: the user picks the server type and enters the code. The login request goes to
 * the code's family (SUB/Datoo authlogin, QHD act.php, premium actp.php); an accepted code is
 * saved as the login entry and RequestNewChannelActivity loads its data.
 */
public class LoginActivity extends BaseActivity {

    private Spinner typeSpinner;
    private EditText codeEdit;
    private Disposable mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The spinner's items come from R.array.login_server_types, and the selected string is
        // compared directly with the type codes in login().
        typeSpinner = (Spinner) findViewById(R.id.sp_server_type);
        codeEdit = (EditText) findViewById(R.id.et_code);
        typeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner, R.id.tv_item,
                getResources().getStringArray(R.array.login_server_types)));
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // The other ways in (Xtream server, playlist); this screen may be the only one left.
        findViewById(R.id.tv_other_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, LoginTypeLXtreamActivity.class));
                finish();
            }
        });
    }

    private void login() {
        // The selected item is cast to String, which holds because the adapter is built from a
        // string array.
        final String type = (String) typeSpinner.getSelectedItem();
        final String code = codeEdit.getText().toString().trim();
        // An empty or blank code is rejected before any request, so no loading indicator appears.
        if (TextUtils.isEmpty(code)) {
            GToast.show(R.string.login_code_empty);
            return;
        }
        showLoading();
        // "004" selects loginQHD; "001" and "011" select loginPremim. Any other type goes to
        // loginSUB with the device serial and system language.
        if (type.equals("004")) {
            mSubscription = ApiManager.loginQHD(DBManager.getUserInfo(code)).subscribe(new Consumer<Authentification>() {
                @Override
                public void accept(Authentification auth) {
                    dealStatus(type, code, auth);
                }
            }, errorConsumer);
        } else if (type.equals("001") || type.equals("011")) {
            mSubscription = ApiManager.loginPremim(DBManager.getUserInfo(code)).subscribe(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody body) throws Exception {
                    // body.string() reads the whole body at once. Gson then parses it into the
                    // same Authentification shape as the QHD reply, so both share dealStatus.
                    dealStatus(type, code, new Gson().fromJson(body.string(), Authentification.class));
                }
            }, errorConsumer);
        } else {
            mSubscription = ApiManager.loginSUB(code, DeviceUtil.getSerial(this), DeviceUtil.getSystemLanguage())
                    .subscribe(new Consumer<Auth>() {
                        @Override
                        public void accept(Auth auth) {
                            // Boolean.TRUE.equals treats a missing result as a refusal instead of
                            // throwing on unboxing.
                            if (Boolean.TRUE.equals(auth.result)) {
                                // Any missing link in renewInfo.renew leaves msg null, and the
                                // entry is then saved without a message.
                                String msg = auth.renewInfo == null || auth.renewInfo.renew == null ? null
                                        : auth.renewInfo.renew.msg;
                                dealLoginSuccess(type, code, msg, null);
                            } else {
                                dealLoginFailed(R.string.code_error);
                            }
                        }
                    }, errorConsumer);
        }
    }

    /** A QHD or premium answer: status "1" accepts the code; msg and check come with it. */
    private void dealStatus(String type, String code, Authentification auth) {
        // Only the first status in the list counts. A null reply, a null list or an empty list are
        // all refusals.
        Status status = auth == null || auth.authentification == null || auth.authentification.isEmpty() ? null
                : auth.authentification.get(0);
        if (status != null && "1".equals(status.status)) {
            dealLoginSuccess(type, code, status.msg, status.check);
        } else {
            dealLoginFailed(R.string.code_error);
        }
    }

    /**
     * Saves what the other screens read: the login entry (msg holds the expiry date before "==",
     * check the premium data URL), the code, and "type@code".
     */
    private void dealLoginSuccess(String type, String code, String msg, String check) {
        hideLoading();
        LXtreamLoginEntry entry = new LXtreamLoginEntry();
        entry.setType(type);
        entry.setCode(code);
        entry.setMsg(msg);
        entry.setCheck(check);
        // These key strings, spaces included, are what the other screens read, so they must not
        // change.
        SP.put("login server type select", new Gson().toJson(entry));
        SP.put("active_code", code);
        SP.put("video login type code", type + "@" + code);
        startActivity(new Intent(this, RequestNewChannelActivity.class));
        // finish() removes the login screen, so pressing back from the next screen does not return
        // here.
        finish();
    }

    private void dealLoginFailed(int resId) {
        hideLoading();
        GToast.show(resId);
    }

    /** A body that ends early counts as a refused code, as on the Xtream login; the rest is the network. */
    private final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            L.i("code login error: " + throwable);
            // EOFException means the body ended early and is reported as a wrong code. Every other
            // error asks the user to check the network.
            dealLoginFailed(throwable instanceof EOFException ? R.string.code_error : R.string.check_network);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing stops a late reply from touching this screen. A request cut off this way never
        // reaches hideLoading.
        if (mSubscription != null) {
            mSubscription.dispose();
        }
    }
}
