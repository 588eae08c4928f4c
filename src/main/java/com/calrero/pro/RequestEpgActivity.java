/*
 * Downloads EPG guide data for the logged-in account and stores it. While the work runs it shows a
 * progress layout, and it closes itself when the work ends. onCreate uses the static
 * downLoadStatus flag and the saved download time to decide whether to start. getAllEpg then picks
 * a request chain by account type, and some chains first fetch a code name and password and cache
 * them in shared preferences. Every chain ends in downloadEpgSuccess, downloadEpgFail or
 * endDownloadEpg, and endDownloadEpg clears the flag and finishes the activity. The two
 * encrypted-response chains may instead download and unpack an archive, whose result reaches
 * MHandler, which inserts the programmes through dbMgr.
 */
package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calrero.pro.DB.ChalPackage;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.EpgResult;
import com.calrero.pro.DB.JsonEpgRootBean;
import com.calrero.pro.DB.JsonRootBean;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PwdInfo;
import com.calrero.pro.DB.QhdBeanData;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AESTool;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.AppUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.ResponseBody;

public class RequestEpgActivity extends BaseActivity {

    Button backgroundDownloadButton;
    Button downloadButton;
    LinearLayout downloadLayout;
    LinearLayout downloadOkLayout;
    private MHandler mHandler;

    private DBMgr dbMgr;
    /**
     * Set just before the 011 and 001 requests are sent, and read by MHandler after unpacking to
     * compute the elapsed milliseconds.
     */
    private Long startTime;

    /**
     * Holds the most recent request stage so the back key can dispose it. Each new stage
     * overwrites it, so only the latest one can be cancelled.
     */
    private Disposable subscription;
    /**
     * Static, so it outlives one instance of the screen. It is true while a chain started by any
     * instance is running, and it makes a reopened screen show the progress layout instead of
     * starting a second request.
     */
    public static boolean downLoadStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_epg);
        mHandler = new MHandler(this);

        dbMgr = DBMgr.Ins();
        backgroundDownloadButton = (Button) findViewById(R.id.btn_background_download);
        downloadLayout = (LinearLayout) findViewById(R.id.layout_dowload);
        downloadOkLayout = (LinearLayout) findViewById(R.id.layout_dowload_ok);
        downloadButton = (Button) findViewById(R.id.btn_download);
        // The saved value is compared with SplashActivity.getTime(). If they are equal, data for
        // the current period is already stored, so the done layout is shown and no request is
        // made.
        String downloadTime = SP.get("downloadEpgTime");
        String khTime = SplashActivity.getTime();

        L.i(downloadTime + " =上次下载EPG数据的时间= " + khTime + " ,downLoadStatus: " + downLoadStatus);
        // A download started earlier is still in flight, so only the progress layout is shown and
        // nothing new is requested.
        if (downLoadStatus){
            setViewDownload(false);

        }else {

            if (!TextUtils.isEmpty(downloadTime) && downloadTime.equals(khTime)) {
                setViewDownload(true);

            } else {
                setViewDownload(false);
                // Set before the request starts, so opening the screen again during the download
                // takes the branch above.
                downLoadStatus = true;
                getAllEpg();
            }
        }


        backgroundDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 后台下载
                L.i("************** 后台下载 ***************downLoadStatus: "+downLoadStatus);
                // Leaves without disposing subscription, so the running chain carries on and still
                // records its result when it ends.
                Intent intent = new Intent(RequestEpgActivity.this, QHDPremimLiveActivity.class);
                startActivity(intent);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新下载
                L.i("************** 重新下载 ***************");
                // Re-download ignores the saved time and always starts a fresh chain.
                setViewDownload(false);
                downLoadStatus = true;
                getAllEpg();
            }
        });
    }

    /**
     * 下载EPG
     */
    private void getAllEpg() {
        LXtreamLoginEntry lXtreamEntry = AccountUtil.getLXtreamEntry();
        // Dispatches on the account type string. A type that matches no branch starts no request,
        // so downLoadStatus stays true and the progress layout stays shown.
        if (lXtreamEntry.getType().equals("003") ||
                lXtreamEntry.getType().equals("008") ||
                lXtreamEntry.getType().equals("002")) {
            // 用户名+密码 (003，008，002)
           getEpgData(lXtreamEntry);

        } else if (lXtreamEntry.getType().equals("005") ||
                lXtreamEntry.getType().equals("007")||
                lXtreamEntry.getType().equals("009")||
                lXtreamEntry.getType().equals("010")) {
            // 005，007，009，010
            getEpgDataDatoo(lXtreamEntry.getCode(), lXtreamEntry.getType());

        } else if (lXtreamEntry.getType().equals("xtream")) {
            // xtream直接获取
            getEpgXtreamData(lXtreamEntry);

        } else if (lXtreamEntry.getType().equals("011")) {
            getPremimEpgData(lXtreamEntry);

        } else if (lXtreamEntry.getType().equals("001")) {
            getQHDEpgData(lXtreamEntry);
        }
    }


    /**
     * 下载EPG
     */
    private void getAllEpg(String u, String p) {
        L.i("************ 开始获取epg ***********code：" + u + " ，codepass：***");
        // doFinally ends the screen when this request terminates, whichever consumer ran.
        subscription = ApiManager.getAllEpgXtream(u, p)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        endDownloadEpg();
                    }
                })
                .subscribe(new Consumer<EpgResult>() {
                    @Override
                    public void accept(EpgResult epgResult) throws Exception {
                        if (epgResult != null) {
                            // The result is written before success is recorded, so the saved
                            // download time is only updated after the data is stored.
                            DBManager.syncSUBEpg(epgResult);
                            downloadEpgSuccess();
                        }else {
                            endDownloadEpg();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(throwable + "");
                        downloadEpgFail();
                    }
                });
    }

    /**
     * 下载EPG (005，007，009，010)
     */
    private void getAllEpgDatoo(String u, String p) {

        // Same flow as getAllEpg(String, String), but it uses the request for the 005, 007, 009
        // and 010 types.
        subscription = ApiManager.getAllEpgXtreamDatoo(u, p)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        endDownloadEpg();
                    }
                })
                .subscribe(new Consumer<EpgResult>() {
                    @Override
                    public void accept(EpgResult epgResult) throws Exception {
                        if (epgResult != null) {
                            DBManager.syncSUBEpg(epgResult);
                            downloadEpgSuccess();
                        } else {
                            endDownloadEpg();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(throwable + "");
                        downloadEpgFail();
                    }
                });

    }

    /**
     * 获取EPG (003，008，002)
     */
    private void getEpgData(LXtreamLoginEntry lXtreamEntry) {

        // Credentials cached by an earlier run are reused. Only when either one is empty is the
        // code exchanged for them through getPwdFromCode.
        String username_has = SP.get("username_has", "");
        String password_has = SP.get("password_has", "");
        String code = lXtreamEntry.getCode();
        if (TextUtils.isEmpty(username_has) || TextUtils.isEmpty(password_has)) {
            // This stage has no doFinally. On null or error its consumers end the screen
            // themselves; on success, control passes to getAllEpg, whose chain ends it.
            subscription = ApiManager.getPwdFromCode(code)
                    .subscribe(new Consumer<PwdInfo>() {
                        @Override
                        public void accept(PwdInfo pwdInfo) throws Exception {
                            L.i("获取CodePwd PwdInfo：" + pwdInfo);
                            if (pwdInfo != null) {
                                L.i("获取CodePwd PwdInfo.codename：" + pwdInfo.codename);
                                L.i("获取CodePwd PwdInfo.codepass：***");

                                // Cached so that later downloads skip the exchange and call
                                // getAllEpg directly.
                                SP.put("password_has", pwdInfo.getCodepass());
                                SP.put("username_has", pwdInfo.getCodename());

                                getAllEpg(pwdInfo.getCodename(), pwdInfo.getCodepass());
                            }else {
                                endDownloadEpg();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            L.i("获取CodePwd throwable：" + throwable);
                            downloadEpgFail();
                        }
                    });

        }else{
            // 请求下载epg
            getAllEpg(username_has, password_has);
        }

    }

    /**
     * 获取EPG (005，007，009，010)
     */
    private void getEpgDataDatoo(String u, String jx_type) {
        // Same caching as getEpgData, under the same preference keys, but the code is exchanged
        // through getPwdFromCodeDatoo. Values cached by either path are reused by the other.
        String username_has = SP.get("username_has", "");
        String password_has = SP.get("password_has", "");
        if (TextUtils.isEmpty(username_has) || TextUtils.isEmpty(password_has)) {

            subscription = ApiManager.getPwdFromCodeDatoo(u)
                    .subscribe(new Consumer<PwdInfo>() {
                        @Override
                        public void accept(PwdInfo pwdInfo) throws Exception {
                            if (pwdInfo != null) {
                                SP.put("password_has", pwdInfo.getCodepass());
                                SP.put("username_has", pwdInfo.getCodename());
                                getAllEpgDatoo(pwdInfo.getCodename(), pwdInfo.getCodepass());
                            }else {
                                endDownloadEpg();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            L.i(throwable + "");
                            downloadEpgFail();
                        }
                    });

        }else{
            // 请求下载epg
            getAllEpgDatoo(username_has, password_has);
        }
    }
    /**
     * 获取EPG   Xtream
     */
    private void getEpgXtreamData(LXtreamLoginEntry lXtreamEntry) {
        // Uses the URL, user name and password held on the login entry directly, with no
        // credential exchange.
        subscription = ApiManager.getAllEpgData(lXtreamEntry.getUrl(), lXtreamEntry.getUserName(), lXtreamEntry.getUserPwd())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        endDownloadEpg();
                    }
                })
                .subscribe(new Consumer<EpgResult>() {
                    @Override
                    public void accept(EpgResult epgResult) throws Exception {
                        if (epgResult != null) {
                            DBManager.syncSUBEpg(epgResult);
                            downloadEpgSuccess();
                        } else {
                            endDownloadEpg();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(throwable + "");
                        downloadEpgFail();
                    }
                });
    }

    /**
     * 获取EPG (011)，数据加密，需要时下载压缩包
     */
    private void getPremimEpgData(LXtreamLoginEntry lXtreamEntry) {
        // The last decrypted response is kept under premim_epg_info, and the hash of its first
        // package is sent with the request.
        String jsonString = SP.get("premim_epg_info");

        JsonRootBean bean = null;
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            java.lang.reflect.Type type1 = new TypeToken<JsonRootBean<List<ChalPackage>>>() {}.getType();
            bean = gson.fromJson(jsonString, type1);
        }
        // No saved JSON leaves bean null, so hash is 0L. A saved list whose first package has hash
        // h sends h instead.
        Long hash = bean == null ? 0L : ((List<ChalPackage>) bean.getData()).get(0).getHash();
        startTime = System.currentTimeMillis();
        subscription = ApiManager.GetQHDPremimLiveEpg(lXtreamEntry.getCheck(), DBManager.getUserInfo(lXtreamEntry.getCode()), hash)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The body is decrypted with a key derived from the account code and a
                        // value derived from the MAC in DBManager.getUserInfo for that same code.
                        String key = AesUtils.SHA_KEY(lXtreamEntry.getCode(), "MD5");
                        String MD5 = AesUtils.MD5(DBManager.getUserInfo(lXtreamEntry.getCode()).mac);
                        String decrypt = AESTool.decrypt(responseBody.string(), key, MD5);
                        // The decrypted text is saved before it is parsed, so the next call reads
                        // its hash from this response.
                        SP.put("premim_epg_info", decrypt);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type1 = new TypeToken<JsonRootBean<List<ChalPackage>>>() {}.getType();
                        JsonRootBean<List<ChalPackage>> rootBean = gson.fromJson(decrypt, type1);
                        rootBean.toString();
                        // If the first package reports update "yes", the guide comes from an
                        // archive at its link. Otherwise the stored data is kept, success is
                        // recorded and the screen closes.
                        if (rootBean.getData().get(0).getUpdate().equals("yes")) {
                            String link = rootBean.getData().get(0).getLink();
                            Download(link);
                        } else {
                            downloadEpgSuccess();
                            endDownloadEpg();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        L.i("error:" + throwable);
                        downloadEpgFail();
                    }
                });

    }


    /**
     * 获取EPG (001)，直接获取所有数据
     */
    private void getQHDEpgData(LXtreamLoginEntry lXtreamEntry) {
        // Reads the same premim_epg_info key as the 011 path, but parses it as QhdBeanData. A
        // parse failure is swallowed and leaves bean null.
        String jsonString = SP.get("premim_epg_info");

        JsonRootBean bean = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                Gson gson = new Gson();
                java.lang.reflect.Type type1 = new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                }.getType();
                bean =  gson.fromJson(jsonString, type1);
            }catch (Exception e){}

        }

        Long hash = bean == null ? 0L : ((List<QhdBeanData>) bean.getData()).get(0).getHash();

        startTime = System.currentTimeMillis();
        // Sends the fixed "epg" argument with 0L, so the outcome depends only on the user info and
        // the server's reply.
        subscription = ApiManager.getAllLiveChannelsQHD(DBManager.getUserInfo(lXtreamEntry.getCode()), "epg", 0L)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Decrypted with java_openssl_decrypt, which takes only the body, unlike
                        // the key and MAC-derived value used on the 011 path.
                        String decrypt = AesUtils.java_openssl_decrypt(responseBody.string());
                        Gson gson = new Gson();
                        java.lang.reflect.Type type1 = new TypeToken<JsonRootBean<List<QhdBeanData>>>() {}.getType();
                        JsonRootBean bean = gson.fromJson(decrypt, type1);

                        SP.put("premim_epg_info", decrypt);
                        // The branching on the first element's update flag matches the 011 path:
                        // "yes" leads to the archive download, anything else records success and
                        // closes.
                        if (((List<QhdBeanData>)bean.getData()).get(0).getUpdate().equals("yes")) {
                            String link = ((List<QhdBeanData>)bean.getData()).get(0).getLink();
                            Download(link);

                        }else{
                            downloadEpgSuccess();
                            endDownloadEpg();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        L.i("error:" + throwable);
                        downloadEpgFail();
                    }
                });
    }



    /**
     * Saves the archive under the app's epg folder, then hands mHandler to AppUtil.doUnTarGz, so
     * the rest of the flow continues in MHandler.handleMessage.
     */
    private void Download(String link) {
        String folderPath = AppUtil.getPath(this, "epg");
        ApiManager.download(link, folderPath, new ApiManager.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength) {
                String progress = "bytesRead: " + bytesRead
                        + "contentLength: " + contentLength;
            }

            @Override
            public void onComplete() {
                // Unpacking starts only after the whole file is written; the parsed result arrives
                // later as a message.
                AppUtil.doUnTarGz(RequestEpgActivity.this, mHandler, "epg");
            }

            @Override
            public void onError(Exception e) {
                // A failed transfer shows the failure toast and closes the screen without
                // recording a download time.
                downloadEpgFail();
            }
        });

    }

    /**
     * Receives the unpacked result as a message on the looper it was created on, and writes it to
     * the database through the activity's dbMgr.
     */
    private static class MHandler extends Handler {
        private RequestEpgActivity activity;

        public MHandler(RequestEpgActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only messages whose what is 4 are handled; all others are ignored. The bundle entry
            // under "path" is parsed as JsonEpgRootBean JSON.
            if (msg.what == 4) {
                String path = msg.getData().getString("path");
                Gson gson = new Gson();
                java.lang.reflect.Type type1 = new TypeToken<JsonEpgRootBean>() {}.getType();
                JsonEpgRootBean bean = gson.fromJson(path, type1);
                // Programmes are inserted before success is recorded, so the saved time implies
                // the data is present.
                activity.dbMgr.insertEpgs(bean.getEpg());
                long totalTime = System.currentTimeMillis() - activity.startTime;
                String s = totalTime + "ms";
                activity.downloadEpgSuccess();
                // Closing is delayed by 500 ms after the success toast. Posting through the
                // button's view runs it on the UI thread.
                activity.backgroundDownloadButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.endDownloadEpg();
                    }
                }, 500);
            }
        }
    }


    /**
     * 下载EPG完成
     */
    private void endDownloadEpg() {
        // Shared end of every chain. Clearing the flag lets the next opening start a download, and
        // finish closes this screen.
        L.i("******************下载 EPG 结束***************");
        downLoadStatus = false;
        finish();
    }

    /**
     * 下载EPG失败
     */
    private void downloadEpgFail() {
        L.i("******************下载 EPG 失败***************");
        // Shows the failure toast, then delegates to endDownloadEpg, so a failure always closes
        // the screen as well.
        GToast.show(R.string.epg_download_failed);
        endDownloadEpg();
    }

    /**
     * 下载EPG成功 记录下载的时间
     */
    private void downloadEpgSuccess() {
        L.i("******************下载 EPG 成功***************");
        // onCreate compares this saved value with SplashActivity.getTime() to skip a repeat
        // download. This method does not close the screen; its callers do that.
        SP.put("downloadEpgTime", SplashActivity.getTime());
        GToast.show(R.string.epg_download_successfully);
    }

    /**
     * 设置下载的显示状态
     */
    private void setViewDownload(boolean status) {
        // true shows the done layout and false shows the progress layout; exactly one of the two
        // is visible.
        if (status) {
            downloadLayout.setVisibility(View.GONE);
            downloadOkLayout.setVisibility(View.VISIBLE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            downloadOkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back disposes only the stage currently held in subscription; an archive download already
        // running is not covered. The flag is cleared so a later opening starts a new download,
        // and the event still goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            L.i("************** 点击返回键，取消下载 ***************");
            if (subscription != null) {
                subscription.dispose();
            }
            downLoadStatus = false;

        }
        return super.onKeyDown(keyCode, event);
    }
}
