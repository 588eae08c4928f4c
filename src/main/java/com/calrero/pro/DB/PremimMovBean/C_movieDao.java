/*
 * Maps C_movie entities to the fifteen-column SQLite table C_MOVIE for greenDAO's AbstractDao.
 * Saving calls bindValues, which turns each non-null field into a statement parameter. Loading
 * calls readEntity, which turns a cursor row back into fields, and a fresh insert passes SQLite's
 * row id to updateKeyAfterInsert. Strings map to TEXT, progress and parent to INTEGER, and the two
 * Boolean flags to INTEGER 1 or 0. The Properties ordinals, CREATE TABLE order, bind indexes and
 * cursor offsets describe one column order and must change together.
 */
package com.calrero.pro.DB.PremimMovBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrero.pro.DB.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "C_MOVIE".
*/
public class C_movieDao extends AbstractDao<C_movie, Long> {

    /**
     * The CREATE and DROP strings repeat this name literally rather than using the constant.
     */
    public static final String TABLENAME = "C_MOVIE";

    /**
     * Properties of entity C_movie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The bind index is ordinal + 1 and the cursor column is offset + ordinal; for example,
         * Parent has ordinal 12, is bound at 13 and is read at offset + 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Logo = new Property(2, String.class, "logo", false, "LOGO");
        public final static Property Ch = new Property(3, String.class, "ch", false, "CH");
        public final static Property Thumb = new Property(4, String.class, "thumb", false, "THUMB");
        public final static Property Actors = new Property(5, String.class, "actors", false, "ACTORS");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Desc = new Property(7, String.class, "desc", false, "DESC");
        public final static Property Lang = new Property(8, String.class, "lang", false, "LANG");
        public final static Property Sub = new Property(9, String.class, "sub", false, "SUB");
        public final static Property Rate = new Property(10, String.class, "rate", false, "RATE");
        /**
         * An Integer in Java but INTEGER in SQLite; it is written with bindLong and read with
         * getInt.
         */
        public final static Property Progress = new Property(11, Integer.class, "progress", false, "PROGRESS");
        public final static Property Parent = new Property(12, Long.class, "parent", false, "PARENT");
        /**
         * SQLite has no Boolean type, so the flag is stored as INTEGER 1 or 0, or as NULL when the
         * field is null.
         */
        public final static Property IsFavorite = new Property(13, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(14, Boolean.class, "isLock", false, "IS_LOCK");
    }


    public C_movieDao(DaoConfig config) {
        super(config);
    }
    
    public C_movieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if C_MOVIE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted, which is what lets the SQL keywords DESC and DATE serve as
        // column names. _id INTEGER PRIMARY KEY aliases the SQLite row id, so inserts without an
        // id get one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"C_MOVIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LOGO\" TEXT," + // 2: logo
                "\"CH\" TEXT," + // 3: ch
                "\"THUMB\" TEXT," + // 4: thumb
                "\"ACTORS\" TEXT," + // 5: actors
                "\"DATE\" TEXT," + // 6: date
                "\"DESC\" TEXT," + // 7: desc
                "\"LANG\" TEXT," + // 8: lang
                "\"SUB\" TEXT," + // 9: sub
                "\"RATE\" TEXT," + // 10: rate
                "\"PROGRESS\" INTEGER," + // 11: progress
                "\"PARENT\" INTEGER," + // 12: parent
                "\"IS_FAVORITE\" INTEGER," + // 13: isFavorite
                "\"IS_LOCK\" INTEGER);"); // 14: isLock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error; with true, it does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"C_MOVIE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, C_movie entity) {
        // Clears all fifteen parameters to NULL first; the null checks below then skip binding,
        // and skipped parameters stay NULL rather than carrying over from an earlier entity on a
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }
 
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(4, ch);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(5, thumb);
        }
 
        String actors = entity.getActors();
        if (actors != null) {
            stmt.bindString(6, actors);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(9, lang);
        }
 
        String sub = entity.getSub();
        if (sub != null) {
            stmt.bindString(10, sub);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(11, rate);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            // The Integer widens to long for binding; for example, progress 1500 binds as 1500L.
            stmt.bindLong(12, progress);
        }
 
        Long parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(13, parent);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // true binds 1L and false binds 0L; a null flag is skipped and stored as NULL, not as
            // false.
            stmt.bindLong(14, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(15, isLock ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, C_movie entity) {
        // Uses the same indexes and conversions as the DatabaseStatement overload; the two must
        // change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }
 
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(4, ch);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(5, thumb);
        }
 
        String actors = entity.getActors();
        if (actors != null) {
            stmt.bindString(6, actors);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(9, lang);
        }
 
        String sub = entity.getSub();
        if (sub != null) {
            stmt.bindString(10, sub);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(11, rate);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(12, progress);
        }
 
        Long parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(13, parent);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(14, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(15, isLock ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns start in the cursor, so joined rows can
        // carry it after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public C_movie readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order. Each
        // NULL column becomes null, so a row with NULL IS_FAVORITE yields isFavorite null, not the
        // field default false. The flags compare getShort with 0, so any non-zero stored value
        // reads as true.
        C_movie entity = new C_movie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ch
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumb
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // actors
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // desc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lang
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sub
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // rate
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // progress
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // parent
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isFavorite
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // isLock
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, C_movie entity, int offset) {
        // Overwrites every field of the given instance from the row, setting a field to null
        // wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCh(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActors(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLang(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSub(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // getInt is enough here because progress was an Integer when it was bound.
        entity.setProgress(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setParent(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        // A stored 1 gives true, 0 gives false and NULL gives null.
        entity.setIsFavorite(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsLock(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(C_movie entity, long rowId) {
        // Stores the SQLite row id in the entity and returns it as the key; for example, the first
        // insert into an empty table usually yields 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(C_movie entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(C_movie entity) {
        // Dereferences the entity, so it must not be null; a null id means the row has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
