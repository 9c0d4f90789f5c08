/*
 * Listener that, when an alert is dismissed, calls the callback's onDismiss2 with the alert it was
 * built with.
 */
package io.bhex.sdk.data_manager;

import app.alertview.AlertCallback;
import app.alertview.AlertView;
import app.alertview.OnDismissListener;

/**
 * Passes an alert's dismissal on to the alert's callback, with the alert.
 */
public final class DismissRelay implements OnDismissListener {
    public final int type;
    public final AlertCallback callback;
    public final AlertView alertView;

    public DismissRelay(int type, AlertCallback callback, AlertView alertView) {
        this.type = type;
        this.callback = callback;
        this.alertView = alertView;
    }

    @Override
    public void onDismiss() {
        // callback is called without a null check, so it must be non-null.
        callback.onDismiss2(alertView);
    }
}
