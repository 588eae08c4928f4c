package com.calrero.pro;

/**
 * A guard and forwards to LoginXtreamActivity's static helpers of the same shape.
 */
public class LoginFlow {

    // Negative, so the guards that compare it with 0 forward their calls.
    public static int flag() { return 0xffe5369a ^ ReflectionUtil.hashOf("\u06e8\u06e4\u06e1"); }

    public static void dealUrlLogin(Object activity, Object anyName, Object url, Object userName, Object pwd) {
        LoginXtreamActivity.dealUrlLoginSafe(activity, anyName, url, userName, pwd);
    }

    public static void finishLogin(Object activity) {
        LoginXtreamActivity.requestPage(activity);
    }

    public static void hideProgress(Object activity) {
        LoginXtreamActivity.hideProgressSafe(activity);
    }

    public static boolean isArabic(Object context) {
        return LoginXtreamActivity.isArabic(context);
    }

    public static String urlFrom(Object info) {
        return LoginXtreamActivity.infoUrlGuard(info);
    }
}
