/*
 * Stores PackageFilm objects as rows of the PACKAGE_FILM SQLite table through greenDAO, using the
 * film's name text as primary key instead of a numeric id. The static createTable and dropTable
 * manage the schema. bindValues writes an entity into an insert or update statement, and readKey
 * and readEntity read it back from a cursor row. The CREATE column order, each Properties ordinal,
 * each bind index minus one and each cursor offset must stay aligned, so a new or moved field
 * needs edits in all of them. Null fields become SQL NULL and back, and Booleans are stored as the
 * integers 1 and 0.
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
 * DAO for table "PACKAGE_FILM".
*/
public class PackageFilmDao extends AbstractDao<PackageFilm, String> {

    public static final String TABLENAME = "PACKAGE_FILM";

    /**
     * Properties of entity PackageFilm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Name is flagged as primary key; its ordinal 0 matches NAME being the first column
         * created, bound at index 1 and read at offset + 0.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        /**
         * Id is an ordinary nullable column in this table, so two rows may share an id but not a
         * name.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Logo = new Property(2, String.class, "logo", false, "LOGO");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property IsFavorite = new Property(4, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLock = new Property(5, Boolean.class, "isLock", false, "IS_LOCK");
        public final static Property ParentId = new Property(6, Long.class, "parentId", false, "PARENT_ID");
    }


    public PackageFilmDao(DaoConfig config) {
        super(config);
    }
    
    public PackageFilmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is NOT NULL, so inserting an entity whose name is null fails in SQLite rather than
        // storing a row.
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE_FILM\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"ID\" INTEGER," + // 1: id
                "\"LOGO\" TEXT," + // 2: logo
                "\"TYPE\" TEXT," + // 3: type
                "\"IS_FAVORITE\" INTEGER," + // 4: isFavorite
                "\"IS_LOCK\" INTEGER," + // 5: isLock
                "\"PARENT_ID\" INTEGER);"); // 6: parentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE_FILM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackageFilm entity) {
        // Clearing first matters because the null checks below skip binding; without it, a reused
        // statement would keep the previous entity's value in a slot that should be NULL.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // True binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(5, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(6, isLock ? 1L: 0L);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(7, parentId);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload but on a raw Android statement; both
     * bodies must change together or the two paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PackageFilm entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(5, isFavorite ? 1L: 0L);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(6, isLock ? 1L: 0L);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(7, parentId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the NAME column at the row's offset, which is this DAO's String key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PackageFilm readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code works
        // when the row is part of a wider query; each column maps NULL to a null field.
        PackageFilm entity = new PackageFilm( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isFavorite
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isLock
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // parentId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PackageFilm entity, int offset) {
        // Overwrites every field of an existing instance in place, including the name key, using
        // the same column order as the constructor form.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsFavorite(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsLock(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PackageFilm entity, long rowId) {
        // The key is the name the caller already set, so rowId is ignored and the entity is left
        // unchanged; inserting name "A" yields key "A" whatever rowId SQLite reports.
        return entity.getName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PackageFilm entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PackageFilm entity) {
        // Unlike getKey, this dereferences entity, so it expects a non-null argument; a null name
        // means no key.
        return entity.getName() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing instances through the three-argument
        // readEntity.
        return true;
    }
    
}
