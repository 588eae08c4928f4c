/*
 * Static holder for the process-wide Context; the field stays null until something assigns it.
 */
package com.calrero.pro.base;

import android.content.Context;

/**
 * Holds the application context for the helpers that take no Context (SP, GToast, NetUtil, ...).
 * MyApplication sets it when the process starts; BootReceiver sets it if it is still empty.
 */
public class App {

    public static Context sContext;
}
