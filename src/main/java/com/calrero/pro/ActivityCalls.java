/*
 * Forwards each call to one Android or JDK method after casting its Object arguments to the type
 * that method needs, so callers holding untyped references can reach Activity, Intent, TextView
 * and TextUtils; an argument of the wrong type throws ClassCastException.
 */
package com.calrero.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * A guard and one-call forwards for LoginXtreamActivity's static helpers.
 */
public class ActivityCalls {

    // Positive, so the guards that compare it with 0 forward their calls.
    public static int flag() { return 0x1ac1ad ^ ReflectionUtil.hashOf("\u06e6\u06e2\u06e8"); }

    public static StringBuilder append(Object builder, Object value) {
        return ((StringBuilder) builder).append(value);
    }

    /**
     * Returns the application context, which outlives the activity passed in.
     */
    public static Context contextOf(Object activity) {
        return ((Activity) activity).getApplicationContext();
    }

    /**
     * Returns defaultValue when the intent carries no extra under that name.
     */
    public static int getIntExtra(Object intent, Object name, int defaultValue) {
        return ((Intent) intent).getIntExtra((String) name, defaultValue);
    }

    public static Intent getIntent(Object activity) {
        return ((Activity) activity).getIntent();
    }

    /**
     * True for null as well as for a zero-length text.
     */
    public static boolean isEmpty(Object text) {
        return TextUtils.isEmpty((CharSequence) text);
    }

    /**
     * Unboxing a null value throws NullPointerException.
     */
    public static int readInt(Object value) {
        return ((Integer) value).intValue();
    }

    public static void setText(Object view, Object text) {
        ((TextView) view).setText((CharSequence) text);
    }

    public static void startActivity(Object activity, Object intent) {
        ((Activity) activity).startActivity((Intent) intent);
    }
}
