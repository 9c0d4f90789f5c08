/*
 * Request callback that passes events on to a JSON-parsing delegate only while its owner reports
 * itself active, so a closed screen does not receive late results. Instances come from wrap, which
 * sets both fields. readCache is the exception: it is always forwarded because a value must be
 * returned.
 */
package app.net.callback;

import android.os.Handler;

import app.base.fragment.ActiveCheckable;
import request.JsonParseCallback;

public final class CallbackWrapper implements RequestCallback {
    public ActiveCheckable owner;
    public JsonParseCallback delegate;
    public static final CallbackWrapper wrap(ActiveCheckable owner, JsonParseCallback delegate) {
        CallbackWrapper wrapper = new CallbackWrapper();
        wrapper.owner = owner;
        wrapper.delegate = delegate;
        return wrapper;
    }

    @Override
    public final void onStart() {
        // With a null owner every lifecycle event is dropped, not just those that arrive after the
        // owner becomes inactive.
        if (owner != null && owner.isActive()) {
            delegate.onStart();
        }
    }

    @Override
    public final void onFinish() {
        if (owner != null && owner.isActive()) {
            delegate.onFinish();
        }
    }

    @Override
    public final void onSuccess(Object response) {
        if (owner != null && owner.isActive()) {
            delegate.onSuccess(response);
        }
    }

    @Override
    public final void onCancel() {
        if (owner != null && owner.isActive()) {
            delegate.onCancel();
        }
    }

    @Override
    public final Object readCache(Handler handler, String json, Class type) {
        // No active check here, so a cached value can still be parsed for an inactive owner.
        return delegate.readCache(handler, json, type);
    }

    @Override
    public final void onError(Throwable throwable) {
        if (owner != null && owner.isActive()) {
            delegate.onError(throwable);
        }
    }
}
