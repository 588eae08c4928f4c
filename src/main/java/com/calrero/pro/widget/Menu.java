/*
 * A plain holder: the icon ids are kept as the varargs array the call passed, in call order.
 */
package com.calrero.pro.widget;

/**
 * One entry of a MenuView: its title and the icons of its states (plain, selected, focused).
 */
public class Menu {
    public String title;
    public int[] iconId;

    public Menu(String title, int... iconId) {
        this.title = title;
        this.iconId = iconId;
    }
}
