/*
 * Maps Cat to the CAT table for greenDAO. createTable defines nine columns, bindValues writes an
 * entity's fields into an insert or update statement, and readEntity builds a Cat back from a
 * cursor row. Every method follows one fixed column order, the ordinals in Properties. A new
 * column must be added at the same position in createTable, both bindValues overloads, both
 * readEntity methods and the full Cat constructor. Booleans are stored as INTEGER 1 or 0, and null
 * fields as SQL NULL.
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
 * DAO for table "CAT".
*/
public class CatDao extends AbstractDao<Cat, Long> {

    public static final String TABLENAME = "CAT";

    /**
     * Properties of entity Cat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset and, plus one, the statement index; true marks the
         * primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ParentId = new Property(3, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property SeriesName = new Property(5, String.class, "seriesName", false, "SERIES_NAME");
        public final static Property Seriesid = new Property(6, Long.class, "seriesid", false, "SERIESID");
        public final static Property IsFavorite = new Property(7, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(8, Boolean.class, "isLock", false, "IS_LOCK");
    }


    public CatDao(DaoConfig config) {
        super(config);
    }
    
    public CatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one itself when
        // the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CAT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 2: categoryName
                "\"PARENT_ID\" INTEGER," + // 3: parentId
                "\"COVER\" TEXT," + // 4: cover
                "\"SERIES_NAME\" TEXT," + // 5: seriesName
                "\"SERIESID\" INTEGER," + // 6: seriesid
                "\"IS_FAVORITE\" INTEGER," + // 7: isFavorite
                "\"IS_LOCK\" INTEGER);"); // 8: isLock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cat entity) {
        // Clears the previous entity's values, because a reused statement keeps its bindings and a
        // null field here binds nothing; without this, an absent cover would inherit the last
        // row's cover.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement indices start at 1, one above the column ordinal: id goes to 1 and isLock
            // to 9.
            stmt.bindLong(1, id);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(6, seriesName);
        }
 
        Long seriesid = entity.getSeriesid();
        if (seriesid != null) {
            stmt.bindLong(7, seriesid);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // true binds 1 and false binds 0; a null flag leaves the column NULL.
            stmt.bindLong(8, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(9, isLock ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cat entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(6, seriesName);
        }
 
        Long seriesid = entity.getSeriesid();
        if (seriesid != null) {
            stmt.bindLong(7, seriesid);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(8, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(9, isLock ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; it is above 0 when the cursor
        // also carries other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Cat readEntity(Cursor cursor, int offset) {
        // Each NULL cell becomes a null field, so a missing flag comes back null rather than
        // false; any nonzero short counts as true, so 1 and 2 both give true.
        Cat entity = new Cat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // seriesName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // seriesid
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isFavorite
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // isLock
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Cat entity, int offset) {
        // Refreshes an existing object in place, with the same column order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSeriesName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSeriesid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIsFavorite(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsLock(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Cat entity, long rowId) {
        // Writes SQLite's row id into the entity, so a Cat inserted with a null id holds its new
        // key afterwards; for example, the first insert into an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Cat entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Cat entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true; Cat's fields are settable, which the in-place readEntity above relies on.
        return true;
    }
    
}
