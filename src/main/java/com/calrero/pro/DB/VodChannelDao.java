/*
 * Maps VodChannel entities to the VOD_CHANNEL SQLite table through greenDAO, keyed by the text
 * column CH rather than by SQLite's rowid. The Properties ordinals, the column order in
 * createTable, the statement bind indices (ordinal + 1) and the cursor offsets (offset + ordinal)
 * all describe the same 13-column layout and must change together. On writes, AbstractDao calls
 * one of the bindValues overloads. On reads, it calls readKey or readEntity with the cursor
 * positioned on a row.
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
 * The second type argument is String because the primary key is the CH text value.
 */
public class VodChannelDao extends AbstractDao<VodChannel, String> {

    public static final String TABLENAME = "VOD_CHANNEL";

    /**
     * Properties of entity VodChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ch is the only property flagged as primary key (the true argument), which matches "CH"
         * TEXT PRIMARY KEY NOT NULL in createTable.
         */
        public final static Property Ch = new Property(0, String.class, "ch", true, "CH");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Desct = new Property(2, String.class, "desct", false, "DESCT");
        public final static Property Actors = new Property(3, String.class, "actors", false, "ACTORS");
        public final static Property Datee = new Property(4, String.class, "datee", false, "DATEE");
        public final static Property Logo = new Property(5, String.class, "logo", false, "LOGO");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 or 0. A NULL column means the
         * value was never set.
         */
        public final static Property IsFavorite = new Property(6, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(7, Boolean.class, "isLock", false, "IS_LOCK");
        /**
         * The ordinal here sets both positions for this column: PackId at ordinal 8 is bound at
         * index 9 and read from cursor position offset + 8.
         */
        public final static Property PackId = new Property(8, Long.class, "packId", false, "PACK_ID");
        public final static Property Rate = new Property(9, String.class, "rate", false, "RATE");
        public final static Property Lang = new Property(10, String.class, "lang", false, "LANG");
        public final static Property Sub = new Property(11, String.class, "sub", false, "SUB");
        /**
         * Progress is the last column, so any new property must take ordinal 13 and be appended in
         * every method below.
         */
        public final static Property Progress = new Property(12, Integer.class, "progress", false, "PROGRESS");
    }


    /**
     * This constructor takes no session; the second constructor also passes the DaoSession to
     * AbstractDao.
     */
    public VodChannelDao(DaoConfig config) {
        super(config);
    }

    public VodChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on an existing database is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because the reads use fixed
        // cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"VOD_CHANNEL\" (" + //
                "\"CH\" TEXT PRIMARY KEY NOT NULL ," + // 0: ch
                "\"NAME\" TEXT," + // 1: name
                "\"DESCT\" TEXT," + // 2: desct
                "\"ACTORS\" TEXT," + // 3: actors
                "\"DATEE\" TEXT," + // 4: datee
                "\"LOGO\" TEXT," + // 5: logo
                "\"IS_FAVORITE\" INTEGER," + // 6: isFavorite
                "\"IS_LOCK\" INTEGER," + // 7: isLock
                "\"PACK_ID\" INTEGER," + // 8: packId
                "\"RATE\" TEXT," + // 9: rate
                "\"LANG\" TEXT," + // 10: lang
                "\"SUB\" TEXT," + // 11: sub
                "\"PROGRESS\" INTEGER);"); // 12: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_CHANNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VodChannel entity) {
        // Null fields are skipped rather than bound, so clearing first makes them NULL instead of
        // keeping a value bound by an earlier call on the same statement.
        stmt.clearBindings();
 
        // If ch is null nothing is bound at index 1, and the NOT NULL key column then makes the
        // insert fail.
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(1, ch);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String desct = entity.getDesct();
        if (desct != null) {
            stmt.bindString(3, desct);
        }
 
        String actors = entity.getActors();
        if (actors != null) {
            stmt.bindString(4, actors);
        }
 
        String datee = entity.getDatee();
        if (datee != null) {
            stmt.bindString(5, datee);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(6, logo);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // true is stored as 1 and false as 0, the encoding that readEntity decodes with != 0.
            stmt.bindLong(7, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(8, isLock ? 1L: 0L);
        }
 
        Long packId = entity.getPackId();
        if (packId != null) {
            // The Long unboxes automatically here, which is safe only because of the null check
            // above.
            stmt.bindLong(9, packId);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(10, rate);
        }
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(11, lang);
        }
 
        String sub = entity.getSub();
        if (sub != null) {
            stmt.bindString(12, sub);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            // The Integer widens to long, and readEntity reads it back with getInt.
            stmt.bindLong(13, progress);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VodChannel entity) {
        // This overload mirrors the DatabaseStatement version for Android's SQLiteStatement, with
        // the same indices and null handling, so edits must be made in both.
        stmt.clearBindings();
 
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(1, ch);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String desct = entity.getDesct();
        if (desct != null) {
            stmt.bindString(3, desct);
        }
 
        String actors = entity.getActors();
        if (actors != null) {
            stmt.bindString(4, actors);
        }
 
        String datee = entity.getDatee();
        if (datee != null) {
            stmt.bindString(5, datee);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(6, logo);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(7, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(8, isLock ? 1L: 0L);
        }
 
        Long packId = entity.getPackId();
        if (packId != null) {
            stmt.bindLong(9, packId);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(10, rate);
        }
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(11, lang);
        }
 
        String sub = entity.getSub();
        if (sub != null) {
            stmt.bindString(12, sub);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(13, progress);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity has setters, so the in-place readEntity
        // overload can refresh an existing instance.
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, so it is read at offset + 0. A
        // NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VodChannel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so SQL NULL becomes a Java null.
        // For example, IS_FAVORITE holding 1 gives true, 0 gives false and NULL gives null.
        VodChannel entity = new VodChannel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ch
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desct
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // actors
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // datee
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // logo
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isFavorite
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isLock
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // packId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // rate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lang
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sub
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // progress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VodChannel entity, int offset) {
        // This overload overwrites every field of an existing instance from the row, including the
        // key, using the same offsets and decoding as the constructor path.
        entity.setCh(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesct(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActors(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDatee(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLogo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsFavorite(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsLock(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setPackId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLang(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSub(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProgress(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(VodChannel entity, long rowId) {
        // The key is the entity's own ch value, so the rowId that SQLite assigns is not used.
        return entity.getCh();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(VodChannel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getCh();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VodChannel entity) {
        // Unlike getKey this dereferences entity directly, so callers must pass a non-null entity.
        return entity.getCh() != null;
    }

}
