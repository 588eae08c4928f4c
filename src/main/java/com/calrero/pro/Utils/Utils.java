/*
 * Static wrappers around a Handler that do nothing when the handler is null, and drop any queued
 * message of the same what before sending, so repeated calls leave one pending message per what
 * code.
 */
package com.calrero.pro.Utils;

import android.os.Handler;

public class Utils {

    /**
     * Sends an empty message, dropping a pending one of the same what first; no-op without a
     * handler.
     */
    public static void sendMsg(Handler handler, int what) {
        sendMsg(handler, what, 0);
    }

    public static void sendMsg(Handler handler, int what, long delayMillis) {
        if (handler == null) {
            return;
        }
        // Removing first works as a debounce: a second call within the delay replaces the first
        // message and restarts its timer.
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public static void removeMsg(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }
}
