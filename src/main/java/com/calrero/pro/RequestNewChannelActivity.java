/*
 * Loads the channel data for the stored login and then leaves for the home screen or the live
 * screen. onResume reads the login entry from preferences, and its type picks the path. The xtream
 * and SUB paths run four list requests together and open LXtreamActivity when they end. The QHD
 * paths send the hash of their cached response; when the server answers "yes" they download an
 * archive, and MHandler stores the unpacked JSON and then refreshes the EPG when it is older than
 * a day. mDisposable holds the subscription of the current step, and getHttpDataCount decides
 * whether the refresh times are stored.
 */
package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.calrero.pro.DB.ChalPackage;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.JsonEpgRootBean;
import com.calrero.pro.DB.JsonRootBean;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PackageFilm;
import com.calrero.pro.DB.PackageListFilms;
import com.calrero.pro.DB.PackageListSeries;
import com.calrero.pro.DB.PackageSeries;
import com.calrero.pro.DB.PremimLiveBean.LiveDataBean;
import com.calrero.pro.DB.QHDLiveDataBean;
import com.calrero.pro.DB.QhdBeanData;
import com.calrero.pro.DB.UserInfo;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.DB.VodChannels;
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

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;

/**
 * Shows a layout while the loads run and finishes itself once a path reaches toLiveActivity or
 * toMainAcitivity.
 */
public class RequestNewChannelActivity extends BaseActivity {

    private static final String TAG = "RequestNewChannel";
    /**
     * Each step of a path assigns its subscription here, so onResume reads a non-null value as a
     * load already under way.
     */
    private Disposable mDisposable;
    private MHandler mHandler;
    /**
     * Login type from the stored entry; MHandler reads it to pick the JSON shape of the unpacked
     * live data.
     */
    private String code;
    private DBMgr dbMgr;
    private Long startTime;
    /**
     * Written by getNetIp with the text of the IP check page, and empty until that request
     * succeeds.
     */
    String netIp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_all_chan);
        // Holds the activity itself, so handleMessage can store data and move on to the next step.
        mHandler = new MHandler(this);
        dbMgr = DBMgr.Ins();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last assigned subscription is held; the ones before it in mDisposable have
        // ended before the next step starts.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A load already started runs on; a resume doesn't start another.
        if (mDisposable != null) return;
        // The entry is stored as JSON text; with none stored nothing loads and the screen stays as
        // it is.
        String typeJason = SP.get("login server type select", "");
        L.i("current json data: " + typeJason);
        if (!TextUtils.isEmpty(typeJason)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            Gson gson = new Gson();
            LXtreamLoginEntry loginEntry = gson.fromJson(typeJason, type);
            // An entry without a type can't choose a path, so nothing starts.
            if (loginEntry == null || loginEntry.getType() == null) return;
            // Kept in a field because MHandler needs it after a download, when this local entry is
            // gone.
            code = loginEntry.getType();
            if (loginEntry.getType().equals("xtream") ) {
                getXtreamData(loginEntry);
            } else {
                // Any type other than "xtream" is a code login.
                getCodeData(loginEntry);
            }
        }
    }

    /**********************************************************************************
     *
     * get data from xtream(api)
     *
     * ********************************************************************************/
    private int getHttpDataCount = 0;
    /**
     * Runs four xtream requests together on the io scheduler, each emitting one list;
     * mergeArrayDelayError holds back an error until the others end, so one failed source doesn't
     * cut off the rest.
     */
    private void getXtreamData(LXtreamLoginEntry loginEntry) {
        // The load starts once, so the count goes from 0 to 1 here.
        getHttpDataCount++;
        // Stored VOD channels are cleared at once, before any request has answered.
        DBManager.deleteAllVodChansIUD();

        /**************************
         * 1.get livestream
         * **************************/
        /**************************
         * 2.get live category
         * **************************/
        mDisposable = Observable.mergeArrayDelayError(ApiManager.getLiveChanX(loginEntry.getUrl(),
                            loginEntry.getUserName(), loginEntry.getUserPwd(), "get_live_streams"),
                ApiManager.getLiveCateagesX(loginEntry.getUrl(), loginEntry.getUserName(),
                        loginEntry.getUserPwd(), "get_live_categories"),
                /**************************
                 * 3.get vod category
                 * **************************/
                ApiManager.getVodCateagesX(loginEntry.getUrl(), loginEntry.getUserName(),
                        loginEntry.getUserPwd(), "get_vod_categories"),
                /**************************
                 * 4.get series category
                 * **************************/
                ApiManager.getSeriesCateagesX(loginEntry.getUrl(), loginEntry.getUserName(),
                        loginEntry.getUserPwd(), "get_series_categories"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        L.i("xtream get live data over");
                        // doFinally runs after completion or after the held-back error, so the
                        // home screen opens whether or not every list arrived.
                        toMainAcitivity();
                    }
                })
                .subscribe(new Consumer<List<?>>() {
                    @Override
                    public void accept(List<?> list) throws Exception {
                        // Each arriving list adds one; starting from 1, four lists bring the count
                        // to 5.
                        getOneLiveData();
                    }
                }, errorConsumer);

    }

    /**
     * Counts one arrived list; the two exit methods store the refresh times only at 5 or more.
     */
    private void getOneLiveData() {
        getHttpDataCount++;
    }

    private void getCodeData(LXtreamLoginEntry loginEntry) {
        // With no code in the entry nothing is requested and the screen stays.
        if (!TextUtils.isEmpty(loginEntry.getCode())) {
            checkEnterCode(loginEntry);
        }
    }

    /**
     * Picks the server flow by type: "001" and "004" use the QHD live request, the listed others
     * the SUB lists, and "011" the premium QHD request; any other type starts nothing.
     */
    private void checkEnterCode(LXtreamLoginEntry loginEntry) {
        if (loginEntry.getType().equals("001") ||
                loginEntry.getType().equals("004")) {
            getQHDData(loginEntry);
        } else if (loginEntry.getType().equals("003") ||
                loginEntry.getType().equals("008") ||
                loginEntry.getType().equals("002") ||
                loginEntry.getType().equals("005") ||
                loginEntry.getType().equals("007") ||
                loginEntry.getType().equals("009") ||
                loginEntry.getType().equals("010")) {
            getSUBData(loginEntry.getCode());
        } else if (loginEntry.getType().equals("011")) {
            String message = "checkEnterCode: " + loginEntry.toString();
            getQHDPremimData(loginEntry);
        }
    }

    /**
     * Fetches the IP check page, from a URL in preferences or else the string resource, and keeps
     * its body text in netIp; its subscription replaces mDisposable.
     */
    private void getNetIp(LXtreamLoginEntry loginEntry) {
        mDisposable = Observable.just(SP.get("ip_check_url", getString(R.string.ip_check_url)))
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // The blocking Jsoup fetch sits inside flatMap so that it runs on the io
                        // scheduler set below.
                        return Observable.just(Jsoup.connect(s).get().body().text());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) {
                                   netIp = s;
                                   L.i("获取IP usrNetIp：" + netIp);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                L.e("获取IP throwable：" + throwable);
                                // On failure netIp keeps its old value and a network toast is
                                // shown.
                                GToast.show(R.string.check_network);
                            }
                        });
    }

    /***************************
     *
     * error consumer for disposable
     *
     *****************************/
    Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        // Logs and does nothing else, so a step using it moves to no other screen on failure
        // unless a doFinally does.
        @Override
        public void accept(Throwable throwable) {
            L.i("error:" + throwable);
        }
    };

    /***************************
     *
     * code QHD Server Data
     *
     *****************************/
    private void getQHDData(LXtreamLoginEntry loginEntry) {
        // The last live response is cached as JSON; its hash goes with the request so the server
        // can report whether the data changed.
        String hd_jason = SP.get("premim_live_info");
        JsonRootBean<List<QhdBeanData>> hdLiveData = null;
        if (!TextUtils.isEmpty(hd_jason)) {
            try {
                Gson gson = new Gson();
                hdLiveData = gson.fromJson(hd_jason, new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                }.getType());
            } catch (Exception ignored) {
            }
        }
        // Only the first data item's hash is used.
        Long hash_code = hdLiveData == null?0L:hdLiveData.getData().get(0).getHash();
        startTime = System.currentTimeMillis();
        mDisposable = ApiManager.getAllLiveChannelsQHD(DBManager.getUserInfo(loginEntry.getCode()), "ip", hash_code)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The body is encrypted; AesUtils.java_openssl_decrypt turns it back into
                        // JSON text.
                        String json = AesUtils.java_openssl_decrypt(responseBody.string());

                        Gson gson = new Gson();
                        JsonRootBean<List<QhdBeanData>> rootBean = gson.fromJson(json,
                                new TypeToken<JsonRootBean<List<QhdBeanData>>>() {}.getType());

                        // "yes" means a new archive waits at the link; it is downloaded into the
                        // "live" folder.
                        if (rootBean.getData().get(0).getUpdate().equals("yes")) {
                            Download(rootBean.getData().get(0).getLink(), "live");
                        } else {
                            long time = SPUtils.getInstance().getLong("SP_HOME_PLAY_TIME", 0);
                            // The stored time is in milliseconds and both sides are cut to
                            // seconds. Example: stored 100,000,000 ms is 100,000 s; at 190,000,000
                            // ms the gap is 90,000 s, above 86,400, so the EPG is fetched again. A
                            // time of 0, never stored, always fetches.
                            if (time == 0 || System.currentTimeMillis() / 1000 - time / 1000 > 24 * 3600L) {
                                getQHDEpgData(loginEntry);
                            } else {
                                toLiveActivity();
                            }
                        }
                        // Written after the branch has started, so the hash sent next time belongs
                        // to this response.
                        SP.put("premim_live_info", json);
                    }
                }, errorConsumer);
    }

    /***************************
     *
     * code QHD Server EPG Data
     *
     *****************************/
    private void getQHDEpgData(LXtreamLoginEntry loginEntry) {
        // EPG responses are cached under their own key, apart from the live data.
        String hd_jason = SP.get("premim_epg_info");
        JsonRootBean<List<QhdBeanData>> hdEpgData = null;
        if (!TextUtils.isEmpty(hd_jason)) {
            try {
                Gson gson = new Gson();
                hdEpgData = gson.fromJson(hd_jason, new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                }.getType());
            } catch (Exception ignored) {
            }
        }
        Long hash = hdEpgData == null ? 0L : hdEpgData.getData().get(0).getHash();
        startTime = System.currentTimeMillis();
        // Asks for the "epg" kind with the same user info as the live request.
        mDisposable = ApiManager.getAllLiveChannelsQHD(DBManager.getUserInfo(loginEntry.getCode()), "epg", 0L)
                .subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                String json = AesUtils.java_openssl_decrypt(responseBody.string());

                Gson gson = new Gson();
                JsonRootBean<List<QhdBeanData>> rootBean = gson.fromJson(json,
                        new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
                        }.getType());
                // Cached before the branch, so the stored JSON is new even if the download later
                // fails.
                SP.put("premim_epg_info", json);

                // With no update the stored EPG stays and the live screen follows.
                if (rootBean.getData().get(0).getUpdate().equals("yes")) {
                    Download(rootBean.getData().get(0).getLink(), "epg");
                } else {
                    toLiveActivity();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                L.i("error:" + throwable);
                // An EPG failure doesn't stop the flow; the live screen opens with what is stored.
                toLiveActivity();
            }

        });
    }

    /***************************
     *
     * premim code QHD Server Data
     *
     *****************************/
    private void getQHDPremimData(LXtreamLoginEntry loginEntry) {
        // Shares the "premim_live_info" key with getQHDData but reads it as ChalPackage items to
        // take the first hash.
        String hd_jason = SP.get("premim_live_info");

        JsonRootBean<List<ChalPackage>> chaPackage = null;
        if (!TextUtils.isEmpty(hd_jason)) {
            Gson gson = new Gson();
            chaPackage = gson.fromJson(hd_jason, new TypeToken<JsonRootBean<List<ChalPackage>>>() {
            }.getType());
        }
        Long hash_code = chaPackage == null?0L:chaPackage.getData().get(0).getHash();
        startTime = System.currentTimeMillis();
        // Sends the entry's check value, the user info for the code and the cached hash.
        mDisposable = ApiManager.GetQHDPremimLiveChal(loginEntry.getCheck(), DBManager.getUserInfo(loginEntry.getCode()), hash_code)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {

                        // The key comes from the login code and the IV from the MAC stored for
                        // that code, both derived again on every response.
                        String key = AesUtils.SHA_KEY(loginEntry.getCode(), "MD5");
                        String iv = AesUtils.MD5(DBManager.getUserInfo(loginEntry.getCode()).mac);
                        String json = AESTool.decrypt(responseBody.string(), key, iv);

                        // Cached before parsing, so the next request sends this response's hash.
                        SP.put("premim_live_info", json);
                        Gson gson = new Gson();
                        JsonRootBean<List<ChalPackage>> rootBean = gson.fromJson(json,
                                new TypeToken<JsonRootBean<List<ChalPackage>>>() {
                                }.getType());

                        rootBean.toString();
                        // Without an update the live screen opens at once, without the one-day EPG
                        // check that getQHDData makes.
                        if (rootBean.getData().get(0).getUpdate().equals("yes")) {
                            Download(rootBean.getData().get(0).getLink(), "live");
                        } else {
                            toLiveActivity();
                        }

                    }
                }, errorConsumer);
    }

    /***************************
     *
     * SUB Server Data
     *
     *****************************/
    private void getSUBData(String code) {
        L.e("getSUBData");
        // Reset rather than incremented, so whatever an earlier load left, four arriving lists
        // bring it to 5.
        getHttpDataCount = 1;
        // Stored categories are cleared before the requests run.
        DBManager.deleteCatAll();

        // Live channels, live categories and two VOD category lists with fixed ids run together;
        // an error waits until all have ended.
        mDisposable = Observable.mergeArrayDelayError(
                ApiManager.getAllLiveChanList(code), /*直播列表*/
                ApiManager.getLiveCatListsSUB(code), /*直播列表分类*/
                ApiManager.getVodCatListSUB2(code, 1L, 201L), /* series列表*/
                ApiManager.getVodCatListSUB(code, 2L, 202L)/* vod列表*/

        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // As on the xtream path, the home screen opens after completion or error.
                        toMainAcitivity();
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        getOneLiveData();
                    }
                }, errorConsumer);
    }


    /***************************
     *
     * tool Function
     *
     *****************************/
    public static String getTime() {
        // Today's date as yyyy-MM-dd in the device's default locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
    /**
     * Ends a QHD load: a caller that started this screen for a result gets code 4; otherwise the
     * home screen opens.
     */
    private void toLiveActivity(){
        L.e("获取频道列表结束 getHttpDataCount：" + getHttpDataCount);
        // Only paths that bump getHttpDataCount can reach 5: the xtream path starts from 1 and
        // gains one per emitted list, and the SUB path resets to 1 and
        // gains one per list, so all four merged sources must emit for the refresh time to be
        // stored. The QHD paths never change the count.
        if (getHttpDataCount >= 5) {
            // Stores the refresh date and the catchup hour, taken from the SplashActivity and
            // LXtreamActivity helpers.
            SP.put("getHttpDataTime", SplashActivity.getTime());
            SP.put("download catchup time", LXtreamActivity.getTimeHour());

        }
        // Started by the start or a login, nothing waits for the result: the home screen opens.
        if (getCallingActivity() == null) {
            toMainAcitivity();
            return;
        }
        // getCallingActivity is non-null only for a start made with startActivityForResult.
        setResult(4);
        finish();
    }
    /**
     * Opens LXtreamActivity as the root of a new task and closes this screen.
     */
    private void toMainAcitivity(){
        L.e("获取频道列表结束 getHttpDataCount：" + getHttpDataCount);
        // Same check as in toLiveActivity, since the xtream and SUB paths come here directly.
        if (getHttpDataCount >= 5) {
            SP.put("getHttpDataTime", SplashActivity.getTime());
            SP.put("download catchup time", LXtreamActivity.getTimeHour());

        }
        Intent intent2 = new Intent(this, LXtreamActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity of the current task, so Back can't
        // return to this screen or the ones before it.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent2);
        finish();
    }
    /**
     * After the live data is stored: the EPG when it is older than a day, else the live screen.
     */
    private void checkEpgData() {
        // The entry is read again from preferences because MHandler calls this with no entry at
        // hand.
        String typeJason = SP.get("login server type select", "");
        Type type = new TypeToken<LXtreamLoginEntry>() {}.getType();
        Gson gson1 = new Gson();
        LXtreamLoginEntry loginEntry = gson1.fromJson(typeJason, type);

        // Same one-day rule as in getQHDData.
        long time = SPUtils.getInstance().getLong("SP_HOME_PLAY_TIME", 0);
        if (time == 0 || System.currentTimeMillis() / 1000 - time / 1000 > 24 * 3600L) {
            getQHDEpgData(loginEntry);
            return;
        }
        toLiveActivity();
    }

    /***************************
     *
     * code QHD Server VOD Data
     *
     *****************************/
    private void getQHDVodData() {
        // The user info belongs to the code of the account's current entry.
        final UserInfo userInfo = DBManager.getUserInfo(AccountUtil.getLXtreamEntry().getCode());
        // These three lists are filled by the callbacks below and written to the database only on
        // completion, so after a failure none of them is stored.
        final List<PackageFilm> films = new ArrayList<>();
        final List<PackageSeries> series = new ArrayList<>();
        final List<VodChannel> channels = new ArrayList<>();
        // The film packages, then the series packages with their seasons; the films of each film
        // package and the episodes of each type "1" series package (a season, or a series of one
        // season), the packages SeriesDetailActivity reads them from.
        mDisposable = Observable.concat(ApiManager.getPackageListFilmsQHD(userInfo, ApiManager.QHD_FILMS_ROOT)
                        .flatMap(new Function<PackageListFilms, Observable<Long>>() {
                            @Override
                            public Observable<Long> apply(PackageListFilms list) {
                                List<Long> ids = new ArrayList<>();
                                for (PackageFilm film : list.bouquets) {
                                    films.add(film);
                                    ids.add(film.id);
                                }
                                return Observable.fromIterable(ids);
                            }
                        }),
                ApiManager.getPackageListSeriesQHD(userInfo, ApiManager.QHD_SERIES_ROOT)
                        .flatMap(new Function<PackageListSeries, Observable<Long>>() {
                            @Override
                            public Observable<Long> apply(PackageListSeries list) {
                                List<Long> ids = new ArrayList<>();
                                for (PackageSeries pkg : list.bouquets) {
                                    series.add(pkg);
                                    // Every series package is stored, but only type "1" ids are
                                    // emitted for fetching.
                                    if ("1".equals(pkg.type)) ids.add(pkg.id);
                                }
                                return Observable.fromIterable(ids);
                            }
                        }))
                .concatMap(new Function<Long, Observable<VodChannels>>() {
                    @Override
                    public Observable<VodChannels> apply(Long packId) {
                        return ApiManager.getVodChannelsQHD(userInfo, packId);
                    }
                })
                .subscribe(new Consumer<VodChannels>() {
                    @Override
                    public void accept(VodChannels vodChannels) {
                        channels.addAll(vodChannels.channels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // What is stored stays; the live data is used without new films and series.
                        L.i("error:" + throwable);
                        checkEpgData();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs once every package's channels have arrived; all the channels go to
                        // syncVodChannels in one call.
                        DBManager.syncPackageFilms(films, ApiManager.QHD_FILMS_ROOT);
                        DBManager.syncPackageSeries(series, ApiManager.QHD_SERIES_ROOT);
                        DBManager.syncVodChannels(channels, 0);
                        checkEpgData();
                    }
                });
    }

    /**
     * Receives the unpacked data; the activity's code field decides how message 1 is read.
     */
    private static class MHandler extends Handler {
        private RequestNewChannelActivity activity;

        public MHandler(RequestNewChannelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String path;
            switch (msg.what) {
                case 1:
                    // The "path" value is handed to Gson as JSON text, not opened as a file.
                    path = msg.getData().getString("path");
                    Gson gson = new Gson();
                    // "004" stores packages and channels, then loads films and series; it breaks
                    // early because getQHDVodData ends in checkEpgData itself.
                    if (activity.code.equals("004")) {
                        JsonRootBean<QHDLiveDataBean> rootBean = gson.fromJson(path,
                                new TypeToken<JsonRootBean<QHDLiveDataBean>>() {
                                }.getType());

                        DBManager.syncPackage(rootBean.getData().getPackages(), 0);
                        String toString = "handleMessage: " + rootBean.getData().getChannels().toString();
                        DBManager.syncChannels(rootBean.getData().getChannels(), 0);
                        // The films and series are stored next; the EPG check follows them.
                        activity.getQHDVodData();
                        break;
                    } else {
                        // "011" and "001" store kinds, channels and the first URL of the first
                        // item; any other code stores nothing here but still goes on to
                        // checkEpgData.
                        if (activity.code.equals("011") || activity.code.equals("001")) {
                            JsonRootBean<List<LiveDataBean>> rootBean = gson.fromJson(path,
                                    new TypeToken<JsonRootBean<List<LiveDataBean>>>() {
                                    }.getType());

                            activity.dbMgr.insertLiveKind(rootBean.getData().get(0).getB_iptv());
                            activity.dbMgr.insertLiveChal(rootBean.getData().get(0).getC_iptv());
                            if (rootBean.getData().get(0).getUrl() != null)
                                activity.dbMgr.insertUrl(rootBean.getData().get(0).getUrl().get(0));
                        }
                    }
                    activity.checkEpgData();
                    break;
                case 4:
                    path = msg.getData().getString("path");
                    Gson gson2 = new Gson();
                    JsonEpgRootBean rootBean2 = gson2.fromJson(path,
                            new TypeToken<JsonEpgRootBean>() {
                            }.getType());
                    // Stores the EPG entries of the unpacked JSON.
                    activity.dbMgr.insertEpgs(rootBean2.getEpg());
                    // The one-day checks read this time, so a stored EPG holds off the next EPG
                    // request for 24 hours.
                    SPUtils.getInstance().put("SP_HOME_PLAY_TIME", System.currentTimeMillis());
                    activity.toLiveActivity();
                    break;
            }
        }
    }
    /***************************
     *
     * download live data
     *
     *****************************/
    private void Download(String url, final String folder) {
        // Saves the file from url into the app path for folder, which is "live" or "epg" in this
        // activity.
        ApiManager.download(url,
                AppUtil.getPath(this, folder),
                new ApiManager.ProgressListener() {

                    @Override
                    public void update(long bytesRead, long contentLength) {
                        String progress = "bytesRead: " + bytesRead + "contentLength: " + contentLength;
                    }

                    @Override
                    public void onComplete() {

                        // mHandler goes along with the folder; cases 1 and 4 of handleMessage are
                        // where the live and EPG JSON are stored.
                        AppUtil.doUnTarGz(RequestNewChannelActivity.this, mHandler,folder);

                    }

                    @Override
                    public void onError(Exception e) {
                        // What is stored stays; the screen ends as after a load.
                        L.i("error:" + e);
                        GToast.show(R.string.check_network);
                        toLiveActivity();
                    }
                });
    }

}
