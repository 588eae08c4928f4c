/*
 * greenDAO access class mapping AppEntry to the APP_ENTRY SQLite table. Properties fixes each
 * field's column index and name, and createTable builds the same four columns in that order.
 * bindValues (parameters 1 to 4) and readEntity (offset + 0 to + 3) rely on those positions, so
 * the three must change together. After an insert, updateKeyAfterInsert writes the new rowid back
 * into the entity's Id.
 */
package com.calrero.pro.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppEntryDao extends AbstractDao<AppEntry, Long> {

    public static final String TABLENAME = "APP_ENTRY";

    public static class Properties {
        /**
         * Index 0, the key column, stored as _id; the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property AppPackage = new Property(1, String.class, "appPackage", false, "APP_PACKAGE");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property Type = new Property(3, Long.class, "type", false, "TYPE");
    }


    public AppEntryDao(DaoConfig config) {
        super(config);
    }
    
    public AppEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"APP_PACKAGE\" TEXT," + // 1: appPackage
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"TYPE\" INTEGER);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppEntry entity) {
        // Statements are reused between entities, and null fields below are skipped. Without
        // clearing, the previous entity's values would stay bound to those parameters.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 unbound, so NULL is written to the INTEGER PRIMARY KEY
        // column and SQLite assigns the next rowid.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String appPackage = entity.getAppPackage();
        if (appPackage != null) {
            stmt.bindString(2, appPackage);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppEntry entity) {
        // Same binding as the SQLiteStatement version, through greenDAO's Database statement
        // wrapper; the parameter numbers must match.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String appPackage = entity.getAppPackage();
        if (appPackage != null) {
            stmt.bindString(2, appPackage);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; _id is the first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppEntry readEntity(Cursor cursor, int offset) {
        // Each column maps to null when SQL NULL. With offset 0, _id is column 0, APP_PACKAGE 1,
        // APP_NAME 2 and TYPE 3.
        AppEntry entity = new AppEntry(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appPackage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppEntry entity, int offset) {
        // Refreshes an existing entity in place from the row, replacing every field, including
        // with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppPackage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppEntry entity, long rowId) {
        // rowId is the value the insert returned; storing it makes hasKey true for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppEntry entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppEntry entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets loaded AppEntry objects be written back with update.
        return true;
    }
    
}
