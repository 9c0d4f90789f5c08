/*
 * Connects one socket request to the listeners stored in a SocketHub. Results and errors are
 * looked up by the bean's key in the hub's registry map and handed to the callback of each stored
 * entry. A key whose event is "req" is then removed; on success this happens only when needReSub
 * is empty, so one-shot requests stop receiving while others stay registered. dispatchMessage
 * turns Message objects into these calls, and the RequestCallback lifecycle hooks and
 * onError(Throwable) do nothing.
 */
package socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.media.MessageDispatcher;

import app.compat.SocketHub;

import app.net.callback.RequestCallback;

import io.bhex.sdk.socket.WebSocketBaseBean;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-subscription {@link RequestCallback} that forwards socket results and errors to the
 * callbacks registered in the socket hub under the bean's key.
 */
public final class WebSocketSubscriber
        implements RequestCallback {

    /** Variant selector. */
    public final int mode;
    /** The socket hub holding the subscription registry. */
    public final SocketHub socket;
    /** Handler created when the constructing thread has a looper. */
    public MessageDispatcher handler;
    /** The subscription request descriptor holding key and event. */
    public final WebSocketBaseBean bean;

    public WebSocketSubscriber(SocketHub socket, WebSocketBaseBean bean, int mode) {
        this.mode = mode;
        this.socket = socket;
        this.bean = bean;
        // Looper.myLooper() is null on a thread without a looper, and handler is then left null.
        if (Looper.myLooper() != null) {
            handler = new MessageDispatcher(2, this);
        }
    }

    @Override
    public final void onStart() {

        return;
    }

    @Override
    public final void onFinish() {
        return;
    }

    /**
     * Handles a message by msg.what: 1 reports the error text to all registered callbacks and
     * removes the key from the registry for "req" events; 6 passes the payload to {@link #onSuccess}.
     */
    public final void dispatchMessage(Message msg)
    {
        // Messages 0, 1 and 6 expect msg.obj to be an Object array with the payload at index 0.
        // Messages 0 and 1 cast it to String, which throws ClassCastException for any other type.
        // Message 0 goes no further, and unlisted values of what are ignored.
        switch (msg.what) {
            case 0 -> {
                String data = (String) ((Object[]) msg.obj)[0];
            }
            case 1 -> {
                String data1 = (String) ((Object[]) msg.obj)[0];

                // Both mode branches run the same code.
                switch (mode) {
                    case 0:
                        // A missing key means no listener is registered; the error is dropped and
                        // nothing is removed.
                        List<SubscriptionEntry> subscribers = (List<SubscriptionEntry>) ((ConcurrentHashMap) this.socket.registry).get(this.bean.key);

                        if (subscribers != null) {
                            for (int i = 0; i < subscribers.size(); ++i) {
                                // Null entries and entries without a callback are skipped;
                                // errorCallback is not used on this path.
                                if (subscribers.get(i) != null && subscribers.get(i).callback != null) {
                                    subscribers.get(i).callback.onError(data1);
                                }
                            }

                            // After an error, a "req" key is removed whatever needReSub holds,
                            // unlike onSuccess; the event match ignores case, so "REQ" also
                            // counts.
                            if (this.bean.event.equalsIgnoreCase("req")) {
                                ((ConcurrentHashMap) this.socket.registry).remove(this.bean.key);
                            }
                        }
                        break;
                    default:
                        List<SubscriptionEntry> subscribers2 = (List<SubscriptionEntry>) ((ConcurrentHashMap) this.socket.registry).get(this.bean.key);
                        if (subscribers2 != null) {
                            for (int i = 0; i < subscribers2.size(); ++i) {
                                if (subscribers2.get(i) != null && subscribers2.get(i).callback != null) {
                                    subscribers2.get(i).callback.onError(data1);
                                }
                            }
                            if (this.bean.event.equalsIgnoreCase("req")) {
                                ((ConcurrentHashMap) this.socket.registry).remove(this.bean.key);
                            }
                        }
                        break;
                }
            }
            // Arrow labels do not fall through, so the case 1 branch ends without reaching this
            // call.
            case 6 -> this.onSuccess(((Object[]) msg.obj)[0]);
            default -> {
            }
        }
    }

    /** Always returns null. */
    @Override
    public final Object readCache(Handler handler, String url, Class type) {
        return null;
    }

    /**
     * Passes the result to all registered callbacks and removes the key from the registry for
     * "req" events that need no re-subscription.
     */
    @Override
    public final void onSuccess(Object msg)
    {
        switch (mode) {
            case 0 -> {
                SocketHub socket = this.socket;
                ConcurrentHashMap<String, List<SubscriptionEntry>> registry = (ConcurrentHashMap<String, List<SubscriptionEntry>>) socket.registry;
                WebSocketBaseBean bean = this.bean;
                // The key is removed only after every listener has been called, so each one sees
                // the result first.
                List subscribers = (List) registry.get(bean.key);
                if (subscribers != null) {
                    for (int i = 0; i < subscribers.size(); ++i) {
                        if (subscribers.get(i) != null && ((SubscriptionEntry) subscribers.get(i)).callback != null) {
                            ((SubscriptionEntry) subscribers.get(i)).callback.onMessage(msg);
                        }
                    }
                    // Removal needs needReSub to be null or empty; a non-empty value keeps the key
                    // and its listeners registered for further results.
                    if (bean.event.equalsIgnoreCase("req") && TextUtils.isEmpty(bean.needReSub)) {
                        ((ConcurrentHashMap) socket.registry).remove(bean.key);
                    }
                }
            }
            default -> {
                SocketHub socket = this.socket;
                ConcurrentHashMap<String, List<SubscriptionEntry>> registry = (ConcurrentHashMap<String, List<SubscriptionEntry>>) socket.registry;
                WebSocketBaseBean bean = this.bean;
                List subscribers = (List) registry.get(bean.key);
                if (subscribers != null) {
                    for (int i = 0; i < subscribers.size(); ++i) {
                        if (subscribers.get(i) != null && ((SubscriptionEntry) subscribers.get(i)).callback != null) {
                            ((SubscriptionEntry) subscribers.get(i)).callback.onMessage(msg);
                        }
                    }
                    if (bean.event.equalsIgnoreCase("req") && TextUtils.isEmpty(bean.needReSub)) {
                        ((ConcurrentHashMap) socket.registry).remove(bean.key);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(Throwable errorBody) {

        // Throwables passed through this interface never reach listeners; errors reach them only
        // through message 1 in dispatchMessage.
        return;
    }

    @Override
    public final void onCancel() {

        return;
    }
}
