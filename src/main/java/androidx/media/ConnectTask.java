package androidx.media;

import android.os.Bundle;

import app.dispatch3.DispatchListener;

/**
 * A browser's connect request, run on the service's handler: the service's binder side checks the
 * package and answers through the callbacks.
 */
public final class ConnectTask implements Runnable {
    public final DispatchListener owner;
    public final BrowserCallbacks callbacks;
    public final String pkg;
    public final int pid;
    public final int uid;
    public final Bundle rootHints;

    public ConnectTask(DispatchListener owner, BrowserCallbacks callbacks, String pkg, int pid, int uid, Bundle rootHints) {
        this.owner = owner;
        this.callbacks = callbacks;
        this.pkg = pkg;
        this.pid = pid;
        this.uid = uid;
        this.rootHints = rootHints;
    }

    @Override
    public void run() {
        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) owner.target;
        ServiceBinders.connect(service, pkg, pid, uid, rootHints, callbacks);
    }
}
