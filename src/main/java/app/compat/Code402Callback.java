/*
 * Continuation that, on API 26 and above, answers a result code of 402 by starting a messaging
 * task from the stored context and intent and returning it chained; any other result, or an older
 * platform, passes the original task through.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;

import app.dispatch.AvatarPickCallback;
import app.access.MessagingAccess;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class Code402Callback implements Continuation {
    public final Intent intent;
    public final Context context;
    public final boolean allowFallback;
    public Code402Callback(Context context, Intent intent, boolean allowFallback) {
        this.context = context;
        this.intent = intent;
        this.allowFallback = allowFallback;
    }
    @Override
    public final Object then(Task task) {
        // getResult rethrows when the task failed, and unboxing needs a non-null Integer, so only
        // a successful 402 reaches the fallback.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            Intent intent = this.intent;
            boolean allowFallback = this.allowFallback;
            // Runnable::run runs the continuation on whichever thread completes the task.
            task = MessagingAccess.create(context, intent, allowFallback)
                    .continueWith(Runnable::run, new AvatarPickCallback(5));
        }
        return task;
    }
}
