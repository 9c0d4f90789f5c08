/*
 * Keeps one OkHttp WebSocket and the subscriptions sent over it. sendRequest gives each request a
 * new numeric id, stores it in pendingRequests and sends it as JSON through sendText, which opens
 * the socket when none is connected. handleMessage answers pings, then routes each reply to a
 * stored request by id, or to every request with the same topic when the reply has no id. Replies
 * and errors reach subscribers through post with message code 6 for data and 1 for error text. The
 * connection fields are guarded by lock, and connectionId lets notifyError ignore callbacks from
 * an older socket.
 */
package socket;

import okhttp3.Request;
import app.common.AppUtils;
import app.support.UserManager;
import app.network.NetworkClient;
import androidx.media.MessageDispatcher;
import com.bumptech.glide.AppGlobals;
import okhttp3.WebSocket;
import io.bhex.sdk.data_manager.GeneralHelper;
import okhttp3.HttpUrl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.params.UploadParam;
import io.bhex.sdk.socket.WebSocketBaseBean;

import java.nio.channels.NotYetConnectedException;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * connect returns early while connecting or connected is set, so at most one socket is being
 * opened at a time through this path.
 */
public final class WebSocketManager {
    /**
     * Java monitors are reentrant, so sendRequest and cancel can call sendText while already
     * holding this lock.
     */
    public final Object lock = new Object();
    /**
     * Source of request ids: the first sendRequest gets 1, and the value is used as a string key
     * in pendingRequests.
     */
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    public String url;
    public boolean connecting;
    public boolean connected;
    /**
     * Shared message code for handler_h and the HeartbeatTask created in connect.
     */
    public final int heartbeatWhat = 0x0001;
    public boolean useTestEnv = false;
    public boolean manualClose = false;
    public Timer heartbeatTimer;
    public HeartbeatTask heartbeatTask;
    /**
     * Incremented on each socket attempt and handed to that attempt's listener; once attempt 2
     * starts, a notifyError carrying 1 is ignored.
     */
    public long connectionId;

    public long connectTime;
    /**
     * notifyError posts heartbeatWhat to this dispatcher three seconds after a current-connection
     * error.
     */
    public final MessageDispatcher handler_h = new MessageDispatcher(heartbeatWhat, this);

    /**
     * While true, sendText, connect and notifyError return without doing anything.
     */
    public boolean released = false;

    /**
     * Sends text only on a connected socket; otherwise it starts connect, unless a socket is
     * already connecting, and this text is not sent by the call either way.
     */
    public final void sendText(String text) {
        synchronized (lock) {
            if (released) return;
            boolean needConnect;
            if (webSocket == null || !connected) {
                needConnect = true;
                if (webSocket != null) {
                    // A socket that exists and is still connecting is left alone so that a second
                    // one is not opened.
                    boolean connecting;
                    synchronized (lock) {
                        connecting = (webSocket != null && this.connecting);
                    }
                    if (connecting) {
                        needConnect = false;
                    }
                }
            } else {
                needConnect=false;
            }
            if (needConnect) {
                connect();
            } else {
                // Null or empty text is skipped, but the connection check above still runs.
                if (!TextUtils.isEmpty(text)) {
                    try {
                        webSocket.send(text);
                    } catch (NotYetConnectedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The url argument is replaced inside connect whenever it gets past its early returns, because
     * useTestEnv picks AppUtils.userWsUrl or AppUtils.quoteWsUrl there.
     */
    public WebSocketManager(String url, boolean useTestEnv) {
        this.url = url;
        this.useTestEnv = useTestEnv;
        this.released = false;
        connect();
    }

    /**
     * Keyed by the string request id; entries whose event is "req" are removed after their first
     * matching reply, others stay until cancel or removeRequest.
     */
    public final ConcurrentHashMap<String, SubscriptionRequest> pendingRequests = new ConcurrentHashMap<String, SubscriptionRequest>();

    /**
     * For example, the third call sets the bean id to "3", stores the request under "3", registers
     * 3 and sends the bean as JSON.
     */
    public final void sendRequest(WebSocketBaseBean baseBean, Class type, WebSocketSubscriber listener, SubscriptionRegistrar registrar) {
        synchronized (lock) {
            int requestId = requestCounter.incrementAndGet();
            baseBean.id = String.valueOf(requestId);
            if (pendingRequests.containsKey(baseBean.id)) {
                pendingRequests.remove(baseBean.id);
            }
            SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
            subscriptionRequest.bean = baseBean;
            subscriptionRequest.type = type;
            subscriptionRequest.listener = listener;
            pendingRequests.put(baseBean.id, subscriptionRequest);
            // Registration and storage happen before the send, so a quick reply can already find
            // the entry.
            registrar.register(requestId);
            AppUtils.initJsonTools();
            sendText(AppUtils.gson.toJson(baseBean));
        }
    }

    /**
     * Reuses the stored bean, changing its event to "cancel" and keeping its id and topic, then
     * removes the entry; an unknown id does nothing.
     */
    public final void cancel(int subId) {
        synchronized (lock) {
            if (pendingRequests.containsKey(String.valueOf(subId))) {
                WebSocketBaseBean mWebSocketBaseBean = pendingRequests.get(String.valueOf(subId)).bean;
                if (mWebSocketBaseBean == null) return;
                mWebSocketBaseBean.id = String.valueOf(subId);
                mWebSocketBaseBean.event = "cancel";
                AppUtils.initJsonTools();
                sendText(AppUtils.gson.toJson(mWebSocketBaseBean));
                removeRequest(mWebSocketBaseBean);
            }
        }
    }

    public WebSocket webSocket;

    /**
     * Returns without a socket when released, already busy, the URL is empty, or the test
     * environment is used with no logged-in user.
     */
    public final void connect() {
        synchronized (lock) {
            if (released) return;
            if (connecting || connected) return;
            // The test environment needs a logged-in user before any socket or timer is created.
            if (useTestEnv && !AppGlobals.isLoggedIn()) {
                return;
            }
            // The URL is re-read on every attempt, so changes to the AppUtils socket URLs apply on the next
            // connect.
            if (useTestEnv) {
                url = AppUtils.userWsUrl;
            } else {
                url = AppUtils.quoteWsUrl;
            }

            // An empty URL stops here, before the heartbeat timer is started as well.
            if (TextUtils.isEmpty(url)) return;
            // With no OkHttp client, no socket is opened but the heartbeat timer below is still
            // started.
            if (null != NetworkClient.getInstance().okHttpClient) {

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.header("nett", AppGlobals.getNetworkType(CApplication.instance));
                // An empty userId header is sent when there is no user info or its id is empty.
                String userId = "";
                if (null != UserManager.getInstance().getUserInfo()) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUserId())) {
                        userId = UserManager.getInstance().getUserInfo().getUserId();
                    }
                }
                requestBuilder.header("userId", userId);
                String locale = GeneralHelper.getInstance(CApplication.instance).getLocaleTag();
                // The Accept-Language header is added only for a non-empty locale tag.
                if (!locale.isEmpty()) {
                    requestBuilder.header("Accept-Language", locale);
                }
                Request request = requestBuilder.build();
                String host = request.url().host();
                // connecting is set before newWebSocket so that calls made meanwhile return early;
                // the new connectionId goes to the listener for staleness checks.
                connecting = true;
                long localConnectionId = ++connectionId;
                webSocket = NetworkClient.getInstance().okHttpClient.newWebSocket(request, new ConnectionListener(this, localConnectionId));
            }
            // The timer is created only once per manager; the task first runs after 5000 ms and
            // then every 5000 ms.
            if (heartbeatTimer == null) {
                heartbeatTimer = new Timer();
                heartbeatTask = new HeartbeatTask(heartbeatWhat, this);
                heartbeatTimer.schedule(heartbeatTask, 5000, 5000);
            }
        }
    }

    /**
     * Ignores calls from an older connection, sends the error text to every pending subscriber,
     * and then schedules a heartbeat message on handler_h.
     */
    public final void notifyError(long connectionId, String msg, boolean error, int code) {
        synchronized (lock) {
            if (released) {
                return;
            }
            if (connectionId != this.connectionId) {
                return;
            }
        }
        // This is the live map, not a copy; ConcurrentHashMap iteration tolerates entries being
        // added or removed during the loop.
        ConcurrentHashMap<String, SubscriptionRequest> copy = pendingRequests;
        if (copy != null) {
            for (String s : copy.keySet()) {
                SubscriptionRequest v = pendingRequests.get(s);
                if (v != null && v.listener != null) {
                    post(v.listener, 1, new Object[]{msg});
                    // Reporting happens inside the loop, so three pending subscribers produce
                    // three reports and three uploads for one error.
                    if (error) {
                        AppGlobals.reportError(url, code + ":" + msg);
                        UploadParam param = new UploadParam();
                        param.request_url = url;
                        param.timestamp = String.valueOf(System.currentTimeMillis());
                        param.cost = "";
                        param.error_code = String.valueOf(code);
                        param.error_message = msg;
                        param.net = AppGlobals.getNetworkType(CApplication.instance);
                        param.success = false;
                        AppGlobals.queueUpload(param);
                    }
                }
            }
        }
        // Staleness is checked again because the lock was released while subscribers were
        // notified.
        synchronized (lock) {
            if (released || connectionId != this.connectionId) {
                return;
            }
            // Removing any queued heartbeat message first leaves only one pending when errors
            // repeat.
            handler_h.removeMessages(heartbeatWhat);
            handler_h.sendEmptyMessageDelayed(heartbeatWhat, 3000);
        }
    }

    /**
     * Parses each frame as a WebSocketBaseBean, replies to pings, and then delivers the frame to
     * the matching stored request or requests.
     */
    public final void handleMessage(String string) {
        try {
            AppUtils.initJsonTools();
            WebSocketBaseBean webSocketBaseBean = AppUtils.gson.fromJson(string, WebSocketBaseBean.class);
            ConcurrentHashMap<String, SubscriptionRequest> clone = pendingRequests;
            SubscriptionRequest sub = null;
            if (webSocketBaseBean == null) return;
            // Answer the server's ping with a pong
            if (webSocketBaseBean.ping != null && !webSocketBaseBean.ping.isEmpty()) {
                WebSocketBaseBean mWebSocketBaseBean = new WebSocketBaseBean();
                // The pong echoes the ping value, and the frame still goes on to routing below.
                mWebSocketBaseBean.pong = webSocketBaseBean.ping;
                AppUtils.initJsonTools();
                sendText(AppUtils.gson.toJson(mWebSocketBaseBean));
            }
            // A non-empty id routes only to that request; topic matching is used only when the
            // frame has no id.
            if (!TextUtils.isEmpty(webSocketBaseBean.id)) {
                sub = clone.get(webSocketBaseBean.id);
            }
            if (sub != null && sub.listener != null) {
                // A matched request with no bean or topic ends handling of the whole frame.
                if (sub.bean == null || sub.bean.topic == null) return;
                // The reply's sid is stored on the request bean, so later resends and cancels
                // serialize it.
                sub.bean.sid = webSocketBaseBean.sid;
                // The stored bean's code is tested: a non-empty code other than "200" or "0", such
                // as "401" with msg "x", posts "401x" as an error, and the data is still posted
                // below.
                if (!TextUtils.isEmpty(sub.bean.getCode()) && !(sub.bean.getCode().equalsIgnoreCase("200") || sub.bean.getCode().equalsIgnoreCase("0"))) {
                    post(sub.listener, 1, new Object[]{sub.bean.getCode() + sub.bean.getMsg()});
                }
                AppUtils.initJsonTools();
                // The whole frame is parsed again as the subscriber's own type.
                post(sub.listener, 6, new Object[]{AppUtils.gson.fromJson(string, sub.type)});
                // Only "req" requests are one-shot; subscriptions with other events stay in the
                // map.
                if (sub.bean.event.equalsIgnoreCase("req")) {
                    removeRequest(sub.bean);
                }
            } else {
                if (sub == null) {
                    // A frame with no id goes to every stored request whose topic equals the
                    // frame's topic, ignoring case.
                    if (TextUtils.isEmpty(webSocketBaseBean.id)) {
                        for (String key : clone.keySet()) {
                            SubscriptionRequest value = clone.get(key);
                            if (value != null && value.listener != null) {
                                if (value.bean == null || value.bean.topic == null)
                                    continue;
                                value.bean.sid = webSocketBaseBean.sid;
                                if (value.bean.topic.equalsIgnoreCase(webSocketBaseBean.topic)) {
                                    if (!TextUtils.isEmpty(value.bean.getCode()) && !(value.bean.getCode().equalsIgnoreCase("200") || value.bean.getCode().equalsIgnoreCase("0"))) {
                                        post(value.listener, 1, new Object[]{value.bean.getCode() + value.bean.getMsg()});
                                    }
                                    Gson gson = new Gson();
                                    post(value.listener, 6, new Object[]{gson.fromJson(string, value.type)});
                                    if (value.bean.event.equalsIgnoreCase("req")) {
                                        removeRequest(value.bean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Delivers data to the subscriber through its handler, or directly when it has none
    private static void post(WebSocketSubscriber subscriber, int what, Object[] data) {
        Handler handler = subscriber.handler;
        Message message;
        if (handler != null) {
            message = handler.obtainMessage(what, data);
        } else {
            message = new Message();
            message.what = what;
            message.obj = data;
        }
        Handler sender = subscriber.handler;
        if (sender != null) {
            sender.sendMessage(message);
        } else {
            subscriber.dispatchMessage(message);
        }
    }

    /**
     * Sends every stored bean again with its current id, event and sid; each sendText locks
     * separately, so a disconnected socket makes each call try to connect instead of sending.
     */
    public final void resendAll() {
        ConcurrentHashMap<String, SubscriptionRequest> subscriptions = pendingRequests;
        if (subscriptions != null && subscriptions != null && subscriptions.size() > 0) {
            if (subscriptions.size() > 0) {
                for (String key : subscriptions.keySet()) {
                    SubscriptionRequest sub = subscriptions.get(key);
                    if (sub != null) {
                        if (sub.bean != null) {
                            sendText(new Gson().toJson(sub.bean));
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the entry under the bean's id only when that entry's topic equals the bean's topic,
     * ignoring case; a null bean or unknown id is ignored.
     */
    public final void removeRequest(WebSocketBaseBean bean) {
        if (bean == null) return;
        synchronized (lock) {
            if (pendingRequests.containsKey(bean.id)) {
                SubscriptionRequest ss = pendingRequests.get(bean.id);
                if (ss != null && ss.bean != null && ss.bean.topic.equalsIgnoreCase(bean.topic)) {
                    pendingRequests.remove(bean.id);
                }
            }
        }
    }
}
