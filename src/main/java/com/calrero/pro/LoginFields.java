package com.calrero.pro;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Type;

/**
 * Forwards to LoginXtreamActivity's static helpers of the same shape, and the id part of its hidden
 * layout and string ids, which gives nothing.
 */
public class LoginFields {

    // Id part of a hidden resource id: gives nothing.
    public static int resolveId(String key) {
        return 0;
    }

    // Called as a bare statement; the code shows no work for it.
    public static void setSignAll() {
    }

    public static void loadCache(Object activity) {
        LoginXtreamActivity.readCacheIfAllowed(activity);
    }

    public static EditText passwordInput(Object activity) {
        return LoginXtreamActivity.pwdFieldGuard(activity);
    }

    public static EditText anyNameInput(Object activity) {
        return LoginXtreamActivity.anyNameFieldGuard(activity);
    }

    public static ProgressBar progressBar(Object activity) {
        return LoginXtreamActivity.progressBarGuard(activity);
    }

    public static TextView changeLoginText(Object activity) {
        return LoginXtreamActivity.changeLoginGuard(activity);
    }

    public static String anyNameFrom(Object info) {
        return LoginXtreamActivity.anyNameGuard(info);
    }

    public static String passWordFrom(Object info) {
        return LoginXtreamActivity.passWordOf(info);
    }

    public static Type typeOf(Object token) {
        return LoginXtreamActivity.typeOf(token);
    }

    public static String toJson(Object gson, Object src, Object type) {
        return LoginXtreamActivity.toJsonIfAllowed(gson, src, type);
    }
}
