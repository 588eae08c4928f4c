/*
 * Static forwards that take their receiver as Object and cast it to the Android or Java type the
 * call needs. A receiver of the wrong type fails with ClassCastException at the cast, and each
 * method returns whatever its one call returns.
 */
package com.calrero.pro;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

/**
 * A guard and one-call forwards for LoginXtreamActivity's static helpers.
 */
public class UiCalls {

    // Negative, so the guards that compare it with 0 forward their calls.
    public static int flag() { return 0xffe54162 ^ ReflectionUtil.hashOf("\u06e5\u06e8\u06e0"); }

    /**
     * Throws StringIndexOutOfBoundsException when index is outside 0 to length minus 1.
     */
    public static char charAt(Object text, int index) {
        return ((String) text).charAt(index);
    }

    public static String getString(Object context, int resId) {
        return ((Context) context).getString(resId);
    }

    public static Editable getText(Object editText) {
        return ((EditText) editText).getText();
    }

    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    public static void setContentView(Object activity, int layoutId) {
        ((Activity) activity).setContentView(layoutId);
    }

    public static Toast toastForRes(Object context, int resId, int duration) {
        return Toast.makeText((Context) context, resId, duration);
    }

    /**
     * text is cast to CharSequence, so both a String and the Editable from getText fit.
     */
    public static Toast toastForText(Object context, Object text, int duration) {
        return Toast.makeText((Context) context, (CharSequence) text, duration);
    }
}
