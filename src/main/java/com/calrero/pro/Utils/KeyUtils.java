/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager.
 */
package com.calrero.pro.Utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyUtils {

    /**
     * 隐藏软键盘
     */
    public static void HideKeyboard(View edt) {
        InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's application window token, so the view must be attached to a
        // window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(edt.getApplicationWindowToken(), 0);
        }
    }


    /**
     * 显示软键盘
     */
    public static void ShowKeyboard(View edt) {
        final InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
    }
}
