/*
 * Maps C_iptv objects to the C_IPTV SQLite table through greenDAO. bindValues writes the eleven
 * fields into statement slots 1 to 11, and readEntity reads columns offset+0 to offset+10 back.
 * The two boolean flags are stored as integer 1 or 0 and turned back into Boolean on read. The
 * Properties ordinals, createTable order, both bindValues overloads and both readEntity methods
 * must stay aligned, or values end up in the wrong fields.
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
 * DAO for table "C_IPTV".
*/
public class C_iptvDao extends AbstractDao<C_iptv, Long> {

    public static final String TABLENAME = "C_IPTV";

    /**
     * Properties of entity C_iptv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the cursor offsets in readEntity and one less than the bind indexes. Adding
         * or moving a column requires editing every mapping method in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Logo = new Property(2, String.class, "logo", false, "LOGO");
        public final static Property Ch = new Property(3, String.class, "ch", false, "CH");
        public final static Property Parent = new Property(4, Long.class, "parent", false, "PARENT");
        public final static Property Vbb = new Property(5, String.class, "vbb", false, "VBB");
        public final static Property Epgid = new Property(6, String.class, "epgid", false, "EPGID");
        public final static Property Kids = new Property(7, Integer.class, "kids", false, "KIDS");
        public final static Property Sport = new Property(8, Integer.class, "sport", false, "SPORT");
        /**
         * Declared Boolean.class, but createTable gives the column INTEGER, since SQLite has no
         * boolean type.
         */
        public final static Property IsFavorite = new Property(9, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(10, Boolean.class, "isLock", false, "IS_LOCK");
    }


    public C_iptvDao(DaoConfig config) {
        super(config);
    }
    
    public C_iptvDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing C_IPTV table is left as is. With false, SQLite
        // rejects the statement if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"C_IPTV\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LOGO\" TEXT," + // 2: logo
                "\"CH\" TEXT," + // 3: ch
                "\"PARENT\" INTEGER," + // 4: parent
                "\"VBB\" TEXT," + // 5: vbb
                "\"EPGID\" TEXT," + // 6: epgid
                "\"KIDS\" INTEGER," + // 7: kids
                "\"SPORT\" INTEGER," + // 8: sport
                "\"IS_FAVORITE\" INTEGER," + // 9: isFavorite
                "\"IS_LOCK\" INTEGER);"); // 10: isLock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"C_IPTV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, C_iptv entity) {
        // Null fields are skipped rather than bound. Clearing the bindings first ensures those
        // slots are NULL and do not keep an earlier entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound stores NULL in the INTEGER PRIMARY KEY column, so SQLite assigns the
        // rowid on insert.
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
 
        Long parent = entity.getParent();
        if (parent != null) {
            // Parent is bound as a plain integer. No foreign key links it to B_IPTV, so any value
            // is accepted.
            stmt.bindLong(5, parent);
        }
 
        String vbb = entity.getVbb();
        if (vbb != null) {
            stmt.bindString(6, vbb);
        }
 
        String epgid = entity.getEpgid();
        if (epgid != null) {
            stmt.bindString(7, epgid);
        }
 
        Integer kids = entity.getKids();
        if (kids != null) {
            stmt.bindLong(8, kids);
        }
 
        Integer sport = entity.getSport();
        if (sport != null) {
            stmt.bindLong(9, sport);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // True is stored as 1 and false as 0. A null flag is skipped and stays NULL in the
            // column.
            stmt.bindLong(10, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(11, isLock ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, C_iptv entity) {
        // Same bindings as the DatabaseStatement overload. Both must be changed together.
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
 
        Long parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(5, parent);
        }
 
        String vbb = entity.getVbb();
        if (vbb != null) {
            stmt.bindString(6, vbb);
        }
 
        String epgid = entity.getEpgid();
        if (epgid != null) {
            stmt.bindString(7, epgid);
        }
 
        Integer kids = entity.getKids();
        if (kids != null) {
            stmt.bindLong(8, kids);
        }
 
        Integer sport = entity.getSport();
        if (sport != null) {
            stmt.bindLong(9, sport);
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
        // A NULL _id column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public C_iptv readEntity(Cursor cursor, int offset) {
        // Reading starts at offset, so the same code works when C_iptv columns follow other
        // columns in a cursor. With offset 0, parent is column 4.
        C_iptv entity = new C_iptv( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ch
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // parent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vbb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // epgid
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // kids
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sport
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isFavorite
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isLock
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, C_iptv entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, including setting fields
        // to null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCh(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParent(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setVbb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEpgid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKids(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSport(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // Uses the same conversion as the constructor path: nonzero is true, 0 is false, NULL is
        // null.
        entity.setIsFavorite(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsLock(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(C_iptv entity, long rowId) {
        // Puts the rowid SQLite chose into the entity. A channel inserted without an id that gets
        // row 7 then has id 7 for later updates.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(C_iptv entity) {
        // A null entity gives a null key here. hasKey below would throw on a null entity instead.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(C_iptv entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update existing C_IPTV rows as well as insert new ones.
        return true;
    }
    
}
