package com.calrero.pro;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A guard and forwards to LoginXtreamActivity's static helpers of the same shape.
 */
public class LoginSupport {

    // Negative, so the guards that compare it with 0 forward their calls.
    public static int flag() { return 0xffe54ce4 ^ ReflectionUtil.hashOf("\u06e2\u06e6\u06df"); }

    public static TextView statementText(Object activity) {
        return LoginXtreamActivity.statementFieldGuard(activity);
    }

    public static void setUpViews(Object activity) {
        LoginXtreamActivity.initGuard(activity);
    }

    public static void setUpStatement(Object activity) {
        LoginXtreamActivity.initStatementSafe(activity);
    }

    public static int getPrefInt(Object key, int defaultValue) {
        return LoginXtreamActivity.spGetIfAllowed(key, defaultValue);
    }

    public static void showToast(int resId) {
        LoginXtreamActivity.showToastSafe(resId);
    }

    public static EditText serverInput(Object activity) {
        return LoginXtreamActivity.serverFieldGuard(activity);
    }

    public static EditText accountInput(Object activity) {
        return LoginXtreamActivity.accountFieldGuard(activity);
    }

    public static Boolean changeValue(Object font) {
        return LoginXtreamActivity.fontChangeIfAllowed(font);
    }

    public static void dealLoginSuccess(Object activity, Object entry) {
        LoginXtreamActivity.dealLoginSuccessGuard(activity, entry);
    }

    public static void handleLoginFailed(Object activity, Object message) {
        LoginXtreamActivity.handleLoginFailedGuard(activity, message);
    }

    public static ProgressBar progressView(Object activity) {
        return LoginXtreamActivity.progressBar(activity);
    }

    public static void dispose(Object disposable) {
        LoginXtreamActivity.disposeIfAllowed(disposable);
    }

    public static void storeLoginEntry(Object activity, Object entry) {
        LoginXtreamActivity.insertDataIfAllowed(activity, entry);
    }
}
