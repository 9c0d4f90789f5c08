package app.confirm;

import android.text.TextUtils;

import app.compat.SocketHub;
import app.net.callback.RequestCallback;
import io.bhex.baselib.network.exception.NetException;
import okhttp3.Response;

/**
 * Hands an HTTP reply whose status the app does not parse to the request's callback on the main
 * thread: onError with a NetException carrying the server's Error_code header (the status code
 * when the header is missing) and the status message, then onFinish.
 */
public final class ConfirmClickListener implements Runnable {

    public final SocketHub hub;
    public final Response response;
    public final String errorCode;

    public ConfirmClickListener(SocketHub hub, Response response, String errorCode) {
        this.hub = hub;
        this.response = response;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        RequestCallback callback = (RequestCallback) hub.callback;
        if (callback == null) {
            return;
        }
        String code = TextUtils.isEmpty(errorCode) ? String.valueOf(response.code()) : errorCode;
        callback.onError(new NetException(code, response.message()));
        callback.onFinish();
    }
}
