package androidx.media;

import app.dispatch3.DispatchListener;

/**
 * Drops a browser, run on the service's handler: kind 0 disconnects it (message what 2), kind 1
 * unregisters its callbacks (what 7).
 */
public final class h_2 implements Runnable {
    public final DispatchListener binder;
    public final l_2 callbacks;
    public final int kind;

    public h_2(DispatchListener binder, l_2 callbacks, int kind) {
        this.binder = binder;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            MediaServiceRequests.disconnect(binder, callbacks);
        } else {
            MediaServiceRequests.unregisterCallbacks(binder, callbacks);
        }
    }
}
