package androidx.media;

import android.os.Bundle;

import app.dispatch3.DispatchListener;

/**
 * Connects a browser (message what 1), run on the service's handler: the service asks onGetRoot
 * and answers through the browser's callbacks.
 */
public final class g_2 implements Runnable {
    public final DispatchListener binder;
    public final l_2 callbacks;
    public final String packageName;
    public final int pid;
    public final int uid;
    public final Bundle rootHints;

    public g_2(DispatchListener binder, l_2 callbacks, String packageName, int pid, int uid, Bundle rootHints) {
        this.binder = binder;
        this.callbacks = callbacks;
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
        this.rootHints = rootHints;
    }

    @Override
    public void run() {
        MediaServiceRequests.connect(binder, callbacks, packageName, pid, uid, rootHints);
    }
}
