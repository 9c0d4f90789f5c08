/*
 * Carries messages both ways between page JavaScript and native handlers through a queue. After
 * each load the client injects a script defining WebViewJavascriptBridge; the page pushes messages
 * onto its queue and points a hidden iframe at the wvjbscheme URL, which shouldOverrideUrlLoading
 * catches to fetch the queue as JSON. Replies travel back as a javascript: URL calling
 * _handleMessageFromObjC, and messages held in pendingMessages are sent when a page finishes.
 */
package app.web;

import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * WebViewClient that carries the JS bridge: pages queue messages and ring the wvjbscheme URL,
 * the app fetches the queue, runs the handler registered under each message's name and sends
 * the replies back.
 */
public class BridgeWebViewClient extends WebViewClient {
    /**
     * A navigation whose URL starts with this prefix is the page's signal that its queue has
     * messages; the injected script builds __WVJB_QUEUE_MESSAGE__ URLs from it.
     */
    public static final String SCHEME = "wvjbscheme://";
    /**
     * Name under which jsBridge is visible to page JavaScript; the older fetch path calls
     * onResultForScript on it.
     */
    public static final String INTERFACE_NAME = "WVJBInterface";
    /**
     * Returns the page queue as a JSON array string and empties it, so each message is fetched
     * only once.
     */
    public static final String JS_FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue()";
    // 页面加载完成后注入的桥接脚本
    public static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var q=[],h={},c={},uid=1,f=document.createElement('iframe');f.style.display='none';"
            + "document.documentElement.appendChild(f);"
            + "function s(m){q.push(m);f.src='" + SCHEME + "__WVJB_QUEUE_MESSAGE__';}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,fn){h[n]=fn;},"
            + "callHandler:function(n,d,cb){var m={data:d};if(n)m.handlerName=n;"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();c[id]=cb;m.callbackId=id;}s(m);},"
            + "send:function(d,cb){this.callHandler(null,d,cb);},"
            + "_fetchQueue:function(){var r=JSON.stringify(q);q=[];return r;},"
            + "_handleMessageFromObjC:function(j){var m=JSON.parse(j);"
            + "if(m.responseId){var cb=c[m.responseId];if(cb){delete c[m.responseId];cb(m.responseData);}return;}"
            + "var rs;if(m.callbackId){var ci=m.callbackId;rs=function(d){s({responseId:ci,responseData:d});};}"
            + "var fn=m.handlerName?h[m.handlerName]:null;if(fn)fn(m.data,rs);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";
    public static boolean debugEnabled = false;

    public final WebView webView;
    public final JsMessageHandler defaultHandler;
    public final HashMap<String, JsMessageHandler> handlers = new HashMap<>();
    public final HashMap<String, JsResponder> pendingResponders = new HashMap<>();
    /**
     * Replies made before the page has loaded wait here; null once the page is ready.
     */
    public List<JsMessage> pendingMessages = new ArrayList<>();
    public final JsBridge jsBridge = new JsBridge();
    /**
     * Only incremented; with the current time it makes each older-path callback id distinct, for
     * example JAVA_CB_3 followed by the millisecond time.
     */
    public long uniqueId;

    public BridgeWebViewClient(WebView webView, JsMessageHandler defaultHandler) {
        this.webView = webView;
        this.defaultHandler = defaultHandler;
        // The callback map must exist before the interface is exposed, because the older fetch
        // path stores dispatchers in it.
        jsBridge.pendingCallbacks = new HashMap<>();
        webView.addJavascriptInterface(jsBridge, INTERFACE_NAME);
    }

    public final void registerHandler(String handlerName, JsMessageHandler handler) {
        // Null names or handlers are ignored; a repeated name replaces the earlier handler in the
        // map.
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Reads one queued message; requests carry "data", replies carry "responseData".
     */
    public static JsMessage parseMessage(JSONObject json) {
        JsMessage message = new JsMessage();
        // has() is checked first so an absent key stays null instead of optString's non-null
        // default.
        message.callbackId = json.has("callbackId") ? json.optString("callbackId") : null;
        message.handlerName = json.has("handlerName") ? json.optString("handlerName") : null;
        message.responseId = json.has("responseId") ? json.optString("responseId") : null;
        // The JSON key data goes to payload and responseData to data; dispatchMessage maps them
        // back the same way, so both sides must agree on this pairing.
        message.payload = json.has("data") ? json.opt("data") : null;
        message.data = json.has("responseData") ? json.opt("responseData") : null;
        return message;
    }

    public final void dispatchMessage(JsMessage message) {
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        if (message.callbackId != null) json.addProperty("callbackId", message.callbackId);
        if (message.handlerName != null) json.addProperty("handlerName", message.handlerName);
        if (message.responseId != null) json.addProperty("responseId", message.responseId);
        if (message.payload != null) json.add("data", gson.toJsonTree(message.payload));
        if (message.data != null) json.add("responseData", gson.toJsonTree(message.data));
        // Backslashes are doubled before quotes are escaped so the JSON fits in a single-quoted JS
        // string; reversed, the backslash added for each quote would itself be doubled. For
        // example it's becomes it\'s.
        String escaped = json.toString().replace("\\", "\\\\").replace("'", "\\'");
        final String script = "javascript:WebViewJavascriptBridge._handleMessageFromObjC('" + escaped + "');";
        // loadUrl runs directly on the main looper; from any other thread the call is posted to
        // the view.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(script);
        } else {
            webView.post(() -> webView.loadUrl(script));
        }
    }

    /**
     * Fetches the page's queued messages and hands them to a dispatcher.
     */
    public final void flushMessageQueue() {
        JsMessageDispatcher dispatcher = new JsMessageDispatcher(this);
        // From API 19 evaluateJavascript hands the script's value straight to a callback; older
        // systems lack it, so the page returns the result through the exposed interface under a
        // generated id mapped to the dispatcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(JS_FETCH_QUEUE, new ScriptValueCallback(dispatcher));
        } else {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            jsBridge.pendingCallbacks.put(callbackId, dispatcher);
            webView.loadUrl("javascript:" + INTERFACE_NAME + ".onResultForScript('" + callbackId + "', " + JS_FETCH_QUEUE + ");");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(SCHEME)) {
            flushMessageQueue();
            // Returning true keeps the WebView from navigating to the signal URL.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script returns at once if WebViewJavascriptBridge already exists, so injecting again
        // into the same document keeps its queue and handlers.
        view.loadUrl("javascript:" + BRIDGE_JS);
        // Setting pendingMessages to null before sending marks the page as ready; the saved
        // messages then go out in their saved order, and later loads find nothing to send.
        List<JsMessage> startup = pendingMessages;
        pendingMessages = null;
        if (startup != null) {
            for (JsMessage message : startup) {
                dispatchMessage(message);
            }
        }
    }
}
