package io.bhex.app.account.presenter;

/**
 * Told to run the task it was handed for later (the margin settle-all of the asset page).
 */
public interface DelayedTaskListener {
    void dispatchDelayedTask();
}
