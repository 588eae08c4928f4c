/*
 * Maps Url entities to rows of the SQLite table URL for greenDAO's AbstractDao, which calls these
 * hooks while it inserts, updates and loads. On write, bindValues turns an entity into statement
 * parameters. On read, readEntity turns a cursor row back into an entity, and after a fresh insert
 * updateKeyAfterInsert receives the row id SQLite assigned. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets all describe the same seven columns
 * and must change together.
 */
package com.calrero.pro.DB.PremimLiveBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrero.pro.DB.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "URL".
*/
public class UrlDao extends AbstractDao<Url, Long> {

    /**
     * The SQL strings below spell the table name out again rather than reading this constant, so a
     * rename must touch both.
     */
    public static final String TABLENAME = "URL";

    /**
     * Properties of entity Url.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor position relative to offset and one less than the statement
         * parameter index; for example, S_ip has ordinal 1, is read at offset + 1 and is bound at
         * index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property S_ip = new Property(1, String.class, "s_ip", false, "S_IP");
        public final static Property L_ip = new Property(2, String.class, "l_ip", false, "L_IP");
        public final static Property S_vod = new Property(3, String.class, "s_vod", false, "S_VOD");
        public final static Property L_vod = new Property(4, String.class, "l_vod", false, "L_VOD");
        public final static Property S_trailer = new Property(5, String.class, "s_trailer", false, "S_TRAILER");
        public final static Property Vbb = new Property(6, String.class, "vbb", false, "VBB");
    }


    public UrlDao(DaoConfig config) {
        super(config);
    }
    
    public UrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite aliases the row id, so an insert
        // without an id gets a fresh unique value from the database; every other column is
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"URL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"S_IP\" TEXT," + // 1: s_ip
                "\"L_IP\" TEXT," + // 2: l_ip
                "\"S_VOD\" TEXT," + // 3: s_vod
                "\"L_VOD\" TEXT," + // 4: l_vod
                "\"S_TRAILER\" TEXT," + // 5: s_trailer
                "\"VBB\" TEXT);"); // 6: vbb
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"URL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Url entity) {
        // Resets every parameter to NULL first, so a parameter skipped below because its field is
        // null stays NULL instead of keeping a value bound for an earlier entity on a reused
        // statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, letting SQLite pick the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String s_ip = entity.getS_ip();
        if (s_ip != null) {
            stmt.bindString(2, s_ip);
        }
 
        String l_ip = entity.getL_ip();
        if (l_ip != null) {
            stmt.bindString(3, l_ip);
        }
 
        String s_vod = entity.getS_vod();
        if (s_vod != null) {
            stmt.bindString(4, s_vod);
        }
 
        String l_vod = entity.getL_vod();
        if (l_vod != null) {
            stmt.bindString(5, l_vod);
        }
 
        String s_trailer = entity.getS_trailer();
        if (s_trailer != null) {
            stmt.bindString(6, s_trailer);
        }
 
        String vbb = entity.getVbb();
        if (vbb != null) {
            stmt.bindString(7, vbb);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Url entity) {
        // Same mapping as the DatabaseStatement overload above, for the raw Android statement;
        // both must bind the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String s_ip = entity.getS_ip();
        if (s_ip != null) {
            stmt.bindString(2, s_ip);
        }
 
        String l_ip = entity.getL_ip();
        if (l_ip != null) {
            stmt.bindString(3, l_ip);
        }
 
        String s_vod = entity.getS_vod();
        if (s_vod != null) {
            stmt.bindString(4, s_vod);
        }
 
        String l_vod = entity.getL_vod();
        if (l_vod != null) {
            stmt.bindString(5, l_vod);
        }
 
        String s_trailer = entity.getS_trailer();
        if (s_trailer != null) {
            stmt.bindString(6, s_trailer);
        }
 
        String vbb = entity.getVbb();
        if (vbb != null) {
            stmt.bindString(7, vbb);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so a row holding several
        // entities side by side can be read; with offset 0 the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Url readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and each NULL column becomes a null field rather than
        // 0 or an empty string.
        Url entity = new Url( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // s_ip
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // l_ip
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // s_vod
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // l_vod
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // s_trailer
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // vbb
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Url entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field from the row, with null
        // where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_ip(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setL_ip(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setS_vod(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setL_vod(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setS_trailer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVbb(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Url entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key; for
        // example, inserting with a null id into a table whose largest id is 41 normally gives 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Url entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Url entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
