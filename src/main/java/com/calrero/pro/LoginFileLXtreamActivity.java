package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrero.pro.DB.AuthX;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The playlist login: a name and an M3U link or a file path. The server, user and password come
 * from the playlist's stream links ({base}{user}/{pass}/{id}, as URLUtil builds them), and the
 * login is the Xtream one of that server.
 */
public class LoginFileLXtreamActivity extends BaseActivity {
    /** The account SettingLXtreamActivity hands over for editing (with "intent login flag" 1). */
    public static XtreamLoginInfo loginInfo;

    /** A stream link: base, an optional section (live, movie, series), user, password, numeric id. */
    private static final Pattern STREAM_LINK = Pattern.compile(
            "^(https?://[^/\\s]+/(?:\\S*?/)??)(?:(?:live|movie|series)/)?([^/\\s]+)/([^/\\s]+)/(\\d+)(?:\\.\\w+)?$");

    private EditText nameEdit;
    private EditText m3uEdit;
    private EditText pathEdit;
    private Disposable mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_file);
        nameEdit = (EditText) findViewById(R.id.et_name);
        m3uEdit = (EditText) findViewById(R.id.et_m3u);
        pathEdit = (EditText) findViewById(R.id.et_path);
        if (getIntent().getIntExtra("intent login flag", 0) == 1 && loginInfo != null) {
            nameEdit.setText(loginInfo.getAnyName());
            m3uEdit.setText(loginInfo.getM3uUrl());
            pathEdit.setText(loginInfo.getFilePath());
        }
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final String m3uUrl = m3uEdit.getText().toString().trim();
        final String filePath = pathEdit.getText().toString().trim();
        if (TextUtils.isEmpty(m3uUrl) && TextUtils.isEmpty(filePath)) {
            GToast.show(R.string.login_file_empty);
            return;
        }
        showLoading();
        if (TextUtils.isEmpty(m3uUrl)) {
            readPlaylist(filePath, "", filePath);
            return;
        }
        final String path = new File(getCacheDir(), "playlist.m3u").getPath();
        ApiManager.download(m3uUrl, path, new ApiManager.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength) {
            }

            @Override
            public void onComplete() {
                readPlaylist(path, m3uUrl, "");
            }

            @Override
            public void onError(Exception e) {
                L.i("playlist download failed: " + e);
                hideLoading();
                GToast.show(R.string.check_network);
            }
        });
    }

    /** Logs in with the first stream link of the playlist at path. */
    private void readPlaylist(String path, String m3uUrl, String filePath) {
        Matcher link = null;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            for (String line; link == null && (line = reader.readLine()) != null; ) {
                Matcher m = STREAM_LINK.matcher(line.trim());
                link = m.matches() ? m : null;
            }
        } catch (IOException e) {
            L.i("playlist not read: " + e);
        }
        if (link == null) {
            hideLoading();
            GToast.show(R.string.code_error);
            return;
        }
        XtreamLoginInfo info = new XtreamLoginInfo();
        info.setAnyName(nameEdit.getText().toString().trim());
        info.setUrl(link.group(1));
        info.setUserName(link.group(2));
        info.setPassWord(link.group(3));
        info.setM3uUrl(m3uUrl);
        info.setFilePath(filePath);
        dealUrlLogin(info);
    }

    /** The Xtream login, as LoginListLXtreamActivity makes it. */
    private void dealUrlLogin(final XtreamLoginInfo info) {
        mSubscription = ApiManager.loginX(info.getUrl(), info.getUserName(), info.getPassWord())
                .subscribe(new Consumer<AuthX>() {
                    @Override
                    public void accept(AuthX authX) {
                        hideLoading();
                        if (authX.userInfo.auth != 1) {
                            GToast.show(R.string.code_error);
                        } else if (authX.userInfo.status.equals("Active")) {
                            LXtreamLoginEntry entry = new LXtreamLoginEntry();
                            entry.setType("xtream");
                            entry.setUrl(info.getUrl());
                            entry.setUserName(info.getUserName());
                            entry.setUserPwd(info.getPassWord());
                            entry.setExpireDate(authX.userInfo.expDate);
                            SP.put("login server type select", new Gson().toJson(entry));
                            info.setStatus(1);
                            info.setExpireDate(authX.userInfo.expDate);
                            AccountUtil.addXtreamLoginInfo(info);
                            AccountUtil.setXtreamLoginInfoStatus(info);
                            startActivity(new Intent(LoginFileLXtreamActivity.this, RequestNewChannelActivity.class));
                            finish();
                        } else if (authX.userInfo.status.equals("Banned")) {
                            GToast.show(R.string.code_banned);
                        } else if (authX.userInfo.status.equals("Expired")) {
                            GToast.show(R.string.code_error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        L.i("playlist login failed: " + throwable);
                        hideLoading();
                        GToast.show(R.string.code_error);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSubscription != null) {
            mSubscription.dispose();
        }
    }
}
