/*
 * Base Application that publishes itself, its base context and a main-thread Handler through
 * static fields, so code holding no Context can reach them.
 */
package io.bhex.baselib.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public abstract class CApplication extends Application {
    public static CApplication instance;
    public static Context baseContext;
    public static Handler mainHandler;
    public static long startTime;

    @Override
    public void attachBaseContext( Context base ) {
        super.attachBaseContext( base );
        // attachBaseContext runs before onCreate, so baseContext is already set while instance and
        // mainHandler are still null.
        baseContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler( instance.getMainLooper() );

    }
}
