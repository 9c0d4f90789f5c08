/*
 * Keeps a process-wide singleton holding two activity maps keyed by local class name. addActivity
 * and finishActivity work on activityNameMap, while finishAll and removeActivity work on
 * activityMap. Each public instance method locks the instance, so calls from different threads run
 * one at a time.
 */
package io.bhex.app.utils;

import android.app.Activity;

import io.bhex.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ActivityStack {
    private static List<BaseActivity> fragmentBaseActivities = new ArrayList<>();

    public static ActivityStack instance;
    public HashMap activityMap;
    public HashMap activityNameMap;

    public synchronized void addActivity(BaseActivity activity)
    {
        // Keyed by local class name, so adding a second activity of the same class replaces the
        // first entry.
        activityNameMap.put(activity.getLocalClassName(), activity);
    }

    public synchronized void finishAll()
    {
        for (Iterator ite = activityMap.entrySet().iterator(); ite.hasNext(); ) {
            Map.Entry entry = (Map.Entry) ite.next();
            Activity activity = (Activity) entry.getValue();
            activity.finish();
        }
    }

    public synchronized void removeActivity(BaseActivity activity)
    {
        activity.getLocalClassName();
        activityMap.remove(activity.getLocalClassName());
    }

    public synchronized void finishActivity(BaseActivity activity) {
        String name = activity.getLocalClassName();

        activityNameMap.remove(name);
        activity.finish();
    }

    public static ActivityStack getInstance () {
        if (instance == null) {
            // The second null check inside the class lock stops two threads that both saw null
            // from each building an instance, and both maps are set before the instance is stored.
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    ActivityStack stack = new ActivityStack();
                    stack.activityMap = new HashMap();
                    stack.activityNameMap = new HashMap();
                    instance = stack;
                }
            }
        }
        return instance;
    }
}
