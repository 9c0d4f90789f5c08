package corecompat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Watches the activity being recreated. If the old instance is destroyed and then paused without
 * ever being stopped, its stop is queued on the main thread, so the framework does not keep it.
 */
public final class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated; set on the main thread once the relaunch is asked. */
    public Object currentToken;
    private Activity activity;
    private final int activityHash;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public ActivityLifecycleCallback(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (destroyed && !stopQueued && !started && queueStop(activity)) {
            stopQueued = true;
            currentToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }

    // Only the instance being recreated (same token and identity) gets its stop queued.
    private boolean queueStop(Activity paused) {
        try {
            final Object token = RecreateHelper.tokenField.get(paused);
            if (token != currentToken || paused.hashCode() != activityHash) {
                return false;
            }
            final Object activityThread = RecreateHelper.activityThreadField.get(paused);
            RecreateHelper.mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (RecreateHelper.relaunchFieldPrimary != null) {
                        RecreateHelper.relaunchFieldPrimary.invoke(activityThread, token, false, "AppCompat recreation");
                    } else {
                        RecreateHelper.relaunchFieldFallback.invoke(activityThread, token, false);
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
