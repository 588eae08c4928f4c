/*
 * Maps VodChanIUD objects to rows of the VOD_CHAN_IUD SQLite table through greenDAO, with
 * channelTitle as the String primary key. createTable and dropTable manage the schema, the two
 * bindValues methods turn an entity into statement parameters for writes, and readEntity and
 * readKey turn cursor columns back into objects or keys. Column order is shared by the Properties
 * indices, the CREATE TABLE statement, the bind positions (index plus one) and the cursor offsets,
 * so adding or moving a column means updating all four together. Null fields become SQL NULL and
 * Booleans are stored as 1 or 0.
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
 * DAO for table "VOD_CHAN_IUD".
 */
public class VodChanIUDDao extends AbstractDao<VodChanIUD, String> {

    public static final String TABLENAME = "VOD_CHAN_IUD";

    /**
     * Properties of entity VodChanIUD.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index, and the fourth, true only here, marks
         * channelTitle as the primary key matching the TEXT PRIMARY KEY column.
         */
        public final static Property ChannelTitle = new Property(0, String.class, "channelTitle", true, "CHANNEL_TITLE");
        public final static Property ChannelType = new Property(1, String.class, "channelType", false, "CHANNEL_TYPE");
        public final static Property ChannelId = new Property(2, Long.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelUrl = new Property(3, String.class, "channelUrl", false, "CHANNEL_URL");
        public final static Property ChannelThumbnails = new Property(4, String.class, "channelThumbnails", false, "CHANNEL_THUMBNAILS");
        public final static Property CatId = new Property(5, Long.class, "catId", false, "CAT_ID");
        public final static Property Series = new Property(6, String.class, "series", false, "SERIES");
        public final static Property Sets = new Property(7, String.class, "sets", false, "SETS");
        public final static Property IsFavorite = new Property(8, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(9, Boolean.class, "isLock", false, "IS_LOCK");
        public final static Property Adult = new Property(10, Boolean.class, "adult", false, "ADULT");
    }


    public VodChanIUDDao(DaoConfig config) {
        super(config);
    }

    public VodChanIUDDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CHANNEL_TITLE is NOT NULL, so inserting an entity without a title fails at the database.
        db.execSQL("CREATE TABLE " + constraint + "\"VOD_CHAN_IUD\" (" + //
                "\"CHANNEL_TITLE\" TEXT PRIMARY KEY NOT NULL ," + // 0: channelTitle
                "\"CHANNEL_TYPE\" TEXT," + // 1: channelType
                "\"CHANNEL_ID\" INTEGER," + // 2: channelId
                "\"CHANNEL_URL\" TEXT," + // 3: channelUrl
                "\"CHANNEL_THUMBNAILS\" TEXT," + // 4: channelThumbnails
                "\"CAT_ID\" INTEGER," + // 5: catId
                "\"SERIES\" TEXT," + // 6: series
                "\"SETS\" TEXT," + // 7: sets
                "\"IS_FAVORITE\" INTEGER," + // 8: isFavorite
                "\"IS_LOCK\" INTEGER," + // 9: isLock
                "\"ADULT\" INTEGER);"); // 10: adult
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_CHAN_IUD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VodChanIUD entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's value wherever this entity's field is null; skipped positions then bind as
        // NULL.
        stmt.clearBindings();

        String channelTitle = entity.getChannelTitle();
        if (channelTitle != null) {
            stmt.bindString(1, channelTitle);
        }

        String channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindString(2, channelType);
        }

        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(3, channelId);
        }

        String channelUrl = entity.getChannelUrl();
        if (channelUrl != null) {
            stmt.bindString(4, channelUrl);
        }

        String channelThumbnails = entity.getChannelThumbnails();
        if (channelThumbnails != null) {
            stmt.bindString(5, channelThumbnails);
        }

        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(6, catId);
        }

        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(7, series);
        }

        String sets = entity.getSets();
        if (sets != null) {
            stmt.bindString(8, sets);
        }

        // Flags are stored as 1 or 0, unlike the Parcel encoding where false is 2; a null flag
        // stays unbound and becomes NULL.
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(9, isFavorite ? 1L : 0L);
        }

        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(10, isLock ? 1L : 0L);
        }

        Boolean adult = entity.getAdult();
        if (adult != null) {
            stmt.bindLong(11, adult ? 1L : 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for a plain Android SQLiteStatement; both
     * must keep identical positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VodChanIUD entity) {
        stmt.clearBindings();

        String channelTitle = entity.getChannelTitle();
        if (channelTitle != null) {
            stmt.bindString(1, channelTitle);
        }

        String channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindString(2, channelType);
        }

        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(3, channelId);
        }

        String channelUrl = entity.getChannelUrl();
        if (channelUrl != null) {
            stmt.bindString(4, channelUrl);
        }

        String channelThumbnails = entity.getChannelThumbnails();
        if (channelThumbnails != null) {
            stmt.bindString(5, channelThumbnails);
        }

        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(6, catId);
        }

        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(7, series);
        }

        String sets = entity.getSets();
        if (sets != null) {
            stmt.bindString(8, sets);
        }

        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(9, isFavorite ? 1L : 0L);
        }

        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(10, isLock ? 1L : 0L);
        }

        Boolean adult = entity.getAdult();
        if (adult != null) {
            stmt.bindLong(11, adult ? 1L : 0L);
        }
    }

    /**
     * Returns the title as the primary key, or null when no entity is given.
     */
    @Override
    public String getKey(VodChanIUD entity) {
        if (entity != null) {
            return entity.getChannelTitle();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity has a key, which here is just whether its title is set.
     */
    @Override
    public boolean hasKey(VodChanIUD entity) {
        return entity.getChannelTitle() != null;
    }

    /**
     * Allows existing rows to be rewritten by update calls, which find the row by the title key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from the eleven columns starting at offset, so a cursor may hold other
     * columns first; for example with offset 3 the title comes from column 3 and adult from column
     * 13. Each NULL column yields a null field, and a flag column is true for any non-zero value.
     */
    @Override
    public VodChanIUD readEntity(Cursor cursor, int offset) {
        VodChanIUD entity = new VodChanIUD( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // channelTitle
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelType
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // channelId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // channelUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelThumbnails
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // catId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // series
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sets
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isFavorite
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isLock
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // adult
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same columns, setting a field to null
     * where its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, VodChanIUD entity, int offset) {
        entity.setChannelTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChannelType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChannelUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelThumbnails(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCatId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSeries(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSets(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsFavorite(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsLock(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setAdult(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
    }

    /**
     * Because the key is the title rather than the SQLite row id, rowId is ignored and the
     * entity's existing title stays its key.
     */
    @Override
    protected final String updateKeyAfterInsert(VodChanIUD entity, long rowId) {
        return entity.getChannelTitle();
    }

    /**
     * Reads only the title column at offset, giving the key without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
