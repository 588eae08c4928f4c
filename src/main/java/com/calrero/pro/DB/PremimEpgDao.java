/*
 * Stores PremimEpg objects in the PREMIM_EPG SQLite table through greenDAO. createTable and
 * dropTable manage the schema, and the two bindValues overloads copy an entity's seven fields into
 * a prepared statement. readKey and the readEntity overloads turn a cursor row back into fields.
 * All of them share one fixed column order (id, ch, epgid, par, begintime, endtime, title), used
 * by the Properties ordinals, the CREATE TABLE text, the bind slots and the cursor offsets, so
 * adding or moving a column means changing all four together.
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
 * DAO for table "PREMIM_EPG".
*/
public class PremimEpgDao extends AbstractDao<PremimEpg, Long> {

    public static final String TABLENAME = "PREMIM_EPG";

    /**
     * Properties of entity PremimEpg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in cursor reads, and one less
         * than its bind slot; ordinal 0 is the primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ch = new Property(1, String.class, "ch", false, "CH");
        public final static Property Epgid = new Property(2, String.class, "epgid", false, "EPGID");
        public final static Property Par = new Property(3, String.class, "par", false, "PAR");
        public final static Property Begintime = new Property(4, Long.class, "begintime", false, "BEGINTIME");
        public final static Property Endtime = new Property(5, Long.class, "endtime", false, "ENDTIME");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
    }


    public PremimEpgDao(DaoConfig config) {
        super(config);
    }
    
    public PremimEpgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is skipped for an existing table; with false it
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is the SQLite rowid, and AUTOINCREMENT keeps the ids
        // of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"PREMIM_EPG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CH\" TEXT," + // 1: ch
                "\"EPGID\" TEXT," + // 2: epgid
                "\"PAR\" TEXT," + // 3: par
                "\"BEGINTIME\" INTEGER," + // 4: begintime
                "\"ENDTIME\" INTEGER," + // 5: endtime
                "\"TITLE\" TEXT);"); // 6: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREMIM_EPG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PremimEpg entity) {
        // The statement is reused across entities and null fields below are skipped, so without
        // this clear a skipped slot would keep the previous entity's value instead of binding
        // NULL.
        stmt.clearBindings();
 
        // Bind slots are 1-based. A new entity with a null id leaves slot 1 unbound, so the insert
        // gives NULL and SQLite picks the next _id, e.g. 42, which updateKeyAfterInsert then
        // writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(2, ch);
        }
 
        String epgid = entity.getEpgid();
        if (epgid != null) {
            stmt.bindString(3, epgid);
        }
 
        String par = entity.getPar();
        if (par != null) {
            stmt.bindString(4, par);
        }
 
        Long begintime = entity.getBegintime();
        if (begintime != null) {
            stmt.bindLong(5, begintime);
        }
 
        Long endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindLong(6, endtime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PremimEpg entity) {
        // Same slots as the SQLiteStatement overload, through greenDAO's own statement type; keep
        // both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(2, ch);
        }
 
        String epgid = entity.getEpgid();
        if (epgid != null) {
            stmt.bindString(3, epgid);
        }
 
        String par = entity.getPar();
        if (par != null) {
            stmt.bindString(4, par);
        }
 
        Long begintime = entity.getBegintime();
        if (begintime != null) {
            stmt.bindLong(5, begintime);
        }
 
        Long endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindLong(6, endtime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PremimEpg readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor, so offset 3 reads the id from column
        // 3 and the title from column 9; NULL integer columns become null rather than 0.
        PremimEpg entity = new PremimEpg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ch
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // epgid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // par
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // begintime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // endtime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PremimEpg entity, int offset) {
        // Overwrites every field of an existing object in place, using the same columns as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCh(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEpgid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBegintime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEndtime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PremimEpg entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid of the new row is its _id, so the entity now
        // carries its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PremimEpg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PremimEpg entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
