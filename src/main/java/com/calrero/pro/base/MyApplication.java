/*
 * Process entry point that publishes itself as a singleton and as App.sContext, initializes the
 * utilcode library, and builds ExoPlayer data source factories on request.
 */
package com.calrero.pro.base;

import android.app.Application;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set in Application.onCreate, which runs before any activity or receiver
        // is created, so those components find them filled.
        instance = this;
        App.sContext = this;
        com.blankj.utilcode.util.Utils.init(this);
    }

    /**
     * The data source the ExoPlayer screens build their media sources on: http(s) through
     * ExoPlayer's own client, local and asset uris through the default factory.
     */
    public DataSource.Factory buildDataSourceFactory() {
        // A new factory is built on every call. The user agent joins the given name with the app
        // version and platform details from ExoPlayer's Util.
        DefaultHttpDataSourceFactory httpFactory =
                new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "Calrero"));
        return new DefaultDataSourceFactory(this, httpFactory);
    }
}
