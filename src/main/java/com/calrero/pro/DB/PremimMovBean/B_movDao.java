/*
 * Maps B_mov entities to the four-column SQLite table B_MOV for greenDAO's AbstractDao. bindValues
 * turns an entity into statement parameters, readEntity builds or refreshes one from a cursor row,
 * and updateKeyAfterInsert stores the new row id in the entity. The Properties ordinals, the
 * CREATE TABLE order, the bind indexes (ordinal + 1) and the cursor positions (offset + ordinal)
 * must stay in step.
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
 * DAO for table "B_MOV".
*/
public class B_movDao extends AbstractDao<B_mov, Long> {

    public static final String TABLENAME = "B_MOV";

    /**
     * Properties of entity B_mov.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix the cursor position relative to offset; for example, Kids has ordinal 3, is
         * read at offset + 3 and is bound as parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Kids = new Property(3, String.class, "kids", false, "KIDS");
    }


    public B_movDao(DaoConfig config) {
        super(config);
    }
    
    public B_movDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, so rows inserted without an id are
        // numbered by the database; the other three columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"B_MOV\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"KIDS\" TEXT);"); // 3: kids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B_MOV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B_mov entity) {
        // Clearing first leaves every skipped null field as SQL NULL rather than a leftover
        // binding from a previous row.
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
 
        String kids = entity.getKids();
        if (kids != null) {
            stmt.bindString(4, kids);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B_mov entity) {
        // Must mirror the DatabaseStatement overload index for index.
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
 
        String kids = entity.getKids();
        if (kids != null) {
            stmt.bindString(4, kids);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key; with offset 0 it reads column 0, and with offset 4 (this entity
        // placed after four columns of another) it reads column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public B_mov readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field; nothing is given a default.
        B_mov entity = new B_mov( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // kids
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, B_mov entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKids(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(B_mov entity, long rowId) {
        // Writes the database-assigned row id back so the caller's instance now carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(B_mov entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(B_mov entity) {
        // Requires a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
