/*
 * Thin wrappers over android.util.Log, all under the tag Calrero. The exceptions are e(tag, msg,
 * throwable) and MLog, which take their own tag.
 */
package com.calrero.pro.Utils;

import android.util.Log;

/**
 * Logging. A message with arguments is a printf pattern; one without is logged as it is, so a
 * message that happens to hold '%' never throws.
 */
public class L {

    private static final String TAG = "Calrero";

    public static void i(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    public static void e(Throwable throwable, String msg) {
        Log.e(TAG, msg, throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void MLog(String tag, String msg) {
        // String.valueOf makes a null msg log as "null" instead of reaching Log as null.
        Log.i(tag, String.valueOf(msg));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        // Without arguments, '%' in msg stays literal, so "100% done" logs as written.
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }
}
