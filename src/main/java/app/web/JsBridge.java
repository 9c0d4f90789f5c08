/*
 * Lets page script deliver a result for a callback id. The matching dispatcher is removed before
 * use, so each id fires once, and unknown ids are ignored. pendingCallbacks must be set before the
 * first call.
 */
package app.web;

import android.webkit.JavascriptInterface;

import java.util.HashMap;

public final class JsBridge {

    public HashMap<String, JsMessageDispatcher> pendingCallbacks;

    @JavascriptInterface
    public void onResultForScript(final String scriptCallbackID,
                                  final String result) {
        final HashMap<String, JsMessageDispatcher> pendingCallbacks = this.pendingCallbacks;
        final JsMessageDispatcher dispatcher = pendingCallbacks.remove(scriptCallbackID);
        if (dispatcher != null) {
            dispatcher.dispatch(result);
        }
    }
}
