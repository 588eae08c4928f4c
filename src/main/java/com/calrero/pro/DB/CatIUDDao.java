/*
 * Maps CatIUD to CAT_IUD for greenDAO. Its five columns follow one ordinal order, shared by
 * createTable, both bindValues overloads, both readEntity methods and the CatIUD constructor. The
 * key is the category id from the JSON, not a separate row id, so updating or deleting by key
 * reaches exactly one category. A second plain insert of the same id fails the primary key
 * constraint, while greenDAO's insertOrReplace overwrites the existing row.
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
 * DAO for table "CAT_IUD".
*/
public class CatIUDDao extends AbstractDao<CatIUD, Long> {

    public static final String TABLENAME = "CAT_IUD";

    /**
     * Properties of entity CatIUD.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key: the category id is both data and key.
         */
        public final static Property CategoryId = new Property(0, Long.class, "categoryId", true, "CATEGORY_ID");
        public final static Property CategoryName = new Property(1, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ParentId = new Property(2, Long.class, "parentId", false, "PARENT_ID");
        public final static Property IsFavorite = new Property(3, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(4, Boolean.class, "isLock", false, "IS_LOCK");
    }


    public CatIUDDao(DaoConfig config) {
        super(config);
    }
    
    public CatIUDDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes CATEGORY_ID the rowid, so a given id is stored as it is and a
        // NULL one is assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"CAT_IUD\" (" + //
                "\"CATEGORY_ID\" INTEGER PRIMARY KEY ," + // 0: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 1: categoryName
                "\"PARENT_ID\" INTEGER," + // 2: parentId
                "\"IS_FAVORITE\" INTEGER," + // 3: isFavorite
                "\"IS_LOCK\" INTEGER);"); // 4: isLock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAT_IUD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatIUD entity) {
        // Clears the previous entity's values, so null fields here bind NULL rather than stale
        // ones.
        stmt.clearBindings();
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // Indices are the ordinal plus one, from categoryId at 1 to isLock at 5.
            stmt.bindLong(1, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(4, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(5, isLock ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatIUD entity) {
        // Mirror of the overload above for a raw SQLiteStatement; keep both identical.
        stmt.clearBindings();
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(1, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(4, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(5, isLock ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatIUD readEntity(Cursor cursor, int offset) {
        // A NULL flag is read back as null, not false, and any nonzero value counts as true.
        CatIUD entity = new CatIUD( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // categoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // categoryName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // parentId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isFavorite
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isLock
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatIUD entity, int offset) {
        entity.setCategoryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsFavorite(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsLock(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatIUD entity, long rowId) {
        // Because CATEGORY_ID is the rowid, rowId equals the bound category id when one was set;
        // inserting id 42, for example, writes 42 back. Only a null id is replaced by a value
        // SQLite chose.
        entity.setCategoryId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatIUD entity) {
        if(entity != null) {
            return entity.getCategoryId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatIUD entity) {
        // A null entity throws here, while getKey returns null for it.
        return entity.getCategoryId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
