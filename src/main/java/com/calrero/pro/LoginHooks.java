package com.calrero.pro;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A guard and forwards to LoginXtreamActivity's static helpers of the same shape.
 */
public class LoginHooks {

    // Exactly 0: its callers test == 0, <= 0 and >= 0, and skip their call when it is < 0 or > 0.
    public static int flag() { return 0x1aae88 ^ ReflectionUtil.hashOf("\u06e1\u06df\u06e6"); }

    public static void register(Object bus, Object subscriber) {
        LoginXtreamActivity.registerBusSafe(bus, subscriber);
    }

    public static void unregister(Object bus, Object subscriber) {
        LoginXtreamActivity.unregisterBus(bus, subscriber);
    }

    public static void showProgress(Object activity) {
        LoginXtreamActivity.showProgressIfAllowed(activity);
    }

    public static int dipToPx(float dip) {
        return LoginXtreamActivity.dp2pxIfAllowed(dip);
    }

    public static void putPref(Object key, Object value) {
        LoginXtreamActivity.spPutSafe(key, value);
    }

    public static AppCompatCheckBox statementCheckBox(Object activity) {
        return LoginXtreamActivity.statementCheckGuard(activity);
    }

    public static String userNameFrom(Object info) {
        return LoginXtreamActivity.userNameOf(info);
    }
}
