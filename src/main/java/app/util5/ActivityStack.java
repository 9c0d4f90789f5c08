/*
 * Keeps one process-wide list of activities plus a weak reference to the top activity.
 * closeZalmeVikActivities finishes every unfinished ZalmeVikContainerActivity it finds in either
 * place.
 */
package app.util5;

import android.app.Activity;

import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public final class ActivityStack {
    public static final ActivityStack instance;
    public LinkedList<Activity> activities;
    /**
     * Held weakly so a destroyed top activity can still be collected; reads go through
     * getTopActivity, which returns null when the reference is unset or cleared.
     */
    public WeakReference<Activity> topActivityRef;

    static {
        ActivityStack stack = new ActivityStack();
        stack.activities = new LinkedList<>();
        instance = stack;
    }

    public static synchronized ActivityStack getInstance() {
        return instance;
    }

    public final void closeZalmeVikActivities() {
        LinkedList<Activity> linkedList;
        // The loop walks a copy because it removes from the live list, which would break direct
        // iteration over that list.
        for (Activity activity : new ArrayList<>(linkedList = this.activities)) {
            if (activity == null || activity.isFinishing() || !(activity instanceof ZalmeVikContainerActivity)) continue;
            linkedList.remove(activity);
            activity.finish();
        }
        // The top activity is held apart from the list, so it is checked on its own; remove does
        // nothing if it is not in the list.
        Activity topActivity = this.getTopActivity();
        if (topActivity instanceof ZalmeVikContainerActivity && !topActivity.isFinishing()) {
            linkedList.remove(topActivity);
            topActivity.finish();
        }
    }

    public final Activity getTopActivity() {
        WeakReference<Activity> weakReference = this.topActivityRef;
        Activity activity = weakReference != null ? weakReference.get() : null;
        return activity;
    }
}
