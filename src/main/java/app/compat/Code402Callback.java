package app.compat;

import android.content.Context;
import android.content.Intent;

import app.dispatch.FirebaseCallbackAdapter;

import tasks.ResultCallback;
import tasks.ResultValue;

import platform.Feature;

import mapping.ResultMapper;

/**
 * Replaces a result with a fallback task only when the feature is on and the value is 402. Any
 * other result passes through unchanged.
 */
public final class Code402Callback implements ResultCallback {
    public final Intent intent;
    public final Context context;
    public final boolean allowFallback;
    public Code402Callback(Context context, Intent intent, boolean allowFallback) {
        this.context = context;
        this.intent = intent;
        this.allowFallback = allowFallback;
    }
    @Override
    public final Object onResult(ResultValue task) {
        // A null value throws NullPointerException on unboxing, but only while the feature is
        // enabled.
        if (Feature.isEnabled() && ((Integer) task.getValue()).intValue() == 402) {
            Intent intent = this.intent;
            boolean allowFallback = this.allowFallback;
            task = AddressListHolder.create(context, intent, allowFallback)
                    .transform(new ResultMapper(), new FirebaseCallbackAdapter(5));
        }
        return task;
    }
}
