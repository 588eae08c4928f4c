/*
 * Drives ApiManager's encrypted package flows for the QHD and premium login types against a
 * StubServer. Each test saves a login, asks for a descriptor, decrypts it and downloads the
 * archive it links to. The archive is unpacked through AppUtil.doUnTarGz, and its JSON is stored
 * through DBManager or DBMgr. Play links are then built from the stored rows as the screens build
 * them, and the server must answer each with 200. Every test calls login before reading that
 * code's UserInfo, and waiting relies on NetworkTest.first and idleUntil pumping the main Looper.
 */
package com.calrero.pro;

import static com.calrero.pro.NetworkTest.first;
import static com.calrero.pro.NetworkTest.idleUntil;
import static com.calrero.pro.NetworkTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrero.pro.DB.ChalPackage;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.JsonEpgRootBean;
import com.calrero.pro.DB.JsonRootBean;
import com.calrero.pro.DB.JsonRootListBean;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PremimEpg;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.PremimLiveBean.LiveDataBean;
import com.calrero.pro.DB.PremimLiveBean.Vbb;
import com.calrero.pro.DB.PremimMovBean.MovDataBean;
import com.calrero.pro.DB.PremimRadBean.RadioRootBean;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.DB.PremimSerBean.SerDataBean;
import com.calrero.pro.DB.QHDLiveDataBean;
import com.calrero.pro.DB.QhdBeanData;
import com.calrero.pro.DB.ReplayBean;
import com.calrero.pro.DB.UserInfo;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AESTool;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.AppUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The QHD ("004") and premium ("001", "011") paths of ApiManager against the stand-in server,
 * each answer taken apart as the screens that ask for it do.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumNetworkTest {
    /**
     * One code for each login type used below; each test passes the same code to login and to
     * getUserInfo.
     */
    private static final String QHD = "4004000001", P001 = "1001000001", P011 = "1011000001";
    /**
     * Matches from an x that directly follows a slash up to the last x in the string, because the
     * greedy .* backtracks until the character before the end is an x. replaceAll therefore turns
     * "s/xAx/1.ts" into "s/" + code + "/1.ts".
     */
    private static final String CODE_SEGMENT = "(?<=/)x(.*)(?<=x)";

    private final Gson gson = new Gson();
    /**
     * Supplies the application context that AppUtil.getPath and doUnTarGz resolve their folders
     * from.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() {
        // Ins() runs before clearData, and both run before the server starts, so every test begins
        // with empty DBMgr tables.
        DBMgr.Ins();
        DBMgr.clearData();
        server = StubServer.start();
        // Every request in these tests goes to this server, whose base is stored under
        // api_base_url.
        SP.put("api_base_url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Saves the login as the login screens do, the premium check URL on this server. */
    private LXtreamLoginEntry login(String type, String code) {
        // Besides type and code, the entry stores the check URL server.url() + "qhd/check.php". It
        // is saved under "login server type select" and returned so premium tests can pass
        // getCheck() to the descriptor calls.
        LXtreamLoginEntry entry = new LXtreamLoginEntry();
        entry.setType(type);
        entry.setCode(code);
        entry.setCheck(server.url() + "qhd/check.php");
        SP.put("login server type select", gson.toJson(entry));
        return entry;
    }

    /** Downloads link as the Request* screens do and returns the JSON doUnTarGz hands on (what, path). */
    private Message downloadAndUnpack(String link, String folder) {
        // Receives exactly one entry from listener: "complete" on success or the Exception on
        // failure.
        final List<Object> done = new ArrayList<>();
        // Downloads into AppUtil.getPath(context, folder); the same folder name is then passed to
        // doUnTarGz.
        ApiManager.download(link, AppUtil.getPath(context, folder), listener(done));
        idleUntil(() -> !done.isEmpty());
        // A failed download leaves the Exception here, so the assertion message shows it.
        assertEquals("download of " + link, "complete", done.get(0));
        final List<Message> messages = new ArrayList<>();
        // Message.obtain copies the message because the Looper recycles the original once
        // handleMessage returns.
        AppUtil.doUnTarGz(context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        }, folder);
        idleUntil(() -> !messages.isEmpty());
        // Only the first message matters: its what and its "path" string, which tests parse as
        // JSON, e.g. what 1 for live and 4 for epg.
        return messages.get(0);
    }

    /**
     * Ignores progress and reports only the outcome into done.
     */
    private static ApiManager.ProgressListener listener(final List<Object> done) {
        return new ApiManager.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength) {
            }

            @Override
            public void onComplete() {
                done.add("complete");
            }

            @Override
            public void onError(Exception e) {
                done.add(e);
            }
        };
    }

    /**
     * The response body is openssl-decrypted and then parsed. Passing hash 0 asks for the package;
     * passing the hash already held answers with update "no".
     */
    private JsonRootBean<List<QhdBeanData>> qhdDescriptor(UserInfo user, String type, long hash) throws Exception {
        String json = AesUtils.java_openssl_decrypt(first(ApiManager.getAllLiveChannelsQHD(user, type, hash)).string());
        return gson.fromJson(json, new TypeToken<JsonRootBean<List<QhdBeanData>>>() {}.getType());
    }

    /** A premium descriptor from the check URL, decrypted with code and device as the screens do. */
    private ChalPackage premiumDescriptor(Observable<okhttp3.ResponseBody> call, String code) throws Exception {
        // The descriptor is decrypted with a key derived from the code and with the MD5 of the
        // user's mac, and only the first ChalPackage in the data list is returned.
        UserInfo user = DBManager.getUserInfo(code);
        String json = AESTool.decrypt(first(call).string(), AesUtils.SHA_KEY(code, "MD5"), AesUtils.MD5(user.mac));
        JsonRootBean<List<ChalPackage>> root = gson.fromJson(json, new TypeToken<JsonRootBean<List<ChalPackage>>>() {}.getType());
        return root.getData().get(0);
    }

    @Test
    public void qhdLivePackageIsDownloadedStoredAndPlayed() throws Exception {
        login("004", QHD);
        UserInfo user = DBManager.getUserInfo(QHD);
        // Type "ip" with hash 0 asks for the live package, and the first descriptor must offer an
        // update.
        QhdBeanData descriptor = qhdDescriptor(user, "ip", 0L).getData().get(0);
        assertEquals("yes", descriptor.getUpdate());

        Message msg = downloadAndUnpack(descriptor.getLink(), "live");
        assertEquals(1, msg.what);
        // Despite its name, "path" carries the unpacked JSON text, which is parsed directly.
        JsonRootBean<QHDLiveDataBean> root = gson.fromJson(msg.getData().getString("path"),
                new TypeToken<JsonRootBean<QHDLiveDataBean>>() {}.getType());
        // Packages are stored before channels. Both calls pass 0 as their second argument.
        DBManager.syncPackage(root.getData().getPackages(), 0);
        DBManager.syncChannels(root.getData().getChannels(), 0);
        // getQhdAllPackages("1") must return the three packages just stored; the first one's id
        // then selects its channels.
        assertEquals(3, DBManager.getQhdAllPackages("1").size());
        Channel channel = DBManager.getQhdChannels(DBManager.getQhdAllPackages("1").get(0).id).get(0);
        // LiveChannelActivity.playChannelQHD puts the code where the link's "xx" stands
        assertEquals(200, status(channel.getCh().replaceAll("xx(.*)", QHD)));

        // with the hash of the package held, there is nothing to fetch
        assertEquals("no", qhdDescriptor(user, "ip", descriptor.getHash()).getData().get(0).getUpdate());
    }

    @Test
    public void qhdEpgPackageHoldsTheProgrammeOnAirNow() throws Exception {
        // The EPG descriptor is fetched under a "001" login with type "epg" and hash 0.
        login("001", P001);
        QhdBeanData descriptor = qhdDescriptor(DBManager.getUserInfo(P001), "epg", 0L).getData().get(0);
        Message msg = downloadAndUnpack(descriptor.getLink(), "epg");
        assertEquals(4, msg.what);
        JsonEpgRootBean root = gson.fromJson(msg.getData().getString("path"), JsonEpgRootBean.class);
        DBMgr.insertEpgs(root.getEpg());
        // Epoch seconds, the unit the begintime and endtime bounds are compared in.
        long now = System.currentTimeMillis() / 1000;
        boolean onAir = false, next = false;
        for (PremimEpg e : DBMgr.getPremimEpg("news24.stub")) {
            // Accumulated over all entries: one programme must span now and another must start
            // later.
            onAir |= e.getBegintime() <= now && now < e.getEndtime();
            next |= e.getBegintime() > now;
        }
        assertTrue(onAir && next);
    }

    @Test
    public void premiumLivePackageLeadsToStreamsAndCatchUp() throws Exception {
        LXtreamLoginEntry entry = login("011", P011);
        UserInfo user = DBManager.getUserInfo(P011);
        // The check URL saved by login is passed in, and hash 0 asks for the package.
        ChalPackage descriptor = premiumDescriptor(ApiManager.GetQHDPremimLiveChal(entry.getCheck(), user, 0L), P011);
        assertEquals("yes", descriptor.getUpdate());
        JsonRootBean<List<LiveDataBean>> root = gson.fromJson(downloadAndUnpack(descriptor.getLink(), "live")
                .getData().getString("path"), new TypeToken<JsonRootBean<List<LiveDataBean>>>() {}.getType());
        // Kinds, channels and the Url row are all stored. getLiveUrl and getVbbUrl below read that
        // Url row.
        DBMgr.insertLiveKind(root.getData().get(0).getB_iptv());
        DBMgr.insertLiveChal(root.getData().get(0).getC_iptv());
        DBMgr.insertUrl(root.getData().get(0).getUrl().get(0));

        // QHDPremimLiveActivity.playChannelQHDPremim for "011"
        C_iptv channel = DBMgr.getChannel(101);
        // The live base from the Url row plus the channel path with the code put in place by
        // CODE_SEGMENT.
        assertEquals(200, status(DBMgr.getLiveUrl() + channel.getCh().replaceAll(CODE_SEGMENT, P011)));

        // CacheUpActivity: the channel's catch-up list from vbb.php at the package's Url row
        List<Vbb> vbb = first(ApiManager.GetQHDPremimReplay(channel.getVbb(), DBMgr.getVbbUrl(), user)).getVbb();
        assertFalse(vbb.isEmpty());
        // Catch-up links carry "xx" where the code goes; everything from the first "xx" to the end
        // is replaced.
        assertEquals(200, status(vbb.get(0).getLink().replaceAll("xx(.*)", P011)));
        // Channel 102 has no catch-up, so its vbb is null.
        assertNull(DBMgr.getChannel(102).getVbb());

        // QHDPremimLiveActivity.replayClick: the openssl-encrypted replay list
        JsonRootListBean<ReplayBean> replay = gson.fromJson(AesUtils.java_openssl_decrypt(
                first(ApiManager.getReplayVbb(user, channel.getVbb())).string()),
                new TypeToken<JsonRootListBean<ReplayBean>>() {}.getType());
        // The replay list must hold as many entries as the vbb list, and its links are used as
        // they are, with no code substituted.
        assertEquals(vbb.size(), replay.getData().size());
        assertEquals(200, status(replay.getData().get(0).getLink()));
    }

    @Test
    public void premiumVodAndRadioPackagesFillTheScreensTables() throws Exception {
        LXtreamLoginEntry entry = login("011", P011);
        UserInfo user = DBManager.getUserInfo(P011);

        // Films follow the same chain: descriptor, download into "vod_mov", unpack and parse.
        MovDataBean mov = gson.fromJson(downloadAndUnpack(premiumDescriptor(
                ApiManager.GetQHDPremimVodMov(entry.getCheck(), user, 0L), P011).getLink(), "vod_mov")
                .getData().getString("path"), MovDataBean.class);
        // Categories, films and the Url row are stored; getVodUrl reads that row.
        DBMgr.insertBMov(mov.getData().get(0).getB_mov());
        DBMgr.insertCMovie(mov.getData().get(0).getC_movie());
        DBMgr.insertUrl(mov.getData().get(0).getUrl().get(0));
        // The first film category of type "1" selects the film whose link is checked.
        long filmCategory = DBMgr.getPackagesFilmByType("1").get(0).getId();
        String film = DBMgr.getVodChannels(filmCategory).get(0).getCh();
        assertEquals(200, status(DBMgr.getVodUrl() + film.replaceAll(CODE_SEGMENT, P011)));

        // Series follow the same chain, unpacked into "vod_ser".
        JsonRootBean<List<SerDataBean>> ser = gson.fromJson(downloadAndUnpack(premiumDescriptor(
                ApiManager.GetQHDPremimVodSer(entry.getCheck(), user, 0L), P011).getLink(), "vod_ser")
                .getData().getString("path"), new TypeToken<JsonRootBean<List<SerDataBean>>>() {}.getType());
        DBMgr.insertBSer(ser.getData().get(0).getB_ser());
        DBMgr.insertCSer(ser.getData().get(0).getC_ser());
        // SeriesActivity's tabs hang under 101; a series of two seasons has them as type-1 children
        List<B_ser> tabs = DBMgr.getPackageSeriesByParentId(101L, 105L, 1385L);
        assertEquals(2, tabs.size());
        // The first series under the first tab; its seasons are its type-1 children.
        B_ser series = DBMgr.getPackageSeriesByParentId(tabs.get(0).getId()).get(0);
        List<B_ser> seasons = DBMgr.getPackageSeriesByParentIdAndTypeId(series.getId());
        assertEquals(2, seasons.size());
        // The first episode of the first season, played on the same VOD base as the films.
        String episode = DBMgr.getSeriesByParentId(seasons.get(0).getId()).get(0).getCh();
        assertEquals(200, status(DBMgr.getVodUrl() + episode.replaceAll(CODE_SEGMENT, P011)));

        // Radio follows the same chain, unpacked into "radio".
        RadioRootBean radio = gson.fromJson(downloadAndUnpack(premiumDescriptor(
                ApiManager.GetQHDPremimRadio(entry.getCheck(), user, 0L), P011).getLink(), "radio")
                .getData().getString("path"), RadioRootBean.class);
        // Unlike the static inserts above, the radio inserts are called on the Ins() instance.
        DBMgr.Ins().insertBrad(radio.getData().get(0).getB_rad());
        DBMgr.Ins().insertCrad(radio.getData().get(0).getC_rad());
        // The first radio package's name is used as the parent key to load its stations, whose
        // links are requested without any code substitution.
        String country = DBMgr.loadRadioPackages().get(0).getName();
        assertEquals(200, status(DBMgr.loadRadioDataByParentId(country).get(0).getLink()));
    }
}
