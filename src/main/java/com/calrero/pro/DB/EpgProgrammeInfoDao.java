/*
 * Maps EpgProgrammeInfo to the EPG_PROGRAMME_INFO table for greenDAO's AbstractDao, which calls
 * bindValues before inserts and updates and readKey or readEntity when loading rows. The six
 * columns match by position everywhere: Property ordinals 0 to 5, the CREATE column list, bind
 * indices 1 to 6 and cursor offsets offset+0 to offset+5. Every column except the key is TEXT, so
 * no date parsing happens here, and an insert with a null id gets a rowid that
 * updateKeyAfterInsert copies back into the entity.
 */
package com.calrero.pro.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EPG_PROGRAMME_INFO".
*/
public class EpgProgrammeInfoDao extends AbstractDao<EpgProgrammeInfo, Long> {

    public static final String TABLENAME = "EPG_PROGRAMME_INFO";

    /**
     * Properties of entity EpgProgrammeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on _id; each ordinal equals the offset readEntity adds for
         * that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, String.class, "startTime", false, "START_TIME");
        public final static Property StopTime = new Property(2, String.class, "stopTime", false, "STOP_TIME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        /**
         * DESC is an SQL keyword, so any hand-written SQL must quote this column name the way the
         * CREATE statement does.
         */
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property ChannelS = new Property(5, String.class, "channelS", false, "CHANNEL_S");
    }


    public EpgProgrammeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public EpgProgrammeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EPG_PROGRAMME_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START_TIME\" TEXT," + // 1: startTime
                "\"STOP_TIME\" TEXT," + // 2: stopTime
                "\"TITLE\" TEXT," + // 3: title
                "\"DESC\" TEXT," + // 4: desc
                "\"CHANNEL_S\" TEXT);"); // 5: channelS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPG_PROGRAMME_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EpgProgrammeInfo entity) {
        // The statement is reused across entities; clearing first means each null field below ends
        // up NULL rather than holding the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, so SQLite picks the next rowid for the INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String stopTime = entity.getStopTime();
        if (stopTime != null) {
            stmt.bindString(3, stopTime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
 
        // Parameter 6 is CHANNEL_S, the last column; each bind index is one more than its Property
        // ordinal.
        String channelS = entity.getChannelS();
        if (channelS != null) {
            stmt.bindString(6, channelS);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a plain SQLiteStatement; a column change must be
     * made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EpgProgrammeInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String stopTime = entity.getStopTime();
        if (stopTime != null) {
            stmt.bindString(3, stopTime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
 
        String channelS = entity.getChannelS();
        if (channelS != null) {
            stmt.bindString(6, channelS);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at offset; NULL gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EpgProgrammeInfo readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the row, so with offset 2 startTime comes from
        // column 3 and channelS from column 7; NULL columns become null.
        EpgProgrammeInfo entity = new EpgProgrammeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stopTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // channelS
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EpgProgrammeInfo entity, int offset) {
        // Overwrites every field of an existing instance, nulls included, in the constructor's
        // column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStopTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelS(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EpgProgrammeInfo entity, long rowId) {
        // Keeps the object in step with its row, so later update or delete calls find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EpgProgrammeInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EpgProgrammeInfo entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
