/*
 * Maps B_ser objects to the eleven-column B_SER SQLite table through greenDAO's AbstractDao, keyed
 * by the Long id in _id. The column order (id, name, type, actor, rate, description, thumb, logo,
 * parent, isFavorite, isLock) appears in Properties, in the CREATE TABLE text, in the 1-based bind
 * positions and in the 0-based cursor offsets, so all four must change together. The two Boolean
 * fields are written as INTEGER 1 or 0 and read back by testing for non-zero, and NULL stays null
 * in both directions. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package com.calrero.pro.DB.PremimSerBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrero.pro.DB.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "B_SER".
*/
public class B_serDao extends AbstractDao<B_ser, Long> {

    public static final String TABLENAME = "B_SER";

    /**
     * Properties of entity B_ser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 with the primary-key flag set; each Property's first argument must equal its
         * cursor offset in readEntity and be one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Actor = new Property(3, String.class, "actor", false, "ACTOR");
        public final static Property Rate = new Property(4, String.class, "rate", false, "RATE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Thumb = new Property(6, String.class, "thumb", false, "THUMB");
        public final static Property Logo = new Property(7, String.class, "logo", false, "LOGO");
        public final static Property Parent = new Property(8, Long.class, "parent", false, "PARENT");
        /**
         * Declared as Boolean although the column is INTEGER; bindValues and readEntity do the 1/0
         * conversion by hand.
         */
        public final static Property IsFavorite = new Property(9, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(10, Boolean.class, "isLock", false, "IS_LOCK");
    }


    public B_serDao(DaoConfig config) {
        super(config);
    }
    
    public B_serDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "B_SER", so repeated calls leave an
        // existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so an insert with no id gets one
        // assigned; PARENT is a plain INTEGER with no foreign-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"B_SER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"ACTOR\" TEXT," + // 3: actor
                "\"RATE\" TEXT," + // 4: rate
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"THUMB\" TEXT," + // 6: thumb
                "\"LOGO\" TEXT," + // 7: logo
                "\"PARENT\" INTEGER," + // 8: parent
                "\"IS_FAVORITE\" INTEGER," + // 9: isFavorite
                "\"IS_LOCK\" INTEGER);"); // 10: isLock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is absent does not raise an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B_SER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B_ser entity) {
        // Bindings are cleared first because a null field is left unbound below. A cleared
        // parameter reads as NULL, whereas a reused statement would otherwise keep the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String actor = entity.getActor();
        if (actor != null) {
            stmt.bindString(4, actor);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(5, rate);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(7, thumb);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(8, logo);
        }
 
        Long parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(9, parent);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // A Boolean is stored as an integer: true binds 1, false binds 0, and null stays
            // unbound and so becomes NULL.
            stmt.bindLong(10, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(11, isLock ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B_ser entity) {
        // Does the same binding as the DatabaseStatement overload for Android's SQLiteStatement;
        // the two bodies must stay identical in order and indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String actor = entity.getActor();
        if (actor != null) {
            stmt.bindString(4, actor);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(5, rate);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(7, thumb);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(8, logo);
        }
 
        Long parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(9, parent);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(10, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(11, isLock ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from this table's first column, starting at offset, and keeps a NULL key
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public B_ser readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before it is read, so NULL text or numbers become
        // Java null instead of empty strings or 0.
        B_ser entity = new B_ser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // actor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumb
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // logo
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // parent
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isFavorite
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isLock
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, B_ser entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumb(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParent(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // Any non-zero IS_FAVORITE value reads as true: a stored 2 gives true, 0 gives false and
        // NULL gives null.
        entity.setIsFavorite(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsLock(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(B_ser entity, long rowId) {
        // Copies the generated row id into the entity, so one inserted with a null id now has a
        // key and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(B_ser entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(B_ser entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
