/*
 * Carries one flag, boxed from a primitive, so getChange never returns null.
 */
package com.calrero.pro.widget;

/**
 * EventBus event posted when the font size setting changes, so open screens apply it.
 */
public class ChangeFont {
    private Boolean change;

    public ChangeFont(boolean change) {
        this.change = change;
    }

    public Boolean getChange() {
        return change;
    }
}
