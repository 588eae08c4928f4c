/*
 * Focus contract shared by the side-by-side panels, so the screen can move D-pad focus without
 * knowing each panel's type.
 */
package com.calrero.pro.widget;

/**
 * A panel of a side-by-side screen (the settings menu and the panel of the chosen entry) that
 * the screen moves focus between with the D-pad.
 */
public interface Container {

    /**
     * Takes focus on the panel's current item (moving in from another panel).
     */
    void getFocus();

    /**
     * Gives focus back to the item that had it (moving back from the panel on the right).
     */
    void resumeFocus();

    /**
     * The position of the current item; -1 or 0 when there is none.
     */
    int getSelection();

    /**
     * The implementations shown here leave both this and updateView empty.
     */
    void hideIndicator();

    void updateView();
}
