/*
 * Refreshes the series, movie or radio catalog for the logged-in account and then closes,
 * returning which kind it handled as the activity result. onResume reads the saved login JSON, and
 * getCodeData chooses one of five request methods from the "vod_update" extra and the entry's
 * type. Each request sends the hash of the last saved info response, decrypts the reply, saves it
 * to SP, and either downloads the linked archive or finishes at once. After a download,
 * AppUtil.doUnTarGz is handed mHandler; MHandler parses the "path" string by `result`, inserts
 * rows through DBMgr, records an update time, and finishes. Every path, including errors, ends in
 * toMainAcitivity.
 */
package com.calrero.pro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calrero.pro.DB.ChalPackage;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.JsonRootBean;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PremimLiveBean.Url;
import com.calrero.pro.DB.PremimMovBean.MovData;
import com.calrero.pro.DB.PremimMovBean.MovDataBean;
import com.calrero.pro.DB.PremimRadBean.RadioData;
import com.calrero.pro.DB.PremimRadBean.RadioRootBean;
import com.calrero.pro.DB.PremimSerBean.SerDataBean;
import com.calrero.pro.DB.QhdBeanData;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AESTool;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.AppUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class RequestNewVodActivity extends BaseActivity {
    private static final String TAG = "RequestNewChannel";
    /**
     * Copied from the stored entry, but getCodeData compares entry.getType() itself against "011"
     * and "001", not this field.
     */
    private String type; //001\011
    private MHandler mHandler;
    /**
     * Holds the most recent request subscription. Non-null means a request has started, so
     * onResume starts no second one, and onDestroy disposes it.
     */
    private Disposable mDisposable;
    private DBMgr dbMgr;
    /**
     * Set in getCodeData before any request. It picks the parser in MHandler and is the result
     * code passed to setResult. It stays 0 when vod_update is outside 1–3.
     */
    private int result = 0; //1 ser 2 movie 3 radio
    /**
     * Set just before each request so MHandler can measure the elapsed milliseconds up to
     * unpacking.
     */
    private Long startTime;



    /**
     * Error consumer shared by every subscription. It logs the failure and finishes, so a failed
     * request never leaves the activity waiting.
     */
    Consumer<Throwable> errorLogger = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            L.i("error:"+throwable);
            toMainAcitivity();
        }
    };
    private int getHttpDataCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_request_all_chan);
        // Must exist before any download completes, because Download passes mHandler to the unpack
        // step.
        mHandler = new MHandler(this);
        dbMgr = DBMgr.Ins();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending request stops its callbacks from writing to SP or finishing after
        // the activity is destroyed.
        if (mDisposable != null ) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground. Without this check, each return would
        // fire another request and download.
        if (mDisposable != null) {
            return;
        }
        // With nothing stored, no request starts and the activity stays open.
        String json_data = SP.get("login server type select", "");
        L.i("current json data: " + json_data);
        if (!TextUtils.isEmpty(json_data)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry entry = new Gson().fromJson(json_data, type);
            // A request starts only when the JSON parses to an entry with a non-null type.
            if (entry != null) {
                if (entry.getType() != null) {
                    this.type = entry.getType();
                    getCodeData(entry);
                }
            }

        }
    }

    private void getCodeData(LXtreamLoginEntry entry) {
        // An empty code means no request is made.
        if (!TextUtils.isEmpty(entry.getCode())) {
            // A missing extra defaults to 1, the series path. Example: extra 2 with type "011"
            // sets result 2 and calls getQHDPremimMov.
            int vod_update = getIntent().getIntExtra("vod_update", 1);
            switch (vod_update){
                case 1:
                    result = 1;
                    // A type other than "011" or "001" still sets result but starts no request.
                    if (entry.getType().equals("011")) {
                        getQHDPremimSer(entry);
                    } else if (entry.getType().equals("001")) {
                        getQHDSer(entry);
                    }
                    break;
                case 2:
                    result = 2;
                    //movie
                    if (entry.getType().equals("011")) {
                        getQHDPremimMov(entry);
                    } else if (entry.getType().equals("001")) {
                        getQHDMov(entry);
                    }
                    break;
                case 3:
                    result = 3;
                    //Radio
                    getQHDPremimRad(entry);
                    break;
            }

        }
    }

    /**
     * Handles only what == 1 for the activity it was built with. The "path" string in the message
     * data is parsed directly as JSON.
     */
    private static class MHandler extends Handler {
        private RequestNewVodActivity activity;

        public MHandler(RequestNewVodActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //unzip successedly
                String path = msg.getData().getString("path");
                // Each branch reads only the first data element, inserts its B and C lists, and
                // saves the current time under a key of its own.
                if (activity.result == 1) {
                    //点播 剧集
                    JsonRootBean<List<SerDataBean>> JJK = new Gson().fromJson(path, new TypeToken<JsonRootBean<List<SerDataBean>>>() {
                    }.getType());
                    activity.dbMgr.insertBSer(JJK.getData().get(0).getB_ser());
                    activity.dbMgr.insertCSer(JJK.getData().get(0).getC_ser());
                    // The URL list is optional. Only its first entry is inserted.
                    if (JJK.getData().get(0).getUrl() != null)
                        activity.dbMgr.insertUrl(JJK.getData().get(0).getUrl().get(0));
                    String execution = System.currentTimeMillis() - activity.startTime + "ms";
                    // The time is stored in seconds, e.g. 1700000000123 ms becomes 1700000000.
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    SP.put("vod_ser_update_time", currentTimeMillis);

                }else if (activity.result == 2){
                    //点播 电影
                    MovDataBean JJK = new Gson().fromJson(path, new TypeToken<MovDataBean>() {
                    }.getType());
                    activity.dbMgr.insertBMov(JJK.getData().get(0).getB_mov());
                    activity.dbMgr.insertCMovie(JJK.getData().get(0).getC_movie());
                    if (JJK.getData().get(0).getUrl() != null)
                        activity.dbMgr.insertUrl(JJK.getData().get(0).getUrl().get(0));
                    String execution = System.currentTimeMillis() - activity.startTime + "ms";
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    SP.put("vod_mov_update_time", currentTimeMillis);
                }else if (activity.result == 3){
                    //radio
                    RadioRootBean JJK = new Gson().fromJson(path, new TypeToken<RadioRootBean>() {
                    }.getType());
                    // The radio data has no URL insert.
                    activity.dbMgr.insertBrad(JJK.getData().get(0).getB_rad());
                    activity.dbMgr.insertCrad(JJK.getData().get(0).getC_rad());
                    String execution = System.currentTimeMillis() - activity.startTime + "ms";
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    SP.put("radio_update_time", currentTimeMillis);
                }
                // Finishes after any what == 1 message, even when result matches no branch.
                activity.toMainAcitivity();
            }
        }
    }



    //点播 剧集 正版
    private void getQHDPremimSer(LXtreamLoginEntry entry) {

        //version

        String per_ser = SP.get("premim_vod_ser_info");
        // The previous info response, if any, supplies the hash that is sent with the request.
        JsonRootBean<List<ChalPackage>> JJK = null;
        if (!TextUtils.isEmpty(per_ser)) {
            JJK = new Gson().fromJson(per_ser, new TypeToken<JsonRootBean<List<ChalPackage>>>() {
            }.getType());
        }
        // Sends 0 when nothing is saved yet.
        Long hash = (JJK == null) ? 0 : JJK.getData().get(0).getHash();

        startTime = System.currentTimeMillis();
        // Sends the entry's check value, the user info for its code, and the previous hash.
        mDisposable=ApiManager.GetQHDPremimVodSer(entry.getCheck(),DBManager.getUserInfo(entry.getCode()),hash).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                // The key is SHA_KEY of the account code with "MD5", and the IV is MD5 of the
                // user's mac. Both are derived again for each response.
                String key = AesUtils.SHA_KEY(entry.getCode(), "MD5");
                String iv = AesUtils.MD5(DBManager.getUserInfo(entry.getCode()).mac);
                String info = AESTool.decrypt(responseBody.string(), key, iv);
                // Saved before the update check, so the next call sends this response's hash even
                // when no download follows.
                SP.put("premim_vod_ser_info", info);
                JsonRootBean<List<ChalPackage>> JJK = new Gson().fromJson(info, new TypeToken<JsonRootBean<List<ChalPackage>>>() {
                }.getType());
                String sT = JJK.toString();
                // Only "yes" starts a download into the "vod_ser" target. Any other value means
                // there is nothing new, so it finishes at once.
                if (JJK.getData().get(0).getUpdate().equals("yes")) {
                    Download(JJK.getData().get(0).getLink(),"vod_ser");
                }else {
                    toMainAcitivity();
                }
            }
        },errorLogger);
    }




    //點播 電影 正版
    private void getQHDPremimMov(LXtreamLoginEntry entry) {
        //version
        String per_ser = SP.get("premim_vod_mov_info");
        // Same flow as the series request but with its own SP key and the "vod_mov" target. This
        // keeps the series and movie hashes apart.
        JsonRootBean<List<ChalPackage>> JJK = null;
        if (!TextUtils.isEmpty(per_ser)) {
            JJK = new Gson().fromJson(per_ser, new TypeToken<JsonRootBean<List<ChalPackage>>>() {
            }.getType());
        }
        Long hash = (JJK == null) ? 0 : JJK.getData().get(0).getHash();
        startTime = System.currentTimeMillis();
        mDisposable=ApiManager.GetQHDPremimVodMov(entry.getCheck(),DBManager.getUserInfo(entry.getCode()),hash).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                String key = AesUtils.SHA_KEY(entry.getCode(), "MD5");
                String iv = AesUtils.MD5(DBManager.getUserInfo(entry.getCode()).mac);
                String info = AESTool.decrypt(responseBody.string(), key, iv);
                SP.put("premim_vod_mov_info", info);
                JsonRootBean<List<ChalPackage>> JJK = new Gson().fromJson(info, new TypeToken<JsonRootBean<List<ChalPackage>>>() {
                }.getType());
                String sT = JJK.toString();
                if (JJK.getData().get(0).getUpdate().equals("yes")) {
                    // The "vod_mov" name is both the save location and the archive name that
                    // doUnTarGz unpacks.
                    Download(JJK.getData().get(0).getLink(),"vod_mov");
                }else {
                    toMainAcitivity();
                }
            }
        },errorLogger);
    }
    /**
     * `s` is the download link, and `vod_mov` names both the local file path from AppUtil.getPath
     * and what is unpacked. Success hands off to unpacking, and failure finishes the activity.
     */
    private void Download(String s, String vod_mov) {
        ApiManager.download(s, AppUtil.getPath(RequestNewVodActivity.this, vod_mov), new ApiManager.ProgressListener() {
            @Override
            public void onComplete() {
                AppUtil.doUnTarGz(RequestNewVodActivity.this, mHandler, vod_mov);
            }

            @Override
            public void onError(Exception e) {
                L.i("error:"+e);
                toMainAcitivity();
            }

            @Override
            public void update(long bytesRead, long contentLength) {
                // Progress values are not shown anywhere.
                String s1 = "bytesRead: " + bytesRead + "contentLength: " + contentLength;
            }
        });
    }

    //点播 剧集 免费
    private void getQHDSer(LXtreamLoginEntry entry) {

        //version
        String vod_premim_ser = SP.get("premim_vod_ser_info");
        // Reads the same SP key as getQHDPremimSer, so a hash saved by either path is sent by the
        // other.
        JsonRootBean<List<QhdBeanData>> JJK = null;
        try {
            if (!TextUtils.isEmpty(vod_premim_ser)) {
                JJK = new Gson().fromJson(vod_premim_ser, new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                }.getType());
            }
        }catch (Exception e){

        }
        Long hash = (JJK == null) ? 0 : JJK.getData().get(0).getHash();

        startTime = System.currentTimeMillis();
        // The "ser" path uses AesUtils.java_openssl_decrypt on the reply instead of a key and IV
        // derived from the account.
        mDisposable=ApiManager.getAllLiveChannelsQHD(DBManager.getUserInfo(entry.getCode()),"ser", hash).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                String key = AesUtils.java_openssl_decrypt(responseBody.string());
                JsonRootBean<List<QhdBeanData>> JJK = new Gson().fromJson(key, new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                }.getType());
                // Saved after parsing, so a reply that fails to parse is not saved.
                SP.put("premim_vod_ser_info", key);
                if (JJK.getData().get(0).getUpdate().equals("yes")) {
                    Download(JJK.getData().get(0).getLink(),"vod_ser");
                }else {
                    toMainAcitivity();
                }
            }
        },errorLogger);
    }

    //点播 電影 免费
    private void getQHDMov(LXtreamLoginEntry entry) {
        //version
        String per_ser = SP.get("premim_vod_mov_info");
        JsonRootBean<List<QhdBeanData>> JJK = null;
        try {
            if (!TextUtils.isEmpty(per_ser)) {
                JJK = new Gson().fromJson(per_ser, new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                }.getType());
            }
        }catch (Exception e){
        }
        Long hash = (JJK == null) ? 0 : JJK.getData().get(0).getHash();
        startTime = System.currentTimeMillis();
        // Same as getQHDSer with "mov" and the movie SP key.
        mDisposable=ApiManager.getAllLiveChannelsQHD(DBManager.getUserInfo(entry.getCode()),"mov", hash).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                String key = AesUtils.java_openssl_decrypt(responseBody.string());
                JsonRootBean<List<QhdBeanData>> JJK = new Gson().fromJson(key, new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                }.getType());
                SP.put("premim_vod_mov_info", key);
                if (JJK.getData().get(0).getUpdate().equals("yes")) {
                    Download(JJK.getData().get(0).getLink(),"vod_mov");
                }else {
                    toMainAcitivity();
                }
            }
        },errorLogger);
    }



    //Radio
    private void getQHDPremimRad(LXtreamLoginEntry entry) {
        //version
        String per_ser = SP.get("premim_radio_info");
        // Uses its own SP key, downloads into "radio", and is handled by the result == 3 branch of
        // MHandler.
        JsonRootBean<List<ChalPackage>> JJK = null;
        if (!TextUtils.isEmpty(per_ser)) {
            JJK = new Gson().fromJson(per_ser, new TypeToken<JsonRootBean<List<ChalPackage>>>() {
            }.getType());
        }
        Long hash = (JJK == null) ? 0 : JJK.getData().get(0).getHash();
        startTime = System.currentTimeMillis();
        mDisposable=ApiManager.GetQHDPremimRadio(entry.getCheck(),DBManager.getUserInfo(entry.getCode()),hash).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                String key = AesUtils.SHA_KEY(entry.getCode(), "MD5");
                String iv = AesUtils.MD5(DBManager.getUserInfo(entry.getCode()).mac);
                String info = AESTool.decrypt(responseBody.string(), key, iv);
                SP.put("premim_radio_info", info);
                JsonRootBean<List<ChalPackage>> JJK = new Gson().fromJson(info, new TypeToken<JsonRootBean<List<ChalPackage>>>() {
                }.getType());
                String sT = JJK.toString();
                if (JJK.getData().get(0).getUpdate().equals("yes")) {
                    Download(JJK.getData().get(0).getLink(),"radio");
                }else {
                    toMainAcitivity();
                }
            }
        },errorLogger);
    }



    /**
     * Returns today's date as yyyy-MM-dd, formatted in the device's default locale.
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    private void toMainAcitivity() {
        // The result code tells the caller which kind (1, 2 or 3) was refreshed, whether or not
        // anything was downloaded.
        setResult(result);
        finish();
    }
}
