/*
 * Short toasts through the application context, so they need no activity; the calls must run on a
 * thread with a Looper, normally the main one.
 */
package com.calrero.pro.Utils;

import android.widget.Toast;

import com.calrero.pro.base.App;

public class GToast {

    public static void show(int resId) {
        Toast.makeText(App.sContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        Toast.makeText(App.sContext, text, Toast.LENGTH_SHORT).show();
    }
}
