/*
 * Maps B_iptv objects to the B_IPTV SQLite table through greenDAO. When saving, bindValues copies
 * each field into statement slots 1 to 8. When loading, readEntity takes columns offset+0 to
 * offset+7 from a cursor. The Properties ordinals, the createTable column order, both bindValues
 * overloads and both readEntity methods must all keep the same order. Otherwise values land in the
 * wrong columns.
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
 * DAO for table "B_IPTV".
*/
public class B_iptvDao extends AbstractDao<B_iptv, Long> {

    public static final String TABLENAME = "B_IPTV";

    /**
     * Properties of entity B_iptv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset used in readEntity, and one less than the bind index.
         * Reordering any entry means changing every mapping method together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Logo = new Property(2, String.class, "logo", false, "LOGO");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Kids = new Property(4, Integer.class, "kids", false, "KIDS");
        public final static Property Sport = new Property(5, Integer.class, "sport", false, "SPORT");
        public final static Property Adult = new Property(6, String.class, "adult", false, "ADULT");
        public final static Property Sort = new Property(7, String.class, "sort", false, "SORT");
    }


    public B_iptvDao(DaoConfig config) {
        super(config);
    }
    
    public B_iptvDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table is harmless. With false, SQLite
        // raises an error if B_IPTV already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"B_IPTV\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LOGO\" TEXT," + // 2: logo
                "\"TYPE\" TEXT," + // 3: type
                "\"KIDS\" INTEGER," + // 4: kids
                "\"SPORT\" INTEGER," + // 5: sport
                "\"ADULT\" TEXT," + // 6: adult
                "\"SORT\" TEXT);"); // 7: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B_IPTV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B_iptv entity) {
        // Null fields are skipped below rather than bound. Clearing first is what leaves their
        // slots NULL instead of keeping values bound for a previous entity when the statement is
        // reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks the rowid for the INTEGER PRIMARY KEY
        // column on insert.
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
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Integer kids = entity.getKids();
        if (kids != null) {
            // The Integer is widened to a long for SQLite, so kids 1 is stored as the integer 1.
            stmt.bindLong(5, kids);
        }
 
        Integer sport = entity.getSport();
        if (sport != null) {
            stmt.bindLong(6, sport);
        }
 
        String adult = entity.getAdult();
        if (adult != null) {
            stmt.bindString(7, adult);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(8, sort);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B_iptv entity) {
        // Mirrors the DatabaseStatement overload bind for bind. Any change to one must be made to
        // the other.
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
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Integer kids = entity.getKids();
        if (kids != null) {
            stmt.bindLong(5, kids);
        }
 
        Integer sport = entity.getSport();
        if (sport != null) {
            stmt.bindLong(6, sport);
        }
 
        String adult = entity.getAdult();
        if (adult != null) {
            stmt.bindString(7, adult);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(8, sort);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the given offset. A NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public B_iptv readEntity(Cursor cursor, int offset) {
        // The offset lets this read a row whose B_iptv columns start partway through a wider
        // cursor. With offset 0, name is column 1. With offset 3, name is column 4. Each NULL
        // column becomes a null field.
        B_iptv entity = new B_iptv( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // kids
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sport
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // adult
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, B_iptv entity, int offset) {
        // Refreshes an existing instance in place, column for column, overwriting every field
        // including those that come back NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKids(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSport(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAdult(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(B_iptv entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity. An entity inserted with a null id that
        // receives row 42 then has id 42, so later updates and deletes by key find it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(B_iptv entity) {
        // A null entity yields a null key instead of throwing. hasKey below does not guard against
        // null and throws on it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(B_iptv entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on existing B_iptv rows, not only inserts.
        return true;
    }
    
}
