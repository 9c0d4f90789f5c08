/*
 * Base RequestCallback whose hooks are all empty, so subclasses override only the ones they need.
 * readCache parses a cached JSON string into the requested class with fastjson.
 */
package request;

import android.os.Handler;

import com.alibaba.fastjson.JSON;

import app.net.callback.RequestCallback;

public abstract class JsonParseCallback implements RequestCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object obj) {
    }

    @Override
    public Object readCache(Handler handler, String str, Class cls) {
        // A parse failure posts onError to the handler's thread and returns null instead of a
        // partial object.
        try {
            return JSON.parseObject(str, cls);
        } catch (Exception e) {
            handler.post(() -> onError(e));
            return null;
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onFinish() {
    }
}
