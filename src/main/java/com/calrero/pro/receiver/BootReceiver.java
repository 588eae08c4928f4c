/*
 * Starts SplashActivity in a new task when this receiver gets a broadcast and the stored
 * "auto_start" preference is 1. The intent's action is not checked, so every delivered broadcast
 * is treated alike.
 */
package com.calrero.pro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrero.pro.SplashActivity;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.App;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        L.d("context name " + context.getPackageName());
        // Stores the receiver's context only when none is set, keeping an existing one.
        if (App.sContext == null)
            App.sContext = context;

        int autoStartOpen = SP.get("auto_start", 0);
        if (autoStartOpen == 1) {
            L.d("auto start");
            Intent mBootIntent = new Intent(context, SplashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context has no task of its own
            // to start an Activity in.
            mBootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mBootIntent);
        } else {
            L.d("not auto start");
        }
    }
}
