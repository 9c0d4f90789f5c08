package io.bhex.sdk.data_manager;

import android.app.Activity;

import java.util.concurrent.Executors;

/**
 * Closes the scan screen after a while without a result. The screen schedules the closing task on
 * taskExecutor and keeps the pending task in inactivityFuture.
 */
public final class InactivityTimer {
    public final Object activity;
    public final Object taskExecutor = Executors.newSingleThreadScheduledExecutor();
    public Object inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
    }
}
