/*
 * Static pass-throughs that cast an Object argument to the expected Android or Java type and make
 * one call on it. A wrong type throws ClassCastException, and a null argument throws
 * NullPointerException.
 */
package com.calrero.pro;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * One-call forwards for LoginXtreamActivity's static helpers.
 */
public class ViewCalls {

    /**
     * Returns the same Intent with the flags ORed into its existing ones, so calls can chain.
     */
    public static Intent addFlags(Object intent, int flags) {
        return ((Intent) intent).addFlags(flags);
    }

    public static String asString(Object text) {
        return text.toString();
    }

    // Runs before super.onCreate; the code shows no work for it.
    public static void beforeCreate(Object activity) {
    }

    public static String builderToString(Object builder) {
        return ((StringBuilder) builder).toString();
    }

    public static int getVisibility(Object view) {
        return ((View) view).getVisibility();
    }

    /**
     * Unboxes the value; null or a non-Boolean argument throws rather than giving false.
     */
    public static boolean isTrue(Object value) {
        return ((Boolean) value).booleanValue();
    }

    // Limits the field to at most maxLength characters.
    public static void setLimit(Object editText, int maxLength) {
        ((EditText) editText).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * All four paddings are replaced, in pixels, so callers must pass the current values for any
     * sides they keep.
     */
    public static void setPadding(Object view, int left, int top, int right, int bottom) {
        ((View) view).setPadding(left, top, right, bottom);
    }

    public static void show(Object toast) {
        ((Toast) toast).show();
    }
}
