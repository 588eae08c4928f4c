/*
 * Declares the database schema: it creates or drops all tables and registers each DAO class so
 * that DaoSession can build DAOs from the collected configs. A caller opens a database, wraps it
 * in a DaoMaster and calls newSession to get the DAOs. The lists in createAllTables, dropAllTables
 * and the constructor must name the same DAOs.
 */
package com.calrero.pro.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calrero.pro.DB.PremimLiveBean.B_iptvDao;
import com.calrero.pro.DB.PremimLiveBean.C_iptvDao;
import com.calrero.pro.DB.PremimLiveBean.UrlDao;
import com.calrero.pro.DB.PremimMovBean.B_movDao;
import com.calrero.pro.DB.PremimMovBean.C_movieDao;
import com.calrero.pro.DB.PremimRadBean.B_radDao;
import com.calrero.pro.DB.PremimRadBean.C_radDao;
import com.calrero.pro.DB.PremimSerBean.B_serDao;
import com.calrero.pro.DB.PremimSerBean.C_serDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the schema: one set of tables that both databases use, "lxtreambox.db" (DBManager)
 * and "qhd_premim.db" (DBMgr).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every OpenHelper. Raising it makes the helper call onUpgrade on existing
     * databases, and for DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A DAO registered in the constructor but missing here has no table in a fresh database,
        // and its first query fails.
        AppEntryDao.createTable(db, ifNotExists);
        B_iptvDao.createTable(db, ifNotExists);
        B_movDao.createTable(db, ifNotExists);
        B_radDao.createTable(db, ifNotExists);
        B_serDao.createTable(db, ifNotExists);
        C_iptvDao.createTable(db, ifNotExists);
        C_movieDao.createTable(db, ifNotExists);
        C_radDao.createTable(db, ifNotExists);
        C_serDao.createTable(db, ifNotExists);
        CatDao.createTable(db, ifNotExists);
        CatIUDDao.createTable(db, ifNotExists);
        ChanDao.createTable(db, ifNotExists);
        ChanSUBDao.createTable(db, ifNotExists);
        ChannelDao.createTable(db, ifNotExists);
        EpgChannelInfoDao.createTable(db, ifNotExists);
        EpgProgrammeInfoDao.createTable(db, ifNotExists);
        PackageDao.createTable(db, ifNotExists);
        PackageFilmDao.createTable(db, ifNotExists);
        PackageSeriesDao.createTable(db, ifNotExists);
        PremimEpgDao.createTable(db, ifNotExists);
        UrlDao.createTable(db, ifNotExists);
        VodChanDao.createTable(db, ifNotExists);
        VodChanIUDDao.createTable(db, ifNotExists);
        VodChannelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that were never created do not stop the drop.
        AppEntryDao.dropTable(db, ifExists);
        B_iptvDao.dropTable(db, ifExists);
        B_movDao.dropTable(db, ifExists);
        B_radDao.dropTable(db, ifExists);
        B_serDao.dropTable(db, ifExists);
        C_iptvDao.dropTable(db, ifExists);
        C_movieDao.dropTable(db, ifExists);
        C_radDao.dropTable(db, ifExists);
        C_serDao.dropTable(db, ifExists);
        CatDao.dropTable(db, ifExists);
        CatIUDDao.dropTable(db, ifExists);
        ChanDao.dropTable(db, ifExists);
        ChanSUBDao.dropTable(db, ifExists);
        ChannelDao.dropTable(db, ifExists);
        EpgChannelInfoDao.dropTable(db, ifExists);
        EpgProgrammeInfoDao.dropTable(db, ifExists);
        PackageDao.dropTable(db, ifExists);
        PackageFilmDao.dropTable(db, ifExists);
        PackageSeriesDao.dropTable(db, ifExists);
        PremimEpgDao.dropTable(db, ifExists);
        UrlDao.dropTable(db, ifExists);
        VodChanDao.dropTable(db, ifExists);
        VodChanIUDDao.dropTable(db, ifExists);
        VodChannelDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so both constructors share one
        // path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call builds a DaoConfig (table name, columns, key) and places it
        // in daoConfigMap. A DAO left out here makes DaoSession's lookup return null and its
        // constructor fail.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppEntryDao.class);
        registerDaoClass(B_iptvDao.class);
        registerDaoClass(B_movDao.class);
        registerDaoClass(B_radDao.class);
        registerDaoClass(B_serDao.class);
        registerDaoClass(C_iptvDao.class);
        registerDaoClass(C_movieDao.class);
        registerDaoClass(C_radDao.class);
        registerDaoClass(C_serDao.class);
        registerDaoClass(CatDao.class);
        registerDaoClass(CatIUDDao.class);
        registerDaoClass(ChanDao.class);
        registerDaoClass(ChanSUBDao.class);
        registerDaoClass(ChannelDao.class);
        registerDaoClass(EpgChannelInfoDao.class);
        registerDaoClass(EpgProgrammeInfoDao.class);
        registerDaoClass(PackageDao.class);
        registerDaoClass(PackageFilmDao.class);
        registerDaoClass(PackageSeriesDao.class);
        registerDaoClass(PremimEpgDao.class);
        registerDaoClass(UrlDao.class);
        registerDaoClass(VodChanDao.class);
        registerDaoClass(VodChanIUDDao.class);
        registerDaoClass(VodChannelDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, loading the same key twice within one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None turns caching off, so every load builds a new object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION is passed for the caller, so the helper always opens the database at
            // this schema's version. Subclasses must supply onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only on a brand-new database, so plain CREATE TABLE is used; an existing table
            // here would be an error.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // For example, going from version 1 to 2 drops every table, favourites and locks
            // included, then recreates them empty through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
