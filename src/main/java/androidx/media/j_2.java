package androidx.media;

import app.compat.SocketHub;
import app.net.callback.RequestCallback;
import io.bhex.baselib.network.response.BaseResponse;
import okhttp3.Response;

/**
 * Kind 3 hands a parsed HTTP reply to the request's callback on the main thread: onSuccess with
 * the parsed object (a body that could not be parsed has already reported its error), then
 * onFinish.
 */
public final class j_2 implements Runnable {

    public final SocketHub hub;
    public final Object result;
    public final Response response;
    public final BaseResponse baseResponse;
    public final int kind;

    public j_2(SocketHub hub, Object result, Response response, BaseResponse baseResponse, int kind) {
        this.hub = hub;
        this.result = result;
        this.response = response;
        this.baseResponse = baseResponse;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RequestCallback callback = (RequestCallback) hub.callback;
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onSuccess(result);
        }
        callback.onFinish();
    }
}
