package app.net.callback;

import android.os.Handler;

/**
 * Request lifecycle callbacks, plus readCache, which takes a Handler, a JSON string and a class,
 * and returns an object.
 */
public interface RequestCallback {
    void onStart();
    void onSuccess(Object response);
    void onError(Throwable throwable);
    void onFinish();
    void onCancel();
    Object readCache(Handler handler, String json, Class type);
}
