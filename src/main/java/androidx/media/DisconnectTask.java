/*
 * Carries a browser's leave request to the service held as the owner's target, which must be a
 * MediaBrowserServiceCompat or run throws ClassCastException. Kind 0 disconnects the browser's
 * callbacks; otherwise they are unregistered.
 */
package androidx.media;

import app.dispatch3.DispatchListener;

/**
 * A browser leaving, run on the service's handler: kind 0 disconnects it, kind 1 unregisters its
 * callbacks.
 */
public final class DisconnectTask implements Runnable {
    public final DispatchListener owner;
    public final BrowserCallbacks callbacks;
    public final int kind;

    public DisconnectTask(DispatchListener owner, BrowserCallbacks callbacks, int kind) {
        this.owner = owner;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) owner.target;
        // Any kind other than 0, not only 1, takes the unregister path.
        if (kind == 0) {
            ServiceBinders.disconnect(service, callbacks);
        } else {
            ServiceBinders.unregisterCallbacks(service, callbacks);
        }
    }
}
