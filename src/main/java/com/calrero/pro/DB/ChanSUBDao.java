/*
 * Maps ChanSUB to CHAN_SUB for greenDAO. Its ten columns follow one ordinal order, shared by
 * createTable, both bindValues overloads, both readEntity methods and the ChanSUB constructor. The
 * primary key is the channel title as text, so rows are found, updated and deleted by title, and
 * two channels with the same title cannot both be stored. The SQLite row id plays no part in the
 * key. Integer and Long fields share INTEGER columns, and booleans are stored as 1 or 0.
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
 * DAO for table "CHAN_SUB".
*/
public class ChanSUBDao extends AbstractDao<ChanSUB, String> {

    public static final String TABLENAME = "CHAN_SUB";

    /**
     * Properties of entity ChanSUB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property at ordinal 0, of String type, matching the DAO's String key type.
         */
        public final static Property ChannelTitle = new Property(0, String.class, "channelTitle", true, "CHANNEL_TITLE");
        public final static Property ChannelId = new Property(1, Integer.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelUrl = new Property(2, String.class, "channelUrl", false, "CHANNEL_URL");
        public final static Property ChannelThumbnail = new Property(3, String.class, "channelThumbnail", false, "CHANNEL_THUMBNAIL");
        public final static Property CatId = new Property(4, Long.class, "catId", false, "CAT_ID");
        public final static Property IsFavorite = new Property(5, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(6, Boolean.class, "isLock", false, "IS_LOCK");
        /**
         * openTimes, tv_archive and tv_archive_duration are stored and read as plain nullable
         * numbers; nothing in this DAO derives or checks them.
         */
        public final static Property OpenTimes = new Property(7, Integer.class, "openTimes", false, "OPEN_TIMES");
        public final static Property Tv_archive = new Property(8, Integer.class, "tv_archive", false, "TV_ARCHIVE");
        public final static Property Tv_archive_duration = new Property(9, Long.class, "tv_archive_duration", false, "TV_ARCHIVE_DURATION");
    }


    public ChanSUBDao(DaoConfig config) {
        super(config);
    }
    
    public ChanSUBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY NOT NULL is not the rowid, unlike INTEGER PRIMARY KEY, so SQLite never
        // fills in a missing title and an entity with a null title fails the NOT NULL constraint
        // on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAN_SUB\" (" + //
                "\"CHANNEL_TITLE\" TEXT PRIMARY KEY NOT NULL ," + // 0: channelTitle
                "\"CHANNEL_ID\" INTEGER," + // 1: channelId
                "\"CHANNEL_URL\" TEXT," + // 2: channelUrl
                "\"CHANNEL_THUMBNAIL\" TEXT," + // 3: channelThumbnail
                "\"CAT_ID\" INTEGER," + // 4: catId
                "\"IS_FAVORITE\" INTEGER," + // 5: isFavorite
                "\"IS_LOCK\" INTEGER," + // 6: isLock
                "\"OPEN_TIMES\" INTEGER," + // 7: openTimes
                "\"TV_ARCHIVE\" INTEGER," + // 8: tv_archive
                "\"TV_ARCHIVE_DURATION\" INTEGER);"); // 9: tv_archive_duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAN_SUB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChanSUB entity) {
        // Resets the bindings so a null field of this entity binds NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        String channelTitle = entity.getChannelTitle();
        if (channelTitle != null) {
            // A null title leaves index 1 unbound, that is NULL, which the NOT NULL key rejects.
            stmt.bindString(1, channelTitle);
        }
 
        Integer channelId = entity.getChannelId();
        if (channelId != null) {
            // The Integer widens to long for bindLong; reading it back with getInt returns the
            // same value.
            stmt.bindLong(2, channelId);
        }
 
        String channelUrl = entity.getChannelUrl();
        if (channelUrl != null) {
            stmt.bindString(3, channelUrl);
        }
 
        String channelThumbnail = entity.getChannelThumbnail();
        if (channelThumbnail != null) {
            stmt.bindString(4, channelThumbnail);
        }
 
        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(5, catId);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // true binds 1 and false binds 0; a null flag leaves the column NULL.
            stmt.bindLong(6, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(7, isLock ? 1L: 0L);
        }
 
        Integer openTimes = entity.getOpenTimes();
        if (openTimes != null) {
            stmt.bindLong(8, openTimes);
        }
 
        Integer tv_archive = entity.getTv_archive();
        if (tv_archive != null) {
            stmt.bindLong(9, tv_archive);
        }
 
        Long tv_archive_duration = entity.getTv_archive_duration();
        if (tv_archive_duration != null) {
            // Index 10 is ordinal 9 plus one, the last column.
            stmt.bindLong(10, tv_archive_duration);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChanSUB entity) {
        // Same binding for a raw SQLiteStatement; the two overloads must stay in step.
        stmt.clearBindings();
 
        String channelTitle = entity.getChannelTitle();
        if (channelTitle != null) {
            stmt.bindString(1, channelTitle);
        }
 
        Integer channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(2, channelId);
        }
 
        String channelUrl = entity.getChannelUrl();
        if (channelUrl != null) {
            stmt.bindString(3, channelUrl);
        }
 
        String channelThumbnail = entity.getChannelThumbnail();
        if (channelThumbnail != null) {
            stmt.bindString(4, channelThumbnail);
        }
 
        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(5, catId);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(6, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(7, isLock ? 1L: 0L);
        }
 
        Integer openTimes = entity.getOpenTimes();
        if (openTimes != null) {
            stmt.bindLong(8, openTimes);
        }
 
        Integer tv_archive = entity.getTv_archive();
        if (tv_archive != null) {
            stmt.bindLong(9, tv_archive);
        }
 
        Long tv_archive_duration = entity.getTv_archive_duration();
        if (tv_archive_duration != null) {
            stmt.bindLong(10, tv_archive_duration);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key as a string from the first column of this entity's part of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChanSUB readEntity(Cursor cursor, int offset) {
        // NULL cells come back as null fields, including the flags. getInt on CHANNEL_ID and the
        // counters matches the Integer fields, and any nonzero flag reads as true.
        ChanSUB entity = new ChanSUB( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // channelTitle
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // channelId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // channelThumbnail
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // catId
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isFavorite
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isLock
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // openTimes
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // tv_archive
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // tv_archive_duration
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChanSUB entity, int offset) {
        entity.setChannelTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChannelId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setChannelUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelThumbnail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCatId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsFavorite(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsLock(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setOpenTimes(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTv_archive(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTv_archive_duration(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChanSUB entity, long rowId) {
        // Ignores rowId: the title set before insert is already the key, so nothing is written
        // back to the entity.
        return entity.getChannelTitle();
    }
    
    @Override
    public String getKey(ChanSUB entity) {
        if(entity != null) {
            return entity.getChannelTitle();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChanSUB entity) {
        // A null entity throws here, while getKey returns null instead.
        return entity.getChannelTitle() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
