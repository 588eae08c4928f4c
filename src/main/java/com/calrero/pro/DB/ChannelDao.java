/*
 * Maps Channel objects to rows of the CHANNEL table through greenDAO, using the channel name as a
 * text primary key. Writes go through bindValues, which fills statement slots 1 to 14 in the
 * column order that Properties and createTable declare. Reads go through readEntity, which takes
 * the same columns at cursor offset+0 to offset+13 and passes them to Channel's full constructor.
 * The Properties ordinals, the CREATE TABLE column list, the bind indices and the cursor offsets
 * must change together, or values land in the wrong fields.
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
 * DAO for table "CHANNEL".
*/
public class ChannelDao extends AbstractDao<Channel, String> {

    /**
     * The table name that greenDAO reads from this constant when DaoMaster registers the DAO.
     */
    public static final String TABLENAME = "CHANNEL";

    /**
     * Properties of entity Channel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position. The true flag marks NAME as the one primary key,
         * which is why the DAO's key type is String.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Ch = new Property(1, String.class, "ch", false, "CH");
        public final static Property Logo = new Property(2, String.class, "logo", false, "LOGO");
        public final static Property PackId = new Property(3, Long.class, "packId", false, "PACK_ID");
        public final static Property Id = new Property(4, Long.class, "id", false, "ID");
        /**
         * Booleans are stored as INTEGER 1 or 0. greenDAO queries on this property compare against
         * those numbers.
         */
        public final static Property IsFavorite = new Property(5, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(6, Boolean.class, "isLock", false, "IS_LOCK");
        public final static Property OpenTimes = new Property(7, Integer.class, "openTimes", false, "OPEN_TIMES");
        public final static Property Current = new Property(8, String.class, "current", false, "CURRENT");
        public final static Property Next = new Property(9, String.class, "next", false, "NEXT");
        public final static Property Start_current = new Property(10, String.class, "start_current", false, "START_CURRENT");
        public final static Property End_current = new Property(11, String.class, "end_current", false, "END_CURRENT");
        public final static Property Start_next = new Property(12, String.class, "start_next", false, "START_NEXT");
        public final static Property End_next = new Property(13, String.class, "end_next", false, "END_NEXT");
    }


    public ChannelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, so a DAO built this way belongs to that session and shares
     * its identity scope.
     */
    public ChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives "CREATE TABLE IF NOT EXISTS \"CHANNEL\" (...)", which
        // does nothing when the table is already there; false makes a second create fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is TEXT PRIMARY KEY NOT NULL, so two channels with the same name cannot both be
        // stored, and a channel with a null name cannot be inserted. Every other column accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"CH\" TEXT," + // 1: ch
                "\"LOGO\" TEXT," + // 2: logo
                "\"PACK_ID\" INTEGER," + // 3: packId
                "\"ID\" INTEGER," + // 4: id
                "\"IS_FAVORITE\" INTEGER," + // 5: isFavorite
                "\"IS_LOCK\" INTEGER," + // 6: isLock
                "\"OPEN_TIMES\" INTEGER," + // 7: openTimes
                "\"CURRENT\" TEXT," + // 8: current
                "\"NEXT\" TEXT," + // 9: next
                "\"START_CURRENT\" TEXT," + // 10: start_current
                "\"END_CURRENT\" TEXT," + // 11: end_current
                "\"START_NEXT\" TEXT," + // 12: start_next
                "\"END_NEXT\" TEXT);"); // 13: end_next
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that was never created fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL\"";
        db.execSQL(sql);
    }

    /**
     * Both bindValues overloads must stay identical: greenDAO calls one or the other depending on
     * the statement type, and a difference would store different values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Channel entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Without this reset, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            // Bind indices start at 1, so each index is the property ordinal plus one. For
            // example, name has ordinal 0 and is bound at 1.
            stmt.bindString(1, name);
        }
 
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(2, ch);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }
 
        Long packId = entity.getPackId();
        if (packId != null) {
            stmt.bindLong(4, packId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // true binds 1 and false binds 0. A null flag leaves slot 6 unbound, and after
            // clearBindings that means NULL.
            stmt.bindLong(6, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(7, isLock ? 1L: 0L);
        }
 
        Integer openTimes = entity.getOpenTimes();
        if (openTimes != null) {
            // The Integer widens to long for binding. Reading it back with getInt returns the same
            // value.
            stmt.bindLong(8, openTimes);
        }
 
        String current = entity.getCurrent();
        if (current != null) {
            stmt.bindString(9, current);
        }
 
        String next = entity.getNext();
        if (next != null) {
            stmt.bindString(10, next);
        }
 
        String start_current = entity.getStart_current();
        if (start_current != null) {
            stmt.bindString(11, start_current);
        }
 
        String end_current = entity.getEnd_current();
        if (end_current != null) {
            stmt.bindString(12, end_current);
        }
 
        String start_next = entity.getStart_next();
        if (start_next != null) {
            stmt.bindString(13, start_next);
        }
 
        String end_next = entity.getEnd_next();
        if (end_next != null) {
            stmt.bindString(14, end_next);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Channel entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String ch = entity.getCh();
        if (ch != null) {
            stmt.bindString(2, ch);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }
 
        Long packId = entity.getPackId();
        if (packId != null) {
            stmt.bindLong(4, packId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(6, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(7, isLock ? 1L: 0L);
        }
 
        Integer openTimes = entity.getOpenTimes();
        if (openTimes != null) {
            stmt.bindLong(8, openTimes);
        }
 
        String current = entity.getCurrent();
        if (current != null) {
            stmt.bindString(9, current);
        }
 
        String next = entity.getNext();
        if (next != null) {
            stmt.bindString(10, next);
        }
 
        String start_current = entity.getStart_current();
        if (start_current != null) {
            stmt.bindString(11, start_current);
        }
 
        String end_current = entity.getEnd_current();
        if (end_current != null) {
            stmt.bindString(12, end_current);
        }
 
        String start_next = entity.getStart_next();
        if (start_next != null) {
            stmt.bindString(13, start_next);
        }
 
        String end_next = entity.getEnd_next();
        if (end_next != null) {
            stmt.bindString(14, end_next);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor, so the same code works when the
     * columns sit after others in a joined query. The key is the name at offset+0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Channel readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order. For example, IS_FAVORITE holding 1 gives
        // getShort(offset+5) != 0, which is true. A NULL column gives null, not false, replacing
        // the field default.
        Channel entity = new Channel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ch
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logo
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // packId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isFavorite
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isLock
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // openTimes
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // current
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // next
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // start_current
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // end_current
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // start_next
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // end_next
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place. Every field is overwritten, and a NULL column sets
     * the field to null.
     */
    @Override
    public void readEntity(Cursor cursor, Channel entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCh(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPackId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsFavorite(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsLock(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setOpenTimes(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCurrent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNext(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStart_current(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEnd_current(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStart_next(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEnd_next(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /**
     * The key is the name, not SQLite's row id, so rowId is ignored and the name set before the
     * insert stays the key.
     */
    @Override
    protected final String updateKeyAfterInsert(Channel entity, long rowId) {
        return entity.getName();
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(Channel entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. A channel whose name is still null counts as having no key.
     */
    @Override
    public boolean hasKey(Channel entity) {
        return entity.getName() != null;
    }

    /**
     * Returning true lets greenDAO write changes to an existing channel back to its row, matched
     * by name.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
