package app.dispatch;

import app.compat.SocketHub;
import app.net.callback.RequestCallback;

/**
 * Kind 3 hands a failed HTTP call (no reply from the server) to the request's callback on the main
 * thread: onError with the failure, then onFinish.
 */
public final class ActivityListener implements Runnable {

    public final Object target;
    public final Object error;
    public final int kind;
    public final boolean flag;

    public ActivityListener(Object target, Object error, int kind, boolean flag) {
        this.target = target;
        this.error = error;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            RequestCallback callback = (RequestCallback) ((SocketHub) target).callback;
            if (callback != null) {
                callback.onError((Throwable) error);
                callback.onFinish();
            }
        }
    }
}
