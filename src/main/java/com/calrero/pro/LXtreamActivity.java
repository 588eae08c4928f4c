/*
 * Home screen of the app. onCreate binds the layout, registers with AppManager and EventBus, wires
 * HomePage tile clicks to other activities, checks the ad version and resubmits stored PayPal
 * records. onResume restores HomePage focus, refreshes catch-up data according to the login type,
 * and checks whether the logged-in code needs renewal. That check can chain getProduct, then
 * hasNewCode, then showRenew, and finally one of two renew dialogs. Each Rx subscription is stored
 * in the single mDisposable field, which onDestroy disposes along with dialogRenew. Private
 * methods are reached through the public static forwarders at the bottom, and each forwarder acts
 * only when its stateFlag-style check passes; otherwise it returns null, false or 0.
 */
package com.calrero.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.ViewTarget;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.NewCodeEntry;
import com.calrero.pro.DB.ProductInfoNew;
import com.calrero.pro.DB.RenewInfoQHD;
import com.calrero.pro.DB.RenewProductsNew;
import com.calrero.pro.DB.RenewResult;
import com.calrero.pro.DB.VersionInfo;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AppManager;
import com.calrero.pro.Utils.AppUtil;
import com.calrero.pro.Utils.Config;
import com.calrero.pro.Utils.DeviceUtil;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.paypal.PayPalInfo;
import com.calrero.pro.widget.ChangeFont;
import com.calrero.pro.widget.HomePage;
import com.github.mmin18.widget.FlexLayout;
import com.google.android.gms.auth.api.signin._u6e2u6e2u6e5u6e7;
import com.google.android.gms.auth.api.signin.u6e5u6dfu6e6u6e6;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LXtreamActivity extends BaseActivity {

    // Encoded text data, decoded by offset, length and key
    private static final short[] encodedStrings = {2606, 2603, 2671, 2617, 2602, 2621, 2620, 2598, 2592, 2593, 2671, 2601, 2592,
            2621, 2671, 2618, 2623, 2603, 2606, 2619, 2602, 1051, 1040, 1032, 1041, 1043, 1040, 1054, 1051, 1119, 1042,
            1039, 1099, 1119, 1036, 1035, 1054, 1037, 1035, 1487, 1487, 1486, 1952, 1952, 1956, 3233, 3232, 3232, 1242,
            1242, 1241, 1964, 1964, 1956, 1151, 1151, 1146, 434, 434, 443, 2779, 2778, 2779, 367, 367, 360, 3139, 3139,
            3137, 2754, 2754, 25191, -29088, 1442, 1473, 1507, 1526, 1505, 1514, 1442, 1495, 1522, 1442, 24818, 26348,
            1442, 1505, 1517, 1510, 1511, 1494, 1531, 1522, 1511, -1384, 2584, 2580, 2578, 2565, 2561, 2573, 552, 547,
            571, 546, 544, 547, 557, 552, 620, 559, 557, 568, 559, 548, 569, 572, 620, 568, 549, 545, 553, 955, 951,
            945, 934, 930, 942, 995, 25638, -30687, 995, 896, 930, 951, 928, 939, 995, 918, 947, 995, 26291, 24749,
            1010, 995, 928, 939, 930, 941, 941, 934, 943, 944, -807, 546, 558, 552, 575, 571, 567, 634, 26047, -30280,
            634, 537, 571, 558, 569, 562, 634, 527, 554, 634, 26410, 24884, 616, 634, 569, 571, 569, 562, 575, 542, 571,
            558, 571, -704, 2362, 2358, 2352, 2343, 2339, 2351, 2402, 28327, -32096, 2402, 2305, 2339, 2358, 2337, 2346,
            2402, 2327, 2354, 2402, 27698, 27180, 2417, 2402, 2337, 2339, 2337, 2346, 2343, 2310, 2339, 2358, 2339,
            -2472, 963, 963, 962, 2605, 2605, 2601, 1950, 1950, 1949, 2842, 2842, 2834, 2366, 2366, 2363, 559, 559, 552,
            1330, 1331, 1330, 1724, 1724, 1717, 1287, 1287, 1285, 662, 656, 647, 741, 25888, -30425, 741, 646, 676, 689,
            678, 685, 741, 656, 693, 741, 26549, 25003, 756, 741, 678, 685, 676, 683, 683, 672, 681, 694, -545, 941,
            948, 952, 988, 25625, -30690, 988, 959, 925, 904, 927, 916, 988, 937, 908, 988, 26252, 24722, 973, 988, 927,
            916, 925, 914, 914, 921, 912, 911, -794, 774, 799, 787, 887, 25778, -30539, 887, 788, 822, 803, 820, 831,
            887, 770, 807, 887, 26151, 24633, 869, 887, 820, 831, 822, 825, 825, 818, 827, 804, -947, 2864, 2877, 2863,
            2856, 2819, 2879, 2868, 2877, 2866, 2866, 2873, 2864, 3126, 3126, 3126, 3126, 3170, 3074, 3074, 3170, 3115,
            3115, 3183, 3079, 3079, 2235, 2330, 2316, 2315, 2315, 2332, 2327, 2317, 2393, 2321, 2328, 2314, 2362, 2326,
            2333, 2332, 2371, 2393, 1649, 1455, 1448, 1466, 1451, 1468, 1481, 1484, 1492, 1502, 257, 278, 286, 274, 282,
            285, 339, 279, 274, 266, 256, 339, 342, 279, 1898, 1904, 1872, 1899, 1900, 1910, 1903, 1895, 1873, 1894,
            1901, 1894, 1908, 1866, 1878, 1863, 1827, 1902, 1904, 1892, 1849, 1827, 1638, 1659, 1659, 1638, 2902, 2902,
            2901, 798, 799, 799, 904, 917, 19874, 26761, 19875, -29483, 904, 1019, 1021, 1002, 904, 1003, 969, 988, 971,
            960, 904, 1021, 984, 904, 26328, 24774, 29996, 26206, -27044, 917, 904, 1352, 1347, 1371, 1346, 1344, 1347,
            1357, 1352, 1292, 1359, 1357, 1368, 1359, 1348, 1369, 1372, 1292, 1368, 1349, 1345, 1353, 2566, 2566, 2574,
            2044, 2044, 2046, 1857, 1857, 1860, 3096, 3096, 3103, 2260, 2260, 2269, 1975, 1974, 1975, 1092, 1096, 1102,
            1113, 1117, 1105, 2347, 2347, 2346, 24785, 25643, 18783, 29055, 30998, -30014, 2011, 1994, 1985, 2011,
            27865, 26659, 17751, 32119, 29982, -31030, 3027, 3009, 3017, 3027, 28388, 27166, 18282, 32586, 30499,
            -31497, 2542, 2557, 2548, 2542, 2251, 2247, 2251, 2397, 2397, 2396, 2307, 2307, 2311, 2937, 2936, 2936,
            2670, 2670, 2669, 1028, 1028, 1036, 1441, 1441, 1443, 1242, 1242, 1247, 2029, 2029, 2020, 616, 617, 616,
            519, 519, 512, 2235, 582, 592, 599, 599, 576, 587, 593, 517, 596, 589, 577, 517, 582, 586, 577, 576, 543};

    /**
     * Shared by showRenewDialog and showRenewDialogQHD. Each call builds a new Dialog and
     * overwrites this field. Click listeners and the QHD response callback read it back through
     * getDialogRef, so they act on whichever dialog is stored at that moment. onDestroy dismisses
     * it if it is non-null.
     */
    private Dialog dialogRenew;

    /**
     * Bound by ButterKnife in onCreate through callBindButterKnife. It is null until then, so
     * init, onResume and every HomePage forwarder depend on onCreate having bound it first.
     */
    @BindView(R.id.home_view)
    HomePage homePage;
    
    /**
     * Holds only the most recent subscription. getProduct, hasNewCode, the catch-up loaders,
     * showRenewDialogQHD, getAdInfo and each PayPal send all assign here. onDestroy therefore
     * disposes whichever subscription was stored last.
     */
    private Disposable mDisposable;

    /**
     * Called with the server's VersionInfo from getAdInfo. A download starts only when the server
     * ad code is positive and either the local ad file is missing or the server code is higher
     * than the stored int, whose default is 0.
     */
    private void checkAndDownloadAD(VersionInfo versionInfo) {
        int adCode = getPrefInt(LayoutHelper.decodeText(getEncodedStrings(), 0, 21, 2639), 0);
        String adPath = getAdPath(AndroidHelper.getAppContext(this));
        File adFile = new File(adPath);
        // Worked cases: stored 3 and server 5 with the file present gives a download. Server 3
        // with the file present gives none. Server 3 with the file missing gives a download.
        // Server 0 never downloads, whatever the file state.
        if (getAdCode(versionInfo) > 0 && (!UiHelper.fileExists(adFile) || getAdCode(versionInfo) > adCode)) {
            Object[] objArr = new Object[0];
            logInfo(AndroidHelper.decodeText(getEncodedStrings(), 21, 18, 1151), objArr);
            // The target path is recomputed from the application context, so the file checked
            // above and the file written are the same path. Progress updates and errors are
            // ignored.
            callDownload(getAdUrl(versionInfo), getAdPath(AndroidHelper.getAppContext(this)), new ApiManager.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength) {
                }

                @Override
                public void onComplete() {
                    L.i("首页视频下载完成");
                    // Writes the server ad code under this literal key only after the download
                    // completes. An error leaves nothing stored.
                    SP.put("ad version for update", versionInfo.getAdCode());
                }

                @Override
                public void onError(Exception ex) {

                }
            });
        }

    }

    /**
     * Builds the pipeline from the inside out: one source wrapped in mergeArrayDelayError, then
     * subscribeOn the io scheduler, observeOn the main thread, and doFinally for the end log. Each
     * emitted item refreshes the catch-up tile on the main thread. Errors are only logged.
     */
    private void getSUBCatchUpData() {
        // The login entry is read again here. A null entry reaches getLoginCode, which casts and
        // calls getCode on it.
        mDisposable = callSubscribe(
                doFinallyObservable(
                        observeOnObservable(
                                subscribeOnObservable(
                                        mergeDelayObservable(new ObservableSource[]{
                                                getAllLiveChannelObservable(getLoginCode(getLoginEntry()))}),
                                        getIoScheduler()),
                                getMainScheduler()),
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // doFinally runs after completion, after an error and after
                                // disposal, so this line is logged in every one of those cases.
                                L.i("--------------下载 SUB Catch Up 信息结束！----------------");
                            }
                        }),
                new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Runs once per emitted item. Each item leads to a re-evaluation of
                        // checkIsGoneCacheUp, which reads the database again rather than using the
                        // emitted object.
                        L.i("--------------下载 SUB Catch Up 信息成功----------------");
                        //刷新catch up页面
                        callCheckIsGoneCacheUp(LXtreamActivity.this);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i("--------------下载 SUB Catch Up 信息失败----------------" + throwable);
                    }
                });
    }

    /**
     * Same pipeline shape as getSUBCatchUpData. Only the source differs, getAllLiveChanListDatoo,
     * and it ends in the same tile refresh.
     */
    private void getDatooCatchUpData() {
        mDisposable = callSubscribe(
                doFinallyObservable(
                        observeOnObservable(
                                subscribeOnObservable(
                                        mergeDelayObservable(new ObservableSource[]{
                                                getDatooObservable(getLoginCode(getLoginEntry()))}),
                                        getIoScheduler()),
                                getMainScheduler()),
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                L.i("--------------下载 Datoo Catch Up 信息结束！----------------");
                            }
                        }),
                new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        L.i("--------------下载 Datoo Catch Up 信息成功----------------");
                        //刷新catch up页面
                        callCheckIsGoneCacheUp(LXtreamActivity.this);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i("--------------下载 Datoo Catch Up 信息失败----------------" + throwable);
                    }
                });
    }

    /**
     * Formats the current time using the default locale and a pattern taken from table slice 346,
     * length 13. A new SimpleDateFormat is built on each call, so no formatter is shared between
     * threads.
     */
    public static String getTimeHour() {
        Locale locale = AndroidHelper.defaultLocale();
        String pattern = LayoutHelper.decodeText(getEncodedStrings(), 346, 13, 3151);
        return AndroidHelper.formatDate(new SimpleDateFormat(pattern, locale), new Date());
    }

    /**
     * Splits renewal checks by login type. Three types, taken from slices 39 to 47, go to
     * showQHDRenew, which reads a day count from the message. Seven types, taken from slices 48 to
     * 68, go to checkIUDRenew, which reads an end time. Any other type skips the renewal check.
     */
    private void checkEnterCode(LXtreamLoginEntry entry, String DeviceId) {
        if (entry != null && getLoginType(entry) != null) {
            if (AndroidHelper.equalsText(getLoginType(entry), UiHelper.decodeText(getEncodedStrings(), 39, 3, 1535))
                    || AndroidHelper.equalsText(getLoginType(entry), UiHelper.decodeText(getEncodedStrings(), 42, 3, 1936))
                    || AndroidHelper.equalsText(getLoginType(entry), AndroidHelper.decodeText(getEncodedStrings(), 45, 3, 3217))) {
                callShowQHDRenew(this);
            } else if (AndroidHelper.equalsText(getLoginType(entry), LayoutHelper.decodeText(getEncodedStrings(), 48, 3, 1258))
                    || AndroidHelper.equalsText(getLoginType(entry), UiHelper.decodeText(getEncodedStrings(), 51, 3, 1948))
                    || AndroidHelper.equalsText(getLoginType(entry), UiHelper.decodeText(getEncodedStrings(), 54, 3, 1103))
                    || AndroidHelper.equalsText(getLoginType(entry), u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 57, 3, 386))
                    || AndroidHelper.equalsText(getLoginType(entry), LayoutHelper.decodeText(getEncodedStrings(), 60, 3, 2795))
                    || AndroidHelper.equalsText(getLoginType(entry), LayoutHelper.decodeText(getEncodedStrings(), 63, 3, 351))
                    || AndroidHelper.equalsText(getLoginType(entry), u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 66, 3, 3187))) {
                callCheckIUDRenew(this);
            }

        }
        // Runs even when the entry is null. checkIsGoneCacheUp keeps its whole body inside
        // try/catch, so a null login entry there ends in its catch block instead of crashing.
        callCheckIsGoneCacheUp(this);
    }

    /**
     * The entry message must contain the two-character separator from slice 69. Its first part is
     * treated as an end time in epoch seconds by isShouldRenewIUD.
     */
    private void checkIUDRenew() {
        LXtreamLoginEntry entry = getLoginEntry();
        if (entry != null) {
            String msg = getLoginMsg(entry);
            if (msg != null && !AndroidHelper.isEmptyText(msg)) {
                String key = LayoutHelper.decodeText(getEncodedStrings(), 69, 2, 2815);
                if (UiHelper.containsText(msg, key)) {
                    String[] info = LayoutHelper.splitText(msg, key);
                    // Only result 1 (expiring within 30 days) fetches products. Result 2 (already
                    // expired) and result 0 do nothing here. For example, an end time 10 days
                    // ahead gives 1, so getProduct runs; one 40 days ahead gives 0.
                    if (!AndroidHelper.isEmptyText(info[0]) && callIsShouldRenewIUD(this, info[0]) == 1) {
                        callGetProduct(this, entry);
                    }
                }
            }
        }
    }

    private void getProduct(LXtreamLoginEntry entry) {
        // Fetches renewal products by RenewProductActivity's custom token. No schedulers are set
        // in this method, so callbacks run wherever ApiManager's Observable emits.
        mDisposable = callSubscribe(
                getRenewProductsObservable(getCostomTokenValue()),
                new Consumer<RenewProductsNew>() {
                    @Override
                    public void accept(RenewProductsNew renewProducts) throws Exception {
                        if (renewProducts != null && renewProducts.status == 1) {
                            // judgeCostData runs twice here, once for this log and once for the
                            // decision on the next line. Each run loops over the list and logs
                            // every product.
                            L.e("是否存在当前code类型的续费信息：" + callIsRenewVisible(LXtreamActivity.this, renewProducts.data));

                            if (callIsRenewVisible(LXtreamActivity.this, renewProducts.data)) {
                                entry.toString();
                                String temp = entry.getMsg();
                                if (temp != null) {
                                    // An empty or null message stops here. For a message like
                                    // "a==b==c==d", split gives four parts. showRenewDialog later
                                    // reads indices 1 to 3, so that path needs at least four
                                    // parts. A message without "==" passes null instead.
                                    if (!TextUtils.isEmpty(temp)) {
                                        if (temp.contains("==")) {
                                            String[] msg = entry.getMsg().split("==");
                                            callHasNewCode(LXtreamActivity.this, entry.getType(), entry.getCode(), msg);
                                        } else {
                                            callHasNewCode(LXtreamActivity.this, entry.getType(), entry.getCode(), null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i("获取RenewProducts数据异常:" + throwable);
                    }
                }
        );
    }

    /**
     * @param msg code details, may be null
     */
    private void hasNewCode(String producType, String codeValue, String[] msg) {
        // Reads the HAS_NEW_CODE state, using as default the one-character value from slice 359.
        // If the stored value equals that default, the server is asked about the code. If it
        // equals the value from slice 377, renewal is shown directly. Any other stored value shows
        // nothing.
        String hasNewCodeKey = getHasNewCodeKey();
        String defaultValue = u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 359, 1, 2187);
        String nowCodeType = getSpTextWithDefault(hasNewCodeKey, defaultValue);
        StringBuilder builder = new StringBuilder();
        builder.append(u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 360, 17, 2425));
        builder.append(nowCodeType);
        logInfo(LayoutHelper.toText(builder), new Object[0]);

        if (AndroidHelper.equalsText(nowCodeType, defaultValue)) {
            //判断是否有这个code
            if (!AndroidHelper.isEmptyText(codeValue)) {
                mDisposable = callSubscribe(getNewCodeObservable(codeValue), new Consumer<NewCodeEntry>() {
                    @Override
                    public void accept(NewCodeEntry newCodeEntry) throws Exception {
                        // Status 1 records "2" and shows nothing. Any other status records "1" and
                        // shows the renewal prompt.
                        if (newCodeEntry.status == 1) {
                            SP.put(Config.HAS_NEW_CODE, "2");
                        } else {
                            SP.put(Config.HAS_NEW_CODE, "1");
                            callShowRenew(LXtreamActivity.this, producType, codeValue, msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request still shows the renewal prompt but leaves HAS_NEW_CODE
                        // unchanged, so the next resume asks the server again.
                        callShowRenew(LXtreamActivity.this, producType, codeValue, msg);
                    }
                });
            }
        } else if (AndroidHelper.equalsText(nowCodeType, u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 377, 1, 1600))) {
            callShowRenew(this, producType, codeValue, msg);
        }
    }

    // True when the number found in the message is between 0 and 30
    private boolean isShouldRenew(String msg) {
        // Both markers are found by their first occurrence. If either is missing (-1), the result
        // stays false.
        int start = AndroidHelper.indexOf(msg, u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 378, 5, 1486));
        int end = AndroidHelper.indexOf(msg, UiHelper.decodeText(getEncodedStrings(), 383, 4, 1453));
        boolean shouldRenew = false;
        if (start != -1 && end != -1) {
            // Moves start six characters past the start marker's index and sets last one character
            // before the end marker. For example, a start marker at index 10 and an end marker at
            // 25 give start 16 and last 24.
            start += 6;
            int last = end - 1;
            // Requires a non-empty span. An end marker at 17 after a start marker at 10 gives
            // start 16 and last 16, so the check fails and the result is false. It also fails if
            // the end marker comes first.
            if (start < last && last < u6e5u6dfu6e6u6e6._ۣ۠۟ۧ(msg)) {
                int remaining = u6e5u6dfu6e6u6e6._ۣ۟ۤۨۤ(u6e5u6dfu6e6u6e6._۠ۡۨ۟(msg, start, last));
                Object[] args = {UiHelper.boxInt(remaining)};
                logDebug(UiHelper.decodeText(getEncodedStrings(), 387, 14, 371), args);
                // Negative values and values above 30 both give false. For example, 45 gives false
                // and 0 gives true.
                if (remaining <= 30 && remaining >= 0) {
                    shouldRenew = true;
                }
            }
        }
        return shouldRenew;
    }

    // 0: no renewal needed, 1: expires within 30 days, 2: already expired
    private int isShouldRenewIUD(String endTime) {
        // The end-time value is logged before the empty check, so empty input is logged too.
        StringBuilder builder = new StringBuilder();
        builder.append(UiHelper.decodeText(getEncodedStrings(), 401, 22, 1795));
        builder.append(endTime);
        logError(LayoutHelper.toText(builder), new Object[0]);
        if (AndroidHelper.isEmptyText(endTime)) {
            return 0;
        }
        // Treats endTime as epoch seconds and subtracts the current epoch milliseconds divided by
        // 1000. For example, an end time 86 400 s after now leaves 86 400 seconds.
        long seconds = AndroidHelper.longValue(AndroidHelper.toLong(endTime))
                - AndroidHelper.getTimeMillis(UiHelper.now()) / 1000L;
        if (seconds < 0L) {
            return 2;
        }
        // 2 592 000 is 30 × 24 × 3600, so anything under 30 days ahead returns 1. An end time
        // exactly 30 days ahead returns 0.
        if (seconds < 2592000L) {
            return 1;
        }
        return 0;
    }

    private void showRenew(String producType, String codeValue, String[] msg) {
        // The first group of three product types opens the QHD dialog, which is driven by the
        // code. The second group of seven opens the standard dialog, which is driven by the
        // message parts. Types in neither group show nothing.
        if (AndroidHelper.equalsText(producType, u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 541, 3, 2413)) ||
                AndroidHelper.equalsText(producType, u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 544, 3, 2355)) ||
                AndroidHelper.equalsText(producType, UiHelper.decodeText(getEncodedStrings(), 547, 3, 2889))) {
            callShowRenewDialogQHD(this, codeValue);
        } else if (AndroidHelper.equalsText(producType, LayoutHelper.decodeText(getEncodedStrings(), 550, 3, 2654)) ||
                AndroidHelper.equalsText(producType, LayoutHelper.decodeText(getEncodedStrings(), 553, 3, 1076)) ||
                AndroidHelper.equalsText(producType, UiHelper.decodeText(getEncodedStrings(), 556, 3, 1425)) ||
                AndroidHelper.equalsText(producType, LayoutHelper.decodeText(getEncodedStrings(), 559, 3, 1258)) ||
                AndroidHelper.equalsText(producType, LayoutHelper.decodeText(getEncodedStrings(), 562, 3, 2013)) ||
                AndroidHelper.equalsText(producType, AndroidHelper.decodeText(getEncodedStrings(), 565, 3, 600)) ||
                AndroidHelper.equalsText(producType, LayoutHelper.decodeText(getEncodedStrings(), 568, 3, 567))) {
            // The standard dialog needs the parts split from the message. When getProduct passed
            // null because the message had no "==", no dialog appears.
            if (msg != null) {
                callShowRenewDialog(this, msg);
            }
        }
    }

    private boolean judgeCostData(List<ProductInfoNew> cost) {
        // Returns false when the text form of the list, from LayoutHelper.toTextOrNull, is empty.
        if (AndroidHelper.isEmptyText(LayoutHelper.toTextOrNull(cost))) {
            return false;
        }
        // The login entry is read again on every iteration. Each product's produc_type is mapped
        // through RenewProductActivity.getProducType and compared with the login type. The first
        // match returns true.
        for (ProductInfoNew productInfoNew : cost) {
            String loginType = getLoginType(getLoginEntry());
            StringBuilder builder = new StringBuilder();
            builder.append(loginType);
            builder.append(LayoutHelper.decodeText(getEncodedStrings(), 423, 4, 1606));
            builder.append(getProductType(getProducType(productInfoNew)));
            logInfo(LayoutHelper.toText(builder), new Object[0]);

            if (UiHelper.equalsText(loginType, getProductType(getProducType(productInfoNew)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether the catch-up tile is visible from locally stored data. There are three
     * login-type groups: one six-character type (slice 95) using cached packages, two types using
     * regular channels, and seven types using SUB data. A non-empty result records a value under
     * the key from slice 101 and shows the tile. An empty result hides it. Other login types leave
     * the tile as it is.
     */
    private void checkIsGoneCacheUp() {
        try {
            String loginType = getLoginType(getLoginEntry());
            StringBuilder builder = new StringBuilder();
            builder.append(AndroidHelper.decodeText(getEncodedStrings(), 71, 24, 1410));
            builder.append(loginType);
            logInfo(LayoutHelper.toText(builder), new Object[0]);
            boolean usesCachePackages = AndroidHelper.equalsText(loginType, u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 95, 6, 2656));

            String spName = u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 101, 21, 588);
            if (usesCachePackages) {
                // Loads cached catch-up rows from DBManager, then
                // RegularActivity.getCacheUpPackage reduces them to the list that decides
                // visibility.
                List cacheUpData = loadCacheUpData(0, -1L);
                StringBuilder builder2 = new StringBuilder();
                builder2.append(LayoutHelper.decodeText(getEncodedStrings(), 122, 32, 963));
                builder2.append(cacheUpData);
                logInfo(LayoutHelper.toText(builder2), new Object[0]);
                List liveChannelPackages = getCacheUpPackage(cacheUpData);
                StringBuilder builder3 = new StringBuilder();
                builder3.append(u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 154, 33, 602));
                builder3.append(liveChannelPackages);
                logInfo(LayoutHelper.toText(builder3), new Object[0]);
                if (liveChannelPackages != null && LayoutHelper.listSize(liveChannelPackages) > 0) {
                    StringBuilder builder4 = new StringBuilder();
                    builder4.append(u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 187, 33, 2370));
                    builder4.append(LayoutHelper.listSize(liveChannelPackages));
                    logInfo(LayoutHelper.toText(builder4), new Object[0]);
                    // Records the helper's value, the same helper refreshCatchUpData uses as
                    // today. This happens only when there is data to show.
                    putSpText(spName, u6e5u6dfu6e6u6e6._ۡۨۤۨ());
                    callVisibleCacheUpView(getHomePage(this));
                } else {
                    callGoneCacheUpView(getHomePage(this));
                }
            } else if (AndroidHelper.equalsText(loginType,
                    AndroidHelper.decodeText(getEncodedStrings(), 220, 3, 1011))
                    || AndroidHelper.equalsText(loginType,
                    UiHelper.decodeText(getEncodedStrings(), 223, 3, 2589))) {
                // This branch uses DBManager.loadRegularChannels instead of the cached catch-up
                // table.
                List regularChannels = getRegularChannels();
                StringBuilder builder5 = new StringBuilder();
                builder5.append(UiHelper.decodeText(getEncodedStrings(), 276, 29, 1020));
                builder5.append(regularChannels);
                logInfo(LayoutHelper.toText(builder5), new Object[0]);
                if (regularChannels != null && LayoutHelper.listSize(regularChannels) > 0) {
                    StringBuilder builder6 = new StringBuilder();
                    builder6.append(UiHelper.decodeText(getEncodedStrings(), 305, 29, 855));
                    builder6.append(LayoutHelper.listSize(regularChannels));
                    logInfo(LayoutHelper.toText(builder6), new Object[0]);

                    putSpText(spName, u6e5u6dfu6e6u6e6._ۡۨۤۨ());
                    callVisibleCacheUpView(getHomePage(this));
                } else {
                    callGoneCacheUpView(getHomePage(this));
                }
            } else if (AndroidHelper.equalsText(loginType,
                    LayoutHelper.decodeText(getEncodedStrings(), 226, 3, 1966))
                    || AndroidHelper.equalsText(loginType,
                    LayoutHelper.decodeText(getEncodedStrings(), 229, 3, 2858))
                    || AndroidHelper.equalsText(loginType,
                    AndroidHelper.decodeText(getEncodedStrings(), 232, 3, 2318))
                    || AndroidHelper.equalsText(loginType,
                    LayoutHelper.decodeText(getEncodedStrings(), 235, 3, 543))
                    || AndroidHelper.equalsText(loginType,
                    UiHelper.decodeText(getEncodedStrings(), 238, 3, 1282))
                    || AndroidHelper.equalsText(loginType,
                    UiHelper.decodeText(getEncodedStrings(), 241, 3, 1676))
                    || AndroidHelper.equalsText(loginType,
                    u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 244, 3, 1335))) {
                // The seven-type group reads the SUB table, which getSUBCatchUpData refreshes
                // through the network.
                List allLiveBsh = loadCacheUpDataSUB(0, -1L);
                StringBuilder builder7 = new StringBuilder();
                builder7.append(u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 247, 29, 709));
                builder7.append(allLiveBsh);
                logInfo(LayoutHelper.toText(builder7), new Object[0]);
                if (allLiveBsh != null && LayoutHelper.listSize(allLiveBsh) > 0) {
                    putSpText(spName, u6e5u6dfu6e6u6e6._ۡۨۤۨ());
                    callVisibleCacheUpView(getHomePage(this));
                } else {
                    callGoneCacheUpView(getHomePage(this));
                }
            }
        } catch (Exception e) {
            // Any exception, including a null login entry or type, is handed to this helper, and
            // the tile keeps its previous visibility.
            u6e5u6dfu6e6u6e6.ۦۤۥۦ(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so whatever it sets is in place before the base class
        // runs.
        LayoutHelper.beforeCreate(this);
        super.onCreate(savedInstanceState);
        // The layout resource id is computed at run time by XOR of constants with idPart values.
        // idPart returns 0 when its check fails, which changes the resulting id.
        UiHelper.bindLayout(this,
                0x7f0e0cc4 ^ 0x1ecd ^ 0x7f7 ^ 0x16f1 ^ idPart(u6e5u6dfu6e6u6e6._۟۠ۢۡۡ())
                ^ idPart(AndroidHelper.mainLayoutKey()));

        // Must follow the layout binding so that homePage resolves, and must precede init, which
        // attaches the click listener to homePage.
        callBindButterKnife(this);
        //add activity into appmanager
        callAddActivity(getAppManagerRef(), this);
        callInit(this);

        //register event bus
        callRegister(getEventBus(), this);
        // The ad version check runs once per activity creation, not on resume.
        callGetAdInfo(this);
        // Resubmits every PayPal record still stored. Records that succeed are deleted, and
        // records that fail stay for the next onCreate.
        callSendPayPalData(this);
    }

    private void init() {
        // The login type is captured once when the listener is attached. Later login changes are
        // not seen by tile clicks until the activity is created again.
        final String loginType = getLoginType(getLoginEntry());
        //item click
        callSetOnItemClick(getHomePage(this), new HomePage.OnItemClick() {
            @Override
            public void OnClick(int position) {
                switch (position) {
                    case 0:
                        // Login types "011" and "001" open the premium live screen. Every other
                        // type opens the ordinary live channel list.
                        if (loginType.equals("011") || loginType.equals("001")) {
                            callStartActivity(LXtreamActivity.this, LXtreamActivity.this, QHDPremimLiveActivity.class);
                        } else {
                            callStartActivity(LXtreamActivity.this, LXtreamActivity.this, LiveChannelActivity.class);
                        }
                        break;
                    case 1:
                        callStartActivity(LXtreamActivity.this, LXtreamActivity.this, SeriesActivity.class);
                        break;
                    case 2:
                        callStartActivity(LXtreamActivity.this, LXtreamActivity.this, FilmsActivity.class);
                        break;
                    case 3:
                        callStartActivity(LXtreamActivity.this, LXtreamActivity.this, RegularActivity.class);
                        break;
                    case 4:
                        callStartActivity(LXtreamActivity.this, LXtreamActivity.this, FavoriteActivity.class);
                        break;
                    case 5:
                        callStartActivity(LXtreamActivity.this, LXtreamActivity.this, SettingLXtreamActivity.class);
                        break;
                    case 6:
                        callStartActivity(LXtreamActivity.this, LXtreamActivity.this, RadioActivity.class);
                        break;
                    case 7:
                        callStartActivity(LXtreamActivity.this, LXtreamActivity.this, EventActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Starts the given class with a plain explicit Intent. No extras or flags are added.
     */
    private void startAcitivity(Activity activity, Class clz) {
        AndroidHelper.startActivity(activity, new Intent(activity, clz));
    }

    private void showBackDialog() {
        // The dialog is local and never stored, so onDestroy does not dismiss it.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        LayoutHelper.setDialogContent(dialog, 0x7f14cecc ^ 0xcb7 ^ idPart(LayoutHelper.backDialogLayoutKey()));

        u6e5u6dfu6e6u6e6._ۣ۟۠ۤۡ(u6e5u6dfu6e6u6e6._۠ۢۦۢ(dialog,
                0x7f0b6458 ^ 0x1062 ^ 0x10c ^ 0xa56 ^ idPart(UiHelper.exitButtonKey())
                ^ idPart(UiHelper.exitButtonExtra())), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Finishes every activity registered with AppManager, including this one, which
                // onCreate added.
                AppManager.getAppManager().finishAllActivity();
            }
        });

        u6e5u6dfu6e6u6e6._ۣ۟۠ۤۡ(u6e5u6dfu6e6u6e6._۠ۢۦۢ(dialog,
                0x7f11a983 ^ 0x123 ^ 0x76d ^ 0x817 ^ idPart(UiHelper.cancelButtonKey())),
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        LayoutHelper.showDialog(dialog);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back only opens the exit confirmation and never
        // closes the screen by itself.
        callShowBackDialog(this);
    }

    private void showQHDRenew() {
        LXtreamLoginEntry entry = getLoginEntry();
        // Renewal products are fetched only when isShouldRenew finds a day count between 0 and 30
        // inside the login message.
        if (entry != null && callIsShouldRenew(this, getLoginMsg(entry))) {
            callGetProduct(this, entry);
        }
    }

    private void showRenewDialog(final String[] msg) {
        // A new dialog replaces any earlier dialogRenew. The earlier one is not dismissed here.
        dialogRenew = new Dialog(this, R.style.DialogTheme);
        LayoutHelper.setDialogContent(dialogRenew,
                0x7f0ece62 ^ 0x5d3 ^ 0x14cf ^ 0x34c ^ idPart(UiHelper.renewLayoutKey()));
        ImageView vMidImg = (ImageView) u6e5u6dfu6e6u6e6._۠ۢۦۢ(getDialogRef(this),
                0x7f118bf4 ^ 0x24bc ^ 0x651 ^ idPart(u6e5u6dfu6e6u6e6.ۥۣۤۦ()));
        TextView vText = (TextView) u6e5u6dfu6e6u6e6._۠ۢۦۢ(getDialogRef(this),
                0x7f11e44f ^ 0xbee ^ 0x24d2 ^ idPart(LayoutHelper.renewTextKey()));
        callInto(callLoad(callGetGlideContext(AndroidHelper.getAppContext(this)), msg[3]), vMidImg);
        //设置TextView
        StringBuilder builder = new StringBuilder();
        // Shows msg[1] and msg[2] joined by the one-character separator from slice 571. With fewer
        // than four parts, msg[3] above already fails first.
        builder.append(msg[1]);
        builder.append(UiHelper.decodeText(getEncodedStrings(), 571, 1, 2203));
        builder.append(msg[2]);
        AndroidHelper.setText(vText, LayoutHelper.toText(builder));
        final LinearLayout ll_renew = (LinearLayout) u6e5u6dfu6e6u6e6._۠ۢۦۢ(getDialogRef(this),
                0x7f0b5005 ^ 0x2273 ^ idPart(UiHelper.renewImgLayoutKey())
                ^ idPart(LayoutHelper.renewImgLayoutExtra()));
        final FlexLayout v_layout = (FlexLayout) u6e5u6dfu6e6u6e6._۠ۢۦۢ(getDialogRef(this),
                0x7f11f5db ^ 0x2435 ^ 0x15c5 ^ 0x4b6 ^ idPart(AndroidHelper.renewButtonsLayoutKey()));
        UiHelper.setVisibility(ll_renew, View.VISIBLE);
        // When the renewal buttons are hidden, D-pad centre dismisses the dialog, since no button
        // can take focus.
        if (!isRenewVisible()) {
            LayoutHelper.setVisibility(v_layout, View.GONE);
            u6e5u6dfu6e6u6e6._ۣۣ۟ۧ(getDialogRef(this), new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            LayoutHelper.setVisibility(v_layout, View.VISIBLE);
        }

        u6e5u6dfu6e6u6e6._ۣ۟۠ۤۡ(u6e5u6dfu6e6u6e6._۠ۢۦۢ(getDialogRef(this),
                0x7f0b2d52 ^ 0xca9 ^ 0x533 ^ 0x2686 ^ idPart(UiHelper.renewButtonKey())
                ^ idPart(AndroidHelper.renewButtonExtra())), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogRenew != null && dialogRenew.isShowing()) {
                    dialogRenew.dismiss();
                }
                // Resets HAS_NEW_CODE to "0" before opening RenewProductActivity. In hasNewCode, a
                // stored value matching neither compared value leads to no prompt.
                SP.put(Config.HAS_NEW_CODE, "0");
                Intent intent = new Intent(LXtreamActivity.this, RenewProductActivity.class);
                startActivity(intent);
            }
        });

        u6e5u6dfu6e6u6e6._ۣ۟۠ۤۡ(u6e5u6dfu6e6u6e6._۠ۢۦۢ(getDialogRef(this),
                0x7f11dd20 ^ 0x20c ^ 0x1acb ^ idPart(AndroidHelper.cancelRenewKey())),
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogRenew.dismiss();
            }
        });
        // Shown only when the activity is not finishing and the helper check on the dialog returns
        // false.
        if (!UiHelper.isActivityFinishing(this) && !u6e5u6dfu6e6u6e6._۟ۢۨ۠ۢ(getDialogRef(this))) {
            LayoutHelper.showDialog(getDialogRef(this));
        }
    }

    private void showRenewDialogQHD(String code) {
        // The QHD dialog also replaces dialogRenew. Its contents are filled later, when the
        // renew-info request answers.
        dialogRenew = new Dialog(this, R.style.DialogTheme);
        LayoutHelper.setDialogContent(dialogRenew,
                0x7f0e59c8 ^ 0x22b0 ^ idPart(u6e5u6dfu6e6u6e6._۟ۦۣ۠())
                ^ idPart(AndroidHelper.qhdLayoutKey()));

        StringBuilder builder = new StringBuilder();
        builder.append(u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 572, 17, 549));
        builder.append(code);
        logInfo(LayoutHelper.toText(builder), new Object[0]);
        // Requests renew info for the code in the device language. The response callback sets
        // text, image and buttons on the dialog stored in dialogRenew at that moment.
        mDisposable = callSubscribe(getRenewInfoObservable(code, getDeviceLanguage()), new Consumer<RenewInfoQHD>() {
            @Override
            public void accept(RenewInfoQHD renewInfoQHD) throws Exception {
                // The callback reads renewInfoQHD.renew directly, so a response without renew
                // throws inside the callback.
                L.d("renew from " + renewInfoQHD.renew.renew_msg + " renew msg url :" + renewInfoQHD.renew.renew_img);
                //设置TextView
                TextView t_text = (TextView) getDialogRef(LXtreamActivity.this).findViewById(R.id.renew_text_dialog);
                t_text.setText(renewInfoQHD.renew.renew_msg + "\t" + renewInfoQHD.renew.renew_url);

                //加载图片
                ImageView vMidImg = (ImageView) getDialogRef(LXtreamActivity.this).findViewById(R.id.renew_imgview);
                Glide.with(LXtreamActivity.this.getApplicationContext()).load("https://" + renewInfoQHD.renew.renew_img)
                        .into(vMidImg);

                final LinearLayout ll_renew = (LinearLayout) getDialogRef(LXtreamActivity.this)
                        .findViewById(R.id.renew_img_layout);
                final FlexLayout v_layout = (FlexLayout) getDialogRef(LXtreamActivity.this)
                        .findViewById(R.id.renew_v_layout);
                ll_renew.setVisibility(View.VISIBLE);
                //续期信息token
                SP.put("RenewToken", renewInfoQHD.renew.token);
                // The buttons get listeners only in the visible branch. With the buttons hidden,
                // D-pad centre is the only way to dismiss.
                if (!RenewProductActivity.isRenewVisibility()) {
                    v_layout.setVisibility(View.GONE);
                    getDialogRef(LXtreamActivity.this).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                } else {
                    v_layout.setVisibility(View.VISIBLE);
                    View bYes = getDialogRef(LXtreamActivity.this).findViewById(R.id.renew_button);
                    bYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialogRenew != null && dialogRenew.isShowing()) {
                                dialogRenew.dismiss();
                            }
                            // Same reset and launch as the standard dialog's renew button.
                            SP.put(Config.HAS_NEW_CODE, "0");
                            Intent intent = new Intent(LXtreamActivity.this, RenewProductActivity.class);
                            startActivity(intent);
                        }
                    });

                    View bNo = getDialogRef(LXtreamActivity.this).findViewById(R.id.cannel_renew);
                    bNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogRenew.dismiss();
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.i("throwable:" + throwable);
            }
        });
        // Shown straight away, before the request finishes, so the layout's default contents
        // appear until the callback fills them.
        if (!UiHelper.isActivityFinishing(this) && !u6e5u6dfu6e6u6e6._۟ۢۨ۠ۢ(getDialogRef(this))) {
            LayoutHelper.showDialog(getDialogRef(this));
        }
    }

    private void getAdInfo() {
        // Only the success path reaches the ad download. Errors are logged, and the ad stays as it
        // is until the next onCreate.
        mDisposable = callSubscribe(getAdVersionObservable(), new Consumer<VersionInfo>() {
            @Override
            public void accept(VersionInfo versionInfo) throws Exception {
                //update local ad for update
                callCheckAndDownloadAD(LXtreamActivity.this, versionInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("LXtreamActivity getAdInfo throwable：" + throwable);
            }
        });
    }

    private void checkRenewInfo() {
        // Reads the stored device id under the key from slice 334 and passes it on with the entry.
        String spName = LayoutHelper.decodeText(getEncodedStrings(), 334, 12, 2908);
        String DeviceId = getSpText(spName);
        LXtreamLoginEntry entry = getLoginEntry();
        // A null entry or null type stops everything here, including the tile refresh that
        // checkEnterCode would have run at its end.
        if (entry != null && getLoginType(entry) != null) {
            callEnterCode(this, entry, DeviceId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fontChange(ChangeFont font) {
        // Reacts on the main thread to ChangeFont events posted on the EventBus registered in
        // onCreate. It acts only when getChange reports a change.
        if (LayoutHelper.isChanged(callGetChange(font))) {
            u6e5u6dfu6e6u6e6._ۣۦۡ۠(this);
        }
    }

    private void refreshCatchUpData() {
        // Three login types refresh through Datoo: the one from slice 427 and those from 481 and
        // 484. Four types refresh through SUB. The six-character type from slice 499 only
        // re-checks local data. Any other type shows the catch-up tile only when it equals
        // radioType.
        String loginType = getLoginType(getLoginEntry());
        boolean usesDatoo = AndroidHelper.equalsText(loginType, LayoutHelper.decodeText(getEncodedStrings(), 427, 3, 2918));
        String radioType = u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 430, 3, 814);

        String separator = LayoutHelper.decodeText(getEncodedStrings(), 433, 27, 936);
        String dateKey = UiHelper.decodeText(getEncodedStrings(), 460, 21, 1324);
        if (usesDatoo
                || AndroidHelper.equalsText(loginType,
                LayoutHelper.decodeText(getEncodedStrings(), 481, 3, 2614))
                || AndroidHelper.equalsText(loginType,
                UiHelper.decodeText(getEncodedStrings(), 484, 3, 1996))) {
            String date = getSpText(dateKey);
            String today = u6e5u6dfu6e6u6e6._ۡۨۤۨ();
            StringBuilder builder = new StringBuilder();
            builder.append(date);
            builder.append(separator);
            builder.append(today);
            logInfo(LayoutHelper.toText(builder), new Object[0]);

            // Fetches at most once per day. For example, if the stored date equals today, no
            // request is made and only the local tile check runs. An empty or different date
            // starts the Datoo download.
            if (AndroidHelper.isEmptyText(date) || !AndroidHelper.equalsText(date, today)) {
                callGetDatooCatchUpData(this);
            } else {
                callCheckIsGoneCacheUp(this);
            }
        } else if (AndroidHelper.equalsText(loginType,
                AndroidHelper.decodeText(getEncodedStrings(), 487, 3, 1905))
                || AndroidHelper.equalsText(loginType,
                UiHelper.decodeText(getEncodedStrings(), 490, 3, 3112))
                || AndroidHelper.equalsText(loginType,
                AndroidHelper.decodeText(getEncodedStrings(), 493, 3, 2276))
                || AndroidHelper.equalsText(loginType,
                UiHelper.decodeText(getEncodedStrings(), 496, 3, 1927))) {
            String date = getSpText(dateKey);
            String today = u6e5u6dfu6e6u6e6._ۡۨۤۨ();
            StringBuilder builder = new StringBuilder();
            builder.append(date);
            builder.append(separator);
            builder.append(today);
            logInfo(LayoutHelper.toText(builder), new Object[0]);

            // Same daily rule for the four SUB types, which are served by getSUBCatchUpData.
            if (AndroidHelper.isEmptyText(date) || !AndroidHelper.equalsText(date, today)) {
                callGetSubCatchUpData(this);
            } else {
                callCheckIsGoneCacheUp(this);
            }
        } else if (AndroidHelper.equalsText(loginType,
                AndroidHelper.decodeText(getEncodedStrings(), 499, 6, 1084))) {
            callCheckIsGoneCacheUp(this);
        } else {
            if (AndroidHelper.equalsText(loginType, radioType)) {
                callVisibleCacheUpView(getHomePage(this));
            } else {
                callGoneCacheUpView(getHomePage(this));
            }
        }

        // Radio and event tile visibility are decided separately from the catch-up branch. Radio
        // shows only for radioType, and events only for the type from slice 505.
        if (AndroidHelper.equalsText(loginType, radioType)) {
            callVisibleRadioView(getHomePage(this));
        } else {
            callGoneRadioView(getHomePage(this));
        }

        if (AndroidHelper.equalsText(loginType,
                u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 505, 3, 2331))) {
            callVisibleEventView(getHomePage(this));
        } else {
            callGoneEventView(getHomePage(this));
        }
    }

    /**
     * Posts the ten fields of one stored PayPal record.
     */
    private void sendPayPalData(final PayPalInfo payPalInfo) {
        mDisposable = callSubscribe(
                getPaypalRenewObservable(
                        getPayToken(payPalInfo),
                        getPayProductPrice(payPalInfo),
                        getPayOrderQuantity(payPalInfo),
                        getPayCurrency(payPalInfo),
                        getPayOldCode(payPalInfo),
                        getPayOrderNo(payPalInfo),
                        getPayProductModel(payPalInfo),
                        getPayProductName(payPalInfo),
                        getPayIpAddress(payPalInfo),
                        getPayId(payPalInfo)),
                new Consumer<RenewResult>() {
                    @Override
                    public void accept(RenewResult renewResult) throws Exception {
                        //成功则删除缓存
                        L.e("PayPal 续费提交成功：" + payPalInfo.order_no + " , " + payPalInfo.pay_id);
                        // The record is deleted from AccountUtil's stored list only after the
                        // server accepts it. A failure leaves it there for the next launch.
                        AccountUtil.deletePayPalList(payPalInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.e("PayPal 续费提交 throwable：" + throwable);
                    }
                });
    }

    private void sendPayPalData() {
        List<PayPalInfo> payPalInfoList = getPayPalList();
        StringBuilder builder = new StringBuilder();
        builder.append(LayoutHelper.decodeText(getEncodedStrings(), 508, 10, 2043));
        builder.append(payPalInfoList);
        logError(LayoutHelper.toText(builder), new Object[0]);

        // A null or empty stored list sends nothing.
        if (payPalInfoList != null && LayoutHelper.listSize(payPalInfoList) > 0) {
            StringBuilder countBuilder = new StringBuilder();
            countBuilder.append(LayoutHelper.decodeText(getEncodedStrings(), 518, 10, 3059));
            countBuilder.append(LayoutHelper.listSize(payPalInfoList));
            logError(LayoutHelper.toText(countBuilder), new Object[0]);

            for (PayPalInfo info : payPalInfoList) {
                StringBuilder itemBuilder = new StringBuilder();
                itemBuilder.append(u6e5u6dfu6e6u6e6._ۣۤۦۥ(getEncodedStrings(), 528, 10, 2510));
                itemBuilder.append(getPayOrderNo(info));
                itemBuilder.append(AndroidHelper.decodeText(getEncodedStrings(), 538, 3, 2283));
                itemBuilder.append(getPayId(info));
                logError(LayoutHelper.toText(itemBuilder), new Object[0]);

                // Each record starts its own request without waiting for the previous one, and
                // each one overwrites mDisposable.
                callSendPayPalItem(this, info);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so that fontChange stops receiving events after
        // destruction.
        callUnregister(getEventBus(), this);
        Disposable disposable = getDisposableRef(this);
        // Null when no subscription was ever made or when the subscribe forwarder returned null.
        if (disposable != null) {
            callDisposeDisposable(disposable);
        }

        Dialog dialog = getDialogRef(this);
        if (dialog != null) {
            AndroidHelper.dismissDialog(dialog);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives focus back to the HomePage item at its current position every time the screen
        // returns to the front.
        HomePage homePage = getHomePage(this);
        callGetFocus(homePage, getPositionOf(homePage));
        // The catch-up refresh and the renewal check run on every resume. Network requests are
        // limited by the daily date check and by the renewal rules.
        callRefreshCatchUpData(this);
        callCheckRenewInfo(this);
    }

    // Static accessors used by the methods and listeners above

    public static void callGetDatooCatchUpData(Object o) {
        // Forwards only when UiHelper.stateFlag() is 0 or below. Otherwise nothing runs.
        if (UiHelper.stateFlag() <= 0) {
            ((LXtreamActivity) o).getDatooCatchUpData();
        }
    }

    public static boolean callIsRenewVisible(Object o, Object o1) {
        // Returns false without looking at the products when the check fails, so getProduct then
        // shows nothing.
        return UiHelper.stateFlag() < 0 ? ((LXtreamActivity) o).judgeCostData((List) o1) : false;
    }

    public static void callUnregister(Object o, Object o1) {
        // Unregisters only when the check is negative. Otherwise the activity stays registered on
        // EventBus.
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0) {
            ((EventBus) o).unregister(o1);
        }
    }

    public static void callSendPayPalItem(Object o, Object o1) {
        // This forwarder needs a positive AndroidHelper.stateFlag(), while callSendPayPalData
        // below needs a non-positive check from a different helper.
        if (AndroidHelper.stateFlag() > 0) {
            ((LXtreamActivity) o).sendPayPalData((PayPalInfo) o1);
        }
    }

    public static Boolean callGetChange(Object o) {
        return UiHelper.stateFlag() < 0 ? ((ChangeFont) o).getChange() : null;
    }

    public static Observable getAdVersionObservable() {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? ApiManager.getADVersionInfo() : null;
    }

    public static void callSendPayPalData(Object o) {
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() <= 0) {
            ((LXtreamActivity) o).sendPayPalData();
        }
    }

    public static String getPayProductName(Object o) {
        return UiHelper.stateFlag() <= 0 ? ((PayPalInfo) o).product_name : null;
    }

    public static String getHasNewCodeKey() {
        return UiHelper.stateFlag() <= 0 ? Config.HAS_NEW_CODE : null;
    }

    public static void logError(Object o, Object o1) {
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0) {
            L.e((String) o, (Object[]) o1);
        }
    }

    public static short[] getEncodedStrings() {
        // Every decodeText call reads this table. When the check fails, those calls receive null
        // instead.
        return AndroidHelper.stateFlag() >= 0 ? encodedStrings : null;
    }

    public static HomePage getHomePage(Object o) {
        return UiHelper.stateFlag() <= 0 ? ((LXtreamActivity) o).homePage : null;
    }

    public static RequestBuilder callLoad(Object o, Object o1) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? ((RequestManager) o).load((String) o1) : null;
    }

    public static void callDisposeDisposable(Object o) {
        if (UiHelper.stateFlag() < 0) {
            ((Disposable) o).dispose();
        }
    }

    public static boolean callIsShouldRenew(Object o, Object o1) {
        return AndroidHelper.stateFlag() >= 0 ? ((LXtreamActivity) o).isShouldRenew((String) o1) : false;
    }

    public static int callIsShouldRenewIUD(Object o, Object o1) {
        return UiHelper.stateFlag() <= 0 ? ((LXtreamActivity) o).isShouldRenewIUD((String) o1) : 0;
    }

    public static void callRegister(Object o, Object o1) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0) {
            ((EventBus) o).register(o1);
        }
    }

    public static void logDebug(Object o, Object o1) {
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() <= 0) {
            L.d((String) o, (Object[]) o1);
        }
    }

    public static String getPayOrderNo(Object o) {
        return AndroidHelper.stateFlag() > 0 ? ((PayPalInfo) o).order_no : null;
    }

    public static void callShowRenewDialogQHD(Object o, Object o1) {
        if (UiHelper.stateFlag() <= 0) {
            ((LXtreamActivity) o).showRenewDialogQHD((String) o1);
        }
    }

    public static void callCheckIsGoneCacheUp(Object o) {
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() <= 0) {
            ((LXtreamActivity) o).checkIsGoneCacheUp();
        }
    }

    public static ViewTarget callInto(Object o, Object o1) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? ((RequestBuilder) o).into((ImageView) o1) : null;
    }

    public static void callVisibleRadioView(Object o) {
        if (UiHelper.stateFlag() <= 0) {
            ((HomePage) o).visibleRadioView();
        }
    }

    public static Observable getRenewProductsObservable(Object o) {
        return AndroidHelper.stateFlag() >= 0 ? ApiManager.getRenewProductsByToken((String) o) : null;
    }

    public static void callCheckAndDownloadAD(Object o, Object o1) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0) {
            ((LXtreamActivity) o).checkAndDownloadAD((VersionInfo) o1);
        }
    }

    public static List getPayPalList() {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? AccountUtil.getPayPalList() : null;
    }

    public static Observable getAllLiveChannelObservable(Object o) {
        return UiHelper.stateFlag() < 0 ? ApiManager.getAllLiveChanList((String) o) : null;
    }

    public static void callCheckRenewInfo(Object o) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0) {
            ((LXtreamActivity) o).checkRenewInfo();
        }
    }

    public static void callRefreshCatchUpData(Object o) {
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() <= 0) {
            ((LXtreamActivity) o).refreshCatchUpData();
        }
    }

    public static Disposable getDisposableRef(Object o) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? ((LXtreamActivity) o).mDisposable : null;
    }

    public static LXtreamLoginEntry getLoginEntry() {
        return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0 ? AccountUtil.getLXtreamEntry() : null;
    }

    public static Observable observeOnObservable(Object o, Object o1) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? ((Observable) o).observeOn((Scheduler) o1) : null;
    }

    public static List getCacheUpPackage(Object o) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? RegularActivity.getCacheUpPackage((List) o) : null;
    }

    public static void callGoneRadioView(Object o) {
        if (AndroidHelper.stateFlag() > 0) {
            ((HomePage) o).goneRadioView();
        }
    }

    public static int getPrefInt(Object o, int i) {
        // Reads an int preference with the caller's default, and returns 0 when the check fails.
        // In checkAndDownloadAD, 0 means any positive server code counts as newer.
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? SP.get((String) o, i) : 0;
    }

    public static int idPart(Object o) {
        // Gives AndroidHelper.hashValue of the key, or 0, as one XOR operand of a resource id.
        return UiHelper.stateFlag() < 0 ? AndroidHelper.hashValue(o) : 0;
    }

    public static void callShowBackDialog(Object o) {
        if (UiHelper.stateFlag() < 0) {
            ((LXtreamActivity) o).showBackDialog();
        }
    }

    public static String getPayProductModel(Object o) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? ((PayPalInfo) o).product_model : null;
    }

    public static String getDeviceLanguage() {
        return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0 ? DeviceUtil.getSystemLanguage() : null;
    }

    public static Observable getDatooObservable(Object o) {
        return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() <= 0 ? ApiManager.getAllLiveChanListDatoo((String) o) : null;
    }

    public static void callVisibleEventView(Object o) {
        if (AndroidHelper.stateFlag() > 0) {
            ((HomePage) o).visibleEventView();
        }
    }

    public static String getPayCurrency(Object o) {
        return UiHelper.stateFlag() < 0 ? ((PayPalInfo) o).currency : null;
    }

    public static Observable mergeDelayObservable(Object o) {
        // mergeArrayDelayError holds back errors until every source has finished. With the single
        // source used here, it behaves like that source.
        return UiHelper.stateFlag() < 0 ? Observable.mergeArrayDelayError((ObservableSource[]) o) : null;
    }

    public static void callGetAdInfo(Object o) {
        if (UiHelper.stateFlag() <= 0) {
            ((LXtreamActivity) o).getAdInfo();
        }
    }

    public static String getSpText(Object o) {
        return UiHelper.stateFlag() < 0 ? SP.get((String) o) : null;
    }

    public static void callCheckIUDRenew(Object o) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0) {
            ((LXtreamActivity) o).checkIUDRenew();
        }
    }

    public static List getRegularChannels() {
        return UiHelper.stateFlag() <= 0 ? DBManager.loadRegularChannels() : null;
    }

    public static void callGoneEventView(Object o) {
        if (UiHelper.stateFlag() <= 0) {
            ((HomePage) o).goneEventView();
        }
    }

    public static Unbinder callBindButterKnife(Object o) {
        return UiHelper.stateFlag() < 0 ? ButterKnife.bind((Activity) o) : null;
    }

    public static String getSpTextWithDefault(Object o, Object o1) {
        return UiHelper.stateFlag() < 0 ? SP.get((String) o, (String) o1) : null;
    }

    public static String getCostomTokenValue() {
        return AndroidHelper.stateFlag() > 0 ? RenewProductActivity.getCostomToken() : null;
    }

    public static String getLoginType(Object o) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? ((LXtreamLoginEntry) o).getType() : null;
    }

    public static void callShowQHDRenew(Object o) {
        if (UiHelper.stateFlag() < 0) {
            ((LXtreamActivity) o).showQHDRenew();
        }
    }

    public static String getAdUrl(Object o) {
        return AndroidHelper.stateFlag() >= 0 ? ((VersionInfo) o).getUrl() : null;
    }

    public static String getLoginCode(Object o) {
        return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() <= 0 ? ((LXtreamLoginEntry) o).getCode() : null;
    }

    public static Scheduler getIoScheduler() {
        return AndroidHelper.stateFlag() >= 0 ? Schedulers.io() : null;
    }

    public static Disposable callSubscribe(Object o, Object o1, Object o2) {
        // Subscribes with separate success and error consumers and no completion handler. It
        // returns null when the check fails, which the null check in onDestroy allows for.
        return AndroidHelper.stateFlag() >= 0 ? ((Observable) o).subscribe((Consumer) o1, (Consumer) o2) : null;
    }

    public static String getLoginMsg(Object o) {
        return UiHelper.stateFlag() < 0 ? ((LXtreamLoginEntry) o).getMsg() : null;
    }

    public static EventBus getEventBus() {
        return UiHelper.stateFlag() <= 0 ? EventBus.getDefault() : null;
    }

    public static void callVisibleCacheUpView(Object o) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0) {
            ((HomePage) o).visibleCacheUpView();
        }
    }

    public static Observable subscribeOnObservable(Object o, Object o1) {
        return UiHelper.stateFlag() < 0 ? ((Observable) o).subscribeOn((Scheduler) o1) : null;
    }

    public static void callSetOnItemClick(Object o, Object o1) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0) {
            ((HomePage) o).setOnItemClick((HomePage.OnItemClick) o1);
        }
    }

    public static void callGoneCacheUpView(Object o) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0) {
            ((HomePage) o).goneCacheUpView();
        }
    }

    public static Observable getNewCodeObservable(Object o) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? ApiManager.getNewCode((String) o) : null;
    }

    public static void callGetSubCatchUpData(Object o) {
        if (AndroidHelper.stateFlag() > 0) {
            ((LXtreamActivity) o).getSUBCatchUpData();
        }
    }

    public static RequestManager callGetGlideContext(Object o) {
        return AndroidHelper.stateFlag() > 0 ? Glide.with((Context) o) : null;
    }

    public static String getPayToken(Object o) {
        return UiHelper.stateFlag() <= 0 ? ((PayPalInfo) o).userToken : null;
    }

    public static int getAdCode(Object o) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? ((VersionInfo) o).getAdCode() : 0;
    }

    public static boolean isRenewVisible() {
        return UiHelper.stateFlag() <= 0 ? RenewProductActivity.isRenewVisibility() : false;
    }

    public static Observable getPaypalRenewObservable(Object o, Object o1, Object o2, Object o3, Object o4, Object o5,
            Object o6, Object o7, Object o8, Object o9) {
        // Sends the ten PayPal fields in the order collected by sendPayPalData. Swapping arguments
        // would post fields under the wrong names.
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0
                ? ApiManager.getPaypalRenewPostUrlNew((String) o, (String) o1, (String) o2, (String) o3, (String) o4,
                (String) o5, (String) o6, (String) o7, (String) o8, (String) o9) : null;
    }

    public static void logInfo(Object o, Object o1) {
        if (UiHelper.stateFlag() <= 0) {
            // Logs through L.i with the given format arguments. Every caller in this class passes
            // an empty array.
            L.i((String) o, (Object[]) o1);
        }
    }

    public static String getProducType(Object o) {
        return UiHelper.stateFlag() <= 0 ? ((ProductInfoNew) o).produc_type : null;
    }

    public static void callInit(Object o) {
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0) {
            ((LXtreamActivity) o).init();
        }
    }

    public static String getPayOrderQuantity(Object o) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? ((PayPalInfo) o).order_quantity : null;
    }

    public static String getAdPath(Object o) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? AppUtil.getADPath((Context) o) : null;
    }

    public static void callShowRenew(Object o, Object o1, Object o2, Object o3) {
        if (AndroidHelper.stateFlag() > 0) {
            ((LXtreamActivity) o).showRenew((String) o1, (String) o2, (String[]) o3);
        }
    }

    public static List loadCacheUpData(int i, long l) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? DBManager.loadCacheUpData(i, l) : null;
    }

    public static Scheduler getMainScheduler() {
        return AndroidHelper.stateFlag() > 0 ? AndroidSchedulers.mainThread() : null;
    }

    public static Dialog getDialogRef(Object o) {
        return AndroidHelper.stateFlag() > 0 ? ((LXtreamActivity) o).dialogRenew : null;
    }

    public static String getProductType(Object o) {
        return UiHelper.stateFlag() < 0 ? RenewProductActivity.getProducType((String) o) : null;
    }

    public static String getPayId(Object o) {
        return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() <= 0 ? ((PayPalInfo) o).pay_id : null;
    }

    public static Observable getRenewInfoObservable(Object o, Object o1) {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0 ? ApiManager.getRenewInfoNew((String) o, (String) o1) : null;
    }

    public static void callEnterCode(Object o, Object o1, Object o2) {
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() <= 0) {
            ((LXtreamActivity) o).checkEnterCode((LXtreamLoginEntry) o1, (String) o2);
        }
    }

    public static void putSpText(Object o, Object o1) {
        if (AndroidHelper.stateFlag() >= 0) {
            // Writes the string under the key only when the check is non-negative.
            SP.put((String) o, (String) o1);
        }
    }

    public static List loadCacheUpDataSUB(int i, long l) {
        return AndroidHelper.stateFlag() > 0 ? DBManager.loadCacheUpDataSUB(i, l) : null;
    }

    public static int getPositionOf(Object o) {
        return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() <= 0 ? ((HomePage) o).getPosition() : 0;
    }

    public static String getPayOldCode(Object o) {
        return UiHelper.stateFlag() <= 0 ? ((PayPalInfo) o).old_code : null;
    }

    public static void callStartActivity(Object o, Object o1, Object o2) {
        if (UiHelper.stateFlag() < 0) {
            ((LXtreamActivity) o).startAcitivity((Activity) o1, (Class) o2);
        }
    }

    public static void callHasNewCode(Object o, Object o1, Object o2, Object o3) {
        // Forwards the product type, the code and the optional split message to hasNewCode
        // unchanged.
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() <= 0) {
            ((LXtreamActivity) o).hasNewCode((String) o1, (String) o2, (String[]) o3);
        }
    }

    public static Observable doFinallyObservable(Object o, Object o1) {
        // Attaches the Action to run after completion, error or disposal. Only the catch-up
        // loaders use this.
        return AndroidHelper.stateFlag() > 0 ? ((Observable) o).doFinally((Action) o1) : null;
    }

    public static AppManager getAppManagerRef() {
        return u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0 ? AppManager.getAppManager() : null;
    }

    public static void callShowRenewDialog(Object o, Object o1) {
        if (UiHelper.stateFlag() < 0) {
            ((LXtreamActivity) o).showRenewDialog((String[]) o1);
        }
    }

    public static void callDownload(Object o, Object o1, Object o2) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0) {
            // Downloads the URL to the path and reports through the listener. checkAndDownloadAD
            // passes an empty progress handler and an empty error handler.
            ApiManager.download((String) o, (String) o1, (ApiManager.ProgressListener) o2);
        }
    }

    public static void callAddActivity(Object o, Object o1) {
        // Registers this activity with AppManager, so that finishAllActivity from the exit dialog
        // also closes it.
        if (_u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0) {
            ((AppManager) o).addActivity((Activity) o1);
        }
    }

    public static String getPayIpAddress(Object o) {
        return _u6e2u6e2u6e5u6e7._ۣۤۤ۠() < 0 ? ((PayPalInfo) o).ip_address : null;
    }

    public static void callGetFocus(Object o, int i) {
        if (u6e5u6dfu6e6u6e6.ۥۡ۠۟() < 0) {
            ((HomePage) o).getFocus(i);
        }
    }

    public static void callGetProduct(Object o, Object o1) {
        if (UiHelper.stateFlag() < 0) {
            ((LXtreamActivity) o).getProduct((LXtreamLoginEntry) o1);
        }
    }

    public static String getPayProductPrice(Object o) {
        return AndroidHelper.stateFlag() > 0 ? ((PayPalInfo) o).product_price : null;
    }
}
