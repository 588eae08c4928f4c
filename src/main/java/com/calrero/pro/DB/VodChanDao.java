/*
 * Maps VodChan objects to rows of the VOD_CHAN SQLite table for the greenDAO AbstractDao base
 * class. The Properties ordinals, the column order in createTable, the 1-based bind indexes in
 * both bindValues overloads and the cursor offsets in readEntity all describe the same thirteen
 * columns in one order. A column added or moved must therefore change all of them together. On
 * insert, a null id is left unbound so SQLite assigns the key, which updateKeyAfterInsert copies
 * back into the entity; reads either build a new entity or refill an existing one from a cursor
 * row.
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
 * DAO for table "VOD_CHAN".
*/
public class VodChanDao extends AbstractDao<VodChan, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "VOD_CHAN";

    /**
     * Properties of entity VodChan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal: readEntity reads it at offset
         * plus the ordinal, and bindValues binds it at the ordinal plus one. Id is the only
         * primary key and maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelTitle = new Property(1, String.class, "channelTitle", false, "CHANNEL_TITLE");
        public final static Property ChannelType = new Property(2, String.class, "channelType", false, "CHANNEL_TYPE");
        public final static Property ChannelId = new Property(3, Long.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelUrl = new Property(4, String.class, "channelUrl", false, "CHANNEL_URL");
        public final static Property ChannelThumbnails = new Property(5, String.class, "channelThumbnails", false, "CHANNEL_THUMBNAILS");
        public final static Property CatId = new Property(6, Long.class, "catId", false, "CAT_ID");
        public final static Property Series = new Property(7, String.class, "series", false, "SERIES");
        public final static Property Sets = new Property(8, String.class, "sets", false, "SETS");
        /**
         * The three Boolean properties are stored as INTEGER values 1 or 0.
         */
        public final static Property IsFavorite = new Property(9, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(10, Boolean.class, "isLock", false, "IS_LOCK");
        public final static Property Adult = new Property(11, Boolean.class, "adult", false, "ADULT");
        public final static Property Progress = new Property(12, Integer.class, "progress", false, "PROGRESS");
    }


    /**
     * Builds the DAO from its config alone; the second constructor also links it to a DaoSession.
     */
    public VodChanDao(DaoConfig config) {
        super(config);
    }
    
    public VodChanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on a database that already has the
        // table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out increasing ids and does
        // not reuse those of deleted rows. The flags are INTEGER because SQLite has no boolean
        // type.
        db.execSQL("CREATE TABLE " + constraint + "\"VOD_CHAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_TITLE\" TEXT," + // 1: channelTitle
                "\"CHANNEL_TYPE\" TEXT," + // 2: channelType
                "\"CHANNEL_ID\" INTEGER," + // 3: channelId
                "\"CHANNEL_URL\" TEXT," + // 4: channelUrl
                "\"CHANNEL_THUMBNAILS\" TEXT," + // 5: channelThumbnails
                "\"CAT_ID\" INTEGER," + // 6: catId
                "\"SERIES\" TEXT," + // 7: series
                "\"SETS\" TEXT," + // 8: sets
                "\"IS_FAVORITE\" INTEGER," + // 9: isFavorite
                "\"IS_LOCK\" INTEGER," + // 10: isLock
                "\"ADULT\" INTEGER," + // 11: adult
                "\"PROGRESS\" INTEGER);"); // 12: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_CHAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VodChan entity) {
        // Clearing first matters because the statement is reused across entities. A slot skipped
        // below for a null value would otherwise keep the previous entity's value instead of
        // binding as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite assigns a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String channelTitle = entity.getChannelTitle();
        if (channelTitle != null) {
            // The bind index is the property ordinal plus one; for example, channelTitle has
            // ordinal 1 and binds at 2.
            stmt.bindString(2, channelTitle);
        }
 
        String channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindString(3, channelType);
        }
 
        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(4, channelId);
        }
 
        String channelUrl = entity.getChannelUrl();
        if (channelUrl != null) {
            stmt.bindString(5, channelUrl);
        }
 
        String channelThumbnails = entity.getChannelThumbnails();
        if (channelThumbnails != null) {
            stmt.bindString(6, channelThumbnails);
        }
 
        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(7, catId);
        }
 
        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(8, series);
        }
 
        String sets = entity.getSets();
        if (sets != null) {
            stmt.bindString(9, sets);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // Stored as 1 or 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(10, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(11, isLock ? 1L: 0L);
        }
 
        Boolean adult = entity.getAdult();
        if (adult != null) {
            stmt.bindLong(12, adult ? 1L: 0L);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            // The Integer is widened to long for binding.
            stmt.bindLong(13, progress);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VodChan entity) {
        // Repeats the same bindings for the Android SQLiteStatement type, so both overloads must
        // change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String channelTitle = entity.getChannelTitle();
        if (channelTitle != null) {
            stmt.bindString(2, channelTitle);
        }
 
        String channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindString(3, channelType);
        }
 
        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(4, channelId);
        }
 
        String channelUrl = entity.getChannelUrl();
        if (channelUrl != null) {
            stmt.bindString(5, channelUrl);
        }
 
        String channelThumbnails = entity.getChannelThumbnails();
        if (channelThumbnails != null) {
            stmt.bindString(6, channelThumbnails);
        }
 
        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(7, catId);
        }
 
        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(8, series);
        }
 
        String sets = entity.getSets();
        if (sets != null) {
            stmt.bindString(9, sets);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(10, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(11, isLock ? 1L: 0L);
        }
 
        Boolean adult = entity.getAdult();
        if (adult != null) {
            stmt.bindLong(12, adult ? 1L: 0L);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(13, progress);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(VodChan entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the SQLite row id is the key itself, so it is
        // written into the entity and also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VodChan entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VodChan entity) {
        // Returns false for an object built with the eleven-argument or no-argument constructor
        // until it has been inserted or given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that entities of this type can be updated in place.
        return true;
    }
    
    @Override
    public VodChan readEntity(Cursor cursor, int offset) {
        // The offset lets the thirteen columns start anywhere in the cursor row. For example, with
        // offset 3, isFavorite is read from column 12. There, a stored 0 gives false, 1 gives true
        // and NULL gives null.
        VodChan entity = new VodChan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // channelId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // channelThumbnails
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // catId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // series
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sets
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isFavorite
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isLock
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // adult
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // progress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VodChan entity, int offset) {
        // Refills an existing instance. Every field is overwritten, including with null when a
        // column is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setChannelUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelThumbnails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCatId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSeries(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSets(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsFavorite(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsLock(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setAdult(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setProgress(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
