/*
 * Sets up market-data streams through the shared cache from AppHelper.getFirstCache(), each stream
 * named by a topic string: diffDepth, index or realtimes. Every subscribe call drops the existing
 * subscription on its topic before it registers the new one. It then sends a socket request with
 * event sub, the symbol and binary params carrying DataManager's realtime interval, together with
 * HTTP GET params for the same symbol. Only depth subscriptions are tracked by a
 * SubscriptionToken, with nextId, current and the token flags all guarded by lock. fetchTickers
 * alone is a one-shot HTTP request.
 */
package app.socket;

import util.StringUtils;
import android.text.TextUtils;

import socket.SocketListener;

import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.DepthSocketRequest;
import io.bhex.sdk.quote.bean.DepthSocketResponse;
import io.bhex.sdk.quote.bean.IndicesSocketRequest;
import io.bhex.sdk.quote.bean.IndicesSocketResponse;
import io.bhex.sdk.quote.bean.RealTimeSocketRequest;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.socket.WebSocketBaseBean;
import io.bhex.sdk.trade.bean.IndicesResponse;

import app.chars.AppHelper;

import app.network.NetworkClient;

import request.JsonParseCallback;

import app.handler.CallbackDispatcher;

import app.common.AppUtils;

public abstract class MarketSubscriptions {
    /**
     * Last id handed out; it starts at 0, so the first depth token gets id 1, and it only
     * increases.
     */
    public static long nextId;
    /**
     * Token of the depth subscription now in effect, or null once it has been cancelled.
     */
    public static SubscriptionToken current;
    /**
     * Guards nextId, current and each token's cancelled flag; SubscriptionToken.cancel locks on
     * this same object.
     */
    public static final Object lock = new Object();

    /**
     * After two subscribeDepth calls, the first token (id 1) fails here because current holds id
     * 2; a cancelled token fails even when its id still matches.
     */
    public static boolean isCurrent(SubscriptionToken subscriptionToken) {
        synchronized (lock) {
            SubscriptionToken active = current;
            return active != null && active.id == subscriptionToken.id && !subscriptionToken.cancelled;
        }
    }

    /**
     * Plain HTTP GET with no socket; the symbol is sent as exchangeId.symbolId and the reply is
     * parsed into TickerListBean for the callback.
     */
    public static void fetchTickers(String exchangeId, String symbolId, JsonParseCallback callback) {
        String interval = DataManager.getInstance().getRealtimeInterval();
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.ticker;
        // addParam takes the value first and the parameter name second.
        builder.addParam(exchangeId + "." + symbolId, "symbol");
        builder.addParam(interval, "realtimeInterval");
        GetParams getParams = new GetParams(builder);
        NetworkClient.getInstance().enqueue(getParams, TickerListBean.class, callback);
    }

    // Replaces any active depth subscription with a new one and returns its token
    public static SubscriptionToken subscribeDepth(String exchangeId, String symbolId, SocketListener socketListener) {
        SubscriptionToken subscriptionToken;
        // The whole swap runs under lock, so isCurrent and cancel never see the old token still
        // live or the new one half set up.
        synchronized (lock) {
            SubscriptionToken active = current;
            if (active != null) {
                // The old token is flagged cancelled before the topic is unsubscribed, so anyone
                // holding it learns through isCurrent that it is stale.
                active.cancelled = true;
                current = null;
                AppHelper.getFirstCache().unsubscribe("diffDepth");
            }
            long id = nextId + 1;
            nextId = id;
            subscriptionToken = new SubscriptionToken();
            subscriptionToken.id = id;
            current = subscriptionToken;
            String interval = DataManager.getInstance().getRealtimeInterval();
            DepthSocketRequest depthSocketRequest = new DepthSocketRequest();
            depthSocketRequest.topic = "diffDepth";
            depthSocketRequest.event = "sub";
            depthSocketRequest.symbol = exchangeId + "." + symbolId;
            // The socket request asks for 100 levels, while the HTTP params built below ask for
            // 40.
            depthSocketRequest.limit = 100;
            WebSocketBaseBean.KlineParams klineParams = new WebSocketBaseBean.KlineParams();
            klineParams.binary = true;
            klineParams.realtimeInterval = interval;
            depthSocketRequest.params = klineParams;
            GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
            builder.url = AppUtils.depth;
            builder.addParam(exchangeId + "." + symbolId, "symbol");
            builder.addParam(interval, "realtimeInterval");
            builder.addParam(40, "limit");
            GetParams getParams = new GetParams(builder);
            // The listener is wrapped in a CallbackDispatcher together with the new token, so
            // deliveries can be checked against that token.
            AppHelper.getFirstCache().subscribe(depthSocketRequest, getParams, DepthSocketResponse.class, new CallbackDispatcher(1, subscriptionToken, socketListener));
        }
        return subscriptionToken;
    }

    public static void subscribeIndices(String symbol, SocketListener socketListener, SocketListener indicesListener) {
        // An empty or null symbol returns early and leaves any existing index subscription in
        // place.
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        cancelIndices();
        String interval = DataManager.getInstance().getRealtimeInterval();
        IndicesSocketRequest indicesSocketRequest = new IndicesSocketRequest();
        indicesSocketRequest.topic = "index";
        indicesSocketRequest.event = "sub";
        indicesSocketRequest.symbol = symbol;
        WebSocketBaseBean.KlineParams klineParams = new WebSocketBaseBean.KlineParams();
        klineParams.binary = true;
        klineParams.realtimeInterval = interval;
        indicesSocketRequest.params = klineParams;
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.indicesQuote;
        builder.addParam(symbol, "symbol");
        builder.addParam(interval, "realtimeInterval");
        GetParams getParams = new GetParams(builder);
        // subscribeWithExtra registers two response types, IndicesSocketResponse and
        // IndicesResponse, each with its own listener.
        AppHelper.getFirstCache().subscribeWithExtra(indicesSocketRequest, getParams, IndicesSocketResponse.class, socketListener, IndicesResponse.class, indicesListener);
    }

    public static void subscribeRealtimesPair(String exchangeId, String symbolId, SocketListener socketListener) {
        // Only symbolId is checked; exchangeId is joined as given, even when it is empty.
        if (TextUtils.isEmpty(symbolId)) {
            return;
        }
        cancelRealtimes();
        String interval = DataManager.getInstance().getRealtimeInterval();
        RealTimeSocketRequest realTimeSocketRequest = new RealTimeSocketRequest();
        realTimeSocketRequest.topic = "realtimes";
        realTimeSocketRequest.event = "sub";
        realTimeSocketRequest.symbol = StringUtils.concat(exchangeId, ".", symbolId);
        WebSocketBaseBean.KlineParams klineParams = new WebSocketBaseBean.KlineParams();
        klineParams.binary = true;
        klineParams.realtimeInterval = interval;
        realTimeSocketRequest.params = klineParams;
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.ticker;
        builder.addParam(exchangeId + "." + symbolId, "symbol");
        builder.addParam(interval, "realtimeInterval");
        GetParams getParams = new GetParams(builder);
        AppHelper.getFirstCache().subscribe(realTimeSocketRequest, getParams, TickerListBean.class, socketListener);
    }

    /**
     * The symbol is passed unchanged to both the socket request and the HTTP params, with no
     * exchange prefix added.
     */
    public static void subscribeRealtimes(String symbol, SocketListener socketListener) {
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        cancelRealtimes();
        String interval = DataManager.getInstance().getRealtimeInterval();
        RealTimeSocketRequest realTimeSocketRequest = new RealTimeSocketRequest();
        realTimeSocketRequest.topic = "realtimes";
        realTimeSocketRequest.event = "sub";
        realTimeSocketRequest.symbol = symbol;
        WebSocketBaseBean.KlineParams klineParams = new WebSocketBaseBean.KlineParams();
        klineParams.binary = true;
        klineParams.realtimeInterval = interval;
        realTimeSocketRequest.params = klineParams;
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.ticker;
        builder.addParam(symbol, "symbol");
        builder.addParam(interval, "realtimeInterval");
        GetParams getParams = new GetParams(builder);
        AppHelper.getFirstCache().subscribe(realTimeSocketRequest, getParams, TickerListBean.class, socketListener);
    }

    /**
     * Unlike SubscriptionToken.cancel, this unsubscribes diffDepth even when no token is active.
     */
    public static void cancelDepth() {
        synchronized (lock) {
            SubscriptionToken active = current;
            if (active != null) {
                active.cancelled = true;
                current = null;
            }
            AppHelper.getFirstCache().unsubscribe("diffDepth");
        }
    }

    /**
     * Index and realtimes cancellation take no lock and touch no token; they unsubscribe by topic
     * name only.
     */
    public static void cancelIndices() {
        AppHelper.getFirstCache().unsubscribe("index");
    }

    public static void cancelRealtimes() {
        AppHelper.getFirstCache().unsubscribe("realtimes");
    }
}
