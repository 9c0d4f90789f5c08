package androidx.media;

import app.compat.SocketHub;
import app.net.callback.RequestCallback;

/**
 * Kind 3 hands a parsed HTTP reply to the request's callback on the main thread: onSuccess with
 * the parsed object (a body that could not be parsed has already reported its error), then
 * onFinish.
 */
public final class j_2 implements Runnable {

    /** Kind 3: the SocketHub of the request; the other kinds hold their own owner here. */
    public final Object hub;
    public final Object result;
    public final Object response;
    public final Object baseResponse;
    public final int kind;
    /** Kind 1 (a media custom action): the result receiver. */
    public Object extra;

    public j_2(Object hub, Object result, Object response, Object baseResponse, int kind) {
        this.hub = hub;
        this.result = result;
        this.response = response;
        this.baseResponse = baseResponse;
        this.kind = kind;
    }

    /** Kind 1: a media browser custom action with its extras and result receiver. */
    public j_2(Object hub, Object result, Object response, Object baseResponse, Object extra) {
        this(hub, result, response, baseResponse, 1);
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // A browser's unsubscribe (message what 4): item id (response) and token (baseResponse).
            MediaServiceRequests.removeSubscription((app.dispatch3.DispatchListener) hub, (l_2) result,
                    (String) response, (android.os.IBinder) baseResponse);
            return;
        }
        if (kind == 1) {
            // A browser's custom action (message what 9): action (response), extras (baseResponse).
            MediaServiceRequests.sendCustomAction((app.dispatch3.DispatchListener) hub, (l_2) result,
                    (String) response, (android.os.Bundle) baseResponse, (android.support.v4.os.ResultReceiver) extra);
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
