/*
 * Logs in through the Screens helper once per account family: a playlist account against the
 * `server` fixture, then codes "002", "004" and "011". It then reads back from the local stores
 * what the refresh left there. The first three families are read through DBManager and the premium
 * code through DBMgr. One test also counts the requests the fixture recorded, to show that a
 * paused and resumed refresh loads the live list only once.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.Utils.DBMgr;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The data refresh (RequestNewChannelActivity) after a login of each family: it stores what the
 * live and VOD screens load, then starts the home screen (Screens waits for LXtreamActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest extends JobTest {

    @Test
    public void xtreamAccount_storesCategoriesAndChannels() {
        // The assertions run straight after this call returns, so they rely on the refresh having
        // stored everything by then.
        Screens.loginWithPlaylist(server, "demo", "demo123");
        // Category 600 of family 1 must be stored under the name the fixture gives it, and family
        // 1 must also have channels.
        assertEquals("News", DBManager.loadCatByCatId(1, 600).categoryName);
        assertFalse(DBManager.getChans(1).isEmpty());
        assertFalse(DBManager.getCatIUDs(602).isEmpty());
        assertFalse(DBManager.getCatIUDs(601).isEmpty());
    }

    @Test
    public void subCode_storesCategoriesAndChannels() {
        // The code login uses family "002", and its category "200" must come back named Sports.
        Screens.loginWithCode("002", "2002000001");
        assertEquals("Sports", DBManager.getCat(2, "200").categoryName);
        assertFalse(DBManager.getChanSUBs(1).isEmpty());
        assertFalse(DBManager.getCats(201).isEmpty());
        assertFalse(DBManager.getCats(202).isEmpty());
    }

    @Test
    public void subCode_aPauseDuringTheRefreshStartsNoSecondLoad() {
        // The code is typed on a fresh LoginActivity rather than through loginWithCode, so the
        // refresh intent it starts can be captured and replayed.
        Screens.enterCode(Screens.open(LoginActivity.class), "002", "2002000001");
        Intent refresh = Screens.nextStarted(RequestNewChannelActivity.class);
        // A second refresh activity is built from the same intent and paused then resumed; a
        // resume that reloaded would show up as a second request below.
        Robolectric.buildActivity(RequestNewChannelActivity.class, refresh).setup().pause().resume();
        Screens.nextStarted(LXtreamActivity.class);
        // After the single LXtreamActivity start, nextStarted() with no type must find no further
        // activity queued.
        assertNull(Screens.nextStarted());
        // Exactly one request whose path starts with the live channel list endpoint may reach the
        // fixture, across both refresh instances.
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("/IudtvApi/getAllLiveChanel")).count());
    }

    @Test
    public void qhdCode_storesPackagesAndChannels() {
        Screens.loginWithCode("004", "4004000001");
        // get(0) throws if no package was stored for "1", so this line also checks that the
        // package list is not empty.
        assertFalse(DBManager.getQhdChannels(DBManager.getQhdAllPackages("1").get(0).id).isEmpty());
    }

    @Test
    public void premiumCode_storesPackagesChannelsAndLinks() {
        Screens.loginWithCode("011", "1011000001");
        // The premium code fills the DBMgr store rather than DBManager; the first package's id
        // selects the channels to check, and a live URL must also have been saved.
        List<B_iptv> packages = DBMgr.getAllPackages();
        assertFalse(packages.isEmpty());
        assertFalse(DBMgr.getChannels(packages.get(0).getId()).isEmpty());
        assertNotNull(DBMgr.getLiveUrl());
    }
}
