/*
 * Wraps one greenDAO database file behind static helpers that read package, channel, movie,
 * series, radio, EPG and URL rows and replace whole tables with fresh lists. Ins() builds the
 * single instance, and its constructor is the only place that assigns the two static DaoMaster
 * fields, so Ins() must run before any other method here. Reads go through the read master and
 * writes through the write master, and each call opens a new session. Several bulk inserts copy
 * the favorite, lock or progress values of stored rows onto incoming rows with the same id before
 * emptying the table, so those values survive a refresh.
 */
package com.calrero.pro.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrero.pro.DB.CatDao;
import com.calrero.pro.DB.CatIUDDao;
import com.calrero.pro.DB.ChanDao;
import com.calrero.pro.DB.ChanSUBDao;
import com.calrero.pro.DB.ChannelDao;
import com.calrero.pro.DB.DaoMaster;
import com.calrero.pro.DB.EpgChannelInfoDao;
import com.calrero.pro.DB.EpgProgrammeInfoDao;
import com.calrero.pro.DB.PackageDao;
import com.calrero.pro.DB.PackageFilmDao;
import com.calrero.pro.DB.PackageSeriesDao;
import com.calrero.pro.DB.PremimEpg;
import com.calrero.pro.DB.PremimEpgDao;
import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.DB.PremimLiveBean.B_iptvDao;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.PremimLiveBean.C_iptvDao;
import com.calrero.pro.DB.PremimLiveBean.Url;
import com.calrero.pro.DB.PremimLiveBean.UrlDao;
import com.calrero.pro.DB.PremimMovBean.B_mov;
import com.calrero.pro.DB.PremimMovBean.B_movDao;
import com.calrero.pro.DB.PremimMovBean.C_movie;
import com.calrero.pro.DB.PremimMovBean.C_movieDao;
import com.calrero.pro.DB.PremimRadBean.B_rad;
import com.calrero.pro.DB.PremimRadBean.B_radDao;
import com.calrero.pro.DB.PremimRadBean.C_rad;
import com.calrero.pro.DB.PremimRadBean.C_radDao;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.DB.PremimSerBean.B_serDao;
import com.calrero.pro.DB.PremimSerBean.C_ser;
import com.calrero.pro.DB.PremimSerBean.C_serDao;
import com.calrero.pro.DB.VodChanDao;
import com.calrero.pro.DB.VodChanIUDDao;
import com.calrero.pro.DB.VodChannelDao;
import com.calrero.pro.base.MyApplication;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBMgr {
    /**
     * Singleton set lazily by Ins(); null until the first call.
     */
    public static DBMgr ins;
    private final static String TAG = "DBMgr";
    /**
     * Used by every query method; assigned only in the constructor.
     */
    private static DaoMaster mRDaoMaster;
    /**
     * Used by every delete, insert and update; assigned only in the constructor.
     */
    private static DaoMaster mWDaoMaster;


    private DBMgr() {
        // Both masters come from the same helper on the database file qhd_premim.db, and SQL and
        // value logging of query builders is turned off globally.
        SQLiteOpenHelper helper = new DbOpenHelper(MyApplication.getInstance(), "qhd_premim.db");
        mWDaoMaster = new DaoMaster(helper.getWritableDatabase());
        mRDaoMaster = new DaoMaster(helper.getReadableDatabase());
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * Open helper whose upgrade path migrates the listed tables instead of the plain
     * drop-and-recreate of DevOpenHelper.
     */
    public static class DbOpenHelper extends DaoMaster.DevOpenHelper {


        public DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // MigrationHelper moves the data of every DAO class listed below across a schema
            // version change, using the listener to drop and recreate all tables; a DAO left out
            // of the list gets no data migration.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, CatDao.class, ChanDao.class, VodChanDao.class, VodChanIUDDao.class, CatIUDDao.class, ChanSUBDao.class, PackageDao.class, PackageFilmDao.class, PackageSeriesDao.class, ChannelDao.class, VodChannelDao.class, EpgChannelInfoDao.class, EpgProgrammeInfoDao.class, B_iptvDao.class, C_iptvDao.class, UrlDao.class, B_movDao.class, C_movieDao.class,B_radDao.class,C_radDao.class,B_serDao.class,C_serDao.class,PremimEpgDao.class);
        }
    }

    /**
     * The second null check inside the lock lets only one of several threads racing on the first
     * call build the instance.
     */
    public static DBMgr Ins() {
        if (ins == null) {
            synchronized (DBMgr.class) {
                if (ins == null) {
                    ins = new DBMgr();
                }
            }
        }
        return ins;
    }

    /**
     * Empties every table by dropping and recreating them all on the write database, then calls
     * SP.clearData(); the tables are recreated even if they were already empty.
     */
    public static void clearData() {
        DaoMaster.dropAllTables(mWDaoMaster.getDatabase(), true);
        DaoMaster.createAllTables(mWDaoMaster.getDatabase(), true);
        SP.clearData();
    }

    public static List<B_iptv> getAllPackages() {
        // Only packages with Type 1 are read; the sort below reorders this list in place.
        List<B_iptv> datas = mRDaoMaster.newSession().getB_iptvDao().queryBuilder().where(B_iptvDao.Properties.Type.eq(1)).list();
        // packages containing "France" come first, the rest alphabetically
        Collections.sort(datas, new Comparator<B_iptv>() {
            @Override
            public int compare(B_iptv o1, B_iptv o2) {
                String o1Name = o1.getName();
                String o2Name = o2.getName();
                if (o1Name.contains("France") && !o2Name.contains("France")) {
                    return -1;
                } else if (!o1Name.contains("France") && o2Name.contains("France")) {
                    return 1;
                } else {
                    return o1Name.compareToIgnoreCase(o2Name);
                }
            }
        });
        return datas;
    }

    /**
     * unique() returns null when no row matches and throws if more than one does.
     */
    public static B_iptv getPackages(long id) {
        return mRDaoMaster.newSession().getB_iptvDao().queryBuilder().where(B_iptvDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Loads by primary key and returns null when the id is absent.
     */
    public static B_iptv getPackage(long id) {
        return mRDaoMaster.newSession().getB_iptvDao().load(id);
    }

    public static B_ser getBser(long id) {
        return mRDaoMaster.newSession().getB_serDao().load(id);
    }

    /**
     * Movies whose Parent column equals id, in unspecified order.
     */
    public static List<C_movie> getVodChannels(long id) {
        return mRDaoMaster.newSession().getC_movieDao().queryBuilder().where(C_movieDao.Properties.Parent.eq(id)).list();
    }



    public static B_iptv getFirstPackages() {
        // Looks up the fixed id 11 and returns null if that row is absent.
        return mRDaoMaster.newSession().getB_iptvDao().queryBuilder().where(B_iptvDao.Properties.Id.eq(11)).unique();
    }

    public static List<C_ser> getSeriesByParentId(Long parentId) {
        return mRDaoMaster.newSession().getC_serDao().queryBuilder().where(C_serDao.Properties.Parent.eq(parentId)).list();
    }



    public static List<B_ser> getPackageSeriesByParentId(Long parentId) {
        return mRDaoMaster.newSession().getB_serDao().queryBuilder().where(B_serDao.Properties.Parent.eq(parentId)).list();
    }

    /**
     * Needs at least three ids and uses only the first three; with fewer, the array index throws
     * before the query runs.
     */
    public static List<B_ser> getPackageSeriesByParentId(Long... parentIds) {
        return mRDaoMaster.newSession().getB_serDao().queryBuilder().whereOr(B_serDao.Properties.Parent.eq(parentIds[0]), B_serDao.Properties.Parent.eq(parentIds[1]), B_serDao.Properties.Parent.eq(parentIds[2])).list();
    }


    public static List<B_ser> getPackageSeriesByParentIdAndTypeId(Long parentId) {
        // Same parent filter as above, also requiring Type 1.
        return mRDaoMaster.newSession().getB_serDao().queryBuilder().where(B_serDao.Properties.Parent.eq(parentId), B_serDao.Properties.Type.eq(1)).list();
    }

    /**
     * The series directly below package id whose name holds name, capped at 18 rows.
     */
    public static List<B_ser> getPackageSeriesLike(long id,String name) {
        // Any percent or underscore inside name acts as a LIKE wildcard, since it is not escaped.
        return mRDaoMaster.newSession().getB_serDao().queryBuilder().where(B_serDao.Properties.Parent.eq(id), B_serDao.Properties.Name.like("%" + name + "%") ).limit(18).list();
    }


    public static List<B_mov> getPackagesFilmByType(String type) {
        return mRDaoMaster.newSession().getB_movDao().queryBuilder().where(B_movDao.Properties.Type.eq(type)).list();
    }

    public static List<B_mov> getChildPackagesFilmByType(String type) {
        // Same type filter as above, also requiring Kids 1.
        return mRDaoMaster.newSession().getB_movDao().queryBuilder().where(B_movDao.Properties.Type.eq(type),B_movDao.Properties.Kids.eq(1)).list();
    }

    public static List<B_rad> loadRadioPackages(){
        return mRDaoMaster.newSession().getB_radDao().loadAll();
    }

    public static List<B_iptv> getChildPackages() {
        return mRDaoMaster.newSession().getB_iptvDao().queryBuilder().where(B_iptvDao.Properties.Type.eq(1), B_iptvDao.Properties.Kids.eq(1)).list();
    }

    public static List<B_iptv> getSportPackages() {
        return mRDaoMaster.newSession().getB_iptvDao().queryBuilder().where(B_iptvDao.Properties.Type.eq(1), B_iptvDao.Properties.Sport.eq(1)).list();
    }

    public static C_iptv getChannel(long id) {
        return mRDaoMaster.newSession().getC_iptvDao().load(id);
    }

    public static List<C_iptv> getChannels(long id) {
        // Newest channels first, ordered by descending id.
        return mRDaoMaster.newSession().getC_iptvDao().queryBuilder().where(C_iptvDao.Properties.Parent.eq(id)).orderDesc(C_iptvDao.Properties.Id).list();
    }

    public static List<C_iptv> getChildChannels(long id) {
        return mRDaoMaster.newSession().getC_iptvDao().queryBuilder().where(C_iptvDao.Properties.Parent.eq(id), C_iptvDao.Properties.Kids.eq(1)).orderDesc(C_iptvDao.Properties.Id).list();
    }

    public static List<C_iptv> getSportChannels(long id) {
        return mRDaoMaster.newSession().getC_iptvDao().queryBuilder().where(C_iptvDao.Properties.Parent.eq(id), C_iptvDao.Properties.Sport.eq(1)).orderDesc(C_iptvDao.Properties.Id).list();
    }

    public static C_movie getVodChannel(Long id) {
        // Null when the id is absent; throws if more than one row matches.
        return mRDaoMaster.newSession().getC_movieDao().queryBuilder().where(C_movieDao.Properties.Id.eq(id)).unique();
    }

    public static List<C_movie> getVodChannelsLikes(String searVal) {
        // Substring match on the name, at most 18 rows and no ordering.
        return mRDaoMaster.newSession().getC_movieDao().queryBuilder().where(C_movieDao.Properties.Name.like("%" + searVal + "%")).limit(18).list();
    }

    public static List<C_movie> getCmoviesIsFavoriteOrIsLock() {
        // Rows with either flag set; insertCMovie uses them to carry both flags over a refresh.
        return mRDaoMaster.newSession().getC_movieDao().queryBuilder().whereOr(C_movieDao.Properties.IsFavorite.eq(true), C_movieDao.Properties.IsLock.eq(true)).list();
    }

    public static List<C_movie> getPlayedCmovies() {
        // A movie counts as played once its Progress is non-null; insertCMovie copies that value
        // onto fresh rows.
        return mRDaoMaster.newSession().getC_movieDao().queryBuilder().where(C_movieDao.Properties.Progress.isNotNull()).list();
    }

    public static List<B_ser> getBsersIsFavoriteOrIsLock() {
        return mRDaoMaster.newSession().getB_serDao().queryBuilder().whereOr(B_serDao.Properties.IsFavorite.eq(true), B_serDao.Properties.IsLock.eq(true)).list();
    }


    public static List<PremimEpg> getPremimEpg(String epgid) {
        return mRDaoMaster.newSession().getPremimEpgDao().queryBuilder().where(PremimEpgDao.Properties.Epgid.eq(epgid)).list();
    }

    private static List<C_iptv> getIsFavoriteOrIsLock() {
        // Feeds insertLiveChal so favorite and lock values survive a channel refresh.
        return mRDaoMaster.newSession().getC_iptvDao().queryBuilder().whereOr(C_iptvDao.Properties.IsFavorite.eq(true), C_iptvDao.Properties.IsLock.eq(true)).list();
    }

    public static List<C_iptv> loadCacheUpData() {
        List<C_iptv> laterCache = new ArrayList<>();
        // Keeps rows whose Vbb differs from the empty string; rows with NULL Vbb also fail the SQL
        // comparison and are left out.
        return mRDaoMaster.newSession().getC_iptvDao().queryBuilder().where(C_iptvDao.Properties.Vbb.notEq("")).list();
    }

    public static List<C_iptv> loadCacheUpDataByParentId(Long parentid) {
        List<C_iptv> laterCache = new ArrayList<>();
        return mRDaoMaster.newSession().getC_iptvDao().queryBuilder().where(C_iptvDao.Properties.Parent.eq(parentid), C_iptvDao.Properties.Vbb.notEq("")).list();
    }

    public static List<C_rad> loadRadioDataByParentId(String country) {
        List<C_rad> laterCache = new ArrayList<>();
        // Filters on the Country column and ignores the parent id.
        return mRDaoMaster.newSession().getC_radDao().queryBuilder().where(C_radDao.Properties.Country.eq(country)).list();
    }


    public static List<C_iptv> getFavoriteChannels(boolean like) {
        // Passing false returns rows explicitly marked not favorite; rows with NULL IsFavorite
        // match neither value.
        return mRDaoMaster.newSession().getC_iptvDao().queryBuilder().where(C_iptvDao.Properties.IsFavorite.eq(like)).list();
    }

    public static List<B_ser> getFavoritePackagesSeries(boolean like) {
        return mRDaoMaster.newSession().getB_serDao().queryBuilder().where(B_serDao.Properties.IsFavorite.eq(like)).list();
    }

    public static List<C_movie> getVodFavoriteChannels(boolean like) {
        return mRDaoMaster.newSession().getC_movieDao().queryBuilder().where(C_movieDao.Properties.IsFavorite.eq(like)).list();
    }

    /**
     * One query per channel; each parent package is kept once, in the order its first channel
     * appears, and parents that no longer exist are skipped.
     */
    public static List<B_iptv> getCacheUpPackage(List<C_iptv> channels) {
        List<B_iptv> packages = new ArrayList<>();
        for (C_iptv channel : channels) {
            B_iptv pack = getPackages(channel.getParent());
            if (pack != null && packages.indexOf(pack) == -1) {
                packages.add(pack);
            }
        }
        return packages;

    }

    public static List<C_iptv> searchChannels(String searVal) {
        // Substring search on channel names, capped at 18 rows.
        return mRDaoMaster.newSession().getC_iptvDao().queryBuilder().where(C_iptvDao.Properties.Name.like("%" + searVal + "%")).limit(18).list();
    }

    /**
     * Replaces the whole table: deleteAll and the insert are separate calls, and only the insert
     * runs in a transaction. An empty list leaves the table empty.
     */
    public static void insertLiveKind(List<B_iptv> iptvChannels) {
        mWDaoMaster.newSession().getB_iptvDao().deleteAll();
        mWDaoMaster.newSession().getB_iptvDao().insertOrReplaceInTx(iptvChannels);
    }

    public static void insertBMov(List<B_mov> iptvChannels) {
        mWDaoMaster.newSession().getB_movDao().deleteAll();
        mWDaoMaster.newSession().getB_movDao().insertOrReplaceInTx(iptvChannels);
    }


    /**
     * Flags are matched by id with a nested loop, so the cost grows with incoming rows times saved
     * rows, and every id must be non-null because of longValue().
     */
    public static void insertBSer(List<B_ser> iptvChannels) {

        List<B_ser> saveData = getBsersIsFavoriteOrIsLock();
        for (B_ser channel : iptvChannels) {
            for (B_ser saveCmovie : saveData) {
                if (channel.getId().longValue() == saveCmovie.getId().longValue()) {
                    channel.setIsFavorite(saveCmovie.getIsFavorite());
                    channel.setIsLock(saveCmovie.getIsLock());
                    break;
                }
            }
        }
        mWDaoMaster.newSession().getB_serDao().deleteAll();
        mWDaoMaster.newSession().getB_serDao().insertOrReplaceInTx(iptvChannels);
    }

    public static void insertCMovie(List<C_movie> iptvChannels) {

        // First pass restores favorite and lock from stored rows with either flag set.
        List<C_movie> saveData = getCmoviesIsFavoriteOrIsLock();
        for (C_movie channel : iptvChannels) {
            for (C_movie saveCmovie : saveData) {
                if (channel.getId().longValue() == saveCmovie.getId().longValue()) {
                    channel.setIsFavorite(saveCmovie.getIsFavorite());
                    channel.setIsLock(saveCmovie.getIsLock());
                    break;
                }
            }
        }

        // Second pass restores progress from stored played rows; both passes must finish before
        // deleteAll, which discards the stored values.
        List<C_movie> playedData = getPlayedCmovies();
        for (C_movie channel : iptvChannels) {
            for (C_movie saveCmovie : playedData) {
                if (channel.getId().longValue() == saveCmovie.getId().longValue()) {
                    channel.setProgress(saveCmovie.getProgress());
                    break;
                }
            }
        }
        mWDaoMaster.newSession().getC_movieDao().deleteAll();
        mWDaoMaster.newSession().getC_movieDao().insertOrReplaceInTx(iptvChannels);
    }


    public static void insertCSer(List<C_ser> iptvChannels) {
        mWDaoMaster.newSession().getC_serDao().deleteAll();
        mWDaoMaster.newSession().getC_serDao().insertOrReplaceInTx(iptvChannels);
    }

    /**
     * Plain insert rather than insert-or-replace, so two entries in the list with the same key
     * make the transaction fail.
     */
    public static void insertEpgs(List<PremimEpg> iptvChannels) {
        mWDaoMaster.newSession().getPremimEpgDao().deleteAll();
        mWDaoMaster.newSession().getPremimEpgDao().insertInTx(iptvChannels);
    }

    public static void insertLiveChal(List<C_iptv> iptvChannels) {
        // Children of parent 9999 are locked first, but the loop below then overwrites lock with
        // any stored value for the same id. Example: a stored favorite with id 5 and lock false
        // comes out unlocked even under parent 9999.
        for (int i = 0; i < iptvChannels.size(); i++) {
            if (iptvChannels.get(i).getParent() == 9999) {
                iptvChannels.get(i).setIsLock(true);
            }
        }
        List<C_iptv> saveData = getIsFavoriteOrIsLock();
        for (C_iptv channel : iptvChannels) {
            for (C_iptv saveCmovie : saveData) {
                if (channel.getId().longValue() == saveCmovie.getId().longValue()) {
                    channel.setIsLock(saveCmovie.getIsLock());
                    channel.setIsFavorite(saveCmovie.getIsFavorite());
                    break;
                }
            }
        }
        mWDaoMaster.newSession().getC_iptvDao().deleteAll();
        mWDaoMaster.newSession().getC_iptvDao().insertOrReplaceInTx(iptvChannels);
    }

    public static void saveBser(B_ser iptvChannel) {
        // Updates by primary key, so the row must already exist; the save methods persist flag or
        // progress changes on single rows.
        mWDaoMaster.newSession().getB_serDao().update(iptvChannel);
    }
    public static void saveChannel(C_iptv iptvChannel) {
        mWDaoMaster.newSession().getC_iptvDao().update(iptvChannel);
    }
    public static void saveVodChannel(C_movie iptvChannel) {
        mWDaoMaster.newSession().getC_movieDao().update(iptvChannel);
    }


    public static void insertUrl(Url url) {
        if (url == null) return;
        // The id is forced to 1, so insertOrReplace keeps one Url row that every getter below
        // reads; a null argument is ignored.
        url.setId(1L);
        String message = "insertUrl: " + url.toString();
        mWDaoMaster.newSession().getUrlDao().insertOrReplace(url);
    }

    /**
     * Instance method, so it is reached through Ins(), unlike the static helpers.
     */
    public void insertCrad(List<C_rad> data){
        mWDaoMaster.newSession().getC_radDao().deleteAll();
        mWDaoMaster.newSession().getC_radDao().insertOrReplaceInTx(data);
    }
    public void insertBrad(List<B_rad> data){
        mWDaoMaster.newSession().getB_radDao().deleteAll();
        mWDaoMaster.newSession().getB_radDao().insertOrReplaceInTx(data);
    }
    public static String getLiveUrl() {
        // No catch here: if row 1 is missing, unique() yields null and the getter call throws.
        return mRDaoMaster.newSession().getUrlDao().queryBuilder().where(UrlDao.Properties.Id.eq(1)).unique().getS_ip();
    }
    public static String getRadLogoUrl() {
        return mRDaoMaster.newSession().getUrlDao().queryBuilder().where(UrlDao.Properties.Id.eq(1)).unique().getS_trailer();
    }

    public static String getLiveLogoUrl() {
        // Any exception, including a missing row 1, is printed and turned into an empty string.
        try {
            return mRDaoMaster.newSession().getUrlDao().queryBuilder().where(UrlDao.Properties.Id.eq(1)).unique().getL_ip();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVodLogoUrl() {
        // Same fallback as getLiveLogoUrl, but the exception is swallowed without printing.
        try {
            return mRDaoMaster.newSession().getUrlDao().queryBuilder().where(UrlDao.Properties.Id.eq(1)).unique().getL_vod();
        } catch (Exception e) {
            return "";
        }
    }


    public static String getVodUrl() {
        // Like getLiveUrl, this throws when row 1 is missing.
        return mRDaoMaster.newSession().getUrlDao().queryBuilder().where(UrlDao.Properties.Id.eq(1)).unique().getS_vod();
    }

    public static String getVbbUrl() {
        return mRDaoMaster.newSession().getUrlDao().queryBuilder().where(UrlDao.Properties.Id.eq(1)).unique().getVbb();
    }

}
