/*
 * Static forwards for screens: each casts an Object receiver to Activity, View, File or String and
 * makes one call, so a receiver of the wrong type fails with ClassCastException. stateFlag and
 * stateOne are worked out again from ReflectionUtil.hashOf on every call. bindLayout does the same
 * as UiCalls.setContentView.
 */
package com.calrero.pro;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.util.Calendar;

/**
 * Static wrappers for LXtreamActivity and AndroidHelper: the guards they compare with 0, one-call
 * forwards, and the decoder and id keys of LXtreamActivity's hidden data, which decode nothing.
 */
public class UiHelper {

    // Negative, so the guards that compare it with 0 forward their calls.
    public static int stateFlag() { return 0xffe550f9 ^ ReflectionUtil.hashOf("\u06e1\u06e3\u06e8"); }

    // Negative, like stateFlag.
    public static int stateOne() { return 0xffe545d7 ^ ReflectionUtil.hashOf("\u06e4\u06e2\u06e6"); }

    // Hidden text: decodes nothing.
    public static String decodeText(short[] data, int offset, int length, int key) {
        return "";
    }

    public static boolean isActivityFinishing(Object activity) {
        return ((Activity) activity).isFinishing();
    }

    public static boolean fileExists(Object file) {
        return ((File) file).exists();
    }

    /**
     * String.contains throws NullPointerException when part is null.
     */
    public static boolean containsText(Object text, Object part) {
        return ((String) text).contains((String) part);
    }

    /**
     * Integer.valueOf hands out cached instances for -128 to 127, so comparing results with ==
     * only holds in that range.
     */
    public static Integer boxInt(int value) {
        return Integer.valueOf(value);
    }

    /**
     * Each call gives a new Calendar set to the current time in the default time zone and locale.
     */
    public static Calendar now() {
        return Calendar.getInstance();
    }

    /**
     * Only a is cast; b goes to String.equals as an Object, so a b that is not a String gives
     * false, not an exception.
     */
    public static boolean equalsText(Object a, Object b) {
        return ((String) a).equals(b);
    }

    public static void bindLayout(Object activity, int layoutId) {
        ((Activity) activity).setContentView(layoutId);
    }

    /**
     * visibility is View.VISIBLE, INVISIBLE or GONE.
     */
    public static void setVisibility(Object view, int visibility) {
        ((View) view).setVisibility(visibility);
    }

    // Id keys of hidden layout and view ids: none is given.
    public static String exitButtonKey() { return ""; }

    public static String exitButtonExtra() { return ""; }

    public static String cancelButtonKey() { return ""; }

    public static String renewLayoutKey() { return ""; }

    public static String renewImgLayoutKey() { return ""; }

    public static String renewButtonKey() { return ""; }
}
