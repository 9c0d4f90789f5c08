/*
 * Pairs an incoming intent with a task source; ActionRunnable case 0 completes that task with
 * null.
 */
package app.compat;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentWrapper {
    public final TaskCompletionSource resultHolder = new TaskCompletionSource();
    public final Intent intent;
    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }
}
