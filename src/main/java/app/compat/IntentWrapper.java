package app.compat;

import android.content.Intent;

import tasks.ResultHolder;

/**
 * Pairs an intent with its own result holder, created new for each wrapper.
 */
public final class IntentWrapper {
    public final ResultHolder resultHolder = new ResultHolder();
    public final Intent intent;
    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }
}
