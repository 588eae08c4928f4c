/*
 * Static one-line forwards that take Object arguments, cast each to the type the call needs (View,
 * CompoundButton, Activity, Dialog, EditText, String or Exception) and make one platform call. A
 * value of the wrong type fails with ClassCastException at the cast, before anything changes.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.calrero.pro.LXtreamActivity;
import com.calrero.pro.ReflectionUtil;

/**
 * The project's own helper class (no Play Services code): a guard, one-call forwards for
 * LXtreamActivity and LoginXtreamActivity, and the decoder and id keys of LXtreamActivity's hidden
 * data, which decode nothing.
 */
public class u6e5u6dfu6e6u6e6 {

    // Negative, so the guards that compare it with 0 forward their calls.
    public static int ۥۡ۠۟() { return 0xffe53ad5 ^ ReflectionUtil.hashOf("\u06e7\u06e0\u06e3"); }

    // Hidden text: decodes nothing.
    public static String _ۣۤۦۥ(short[] data, int offset, int length, int key) {
        return "";
    }

    // Id keys of hidden layout and view ids: none is given.
    public static String _۟۠ۢۡۡ() { return ""; }

    /**
     * Returns "" on every call, like the getter above.
     */
    public static String ۥۣۤۦ() { return ""; }

    public static String _۟ۦۣ۠() { return ""; }

    /**
     * Sets VISIBLE, INVISIBLE or GONE on any View.
     */
    public static void _ۣۨۢ(Object view, int visibility) {
        ((View) view).setVisibility(visibility);
    }

    public static void _ۨۥۣۦ(Object button, boolean checked) {
        ((CompoundButton) button).setChecked(checked);
    }

    /**
     * Replaces any listener already on the button; passing null removes it.
     */
    public static void _۠۟ۧۥ(Object button, Object listener) {
        ((CompoundButton) button).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) listener);
    }

    public static void _ۣۨۧۨ(Object activity) {
        ((Activity) activity).finish();
    }

    /**
     * Same body as the next method: sets the focus listener, replacing any earlier one.
     */
    public static void _۟ۦ۠۠(Object view, Object listener) {
        ((View) view).setOnFocusChangeListener((View.OnFocusChangeListener) listener);
    }

    public static void _۟۠ۡۧ۟(Object view, Object listener) {
        ((View) view).setOnFocusChangeListener((View.OnFocusChangeListener) listener);
    }

    /**
     * Character.getNumericValue maps '7' to 7 and 'a' to 10, and gives -1 for a char with no
     * numeric value.
     */
    public static int _ۨۡۧۤ(char c) {
        return Character.getNumericValue(c);
    }

    /**
     * Strips leading and trailing whitespace; a null argument throws NullPointerException.
     */
    public static String _ۣ۟ۢۢۦ(Object text) {
        return ((String) text).trim();
    }

    /**
     * The cast to CharSequence allows a String or any other char sequence.
     */
    public static void _۟ۦۤۤۤ(Object editText, Object text) {
        ((EditText) editText).setText((CharSequence) text);
    }

    /**
     * Counts UTF-16 chars, so "abc" gives 3.
     */
    public static int _ۣ۠۟ۧ(Object text) {
        return ((String) text).length();
    }

    // Applies a font change by recreating the screen, as SettingLXtreamActivity does.
    public static void _ۣۦۡ۠(Object activity) {
        ((Activity) activity).recreate();
    }

    /**
     * Looks inside the dialog's own content; returns null if the id is absent.
     */
    public static View _۠ۢۦۢ(Object dialog, int id) {
        return ((Dialog) dialog).findViewById(id);
    }

    public static void _ۣ۟۠ۤۡ(Object view, Object listener) {
        ((View) view).setOnClickListener((View.OnClickListener) listener);
    }

    /**
     * Replaces the dialog's key listener; null removes it.
     */
    public static void _ۣۣ۟ۧ(Object dialog, Object listener) {
        ((Dialog) dialog).setOnKeyListener((DialogInterface.OnKeyListener) listener);
    }

    public static boolean _۟ۢۨ۠ۢ(Object dialog) {
        return ((Dialog) dialog).isShowing();
    }

    // Today's date in the form RequestNewChannelActivity stores after a catch-up download.
    public static String _ۡۨۤۨ() {
        return LXtreamActivity.getTimeHour();
    }

    /**
     * Throws NumberFormatException for text like "12a" or a value outside int range.
     */
    public static int _ۣ۟ۤۨۤ(Object text) {
        return Integer.parseInt((String) text);
    }

    /**
     * Start is inclusive and end exclusive: ("abcdef", 1, 3) gives "bc"; indices out of range
     * throw.
     */
    public static String _۠ۡۨ۟(Object text, int start, int end) {
        return ((String) text).substring(start, end);
    }

    /**
     * The cast to Exception means a Throwable that is not an Exception throws ClassCastException
     * here.
     */
    public static void ۦۤۥۦ(Object e) {
        ((Exception) e).printStackTrace();
    }
}
