/*
 * Maps C_ser objects to the five-column C_SER SQLite table through greenDAO's AbstractDao, keyed
 * by the Long id in _id. The order id, name, ch, date, parent appears in Properties, in the CREATE
 * TABLE text, in the 1-based bind positions in bindValues and in the 0-based cursor offsets in
 * readEntity, so a change to one must be made in all four. Nulls pass through unchanged in both
 * directions, and updateKeyAfterInsert writes an insert's generated row id back.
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
 * DAO for table "C_SER".
*/
public class C_serDao extends AbstractDao<C_ser, Long> {

    public static final String TABLENAME = "C_SER";

    /**
     * Properties of entity C_ser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Ch = new Property(2, String.class, "ch", false, "CH");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        /**
         * Parent can be used in a query, for example Parent.eq(7) to select the rows whose PARENT
         * is 7.
         */
        public final static Property Parent = new Property(4, Long.class, "parent", false, "PARENT");
    }


    public C_serDao(DaoConfig config) {
        super(config);
    }
    
    public C_serDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the table is created only if it is absent, so the call does
        // nothing on an existing database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is the SQLite row id, so an insert without an id gets one
        // generated.
        db.execSQL("CREATE TABLE " + constraint + "\"C_SER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CH\" TEXT," + // 2: ch
                "\"DATE\" TEXT," + // 3: date
                "\"PARENT\" INTEGER);"); // 4: parent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"C_SER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, C_ser entity) {
        // Cleared first so that a null field, which is skipped below, binds as NULL instead of
        // keeping the value the reused statement held for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(3, ch);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        Long parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(5, parent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, C_ser entity) {
        // Does the same binding as the DatabaseStatement overload for Android's SQLiteStatement;
        // keep the indexes and order identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(3, ch);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        Long parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(5, parent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, and NULL is read as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public C_ser readEntity(Cursor cursor, int offset) {
        // isNull is tested before each read, so NULL becomes null rather than 0 for id and parent
        // or an empty string for text.
        C_ser entity = new C_ser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ch
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // parent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, C_ser entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCh(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParent(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(C_ser entity, long rowId) {
        // Stores the generated row id in the entity; for example, an episode inserted with a null
        // id and given row 15 now has id 15.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(C_ser entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(C_ser entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
