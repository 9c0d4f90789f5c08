package androidx.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;

import app.compat.SocketHub;
import app.dispatch3.DispatchListener;
import app.net.callback.RequestCallback;

/**
 * Kind 3 hands a parsed HTTP reply to the request's callback on the main thread: onSuccess with
 * the parsed object (a body that could not be parsed has already reported its error), then
 * onFinish.
 */
public final class ReplyTask implements Runnable {

    /** Kind 3: the SocketHub of the request; the other kinds hold their own owner here. */
    public final Object hub;
    public final Object result;
    public final Object response;
    public final Object baseResponse;
    public final int kind;
    /** Kind 1 (a media custom action): the result receiver. */
    public Object extra;

    public ReplyTask(Object hub, Object result, Object response, Object baseResponse, int kind) {
        this.hub = hub;
        this.result = result;
        this.response = response;
        this.baseResponse = baseResponse;
        this.kind = kind;
    }

    /** Kind 1: a media browser custom action with its extras and result receiver. */
    public ReplyTask(Object hub, Object result, Object response, Object baseResponse, Object extra) {
        this(hub, result, response, baseResponse, 1);
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (kind == 0 || kind == 1) {
            // A media browser's request, run on the service's handler: kind 0 drops a
            // subscription (result the media id, response its token), kind 1 a custom action
            // (result the action, response its extras).
            MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) ((DispatchListener) hub).target;
            if (kind == 0) {
                ServiceBinders.removeSubscription(service, (String) response, (IBinder) baseResponse, (BrowserCallbacks) result);
            } else {
                ServiceBinders.sendCustomAction(service, (String) response, (Bundle) baseResponse, (ResultReceiver) extra, (BrowserCallbacks) result);
            }
            return;
        }
        RequestCallback callback = (RequestCallback) ((SocketHub) hub).callback;
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onSuccess(result);
        }
        callback.onFinish();
    }
}
