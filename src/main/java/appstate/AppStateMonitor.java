package appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.bhex.baselib.core.CApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows the app's screens: the app is inactive while none of its activities is started (it is in
 * the background). When a screen starts again, the listeners waiting for "ACTIVE" run once.
 */
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static AppStateMonitor instance;
    private final Map<String, List<Runnable>> stateListeners = new HashMap<>();
    private int startedCount;
    private boolean inactive;

    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
            // Registered with the application on first use; screens started before that are not counted.
            if (CApplication.instance != null) {
                CApplication.instance.registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public boolean isInactive() {
        return inactive;
    }

    /**
     * Forgets the inactive mark: the user has brought the app back himself, so the listeners
     * waiting for "AUTH" run once.
     */
    public void reset() {
        inactive = false;
        enterState("AUTH");
    }

    /** Runs the listener once, the next time the app enters the given state. */
    public synchronized void addStateListener(String state, Runnable listener) {
        List<Runnable> listeners = stateListeners.get(state);
        if (listeners == null) {
            listeners = new ArrayList<>();
            stateListeners.put(state, listeners);
        }
        listeners.add(listener);
    }

    private void enterState(String state) {
        List<Runnable> listeners;
        synchronized (this) {
            listeners = stateListeners.remove(state);
        }
        if (listeners != null) {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (inactive) {
            inactive = false;
            enterState("ACTIVE");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount <= 0) {
            startedCount = 0;
            inactive = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
