/*
 * Exercises the storage directly, with no screen involved: DBManager's category and channel
 * tables, DBMgr's premium packages, series and radio, and AccountUtil's login, accounts and
 * payments in SP. Most checks parse JSON shaped like the server's answers with Gson, sync it in,
 * mark a row, sync again and read back. This proves which user marks a resync keeps and which rows
 * it drops or replaces. Categories and channels are stored under a parent number that separates
 * their source, and reads must pass that same number.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.CatIUD;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.JsonRootBean;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.PremimLiveBean.LiveDataBean;
import com.calrero.pro.DB.PremimRadBean.RadioRootBean;
import com.calrero.pro.DB.PremimSerBean.SerDataBean;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.paypal.PayPalInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The storage rules the screens rest on: both databases (DBManager's lxtreambox.db, DBMgr's
 * qhd_premim.db) and the account data AccountUtil keeps in SP. DBManager keeps one session, which
 * hands back the very objects it wrote; clearing it before a read makes the rows come from the
 * tables, as after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * One Gson instance, shared by the parse helper and the tests that parse inline.
     */
    private final Gson gson = new Gson();

    /** Each test starts from empty tables, as after the app's own "clear data". */
    @Before
    public void clearDatabases() {
        // Both databases are emptied. DBMgr.Ins() is called before DBMgr.clearData() here and in
        // VodViewsTest, so that order is kept.
        DBManager.clearData();
        DBMgr.Ins();
        DBMgr.clearData();
    }

    /**
     * The anonymous TypeToken subclass keeps the list's element type, which Gson needs at runtime
     * because generics are erased.
     */
    private <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    /**
     * A minimal Xtream channel whose url is built from the title; getChan looks channels up by
     * that title.
     */
    private Chan chan(String title) {
        return new Chan(title, 1, "http://h/" + title, "", null, null, null, null, 0, 1, 3L);
    }

    /**
     * A code-account channel under the given category id, with its url also built from the title.
     */
    private ChanSUB chanSUB(String title, Long catId) {
        return new ChanSUB(title, 1, "http://h/" + title, "", catId, false, false, 0, 0, null);
    }

    @Test
    public void categoriesAreSyncedUnderTheirParentAndFoundAgain() {
        // Xtream live categories as get_live_categories answers them
        List<Cat> live = parse("[{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0},"
                + "{\"category_id\":\"2\",\"category_name\":\"Sport\",\"parent_id\":0}]", new TypeToken<List<Cat>>() {});
        // Parent 600 holds Xtream live categories; loadCatByCatId finds one by category id
        // together with parent.
        DBManager.syncCat(live, 600);
        assertEquals("Sport", DBManager.loadCatByCatId(2, 600).categoryName);

        // a code account uses the same category ids for live (200), series (201) and films (202)
        String codeCats = "[{\"category_id\":1,\"category_name\":\"Drama\"}]";
        // The same category id 1 under parents 200, 201 and 202 yields separate rows with their
        // own names; 201 is synced twice on purpose.
        DBManager.syncCat(parse(codeCats.replace("Drama", "Kids TV"), new TypeToken<List<Cat>>() {}), 200);
        DBManager.syncCat(parse(codeCats, new TypeToken<List<Cat>>() {}), 201);
        DBManager.syncCat(parse(codeCats.replace("Drama", "Comedy"), new TypeToken<List<Cat>>() {}), 202);
        DBManager.syncCat(parse(codeCats, new TypeToken<List<Cat>>() {}), 201);
        DBManager.getDaoSession().clear();
        // getCats takes the parent as a number, while getCat takes it as a string ("200").
        assertEquals(2, DBManager.getCats(600).size());
        assertEquals("Kids TV", DBManager.getCat(1, "200").categoryName);
        assertEquals("Comedy", DBManager.getCats(202).get(0).categoryName);
        assertEquals("News", DBManager.loadCatByCatId(1, 600).categoryName);
        // series found by name under 201 only, listed once although synced twice
        assertEquals(2, DBManager.searchCats("ram").size());
        assertEquals(0, DBManager.searchCats("Comedy").size());
        assertEquals(1, DBManager.getSeriesCats().size());
        // a replacing sync leaves exactly the new rows of that parent
        DBManager.syncCat(parse(codeCats, new TypeToken<List<Cat>>() {}), 201, true);
        assertEquals(1, DBManager.getCats(201).size());
        assertEquals(1, DBManager.getCats(202).size());

        // Xtream film (602) and series (601) categories; a resync keeps the favourite, adds no row
        String vodCats = "[{\"category_id\":\"5\",\"category_name\":\"Action\",\"parent_id\":0}]";
        // syncCatIUD stores film (602) and series (601) categories; the quoted ids come back as
        // Long, e.g. "5" becomes 5.
        DBManager.syncCatIUD(parse(vodCats, new TypeToken<List<CatIUD>>() {}), 602);
        DBManager.syncCatIUD(parse(vodCats.replace("\"5\"", "\"7\""), new TypeToken<List<CatIUD>>() {}), 601);
        CatIUD films = DBManager.getCatIUDs(602).get(0);
        assertEquals(Long.valueOf(5), films.categoryId);
        // The favourite is saved, then the same list is synced again. There is still one row and
        // it is still a favourite after the session clears, so the resync updates instead of
        // inserting.
        films.isFavorite = true;
        DBManager.saveCatIUD(films);
        DBManager.syncCatIUD(parse(vodCats, new TypeToken<List<CatIUD>>() {}), 602);
        DBManager.getDaoSession().clear();
        assertEquals(1, DBManager.getCatIUDs(602).size());
        assertTrue(DBManager.getCatIUDs(602).get(0).isFavorite);
        assertEquals(Long.valueOf(7), DBManager.getCatIUDs(601).get(0).categoryId);
    }

    @Test
    public void channelsKeepFavouriteLockAndOpenTimesAcrossANewSync() {
        // Xtream channels of one category
        DBManager.syncChansSim(new ArrayList<>(Arrays.asList(chan("A"), chan("B"))), 1);
        // A is marked favourite and B locked before the category is synced again.
        Chan a = DBManager.getChan("A");
        a.isFavorite = true;
        DBManager.saveChannel(a);
        Chan b = DBManager.getChan("B");
        b.isLock = true;
        DBManager.saveChannel(b);
        // The new list keeps A's favourite, drops B because it is missing from the list, and adds
        // C unmarked. loadCacheUpData(1, 1) then returns the 2 rows A and C.
        DBManager.syncChansSim(new ArrayList<>(Arrays.asList(chan("A"), chan("C"))), 1);
        assertTrue(DBManager.getChan("A").isFavorite);
        assertNull(DBManager.getChan("B"));
        assertFalse(DBManager.getChan("C").isFavorite);
        assertEquals(2, DBManager.loadCacheUpData(1, 1).size());

        // code-account channels replaced as a whole
        DBManager.syncChansAllSUB(Arrays.asList(chanSUB("S1", 3L), chanSUB("S2", 3L)));
        // syncChansAllSUB replaces the whole table, yet S1's lock carries over even though S1
        // moved from category 3 to 4. S2, absent from the new list, is gone.
        ChanSUB s1 = DBManager.getChanSUB("S1");
        s1.isLock = true;
        DBManager.saveChannel(s1);
        DBManager.syncChansAllSUB(Arrays.asList(chanSUB("S1", 4L)));
        DBManager.getDaoSession().clear();
        assertTrue(DBManager.getChanSUB("S1").isLock);
        assertEquals(1, DBManager.getChanSUBs(4).size());
        assertNull(DBManager.getChanSUB("S2"));

        // QHD channels: favourite, lock and how often they were opened survive the new package
        String qhd = "[{\"name\":\"Q1\",\"ch\":\"1\",\"packId\":9},{\"name\":\"Q2\",\"ch\":\"2\",\"packId\":9}]";
        // Q1 is marked favourite with 4 opens, then the very same package is synced again.
        DBManager.syncChannels(parse(qhd, new TypeToken<List<Channel>>() {}), 0);
        Channel q1 = DBManager.getChannel("Q1");
        q1.isFavorite = true;
        q1.openTimes = 4;
        DBManager.saveChannel(q1);
        DBManager.syncChannels(parse(qhd, new TypeToken<List<Channel>>() {}), 0);
        DBManager.getDaoSession().clear();
        // Both marks survive the resync. Q1 heads loadRegularChannels, and both rows are found
        // under pack 9.
        Channel again = DBManager.getChannel("Q1");
        assertTrue(again.isFavorite);
        assertEquals(Integer.valueOf(4), again.openTimes);
        assertEquals("Q1", DBManager.loadRegularChannels().get(0).name);
        assertEquals(2, DBManager.getQhdChannels(9).size());
    }

    @Test
    public void channelsAreFoundByName() {
        // One channel of each kind is synced into its own table, so each search is shown to stay
        // within its table.
        DBManager.syncChansSim(new ArrayList<>(Arrays.asList(chan("BBC News"), chan("Arte"))), 1);
        DBManager.syncChansAllSUB(Arrays.asList(chanSUB("Sky News", 3L), chanSUB("Rai 1", 3L)));
        DBManager.syncChannels(parse("[{\"name\":\"CNN News\"},{\"name\":\"TF1\"}]", new TypeToken<List<Channel>>() {}), 0);
        DBManager.getDaoSession().clear();
        // Matching ignores case ("news" finds "BBC News") and does not reach the code-account or
        // QHD tables.
        assertEquals("BBC News", DBManager.searchChans("news").get(0).channelTitle);
        assertEquals(1, DBManager.searchChans("news").size());
        assertEquals("Sky News", DBManager.searchChanSUBs("News").get(0).channelTitle);
        assertEquals("CNN News", DBManager.searchChannels("News").get(0).name);
        // Arte exists only as an Xtream channel, so the QHD search finds nothing.
        assertEquals(0, DBManager.searchChannels("Arte").size());
    }

    @Test
    public void thePremiumDatabaseGivesPackagesChannelsAndRadioByParent() {
        DBMgr dbMgr = DBMgr.Ins();
        // the live package as RequestNewChannelActivity parses it
        String live = "{\"data\":[{\"b_iptv\":[{\"id\":1,\"name\":\"Italia\",\"type\":\"1\",\"sport\":\"0\"},"
                + "{\"id\":2,\"name\":\"France Sport\",\"type\":\"1\",\"sport\":\"1\"},{\"id\":3,\"name\":\"Radio\",\"type\":\"2\"}],"
                + "\"c_iptv\":[{\"id\":10,\"name\":\"Rai\",\"parent\":1,\"vbb\":\"\"},{\"id\":11,\"name\":\"Rai 2\",\"parent\":1,\"vbb\":\"r2\"},"
                + "{\"id\":20,\"name\":\"Adult\",\"parent\":9999,\"vbb\":\"\"}],\"url\":[{\"s_ip\":\"http://live/\",\"vbb\":\"http://vbb/\"}]}]}";
        JsonRootBean<List<LiveDataBean>> bean = gson.fromJson(live, new TypeToken<JsonRootBean<List<LiveDataBean>>>() {}.getType());
        // The live package goes in as three parts: b_iptv packages, c_iptv channels and the first
        // url pair.
        dbMgr.insertLiveKind(bean.getData().get(0).getB_iptv());
        dbMgr.insertLiveChal(bean.getData().get(0).getC_iptv());
        dbMgr.insertUrl(bean.getData().get(0).getUrl().get(0));
        // Radio, type "2", is left out of the packages, leaving 2. France Sport comes first and,
        // with sport "1", is the only sport package.
        List<B_iptv> packages = DBMgr.getAllPackages();
        assertEquals(2, packages.size());
        assertEquals("France Sport", packages.get(0).getName());
        assertEquals(Long.valueOf(2), DBMgr.getSportPackages().get(0).getId());
        // getChannels(1) gives the two channels whose parent is 1, with id 11 first. Only Rai 2
        // comes back from loadCacheUpDataByParentId and from getCacheUpPackage.
        List<C_iptv> channels = DBMgr.getChannels(1);
        assertEquals(Long.valueOf(11), channels.get(0).getId());
        assertEquals(2, channels.size());
        assertEquals("Rai 2", DBMgr.loadCacheUpDataByParentId(1L).get(0).getName());
        assertEquals(1, DBMgr.getCacheUpPackage(channels).size());
        // Channel 20, under parent 9999, has no lock in its JSON yet is read back locked.
        assertTrue(DBMgr.getChannel(20).getIsLock());
        assertEquals("http://live/", DBMgr.getLiveUrl());
        assertEquals("http://vbb/", DBMgr.getVbbUrl());
        // a favourite stays one after the next package
        C_iptv rai = DBMgr.getChannel(10);
        // Rai is made a favourite, then the same channel list is inserted again;
        // getFavoriteChannels(true) still returns it, so insertLiveChal keeps the mark.
        rai.setIsFavorite(true);
        DBMgr.saveChannel(rai);
        bean = gson.fromJson(live, new TypeToken<JsonRootBean<List<LiveDataBean>>>() {}.getType());
        dbMgr.insertLiveChal(bean.getData().get(0).getC_iptv());
        assertEquals("Rai", DBMgr.getFavoriteChannels(true).get(0).getName());

        // series and their episodes by parent
        String ser = "{\"data\":[{\"b_ser\":[{\"id\":5,\"name\":\"Show\",\"type\":\"1\",\"parent\":100},"
                + "{\"id\":6,\"name\":\"Other\",\"type\":\"2\",\"parent\":100}],"
                + "\"c_ser\":[{\"id\":50,\"name\":\"E1\",\"parent\":5},{\"id\":51,\"name\":\"E2\",\"parent\":5},{\"id\":60,\"name\":\"X\",\"parent\":6}]}]}";
        // Series packages carry a parent (100) and a type; episodes point to their series id
        // through parent.
        JsonRootBean<List<SerDataBean>> series = gson.fromJson(ser, new TypeToken<JsonRootBean<List<SerDataBean>>>() {}.getType());
        dbMgr.insertBSer(series.getData().get(0).getB_ser());
        dbMgr.insertCSer(series.getData().get(0).getC_ser());
        // Both series sit under parent 100, but only Show (type "1") passes the type filter; E1
        // and E2 are series 5's episodes.
        assertEquals(2, DBMgr.getPackageSeriesByParentId(100L).size());
        assertEquals("Show", DBMgr.getPackageSeriesByParentIdAndTypeId(100L).get(0).getName());
        assertEquals(2, DBMgr.getSeriesByParentId(5L).size());

        // radio stations by country
        RadioRootBean radio = gson.fromJson("{\"data\":[{\"b_rad\":[{\"id\":1,\"name\":\"France\"}],"
                + "\"c_rad\":[{\"id\":1,\"name\":\"FIP\",\"country\":\"France\"},{\"id\":2,\"name\":\"RNE\",\"country\":\"Spain\"}]}]}",
                RadioRootBean.class);
        // Stations are grouped by country name, which matches the package name, not by package id.
        dbMgr.insertBrad(radio.getData().get(0).getB_rad());
        dbMgr.insertCrad(radio.getData().get(0).getC_rad());
        assertEquals("France", DBMgr.loadRadioPackages().get(0).getName());
        assertEquals("FIP", DBMgr.loadRadioDataByParentId("France").get(0).getName());
        assertEquals(1, DBMgr.loadRadioDataByParentId("Spain").size());
    }

    @Test
    public void theSavedLoginAndTheAccountListLiveInSp() {
        // With nothing saved, the entry is null.
        assertNull(AccountUtil.getLXtreamEntry());
        // the login screens save the entry as its Gson JSON under this key
        LXtreamLoginEntry entry = new LXtreamLoginEntry();
        entry.setType("xtream");
        entry.setUrl("http://server.test/");
        entry.setUserName("u");
        entry.setUserPwd("p");
        // Writing the Gson JSON under that key is all that getLXtreamEntry, getXtreamEntry and
        // DBManager.getCode need. getCode returns the entry's type.
        SP.put("login server type select", gson.toJson(entry));
        assertEquals("u", AccountUtil.getLXtreamEntry().getUserName());
        assertEquals("http://server.test/", AccountUtil.getXtreamEntry().getUrl());
        assertEquals("p", AccountUtil.getXtreamEntry().getUserPwd());
        assertEquals("xtream", DBManager.getCode());

        // accounts: added, the chosen one marked active, a login again replaces, delete removes
        XtreamLoginInfo first = account("http://a/", "u1");
        // Each account is made active right after it is added; activating the second one sets the
        // first back to status 0.
        XtreamLoginInfo second = account("http://b/", "u2");
        AccountUtil.addXtreamLoginInfo(first);
        AccountUtil.setXtreamLoginInfoStatus(first);
        AccountUtil.addXtreamLoginInfo(second);
        List<XtreamLoginInfo> list = AccountUtil.setXtreamLoginInfoStatus(second);
        assertEquals(2, list.size());
        assertEquals(0, list.get(0).getStatus());
        assertEquals(1, list.get(1).getStatus());
        // Adding a new object with the same url and user name keeps the count at 2. Deleting also
        // matches a fresh object by content.
        assertEquals(2, AccountUtil.addXtreamLoginInfo(account("http://a/", "u1")).size());
        list = AccountUtil.deleteXtreamLoginInfo(account("http://b/", "u2"));
        assertEquals(1, list.size());
        assertEquals("u1", list.get(0).getUserName());

        // payments wait until the server took them, known by their order number
        AccountUtil.setPayPalList(payment("o1"));
        // Payments wait in order and are removed by order number, here from a fresh object with
        // only order_no set.
        AccountUtil.setPayPalList(payment("o2"));
        AccountUtil.deletePayPalList(payment("o1"));
        List<PayPalInfo> payments = AccountUtil.getPayPalList();
        assertEquals(1, payments.size());
        assertEquals("o2", payments.get(0).order_no);
    }

    /**
     * Every account gets the same password, so two calls with the same url and user give objects
     * with equal content.
     */
    private static XtreamLoginInfo account(String url, String user) {
        XtreamLoginInfo info = new XtreamLoginInfo();
        info.setUrl(url);
        info.setUserName(user);
        info.setPassWord("p");
        return info;
    }

    /**
     * Only order_no is set, which is all deletePayPalList is given to match on.
     */
    private static PayPalInfo payment(String orderNo) {
        PayPalInfo info = new PayPalInfo();
        info.order_no = orderNo;
        return info;
    }
}
