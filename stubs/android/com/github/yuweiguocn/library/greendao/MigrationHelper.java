/*
 * Stand-in for MigrationHelper of GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao),
 * which no registry here serves. Written from its callers (DBManager.DbOpenHelper and
 * DBMgr.DbOpenHelper): it carries the rows of the listed DAOs' tables over a schema change.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    /** Drops and creates every table of the new schema. */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    /**
     * Copies each listed table that exists into a temporary table, recreates all tables through
     * the listener, then puts back the rows, column by column for the columns both layouts share.
     * Columns that are new stay NULL; columns that are gone are dropped.
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
            Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!tableExists(db, table)) continue;
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp(table)));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(temp(table)) + " AS SELECT * FROM " + quote(table));
            kept.add(table);
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : kept) {
            List<String> shared = columns(db, table);
            shared.retainAll(columns(db, temp(table)));
            if (!shared.isEmpty()) {
                StringBuilder cols = new StringBuilder();
                for (String c : shared) {
                    if (cols.length() > 0) cols.append(',');
                    cols.append(quote(c));
                }
                db.execSQL("INSERT INTO " + quote(table) + " (" + cols + ") SELECT " + cols + " FROM "
                        + quote(temp(table)));
            }
            db.execSQL("DROP TABLE " + quote(temp(table)));
        }
    }

    private static String temp(String table) {
        return table + "_MIGRATION_TEMP";
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean tableExists(Database db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        Cursor c = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(c.getColumnNames()));
        } finally {
            c.close();
        }
    }
}
