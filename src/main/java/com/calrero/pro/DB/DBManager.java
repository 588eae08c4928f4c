/*
 * Static data access layer over one greenDAO SQLite database that holds categories, live channels,
 * VOD entries, packages, app entries and EPG data. Every method reaches the database through
 * getDaoSession, which lazily builds one DaoMaster over the writable database and one shared
 * DaoSession, so all calls share a single connection and session. The sync methods take a freshly
 * fetched list, copy user state such as favorite and lock flags (and for some tables progress or
 * open counts) from matching stored rows, remove stale or all old rows, then write the list with
 * insertOrReplaceInTx. The remaining methods are thin query, update and delete wrappers, plus one
 * RxJava pipeline that loads live categories and their streams from the network.
 */
package com.calrero.pro.DB;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DeviceUtil;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.App;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.database.Database;

/**
 * Holds only static members and static state, so it is used without creating an instance.
 */
public class DBManager {
    /**
     * Shared session, created on first use by getDaoSession; every DAO used in this class comes
     * from it. Nothing in this class sets it back to null, so it lives as long as the process.
     */
    private static DaoSession daoSession;
    /**
     * Built by getDaoMaster over the writable database; getDaoSession creates it on demand, and
     * clearData drops and recreates the tables through its database.
     */
    private static DaoMaster daoMaster;
    /**
     * Last object built by getUserInfo, held only in memory; clearUserInfo sets it back to null.
     */
    private static UserInfo userInfo;


    /**
     * 判断某分类是否有频道
     */
    public static boolean checkChans(Long catId) {
        // The check runs as a SQL COUNT, so no rows are loaded; any count above zero returns true.
        if (getDaoSession().getChanDao().queryBuilder().where(ChanDao.Properties.CatId.eq(catId)).count() > 0)
            return true;
        else return false;
    }

    /**
     * 判断某分类是否有频道
     */
    public static boolean checkVodChans(Long catId) {
        // Same count check on the VodChan table, with no filter on channel type, so movie and
        // series rows both count.
        if (getDaoSession().getVodChanDao().queryBuilder().where(VodChanDao.Properties.CatId.eq(catId)).count() > 0)
            return true;
        else return false;
    }

    /**
     * 判断某分类是否有频道
     */
    public static boolean checkChanSUB(Long catId) {
        // Same count check on the ChanSUB table.
        if (getDaoSession().getChanSUBDao().queryBuilder().where(ChanSUBDao.Properties.CatId.eq(catId)).count() > 0)
            return true;
        else return false;
    }

    /**
     * Drops only the cached object; nothing in the database changes, and the next getUserInfo call
     * builds a fresh one.
     */
    public static void clearUserInfo() {
        userInfo = null;
    }

    /**
     * greenDAO deletes by the entity's key, so the object must carry the key of the stored row.
     */
    public static void deleteCat(Cat cat) {
        getDaoSession().getCatDao().delete(cat);
    }

    /**
     * Called by syncCat when isDelete is set; deleteInTx removes all given rows in one
     * transaction.
     */
    private static void deleteCatList(List<Cat> cats) {
        getDaoSession().getCatDao().deleteInTx(cats);
    }

    /**
     * Empties the Cat table, including rows under every parent id.
     */
    public static void deleteCatAll() {
        getDaoSession().getCatDao().deleteAll();
    }

    public static void deleteVodChan(VodChan vodChan) {
        getDaoSession().getVodChanDao().delete(vodChan);
    }

    /**
     * Clears the VodChanIUD table and then the CatIUD table; the two deletes are separate
     * statements, not one transaction.
     */
    public static void deleteVodChanIUDX() {
        getDaoSession().getVodChanIUDDao().deleteAll();
        getDaoSession().getCatIUDDao().deleteAll();
    }

    private static void deleteVodChanList(List<VodChan> list) {
        getDaoSession().getVodChanDao().deleteInTx(list);
    }

    /**
     * Loads every VodChanIUD row of one channel type and deletes them in one transaction, so rows
     * of other types stay; syncVodChansIUDAll with a type calls it.
     */
    private static void deleteAllVodChansIUD(String channelType) {
        List<VodChanIUD> list = getDaoSession().getVodChanIUDDao().queryBuilder()
                .where(VodChanIUDDao.Properties.ChannelType.eq(channelType))
                .list();
        getDaoSession().getVodChanIUDDao().deleteInTx(list);
    }

    /**
     * Narrower variant for syncVodChansIUDAllNew: only rows matching both the type and catId are
     * removed, and their count is logged first.
     */
    private static void deleteAllVodChansIUD(String channelType, Long catId) {
        List<VodChanIUD> list = getDaoSession().getVodChanIUDDao().queryBuilder()
                .where(VodChanIUDDao.Properties.ChannelType.eq(channelType), VodChanIUDDao.Properties.CatId.eq(catId))
                .list();
        L.e("要删除的电影数据：" + list.size());
        getDaoSession().getVodChanIUDDao().deleteInTx(list);
    }

    /**
     * Empties the whole VodChanIUD table whatever the type; the untyped syncVodChansIUDAll calls
     * it before reinserting.
     */
    public static void deleteAllVodChansIUD() {
        getDaoSession().getVodChanIUDDao().deleteAll();
    }

    public static void deleteAllVodChans() {
        getDaoSession().getVodChanDao().deleteAll();
    }

    /**
     * Overload for the VodChannel table; deleteChannel(Channel) below works on the Channel table.
     */
    public static void deleteChannel(VodChannel vodChannel) {
        getDaoSession().getVodChannelDao().delete(vodChannel);
    }

    public static void deletePackage(Package pkg) {
        getDaoSession().getPackageDao().delete(pkg);
    }

    public static void deletePackageSeries(PackageSeries pkg) {
        getDaoSession().getPackageSeriesDao().delete(pkg);
    }

    public static void deletePackageFilm(PackageFilm pkg) {
        getDaoSession().getPackageFilmDao().delete(pkg);
    }

    public static void deleteChannel(Channel channel) {
        getDaoSession().getChannelDao().delete(channel);
    }

    public static void deleteChan(Chan chan) {
        getDaoSession().getChanDao().delete(chan);
    }

    public static void deleteChanSUB(ChanSUB chanSUB) {
        getDaoSession().getChanSUBDao().delete(chanSUB);
    }

    /**
     * Removes the VodChannel rows of one package; the size check skips the transaction when
     * nothing matches.
     */
    private static void deleteVodChannelByPackId(long packId) {
        L.i("delete packId: " + packId);
        List<VodChannel> list = getDaoSession().getVodChannelDao().queryBuilder()
                .where(VodChannelDao.Properties.PackId.eq(packId))
                .list();
        if (list != null && list.size() > 0) {
            getDaoSession().getVodChannelDao().deleteInTx(list);
        }
    }

    /**
     * unique() expects at most one row with this title; greenDAO throws if the query finds more
     * than one.
     */
    public static VodChan getVodChan(String name) {
        return getDaoSession().getVodChanDao().queryBuilder().where(VodChanDao.Properties.ChannelTitle
                .eq(name)).unique();
    }

    public static void saveVodChan(VodChan vodChan) {
        L.e("查看 VodChan 主键：" + vodChan.getId() + " , " + vodChan.channelType
                + " , " + vodChan.catId
                + " , " + vodChan.channelTitle);
        // A null id is replaced by 0 so that update has a key to bind; the update then targets the
        // row whose key is 0.
        if (vodChan.getId() == null) {
            vodChan.setId(0L);
        }
        // update writes by primary key and never inserts, so the entity must already be stored.
        getDaoSession().getVodChanDao().update(vodChan);
    }

    /**
     * Update by key only; the row has to exist already.
     */
    public static void saveVodChanIUD(VodChanIUD vodChanIUD) {
        getDaoSession().getVodChanIUDDao().update(vodChanIUD);
    }

    public static void saveCatIUD(CatIUD catIUD) {
        getDaoSession().getCatIUDDao().update(catIUD);
    }

    public static void deleteCatIUD(CatIUD catIUD) {
        getDaoSession().getCatIUDDao().delete(catIUD);
    }

    public static void saveVodChannel(VodChannel vodChannel) {
        getDaoSession().getVodChannelDao().update(vodChannel);
    }

    /**
     * Replaces the live channel rows of one category with list while keeping user choices: every
     * incoming channel is reset and tagged with catId, stored rows of the category are matched by
     * title to copy favorite and lock back, stored rows without a match are deleted, and list is
     * then written in one transaction.
     */
    public static void syncChansSim(List<Chan> list, long catId) {
        System.currentTimeMillis();
        // The reset comes first, so an incoming channel with no stored match ends up unfavorited,
        // unlocked and non-adult; adult is never copied back from a stored row.
        for (Chan chan : list) {
            L.d("nowis", chan.channelTitle);
            chan.catId = catId;
            chan.isFavorite = false;
            chan.isLock = false;
            chan.adult = false;
        }
        // Stored rows are read before any write, so they still carry the user's flags.
        List<Chan> lData = DBManager.getChans(catId);
        // refSet holds titles already matched. Example: stored A (favorite), A (locked), B and
        // incoming A, C: the first stored A gives the incoming A its favorite flag, the second
        // stored A finds its title in refSet, gets no match and is not deleted, and B is deleted.
        Set<String> refSet = new HashSet<>();
        for (Chan data : lData) {
            for (Chan refData : list) {
                // Stored titles must be non-null, since equals is called on them.
                if (!refSet.contains(data.channelTitle) && data.channelTitle.equals(refData.channelTitle)) {
                    refSet.add(data.channelTitle);
                    refData.isFavorite = data.isFavorite;
                    refData.isLock = data.isLock;
                    break;
                }
            }
            // A stored row whose title is not in refSet had no counterpart in list; each such row
            // is deleted separately, outside a transaction.
            if (!refSet.contains(data.channelTitle)) {
                DBManager.deleteChan(data);
            }
        }
        // getChan loads by title, so the title is this table's key: matched rows are overwritten
        // in place and new titles are inserted.
        getDaoSession().getChanDao().insertOrReplaceInTx(list);
    }

    /**
     * All channel rows of one category; the category syncs use it to find rows to match or delete.
     */
    public static List<Chan> getChans(long catId) {
        return getDaoSession().getChanDao().queryBuilder().where(ChanDao.Properties.CatId.eq(catId)).list();
    }

    /**
     * Same merge as syncChansSim on the ChanSUB table, except that there is no adult field to
     * reset.
     */
    public static void syncChanSUBsSim(List<ChanSUB> list, long catId) {
        System.currentTimeMillis();
        for (ChanSUB chan : list) {
            L.d("nowis", chan.channelTitle);
            chan.catId = catId;
            chan.isFavorite = false;
            chan.isLock = false;
        }
        List<ChanSUB> lData = DBManager.getChanSUBs(catId);
        Set<String> refSet = new HashSet<>();
        for (ChanSUB data : lData) {
            for (ChanSUB refData : list) {
                if (!refSet.contains(data.channelTitle) && data.channelTitle.equals(refData.channelTitle)) {
                    refSet.add(data.channelTitle);
                    refData.isFavorite = data.isFavorite;
                    refData.isLock = data.isLock;
                    break;
                }
            }
            if (!refSet.contains(data.channelTitle)) {
                DBManager.deleteChanSUB(data);
            }
        }
        getDaoSession().getChanSUBDao().insertOrReplaceInTx(list);
    }

    public static List<ChanSUB> getChanSUBs(long catId) {
        return getDaoSession().getChanSUBDao().queryBuilder().where(ChanSUBDao.Properties.CatId.eq(catId)).list();
    }

    /**
     * Same title-matched merge on the VodChan table for one category. The boxed Long argument
     * selects the private getVodChans(Long), which has no channelType filter, so stored movie and
     * series rows of the category both take part and unmatched rows of either type are deleted.
     */
    public static void sycnVodChans(List<VodChan> list, Long catId) {
        for (VodChan chan : list) {
            chan.catId = catId;
            chan.isFavorite = false;
            chan.isLock = false;
            chan.adult = false;
        }
        List<VodChan> lData = DBManager.getVodChans(catId);
        Set<String> refSet = new HashSet<>();
        for (VodChan data : lData) {
            for (VodChan refData : list) {
                if (!refSet.contains(data.channelTitle) && data.channelTitle.equals(refData.channelTitle)) {
                    refSet.add(data.channelTitle);
                    refData.isFavorite = data.isFavorite;
                    refData.isLock = data.isLock;
                    break;
                }
            }
            if (!refSet.contains(data.channelTitle)) {
                DBManager.deleteVodChan(data);
            }
        }

        getDaoSession().getVodChanDao().insertOrReplaceInTx(list);
    }

    /**
     * Global merge with no category: every stored VodChan row is compared with every incoming one
     * by title, so the work grows with the product of both sizes. A match copies the stored id,
     * flags and progress into the incoming object, so insertOrReplace overwrites that row instead
     * of adding a second one. Nothing is deleted, so stored titles absent from list remain; a null
     * or empty list writes nothing.
     */
    public static void syncVodChans(List<VodChan> list) {
        if (list != null && list.size() > 0) {
            List<VodChan> lData = getVodChans();
            if (lData.size() > 0) {
                for (VodChan refData : list) {
                    for (VodChan data : lData) {
                        // There is no break, so when several stored rows share a title the last of
                        // them in lData decides the id, flags and progress.
                        if (data.channelTitle.equals(refData.channelTitle)) {
                            refData.setId(data.getId());
                            refData.isFavorite = data.isFavorite;
                            refData.isLock = data.isLock;
                            refData.progress = data.progress;
                        }
                    }
                }
            }
            getDaoSession().getVodChanDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * catId and isDelete have no effect here; the call behaves exactly like syncVodChans(list).
     */
    public static void syncVodChans(List<VodChan> list, long catId, boolean isDelete) {
        syncVodChans(list);
    }

    /**
     * Same matching, deletion and write as syncChansSim. The elapsed sync time in milliseconds is
     * logged.
     */
    public static void syncChans(List<Chan> list, long catId) {
        // Start time for the cost logged after the write.
        long now = System.currentTimeMillis();
        for (Chan chan : list) {
            L.d("nowis", chan.channelTitle);
            chan.catId = catId;
            chan.isFavorite = false;
            chan.isLock = false;
            chan.adult = false;
        }
        List<Chan> lData = DBManager.getChans(catId);

        Set<String> refSet = new HashSet<>();
        for (Chan data : lData) {
            for (Chan refData : list) {
                // Testing refData's title against refSet is the same as testing data's, since the
                // two titles must be equal for the branch to match.
                if (!refSet.contains(refData.channelTitle) && data.channelTitle.equals(refData.channelTitle)) {
                    refSet.add(data.channelTitle);
                    refData.isFavorite = data.isFavorite;
                    refData.isLock = data.isLock;
                    break;
                }
            }
            if (!refSet.contains(data.channelTitle)) {
                L.d("delete channel " + data.channelTitle);
                DBManager.deleteChan(data);
            }
        }
        getDaoSession().getChanDao().insertOrReplaceInTx(list);
        L.d("sync cost " + (System.currentTimeMillis() - now));
    }

    /**
     * Updates an existing channel row by its key; no row is inserted.
     */
    public static void saveChannel(Chan channel) {
        getDaoSession().getChanDao().update(channel);
    }

    public static void saveChannel(ChanSUB channel) {
        getDaoSession().getChanSUBDao().update(channel);
    }

    public static void saveCat(Cat cat) {
        getDaoSession().getCatDao().update(cat);
    }

    /**
     * Plain insertInTx with no flag merging and no replacing of stored rows.
     */
    public static void saveChans(List<Chan> chankani) {
        getDaoSession().getChanDao().insertInTx(chankani);
    }

    /**
     * First row matching both the category id and the parent id, or null; with several matches the
     * order is whatever the database returns.
     */
    public static Cat loadCatByCatId(long catId, int parentId) {
        List<Cat> cats = getDaoSession().getCatDao().queryBuilder().where(CatDao.Properties.CategoryId.eq(catId), CatDao.Properties.ParentId.eq(parentId)).list();
        if (cats != null && cats.size() > 0) {
            return cats.get(0);
        } else return null;
    }

    /** The row of a series (its seriesid) under parentId, or null. */
    public static Cat getSeriesCat(Long seriesid, String parentId) {
        // limit(1) keeps unique from failing when a series is stored more than once under the same
        // parent.
        return getDaoSession().getCatDao().queryBuilder().where(CatDao.Properties.Seriesid.eq(seriesid),
                CatDao.Properties.ParentId.eq(parentId)).limit(1).unique();
    }

    /**
     * parentId is passed as a String to the comparison; the first matching row is returned, or
     * null.
     */
    public static Cat getCat(long categoryId, String parentId) {
        List<Cat> cats = getDaoSession().getCatDao().queryBuilder().where(CatDao.Properties.CategoryId.eq(categoryId),
                CatDao.Properties.ParentId.eq(parentId)).list();
        if (cats.size() >= 1) return cats.get(0);
        else return null;
    }

    /**
     * Substring search: the term is wrapped in % for LIKE, so % or _ in the input act as
     * wildcards, and SQLite's LIKE ignores case for ASCII letters. At most ten rows.
     */
    public static List<Cat> getSearchCats(long pid, String search) {
        return getDaoSession().getCatDao().queryBuilder().where(CatDao.Properties.ParentId.eq(pid),
                CatDao.Properties.CategoryName.like("%" + search + "%")).limit(10).list();
    }

    /**
     * Same kind of search fixed to parent id 201, the parent that getSeriesCats also reads, capped
     * at 15 rows.
     */
    public static List<Cat> searchCats(String content) {
        return getDaoSession().getCatDao().queryBuilder().where(CatDao.Properties.ParentId.eq("201"), CatDao.Properties.CategoryName.like("%" + content + "%")).limit(15).list();
    }

    /**
     * This public long overload filters to channelType movie; the private Long overload of the
     * same name has no type filter, and a boxed Long argument selects that one instead.
     */
    public static List<VodChan> getVodChans(long catId) {
        return getDaoSession().getVodChanDao().queryBuilder().where(VodChanDao.Properties.CatId.eq(catId),
                VodChanDao.Properties.ChannelType.eq("movie")).list();
    }

    /**
     * Up to 20 IUD rows of one type whose title contains search.
     */
    public static List<VodChanIUD> getVodChanIUDLike(String channelType, String search) {
        return getDaoSession().getVodChanIUDDao().queryBuilder()
                .where(VodChanIUDDao.Properties.ChannelType.eq(channelType),
                        VodChanIUDDao.Properties.ChannelTitle.like("%" + search + "%")).limit(20).list();
    }

    public static List<VodChan> getVodChanSeries(long catId) {
        return getDaoSession().getVodChanDao().queryBuilder().where(VodChanDao.Properties.CatId.eq(catId),
                VodChanDao.Properties.ChannelType.eq("series")).list();
    }

    /**
     * load looks up by primary key, so the title is the Chan table's key; null when no row has it.
     */
    public static Chan getChan(String channelTitle) {
        return getDaoSession().getChanDao().load(channelTitle);
    }

    /**
     * Overload by channel id rather than title; returns the first match or null. A String argument
     * selects the title overload instead.
     */
    public static VodChan getVodChan(Long channelId) {
        List<VodChan> vs = getDaoSession().getVodChanDao().queryBuilder().where(VodChanDao.Properties.ChannelId.eq(channelId)).list();
        if (vs.size() >= 1) return vs.get(0);
        else return null;
    }

    /**
     * Primary-key lookup by title, null when absent.
     */
    public static VodChanIUD getVodChanIUD(String titleName) {
        return getDaoSession().getVodChanIUDDao().load(titleName);
    }

    public static List<VodChan> getVodChan(long catId, String channelType) {
        return getDaoSession().getVodChanDao().queryBuilder()
                .where(VodChanDao.Properties.CatId.eq(catId), VodChanDao.Properties.ChannelType.eq(channelType))
                .list();
    }

    /**
     * Only rows with favorite or lock set are loaded, since the full sync needs only those to
     * carry user choices over.
     */
    private static List<ChanSUB> getChanSUBs() {
        return getDaoSession().getChanSUBDao().queryBuilder().whereOr(ChanSUBDao.Properties.IsFavorite.eq(true),
                ChanSUBDao.Properties.IsLock.eq(true)).list();
    }

    public static ChanSUB getChanSUB(String chan) {
        return getDaoSession().getChanSUBDao().load(chan);
    }

    /**
     * Full replace of the ChanSUB table: flags are copied by title from stored flagged rows into
     * list, then every stored row is deleted and list is inserted. Unlike the per-category sync,
     * incoming flags are not reset first, so an unmatched channel keeps whatever flags it arrived
     * with. A null or empty list returns early and leaves the table as it is.
     */
    public static void syncChansAllSUB(List<ChanSUB> list) {
        if (list == null || list.size() == 0) return;
        List<ChanSUB> lData = getChanSUBs();
        if (lData.size() > 0) {
            Set<String> refSet = new HashSet<>();
            // Outer loop over incoming rows; refSet stops a stored title from supplying flags
            // twice, so if list holds the same title twice only the first copy gets the stored
            // flags.
            for (ChanSUB refData : list) {
                for (ChanSUB data : lData) {
                    if (!refSet.contains(data.channelTitle) && data.channelTitle.equals(refData.channelTitle)) {
                        refSet.add(data.channelTitle);
                        refData.isFavorite = data.isFavorite;
                        refData.isLock = data.isLock;
                        break;
                    }
                }
            }
        }
        // The delete and the insert are separate transactions, so between them the table is empty.
        deleteDBChanSUBs();
        L.i("SUB 插入数据库的 catchup 数据: " + list.size());
        getDaoSession().getChanSUBDao().insertOrReplaceInTx(list);
    }

    private static void deleteDBChanSUBs() {
        getDaoSession().getChanSUBDao().deleteAll();
    }

    /**
     * Same full replace on the Chan table, drawing flags from the private getChans() that loads
     * only favorite or locked rows.
     */
    public static void syncChansAll(List<Chan> list) {
        if (list == null || list.size() == 0) return;
        List<Chan> lData = getChans();
        if (lData.size() > 0) {
            Set<String> refSet = new HashSet<>();
            for (Chan refData : list) {
                for (Chan data : lData) {
                    if (!refSet.contains(data.channelTitle) && data.channelTitle.equals(refData.channelTitle)) {
                        refSet.add(data.channelTitle);
                        refData.isFavorite = data.isFavorite;
                        refData.isLock = data.isLock;
                        break;
                    }
                }
            }
        }
        deleteDBChans();
        L.i("all chan size syncChansAll: " + list.size());
        getDaoSession().getChanDao().insertOrReplaceInTx(list);
    }

    private static void deleteDBChans() {
        getDaoSession().getChanDao().deleteAll();
    }

    public static void savePackage(Package pkg) {
        getDaoSession().getPackageDao().update(pkg);
    }

    public static void savePackageSeries(PackageSeries pkg) {
        getDaoSession().getPackageSeriesDao().update(pkg);
    }

    /**
     * Flags come from stored favorite or locked rows matched by id, which is compared with equals
     * and so must be non-null; parentId is not read, and the whole PackageSeries table is emptied
     * before data is inserted.
     */
    public static void syncPackageSeries(List<PackageSeries> data, long parentId) {
        List<PackageSeries> pkgs = getPackagesSeries();
        if (pkgs != null && pkgs.size() > 0) {
            for (PackageSeries pkg : data) {
                for (PackageSeries pkg2 : pkgs) {
                    if (pkg2.id.equals(pkg.id)) {
                        pkg.isFavorite = pkg2.isFavorite;
                        pkg.isLock = pkg2.isLock;
                        break;
                    }
                }
            }
        }
        getDaoSession().getPackageSeriesDao().deleteAll();
        getDaoSession().getPackageSeriesDao().insertOrReplaceInTx(data);
    }

    /**
     * The two chained where calls are combined with AND, so the count covers rows that match both
     * the type and the package.
     */
    public static void saveApps(AppEntry pkg) {
        // Only insert when no entry with the same type and package exists yet
        if (getDaoSession().getAppEntryDao().queryBuilder()
                .where(AppEntryDao.Properties.Type.eq(pkg.getType()))
                .where(AppEntryDao.Properties.AppPackage.eq(pkg.getAppPackage())).count() <= 0L) {
            getDaoSession().getAppEntryDao().insertOrReplace(pkg);
        }
    }

    public static List<AppEntry> getApps(long type) {
        return getDaoSession().getAppEntryDao().queryBuilder().where(AppEntryDao.Properties.Type.eq(type)).list();
    }

    public static void deleteAppEntry(AppEntry pkg) {
        getDaoSession().getAppEntryDao().delete(pkg);
    }

    public static List<PackageSeries> getPackagesSeries(long parentId) {
        return getDaoSession().getPackageSeriesDao().queryBuilder().where(PackageSeriesDao.Properties.ParentId.eq(parentId)).list();
    }

    /**
     * Looks the row up by its Id property through a query rather than load; first match or null.
     */
    public static PackageSeries getPackageSeries(long chan) {
        List<PackageSeries> data = getDaoSession().getPackageSeriesDao().queryBuilder().where(PackageSeriesDao.Properties.Id.eq(chan)).list();
        if (data != null && data.size() > 0) {
            return data.get(0);
        } else return null;
    }

    /**
     * Same flag carry-over as syncPackageSeries, but drawn from every stored film rather than only
     * flagged ones; packId is not read, and the table is emptied before inserting.
     */
    public static void syncPackageFilms(List<PackageFilm> data, long packId) {
        List<PackageFilm> pkgs = getPackageFilms();
        if (pkgs != null && pkgs.size() > 0) {
            for (PackageFilm pkg : data) {
                for (PackageFilm pkg2 : pkgs) {
                    if (pkg2.id.equals(pkg.id)) {
                        pkg.isFavorite = pkg2.isFavorite;
                        pkg.isLock = pkg2.isLock;
                        break;
                    }
                }
            }
        }
        getDaoSession().getPackageFilmDao().deleteAll();
        getDaoSession().getPackageFilmDao().insertOrReplaceInTx(data);
    }

    /**
     * Channels match by name and also keep openTimes, the counter loadRegularChannels ranks by.
     * Because getChannels() returns only favorite or locked rows, openTimes carries over only for
     * those; a channel opened three times but neither favorite nor locked comes back with the
     * incoming value. The table is then cleared and saveChannels writes data.
     */
    public static void syncChannels(List<Channel> data, long packId) {
        List<Channel> pkgs = getChannels();
        if (pkgs != null && pkgs.size() > 0) {
            for (Channel channel : data) {
                for (Channel pkg2 : pkgs) {
                    if (pkg2.name.equals(channel.name)) {
                        channel.isFavorite = pkg2.isFavorite;
                        channel.isLock = pkg2.isLock;
                        channel.openTimes = pkg2.openTimes;
                        break;
                    }
                }
            }
        }
        getDaoSession().getChannelDao().deleteAll();
        saveChannels(data);
    }

    /**
     * Two passes over the new data, both matched on ch: flags come from favorite or locked stored
     * rows, then progress comes from rows with a non-null progress. A channel that is both flagged
     * and played gets values from both passes.
     */
    public static void syncVodChannels(List<VodChannel> data, long packId) {
        List<VodChannel> pkgs = getVodChannels();
        if (pkgs != null && pkgs.size() > 0) {
            for (VodChannel channel : data) {
                for (VodChannel pkg2 : pkgs) {
                    if (channel.ch.equals(pkg2.ch)) {
                        channel.isFavorite = pkg2.isFavorite;
                        channel.isLock = pkg2.isLock;
                        break;
                    }
                }
            }
        }
        List<VodChannel> plays = getPlayedChannels();
        if (plays != null && plays.size() > 0) {
            for (VodChannel channel : data) {
                for (VodChannel pkg2 : plays) {
                    if (channel.ch.equals(pkg2.ch)) {
                        channel.progress = pkg2.progress;
                        break;
                    }
                }
            }
        }
        // The table is cleared only after both lookups, since they read the old rows.
        getDaoSession().getVodChannelDao().deleteAll();
        getDaoSession().getVodChannelDao().insertOrReplaceInTx(data);
    }

    /**
     * Tags each category with parentId and clears favorite and lock without looking at stored
     * rows, so any row it replaces loses those flags; stored rows absent from data are kept. A
     * null or empty list returns without writing.
     */
    public static void syncCat(List<Cat> data, long parentId) {
        if (data == null || data.size() <= 0) return;
        for (Cat cat : data) {
            cat.parentId = parentId;
            cat.isFavorite = false;
            cat.isLock = false;
        }
        L.i("存储到本地的 Series 数据：" + data.size());
        getDaoSession().getCatDao().insertOrReplaceInTx(data);
    }

    /**
     * With isDelete every stored category under parentId is removed first, so the parent then
     * holds exactly data; with an empty data list the delete still happens and the parent is left
     * with no categories.
     */
    public static void syncCat(List<Cat> data, long parentId, boolean isDelete) {
        if (isDelete) {
            List<Cat> cats = getCats(parentId);
            L.e("批量删除本地的 Series 数据 packId：" + parentId + " ,数量： " + cats.size());
            deleteCatList(cats);
        }
        syncCat(data, parentId);
    }

    /**
     * Per-parent merge on CatIUD keyed by categoryName: reset, copy flags from the stored row with
     * the same name, delete stored names missing from data, then insertOrReplace. Duplicate stored
     * names behave as in syncChansSim.
     */
    public static void syncCatIUD(List<CatIUD> data, long parentId) {
        for (CatIUD cat : data) {
            cat.parentId = parentId;
            cat.isFavorite = false;
            cat.isLock = false;
        }
        List<CatIUD> lData = DBManager.getCatIUDs(parentId);
        Set<String> refSet = new HashSet<>();
        for (CatIUD lChan : lData) {
            for (CatIUD chan : data) {
                if (!refSet.contains(chan.categoryName) && lChan.categoryName.equals(chan.categoryName)) {
                    refSet.add(lChan.categoryName);
                    chan.isFavorite = lChan.isFavorite;
                    chan.isLock = lChan.isLock;
                    break;
                }
            }
            if (!refSet.contains(lChan.categoryName)) {
                DBManager.deleteCatIUD(lChan);
            }
        }
        getDaoSession().getCatIUDDao().insertOrReplaceInTx(data);
    }

    public static List<CatIUD> getCatIUDs(long parentId) {
        return getDaoSession().getCatIUDDao().queryBuilder().where(CatIUDDao.Properties.ParentId.eq(parentId)).list();
    }

    /**
     * Builds a new object on every call from the account and the device's MAC, serial and model,
     * replacing the cached field; nothing is read from the database.
     */
    public static UserInfo getUserInfo(String account) {
        userInfo = new UserInfo(account, DeviceUtil.getMac(), DeviceUtil.getSerial(App.sContext),
                Build.MODEL);
        return userInfo;
    }

    /**
     * Same id-matched flag carry-over as syncPackageSeries on the Package table; parentId is not
     * read and the table is emptied before data is inserted.
     */
    public static void syncPackage(List<Package> data, long parentId) {
        List<Package> pkgs = getPackages();
        if (pkgs != null && pkgs.size() > 0) {
            for (Package pkg : data) {
                for (Package pkg2 : pkgs) {
                    if (pkg2.id.equals(pkg.id)) {
                        pkg.isFavorite = pkg2.isFavorite;
                        pkg.isLock = pkg2.isLock;
                        break;
                    }
                }
            }
        }
        getDaoSession().getPackageDao().deleteAll();
        getDaoSession().getPackageDao().insertOrReplaceInTx(data);
    }

    /**
     * Only flagged rows; the full live sync needs nothing else.
     */
    private static List<Chan> getChans() {
        return getDaoSession().getChanDao().queryBuilder().whereOr(ChanDao.Properties.IsFavorite.eq(true),
                ChanDao.Properties.IsLock.eq(true)).list();
    }

    /**
     * Private overload chosen for a boxed Long argument; unlike the public long version it has no
     * channelType filter.
     */
    private static List<VodChan> getVodChans(Long catId) {
        return getDaoSession().getVodChanDao().queryBuilder().where(VodChanDao.Properties.CatId.eq(catId)).list();
    }

    /**
     * Every VodChan row, for the global title match in syncVodChans.
     */
    private static List<VodChan> getVodChans() {
        return getDaoSession().getVodChanDao().loadAll();
    }

    /**
     * Favorite or locked IUD rows of any type, used by the untyped syncVodChansIUDAll.
     */
    private static List<VodChanIUD> getVodChansSUB() {
        return getDaoSession().getVodChanIUDDao().queryBuilder()
                .whereOr(VodChanIUDDao.Properties.IsFavorite.eq(true),
                        VodChanIUDDao.Properties.IsLock.eq(true)).list();
    }

    /**
     * whereOr adds its OR group as one more condition, so the result is rows of the given type
     * that are favorite or locked.
     */
    private static List<VodChanIUD> getVodChansX(String channelType) {
        return getDaoSession().getVodChanIUDDao().queryBuilder()
                .where(VodChanIUDDao.Properties.ChannelType.eq(channelType))
                .whereOr(VodChanIUDDao.Properties.IsFavorite.eq(true),
                        VodChanIUDDao.Properties.IsLock.eq(true)).list();
    }

    public static List<Cat> getCats(long parentId) {
        return getDaoSession().getCatDao().queryBuilder().where(CatDao.Properties.ParentId.eq(parentId)).list();
    }

    /**
     * Matches the category id under every parent, unlike getCats, which filters by parent.
     */
    public static List<Cat> getCats2(long categoryId) {
        return getDaoSession().getCatDao().queryBuilder().where(CatDao.Properties.CategoryId.eq(categoryId)).list();
    }

    /**
     * Raw SQL on the CAT table for parent id 201, grouped by id and name so each category comes
     * back once even if stored in several rows. Only id and name are read from the cursor; the
     * other fields get fixed values.
     */
    public static List<Cat> getSeriesCats() {
        String sql = "SELECT * FROM CAT WHERE " + CatDao.Properties.ParentId.columnName + " = 201" + " GROUP BY " + CatDao.Properties.CategoryId.columnName + "," + CatDao.Properties.CategoryName.columnName;
        Cursor cursor = getDaoSession().getDatabase().rawQuery(sql, null);
        List<Cat> chans = new ArrayList<>();
        // An empty result skips the loop and returns an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Cat chan = new Cat();
                chan.setCategoryId(cursor.getLong(cursor.getColumnIndex(CatDao.Properties.CategoryId.columnName)));
                chan.setCategoryName(cursor.getString(cursor.getColumnIndex(CatDao.Properties.CategoryName.columnName)));
                chan.setIsFavorite(false);
                chan.setIsLock(false);
                chan.setParentId(0L);
                // The cover is set to the text "null", not to a null reference.
                chan.setCover("null");
                chans.add(chan);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return chans;
    }

    /**
     * upType 0 returns every archived channel (Tv_archive equal to 1), 1 limits those to catId,
     * and any other value gives an empty list.
     */
    public static List<Chan> loadCacheUpData(int upType, long catId) {
        if (upType == 0)
            return getDaoSession().getChanDao().queryBuilder().where(ChanDao.Properties.Tv_archive.eq(1)).list();
        else if (upType == 1)
            return getDaoSession().getChanDao().queryBuilder().where(ChanDao.Properties.Tv_archive.eq(1),
                    ChanDao.Properties.CatId.eq(catId)).list();
        else return new ArrayList<>();
    }

    /**
     * Same selection by upType on the ChanSUB table.
     */
    public static List<ChanSUB> loadCacheUpDataSUB(int upType, long catId) {
        if (upType == 0)
            return getDaoSession().getChanSUBDao().queryBuilder().where(ChanSUBDao.Properties.Tv_archive.eq(1)).list();
        else if (upType == 1)
            return getDaoSession().getChanSUBDao().queryBuilder().where(ChanSUBDao.Properties.Tv_archive.eq(1),
                    ChanSUBDao.Properties.CatId.eq(catId)).list();
        else return new ArrayList<>();
    }

    /**
     * Channels opened at least once, most opened first, at most 15; ties come back in database
     * order.
     */
    public static List<Chan> loadRegularChan() {
        return getDaoSession().getChanDao().queryBuilder().where(ChanDao.Properties.OpenTimes.gt(0))
                .orderDesc(ChanDao.Properties.OpenTimes).limit(15).list();
    }

    public static List<ChanSUB> loadRegularChanSUB() {
        return getDaoSession().getChanSUBDao().queryBuilder().where(ChanSUBDao.Properties.OpenTimes.gt(0))
                .orderDesc(ChanSUBDao.Properties.OpenTimes).limit(15).list();
    }

    public static List<Channel> loadRegularChannels() {
        return getDaoSession().getChannelDao().queryBuilder().where(ChannelDao.Properties.OpenTimes.gt(0))
                .orderDesc(ChannelDao.Properties.OpenTimes).limit(15).list();
    }

    /**
     * Returns a cold Observable: nothing is fetched until it is subscribed. The stored login from
     * AccountUtil supplies url, user name and password; the category list is flattened, each
     * category triggers a get_live_streams request, and each stream list is converted to Chan
     * objects and emitted one by one. Work runs on the IO scheduler and results arrive on the
     * Android main thread.
     */
    public static Observable<Chan> loadFirstChanIUDX() {
        LoginTypeEntry loginTypeEntry = AccountUtil.getXtreamEntry();
        return ApiManager.getOnLiveCateagesX(loginTypeEntry.getUrl(), loginTypeEntry.getUserName(), loginTypeEntry.getUserPwd(),//Action=get_live_categories
                "get_live_categories").flatMap(new Function<List<Cat>, Observable<Cat>>() {
            @Override
            public Observable<Cat> apply(List<Cat> one) throws Exception {
                return Observable.fromIterable(one);
            }
        }).throttleFirst(10, TimeUnit.SECONDS).flatMap(new Function<Cat, Observable<List<ChanX>>>() {
            @Override
            public Observable<List<ChanX>> apply(Cat cat) throws Exception {
                return ApiManager.getLiveChanXByCategoryId(loginTypeEntry.getUrl(), loginTypeEntry.getUserName(), loginTypeEntry.getUserPwd(),
                        "get_live_streams", String.valueOf(cat.categoryId));
            }
        }).flatMap(new Function<List<ChanX>, ObservableSource<Chan>>() {
            // After this step a second ten-second throttleFirst does the same to the converted
            // channels: the first one passes and later ones inside the window are dropped.
            @Override
            public ObservableSource<Chan> apply(List<ChanX> chanXList) throws Exception {
                return Observable.fromIterable(PackageUtil.ChanXList2ChanList(chanXList, loginTypeEntry.getUrl(),
                        loginTypeEntry.getUserName(), loginTypeEntry.getUserPwd()));
            }
        }).throttleFirst(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * A list of at most one row, empty when the table has no channels.
     */
    public static List<Chan> getFirstChan() {
        return getDaoSession().getChanDao().queryBuilder().limit(1).list();
    }

    public static List<ChanSUB> getFirstChanSUB() {
        return getDaoSession().getChanSUBDao().queryBuilder().limit(1).list();
    }

    public static List<Chan> getFavoriteChans() {
        return getDaoSession().getChanDao().queryBuilder().where(ChanDao.Properties.IsFavorite.eq(true)).list();
    }

    /**
     * isFav selects either the favorite or the non-favorite categories.
     */
    public static List<Cat> getFavoriteSeries(boolean isFav) {
        return getDaoSession().getCatDao().queryBuilder().where(CatDao.Properties.IsFavorite.eq(isFav)).list();
    }

    public static List<PackageSeries> getFavoritePackagesSeries(boolean isFav) {
        return getDaoSession().getPackageSeriesDao().queryBuilder().where(PackageSeriesDao.Properties.IsFavorite.eq(isFav)).list();
    }

    public static List<VodChan> getFavoriteVodChan(boolean isFav, String channelType) {
        return getDaoSession().getVodChanDao().queryBuilder().where(VodChanDao.Properties.IsFavorite.eq(isFav), VodChanDao.Properties.ChannelType.eq(channelType)).list();
    }

    public static List<ChanSUB> getFavoriteChanSUBs() {
        return getDaoSession().getChanSUBDao().queryBuilder().where(ChanSUBDao.Properties.IsFavorite.eq(true)).list();
    }

    public static List<Channel> getFirstChannel() {
        return getDaoSession().getChannelDao().queryBuilder().limit(1).list();
    }

    /**
     * limit(1) lets unique return one row, or null for an empty table, without failing when many
     * packages exist.
     */
    public static Package getFirstPackage() {
        return getDaoSession().getPackageDao().queryBuilder().limit(1).unique();
    }

    /**
     * A non-null progress is what marks a row as played; syncVodChannels reads these rows to carry
     * progress over.
     */
    public static List<VodChannel> getPlayedChannels() {//有播放记录的频道
        return getDaoSession().getVodChannelDao().queryBuilder().where(VodChannelDao.Properties.Progress.isNotNull()).list();
    }

    /**
     * Query limited to one row of the given type; returns it or null.
     */
    public static Package getQhdFirstPackages(String type) {
        List<Package> packages = getDaoSession().getPackageDao().queryBuilder()
                .where(PackageDao.Properties.Type.eq(type))
                .limit(1).list();
        packages.toString();
        if (packages.size() > 0) return packages.get(0);
        else return null;
    }

    public static List<Package> getQhdAllPackages(String type) {
        return getDaoSession().getPackageDao().queryBuilder().where(PackageDao.Properties.Type.eq(type)).list();
    }

    public static List<Channel> getQhdChannels(long packId) {
        return getDaoSession().getChannelDao().queryBuilder().where(ChannelDao.Properties.PackId.eq(packId)).list();
    }

    public static List<PackageFilm> getPackageFilms(long packId) {
        return getDaoSession().getPackageFilmDao().queryBuilder().where(PackageFilmDao.Properties.ParentId.eq(packId)).list();
    }

    public static List<PackageFilm> getPackageFilms() {
        return getDaoSession().getPackageFilmDao().queryBuilder().list();
    }

    public static long getPackageCountFormType(String type) {
        return getDaoSession().getPackageDao().queryBuilder().where(PackageDao.Properties.Type.eq(type)).count();
    }

    public static List<Package> getPackagesFromParentId(String parentId, String packageType) {
        return getDaoSession().getPackageDao().queryBuilder().where(PackageDao.Properties.ParentId.eq(parentId),
                PackageDao.Properties.Type.eq(packageType)).list();
    }

    /**
     * Needs at least four parent ids: only the first four are used, in an OR of equalities, and
     * fewer than four makes the array access throw ArrayIndexOutOfBoundsException.
     */
    public static List<PackageSeries> getPackageSeriesByParentId(String... parentId) {
        return getDaoSession().getPackageSeriesDao().queryBuilder().whereOr(PackageSeriesDao.Properties.ParentId.eq(parentId[0]), PackageSeriesDao.Properties.ParentId.eq(parentId[1]),
                PackageSeriesDao.Properties.ParentId.eq(parentId[2]), PackageSeriesDao.Properties.ParentId.eq(parentId[3])).list();
    }

    public static List<PackageFilm> getPackagesFilmFromParentId(String parentId, String packageType) {
        return getDaoSession().getPackageFilmDao().queryBuilder().where(PackageFilmDao.Properties.ParentId.eq(parentId),
                PackageFilmDao.Properties.Type.eq(packageType)).list();
    }


    public static List<Package> getPackages(long packId) {
        return getDaoSession().getPackageDao().queryBuilder().where(PackageDao.Properties.ParentId.eq(packId)).list();
    }

    public static List<PackageSeries> getPackagesSeriesByType(String type) {
        return getDaoSession().getPackageSeriesDao().queryBuilder().where(PackageSeriesDao.Properties.Type.eq(type)).list();
    }

    public static List<PackageSeries> getPackagesSeriesByParentId(long packId) {
        return getDaoSession().getPackageSeriesDao().queryBuilder().where(PackageSeriesDao.Properties.ParentId.eq(packId)).list();
    }

    public static Package getPackage(long packId) {
        return getDaoSession().getPackageDao().load(packId);
    }

    public static List<PackageFilm> getPackagesFilmByType(String type) {
        return getDaoSession().getPackageFilmDao().queryBuilder().where(PackageFilmDao.Properties.Type.eq(type)).list();
    }

    public static List<VodChannel> getVodChannels(long packId) {
        return getDaoSession().getVodChannelDao().queryBuilder().where(VodChannelDao.Properties.PackId.eq(packId)).list();
    }

    /**
     * Rows of one package that are favorite or locked; the whereOr group is ANDed with the package
     * filter.
     */
    public static List<VodChannel> getVodChannelsFL(long packId) {
        return getDaoSession().getVodChannelDao().queryBuilder().where(VodChannelDao.Properties.PackId.eq(packId))
                .whereOr(VodChannelDao.Properties.IsFavorite.eq(true),
                        VodChannelDao.Properties.IsLock.eq(true)).list();
    }

    public static List<VodChannel> getVodFavoriteChannels(long packId, boolean isFav) {
        return getDaoSession().getVodChannelDao().queryBuilder().where(VodChannelDao.Properties.PackId.eq(packId), VodChannelDao.Properties.IsFavorite.eq(isFav)).list();
    }

    /**
     * packId is not read, so the name search spans every package and returns up to eight rows.
     */
    public static List<VodChannel> getVodChannelsLikes(long packId, String name) {
        return getDaoSession().getVodChannelDao().queryBuilder().where(VodChannelDao.Properties.Name.like("%" + name + "%")).limit(8).list();
    }

    /**
     * Unlike getVodChannelsLikes, this search is limited to one parent id.
     */
    public static List<PackageSeries> getPackageSeriesLike(long packId, String name) {
        return getDaoSession().getPackageSeriesDao().queryBuilder().where(PackageSeriesDao.Properties.ParentId.eq(packId),
                PackageSeriesDao.Properties.Name.like("%" + name + "%")).limit(8).list();
    }

    /**
     * Only favorite or locked rows, as syncPackageSeries needs.
     */
    public static List<PackageSeries> getPackagesSeries() {
        return getDaoSession().getPackageSeriesDao().queryBuilder().whereOr(PackageSeriesDao.Properties.IsFavorite.eq(true),
                PackageSeriesDao.Properties.IsLock.eq(true)).list();
    }

    /**
     * Only favorite or locked rows, as syncPackage needs.
     */
    public static List<Package> getPackages() {
        return getDaoSession().getPackageDao().queryBuilder().whereOr(PackageDao.Properties.IsFavorite.eq(true),
                PackageDao.Properties.IsLock.eq(true)).list();
    }

    /**
     * Only favorite or locked rows, as syncVodChannels needs.
     */
    public static List<VodChannel> getVodChannels() {
        return getDaoSession().getVodChannelDao().queryBuilder().whereOr(VodChannelDao.Properties.IsFavorite.eq(true),
                VodChannelDao.Properties.IsLock.eq(true)).list();
    }

    public static List<Channel> getFaovriteChannels(boolean isFav) {
        return getDaoSession().getChannelDao().queryBuilder().where(ChannelDao.Properties.IsFavorite.eq(isFav)).list();
    }

    public static List<Channel> getChannels(long packId) {
        return getDaoSession().getChannelDao().queryBuilder().where(ChannelDao.Properties.PackId.eq(packId)).list();
    }

    /**
     * Only favorite or locked rows; syncChannels draws flags and openTimes from these.
     */
    public static List<Channel> getChannels() {
        return getDaoSession().getChannelDao().queryBuilder().whereOr(ChannelDao.Properties.IsFavorite.eq(true),
                ChannelDao.Properties.IsLock.eq(true)).list();
    }

    public static Channel getChannel(String channel) {
        return getDaoSession().getChannelDao().load(channel);
    }

    /**
     * Queried by ch rather than loaded by key; first match or null.
     */
    public static VodChannel getVodChannel(String ch) {
        List<VodChannel> data = getDaoSession().getVodChannelDao().queryBuilder().where(VodChannelDao.Properties.Ch.eq(ch)).list();
        if (data != null && data.size() > 0) return data.get(0);
        else return null;
    }

    public static void saveChannel(Channel channel) {
        getDaoSession().getChannelDao().update(channel);
    }

    /**
     * One transaction; syncChannels calls it right after clearing the table.
     */
    public static void saveChannels(List<Channel> channels) {
        getDaoSession().getChannelDao().insertOrReplaceInTx(channels);
    }

    /**
     * Reads the stored login (one entry, as the login screens write it) and returns its type when
     * its state, login state and id are all 0. Returns an empty string when nothing is stored or
     * the entry does not qualify.
     */
    public static String getCode() {
        // An empty default stands for nothing stored, which leaves the result empty.
        String codeJson = SP.get("login server type select", "");
        String code = "";
        if (!TextUtils.isEmpty(codeJson)) {
            Gson gson = new Gson();
            // The JSON holds a single object; wrapping it in a one-element list feeds the loop,
            // which checks that entry. Malformed JSON makes Gson throw JsonSyntaxException, which
            // is not caught here.
            List<LoginTypeEntry> accountErrorEntries = Collections.singletonList(gson.fromJson(codeJson, LoginTypeEntry.class));
            for (int i = 0; i < accountErrorEntries.size(); i++) {
                LoginTypeEntry entry = accountErrorEntries.get(i);
                if (entry.getState() == 0 && entry.getLoginState() == 0 && entry.getId() == 0) {
                    code = entry.getType();
                    break;
                }
            }
        }
        return code;
    }

    /**
     * Double-checked locking on the class: the outer check skips the lock once the session exists,
     * and the inner check stops two threads that both saw null from creating two sessions.
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (DBManager.class) {
                if (daoSession == null) {
                    // getDaoMaster takes the same class lock; re-entering it on this thread works
                    // because Java monitors are reentrant.
                    if (null == daoMaster) {
                        daoMaster = getDaoMaster();
                    }
                    daoSession = daoMaster.newSession();
                }
            }
        }
        return daoSession;
    }

    /**
     * App.sContext must be set before the first call. getWritableDb creates the file when it is
     * missing, or runs onUpgrade when its schema version is older.
     */
    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            synchronized (DBManager.class) {
                if (daoMaster == null) {
                    DbOpenHelper helper = new DbOpenHelper(App.sContext, "lxtreambox.db");
                    Database writableDatabase = helper.getWritableDb();
                    // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
                    daoMaster = new DaoMaster(writableDatabase);
                }
            }
        }
        return daoMaster;
    }

    public static void clearData() {
        //清空数据库
        DaoMaster.dropAllTables(getDaoMaster().getDatabase(), true);
        // The session is kept as it is; its DAOs go on working against the recreated, empty
        // tables. SP.clearData runs after the tables are rebuilt.
        DaoMaster.createAllTables(DBManager.getDaoMaster().getDatabase(), true);
        SP.clearData();
    }


    /**
     * Two steps: find the channel info whose display name equals epgId, then return the programmes
     * whose ChannelS equals its channelId. Returns null, not an empty list, when no channel
     * matches or its channelId is null, so callers must check for null.
     */
    public static List<EpgProgrammeInfo> getEpgData(String epgId) {
        List<EpgChannelInfo> epgChannelInfolist = getDaoSession().getEpgChannelInfoDao().queryBuilder().where(EpgChannelInfoDao.Properties.DisplayName.eq(epgId)).list();
        if (epgChannelInfolist != null && epgChannelInfolist.size() > 0) {
            EpgChannelInfo epgChannelInfo = epgChannelInfolist.get(0);
            if (epgChannelInfo.channelId != null) {
                return getDaoSession().getEpgProgrammeInfoDao().queryBuilder().where(EpgProgrammeInfoDao.Properties.ChannelS.eq(epgChannelInfo.channelId)).list();
            } else return null;
        } else return null;
    }


    /**
     * Extends the generated DevOpenHelper only to replace its upgrade step.
     */
    public static class DbOpenHelper extends DaoMaster.DevOpenHelper {
        public DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // MigrationHelper copies the rows of the listed DAOs to temporary tables, recreates
            // the schema through this listener and copies the columns that still exist back.
            // Because the listener drops and recreates every table, a new entity's DAO must be
            // added to this list for its rows to survive an upgrade.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, CatDao.class, ChanDao.class, VodChanDao.class, VodChanIUDDao.class, CatIUDDao.class, ChanSUBDao.class, PackageDao.class, PackageFilmDao.class, PackageSeriesDao.class, ChannelDao.class, VodChannelDao.class
            , EpgChannelInfoDao.class, EpgProgrammeInfoDao.class);
        }
    }

    /**
     * Full replace of the VodChanIUD table: flags come by title from favorite or locked rows of
     * any type, the table is emptied, and list is inserted. Unlike syncChansAll there is no null
     * or empty check on list.
     */
    public static void syncVodChansIUDAll(List<VodChanIUD> list) {
        List<VodChanIUD> lData = getVodChansSUB();
        if (lData.size() > 0) {
            Set<String> refSet = new HashSet<>();
            for (VodChanIUD refData : list) {
                for (VodChanIUD data : lData) {
                    if (!refSet.contains(data.channelTitle) && data.channelTitle.equals(refData.channelTitle)) {
                        refSet.add(data.channelTitle);
                        refData.isFavorite = data.isFavorite;
                        refData.isLock = data.isLock;
                        break;
                    }
                }
            }
        }
        deleteAllVodChansIUD();
        getDaoSession().getVodChanIUDDao().insertOrReplaceInTx(list);
    }

    /**
     * Type-scoped variant: only flagged rows of channelType supply flags, and only rows of that
     * type are deleted, so other types stay untouched.
     */
    public static void syncVodChansIUDAll(List<VodChanIUD> list, String channelType) {
        List<VodChanIUD> lData = getVodChansX(channelType);
        if (lData.size() > 0) {
            Set<String> refSet = new HashSet<>();
            for (VodChanIUD refData : list) {
                for (VodChanIUD data : lData) {
                    if (!refSet.contains(data.channelTitle) && data.channelTitle.equals(refData.channelTitle)) {
                        refSet.add(data.channelTitle);
                        refData.isFavorite = data.isFavorite;
                        refData.isLock = data.isLock;
                        break;
                    }
                }
            }
        }
        deleteAllVodChansIUD(channelType);
        getDaoSession().getVodChanIUDDao().insertOrReplaceInTx(list);
    }

    /**
     * Flags come from all flagged rows of channelType, but only rows of that type and catId are
     * deleted before list is written, so rows of the same type in other categories stay.
     */
    public static void syncVodChansIUDAllNew(List<VodChanIUD> list, String channelType, Long catId) {
        List<VodChanIUD> lData = getVodChansX(channelType);
        if (lData.size() > 0) {
            Set<String> refSet = new HashSet<>();
            for (VodChanIUD refData : list) {
                for (VodChanIUD data : lData) {
                    if (!refSet.contains(data.channelTitle) && data.channelTitle.equals(refData.channelTitle)) {
                        refSet.add(data.channelTitle);
                        refData.isFavorite = data.isFavorite;
                        refData.isLock = data.isLock;
                        break;
                    }
                }
            }
        }
        deleteAllVodChansIUD(channelType, catId);
        getDaoSession().getVodChanIUDDao().insertOrReplaceInTx(list);
    }

    /**
     * Returns only the favorite rows of the given type.
     */
    public static List<VodChanIUD> getVodChanIUDByType(String channelType) {
        return getDaoSession().getVodChanIUDDao().queryBuilder().where(VodChanIUDDao.Properties.IsFavorite.eq(true)
                , VodChanIUDDao.Properties.ChannelType.eq(channelType)).list();
    }

    public static List<VodChanIUD> getVodChanIUD(long catId) {
        return getDaoSession().getVodChanIUDDao().queryBuilder().where(VodChanIUDDao.Properties.CatId.eq(catId)).list();
    }

    public static List<VodChanIUD> getVodChanIUD(boolean isFav) {
        return getDaoSession().getVodChanIUDDao().queryBuilder().where(VodChanIUDDao.Properties.IsFavorite.eq(isFav)).list();
    }

    /**
     * Searches the VodChan table by type and title substring, up to 16 rows.
     */
    public static List<VodChan> getSUBSearchContent(String channelType, String content) {
        return getDaoSession().getVodChanDao().queryBuilder()
                .where(VodChanDao.Properties.ChannelType.eq(channelType),
                        VodChanDao.Properties.ChannelTitle.like("%" + content + "%")).limit(16).list();
    }

    /**
     * Movie titles only, capped at 30.
     */
    public static List<VodChan> searchVodChans(String content) {
        return getDaoSession().getVodChanDao().queryBuilder()
                .where(VodChanDao.Properties.ChannelTitle.like("%" + content + "%"),
                        VodChanDao.Properties.ChannelType.eq("movie")).limit(30).list();
    }

    public static List<Chan> searchChans(String content) {
        return getDaoSession().getChanDao().queryBuilder().where(ChanDao.Properties.ChannelTitle.like("%" + content + "%")).limit(30).list();
    }

    public static List<ChanSUB> searchChanSUBs(String content) {
        return getDaoSession().getChanSUBDao().queryBuilder().where(ChanSUBDao.Properties.ChannelTitle.like("%" + content + "%")).limit(30).list();
    }

    public static List<Channel> searchChannels(String content) {
        return getDaoSession().getChannelDao().queryBuilder().where(ChannelDao.Properties.Name.like("%" + content + "%")).limit(30).list();
    }

    /**
     * Replaces all EPG data: both tables are cleared, then channels and programmes are added with
     * plain insertInTx. The delete and the two inserts are separate transactions, and getEpgData
     * reads the result.
     */
    public static void syncSUBEpg(EpgResult epgResult) {
        deleteSUBEpg();
        getDaoSession().getEpgChannelInfoDao().insertInTx(epgResult.channelInfolist);
        getDaoSession().getEpgProgrammeInfoDao().insertInTx(epgResult.programmeInfoList);
    }

    /**
     * Empties both EPG tables; getEpgData then returns null for every id.
     */
    public static void deleteSUBEpg() {
        getDaoSession().getEpgChannelInfoDao().deleteAll();
        getDaoSession().getEpgProgrammeInfoDao().deleteAll();
    }
}
