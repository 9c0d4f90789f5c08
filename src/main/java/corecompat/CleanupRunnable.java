/*
 * When run, unregisters the held lifecycle callback from the held application.
 */
package corecompat;

import android.app.Application;

/**
 * Posted after a recreate: kind 0 unregisters the lifecycle callback from the application.
 */
public final class CleanupRunnable implements Runnable {
    public final int kind;
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callback;

    public CleanupRunnable(int kind, Application application, Application.ActivityLifecycleCallbacks callback) {
        this.kind = kind;
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The stored kind is not read here, so every kind does this same unregistering.
        application.unregisterActivityLifecycleCallbacks(callback);
    }
}
