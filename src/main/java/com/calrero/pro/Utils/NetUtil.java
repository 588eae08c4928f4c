/*
 * Reports whether the active network is connected.
 */
package com.calrero.pro.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calrero.pro.base.App;

public class NetUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) App.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network. A connected network may
        // still lack internet access, and that is not checked.
        return info != null && info.isConnected();
    }
}
