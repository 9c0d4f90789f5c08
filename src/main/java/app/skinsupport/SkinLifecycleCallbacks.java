// Stand-in for skin-support 4's activity lifecycle hook, under the package SkinManager names. Views are
// inflated as usual: the factory creates none itself, and the hook watches no activity.
package app.skinsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.skinobserver.SkinObserver;

public final class SkinLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, SkinObserver {
    public static volatile SkinLifecycleCallbacks instance;

    /** A factory that returns null, so the inflater builds every view itself. */
    public LayoutInflater.Factory2 createFactory(Application application) {
        return new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return null;
            }
        };
    }

    /** The hook itself observes the manager. */
    public SkinObserver createObserver(Application application) {
        return this;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
