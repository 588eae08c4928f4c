/*
 * Every read goes through getAll, the map of all stored values, so a key is found whatever type it
 * was put with. Writes use apply, which changes memory at once and writes the file in the
 * background.
 */
package com.calrero.pro.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrero.pro.base.App;

/**
 * The app's settings store. Values keep the type they are put with; the typed reads convert a
 * value stored as another type (for example "last_channel" is written as a String and read as an
 * int), and fall back to the default when it doesn't convert.
 */
public class SP {

    private static final String NAME = "calrero_settings";

    private static SharedPreferences prefs() {
        // getSharedPreferences returns the same cached instance for a name, so calling it on each
        // access costs only a lookup.
        return App.sContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String defValue) {
        Object value = prefs().getAll().get(key);
        // Any stored type becomes text through String.valueOf, so an int 5 reads as "5".
        return value == null ? defValue : String.valueOf(value);
    }

    public static int get(String key, int defValue) {
        Object value = prefs().getAll().get(key);
        if (value instanceof Number) {
            // A stored long is narrowed by intValue, so values beyond the int range wrap.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // " 42 " parses to 42; "abc" gives defValue.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static long get(String key, long defValue) {
        Object value = prefs().getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static void put(String key, String value) {
        // Putting a String where an int was stored replaces it, and the typed reads still convert
        // it back.
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void clearData() {
        // Removes every key, including the saved login and the account and payment lists
        // AccountUtil keeps here.
        prefs().edit().clear().apply();
    }
}
