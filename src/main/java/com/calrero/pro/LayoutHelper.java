/*
 * Each wrapper casts its Object argument to the type it expects and makes one platform call. A
 * wrongly typed argument therefore fails with ClassCastException inside the wrapper, not at the
 * caller.
 */
package com.calrero.pro;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * Static wrappers for LXtreamActivity: one-call forwards, and the decoder and id keys of its hidden
 * data, which decode nothing.
 */
public class LayoutHelper {

    // Hidden text: decodes nothing.
    public static String decodeText(short[] data, int offset, int length, int key) {
        return "";
    }

    public static String toText(Object builder) {
        // Works only on a StringBuilder. Any other CharSequence throws on the cast.
        return ((StringBuilder) builder).toString();
    }

    public static String toTextOrNull(Object list) {
        // A null argument returns null instead of throwing.
        return list == null ? null : list.toString();
    }

    public static int listSize(Object list) {
        return ((List<?>) list).size();
    }

    public static String[] splitText(Object text, Object separator) {
        // String.split reads the separator as a regular expression, so characters such as "." or
        // "|" need escaping. Trailing empty pieces are dropped.
        return ((String) text).split((String) separator);
    }

    public static void setDialogContent(Object dialog, int layoutId) {
        ((Dialog) dialog).setContentView(layoutId);
    }

    public static void showDialog(Object dialog) {
        ((Dialog) dialog).show();
    }

    public static void setVisibility(Object view, int visibility) {
        ((View) view).setVisibility(visibility);
    }

    // Runs before super.onCreate; the code shows no work for it.
    public static void beforeCreate(Object activity) {
    }

    public static boolean isChanged(Object changed) {
        // A null argument throws NullPointerException when unboxed.
        return ((Boolean) changed).booleanValue();
    }

    // Id keys of hidden layout and view ids: none is given.
    public static String backDialogLayoutKey() { return ""; }

    public static String renewTextKey() { return ""; }

    public static String renewImgLayoutExtra() { return ""; }
}
