/*
 * Static request helpers for futures and trial-futures endpoints. Each method takes a builder from
 * CommonHelper, sets a URL constant from AppUtils and adds parameters as value-then-key pairs. It
 * then enqueues the request on the NetworkClient singleton with a response class, so results reach
 * the caller's JsonParseCallback asynchronously and the request methods return nothing. A positive
 * projectId is sent as projectId; zero or a negative value leaves it out. loadAsset and
 * loadTradableInfo first serve a cached value from AssetCache and fetch over REST only on a miss;
 * in both cases they then register update callbacks.
 */
package app.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.common.AppUtils;
import app.network.NetworkClient;
import app.support.UserManager;
import util.StringUtils;
import request.JsonParseCallback;

import io.bhex.app.trade.presenter.FuturesMarginByTokenCallback;
import io.bhex.app.trade.presenter.PerpetualTradeCallback;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.data_manager.AssetRestNotifyCallback;
import io.bhex.sdk.data_manager.AssetRestUpdateCallback;
import io.bhex.sdk.data_manager.AssetSocketUpdateCallback;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.data_manager.FuturesPositionSaveTask;
import io.bhex.sdk.socket.WebSocketBaseBean;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.FuturesCreateOrderConfigResponse;
import io.bhex.sdk.trade.bean.FuturesFundingRatesResponse;
import io.bhex.sdk.trade.bean.FuturesHoldOrderSocketResponse;
import io.bhex.sdk.trade.bean.FuturesPositionSubBean;
import io.bhex.sdk.trade.bean.FuturesTradableInfoSocketResponse;
import io.bhex.sdk.trade.futures.bean.DeliveryOrderResponse;
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse;
import io.bhex.sdk.trade.futures.bean.FutureStopProfitLossInfo;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse;
import io.bhex.sdk.trade.futures.bean.OrderNumResponse;
import io.bhex.sdk.trade.futures.bean.TradableBean;
import io.bhex.sdk.trade.futures.bean.TradableBeanResponse;

import java.util.LinkedHashMap;

import trade.OrderRequest;

public abstract class FuturesApi {
    /**
     * Pages position records starting from fromPositionId. symbol_id, exchange_id, the end id and
     * time_range are sent as empty strings, and the limit goes through the shared pair helper.
     */
    public static void fetchPositionOrders(String fromPositionId, int limit, long projectId, JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.contractPosition;
        builder.addParam("", "symbol_id");
        builder.addParam("", "exchange_id");
        builder.addParam(fromPositionId, "from_position_id");
        util.StringUtils.addParamPair(builder, "end_position_id", "", limit, "limit");
        builder.addParam("", "time_range");
        // Example: projectId 0 sends no projectId at all, while 15 sends projectId=15.
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, FuturesPositionOrderResponse.class, jsonParseCallback);
    }

    /**
     * Same paging pattern as fetchPositionOrders, but it filters by symbol and order type, pages
     * by order id and parses the reply as EntrustOrderResponse.
     */
    public static void fetchEntrustOrders(String symbolId, String fromOrderId, int limit, String type, long projectId, JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.contractOpenOrders;
        builder.addParam(symbolId, "symbol_id");
        builder.addParam("", "end_order_id");
        util.StringUtils.addParamPair(builder, "from_order_id", fromOrderId, limit, "limit");
        builder.addParam("", "time_range");
        builder.addParam(type, "type");
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, EntrustOrderResponse.class, jsonParseCallback);
    }

    //合约、体验金union交割记录
    public static void fetchDeliveryOrders(String contractFromTradeId, String trialFromTradeId, long projectId, JsonParseCallback jsonParseCallback) {
        // Contract and trial records are paged by separate from-ids, one per source; the page size
        // is fixed at 20 instead of coming from the caller.
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.mergedMyTrades;
        builder.addParam("", "symbol_id");
        builder.addParam(contractFromTradeId, "contract_from_trade_id");
        builder.addParam("", "contract_end_trade_id");
        builder.addParam(trialFromTradeId, "trial_from_trade_id");
        util.StringUtils.addParamPair(builder, "trial_end_trade_id", "", 20, "limit");
        builder.addParam("", "time_range");
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, DeliveryOrderResponse.class, jsonParseCallback);
    }

    //合约、体验金union查询当前、历史委托信息
    public static void fetchContractTrialOrders(String symbolId, String contractFromOrderId, String trialFromOrderId, int limit, String type, long projectId, JsonParseCallback jsonParseCallback) {
        // Order counterpart of fetchDeliveryOrders: it uses separate contract and trial from-ids,
        // a caller-given limit and type, and parses the reply as EntrustOrderResponse.
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.mergedOpenOrders;
        builder.addParam(symbolId, "symbol_id");
        builder.addParam(contractFromOrderId, "contract_from_order_id");
        builder.addParam("", "contract_end_order_id");
        builder.addParam(trialFromOrderId, "trial_from_order_id");
        util.StringUtils.addParamPair(builder, "trial_end_order_id", "", limit, "limit");
        builder.addParam("", "time_range");
        builder.addParam(type, "type");
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, EntrustOrderResponse.class, jsonParseCallback);
    }

    /**
     * Logged-out callers get no callback at all. A cached balance for the token is delivered at
     * once; otherwise the account's available contract balances are requested, and
     * AssetRestNotifyCallback hands the result on.
     */
    public static void loadAsset(String token, FuturesMarginByTokenCallback futuresMarginCallback) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn())
            return;

        AssetCache cache = AssetCache.getInstance();
        LinkedHashMap balances = cache.futuresBalances;
        if (balances.get(token) != null)
            futuresMarginCallback.onSuccess(balances.get(token));
        else {
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.contractAvailable;
            builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            PostParams requestParams = builder.build();
            NetworkClient.getInstance().enqueue(requestParams, FuturesAssetListResponse.class, new AssetRestNotifyCallback(cache, futuresMarginCallback, token, 2));
        }
        // These callbacks run whether or not the cache hit, so the caller may be notified again
        // later. They share the cache, the caller's callback, the token and the code 2 that the
        // REST fetch above uses.
        AssetSocketUpdateCallback socketUpdateCallback = new AssetSocketUpdateCallback(cache, futuresMarginCallback, token, 2);
        AssetRestUpdateCallback restUpdateCallback = new AssetRestUpdateCallback(cache, futuresMarginCallback, token, 2);
        AssetCache.subscribeFuturesBalance(socketUpdateCallback, restUpdateCallback);
    }

    /**
     * Follows the same cache-then-fetch-then-subscribe flow as loadAsset, keyed by the tokens
     * string, sent as token_ids, and using code 4.
     */
    public static void loadTradableInfo(String tokens, PerpetualTradeCallback tradeCallback) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn())
            return;

        AssetCache cache = AssetCache.getInstance();
        TradableBean futuresTradable = cache.tradableBalances.get(tokens);
        if (futuresTradable != null)
            tradeCallback.onSuccess(futuresTradable);
        else {
            GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
            builder.url = AppUtils.contractTradeable;
            builder.addParam(tokens, "token_ids");
            GetParams params = new GetParams(builder);
            NetworkClient.getInstance().enqueue(params, TradableBeanResponse.class, new AssetRestNotifyCallback(cache, tradeCallback, tokens, 4));
        }
        AssetSocketUpdateCallback socketUpdateCallback = new AssetSocketUpdateCallback(cache, tradeCallback, tokens, 4);
        AssetRestUpdateCallback restUpdateCallback = new AssetRestUpdateCallback(cache, tradeCallback, tokens, 4);

        // The futures_tradeable socket subscription is paired with a REST request to the same
        // tradeable endpoint. Socket pushes go to socketUpdateCallback and REST replies go to
        // restUpdateCallback.
        WebSocketBaseBean baseBean = new WebSocketBaseBean();
        baseBean.topic = "futures_tradeable";
        baseBean.event = "sub";

        // A separate GET params object is built here because the one above exists only on a cache
        // miss.
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.contractTradeable;
        builder.addParam(tokens, "token_ids");
        GetParams tradableParams = new GetParams(builder);
        app.chars.AppHelper.getSecondCache().subscribeWithExtra(baseBean, tradableParams, FuturesTradableInfoSocketResponse.class, socketUpdateCallback, TradableBeanResponse.class, restUpdateCallback);
    }

    /**
     * Opens a futures_position socket subscription scoped to projectId, through both extData and a
     * key built from the futures_position_ prefix and the id. Pushes are routed to a
     * PositionPushListener, and no REST params are given. The returned FuturesPositionSaveTask
     * holds that project id and listener.
     */
    public static FuturesPositionSaveTask subscribePositions(long projectId, JsonParseCallback jsonParseCallback) {
        AssetCache.getInstance();
        androidx.recyclerview.widget.PositionPushListener futuresTrialPositionsManager = new androidx.recyclerview.widget.PositionPushListener(projectId, jsonParseCallback);

        FuturesPositionSubBean baseBean = new FuturesPositionSubBean();
        baseBean.topic = "futures_position";
        baseBean.event = "sub";
        baseBean.key = StringUtils.concat(projectId, "futures_position_");
        baseBean.extData.projectId = String.valueOf(projectId);
        app.chars.AppHelper.getSecondCache().subscribe(baseBean, null, FuturesHoldOrderSocketResponse.class, futuresTrialPositionsManager);
        return new FuturesPositionSaveTask(projectId, futuresTrialPositionsManager);
    }

    /**
     * Subscribes to futures_position with no key or project id; pushes reach the caller through a
     * TaggedTradeCallback created with tag 7.
     */
    public static void subscribeFuturesPosition(JsonParseCallback jsonParseCallback) {
        AssetCache.getInstance();
        TaggedTradeCallback taggedTradeCallback = new TaggedTradeCallback(7, jsonParseCallback);

        WebSocketBaseBean baseBean = new WebSocketBaseBean();
        baseBean.topic = "futures_position";
        baseBean.event = "sub";

        app.chars.AppHelper.getSecondCache().subscribe(baseBean, null, FuturesHoldOrderSocketResponse.class, taggedTradeCallback);
    }

    /**
     * Posts to the cancelStopProfitLoss URL with the symbol, is_long flag and cancelType, plus
     * terminalType 1; the reply is parsed as FutureStopProfitLossInfo.
     */
    public static void fetchStopProfitLoss(String symbolId, String isLong, int cancelType, long projectId, JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.cancelStopProfitLoss;
        builder.addParam(symbolId, "symbol_id");
        builder.addParam(isLong, "is_long");
        util.StringUtils.addParamPair(builder, "terminalType", "1", cancelType, "cancel_type");
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, FutureStopProfitLossInfo.class, jsonParseCallback);
    }

    /**
     * Posts to the closePromptly URL for one symbol and side. The client order id is the current
     * System.currentTimeMillis value as a decimal string.
     */
    public static void createOrder(String exchangeId, String symbolId, String isLong, long projectId, JsonParseCallback jsonParseCallback) {
        String clientOrderId = "" + System.currentTimeMillis();
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.closePromptly;
        builder.addParam(exchangeId, "exchange_id");
        builder.addParam(clientOrderId, "client_order_id");
        builder.addParam(symbolId, "symbol_id");
        builder.addParam(isLong, "is_long");
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, FuturesOrderResponse.class, jsonParseCallback);
    }

    /**
     * A GET with no parameters, parsed as FuturesFundingRatesResponse.
     */
    public static void fetchFundingRates(JsonParseCallback jsonParseCallback) {
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.fundingRates;
        GetParams params = new GetParams(builder);
        NetworkClient.getInstance().enqueue(params, FuturesFundingRatesResponse.class, jsonParseCallback);
    }

    /**
     * exchange_id and symbol_ids are added, and the request is built, in a single helper call.
     */
    public static void fetchCreateOrderConfig(String exchangeId, String symbolIds, JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.contractOrderSetting;
        PostParams requestParams = StringUtils.addParamsAndBuild(builder, "exchange_id", exchangeId, "symbol_ids", symbolIds);
        NetworkClient.getInstance().enqueue(requestParams, FuturesCreateOrderConfigResponse.class, jsonParseCallback);
    }

    /**
     * Unlike the other methods here, the callback comes before symbolId in this signature, so
     * check argument order when calling it.
     */
    public static void fetchOrderNum(long projectId, JsonParseCallback jsonParseCallback, String symbolId) {
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.orderCountSummary;
        builder.addParam(symbolId, "symbol_id");
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        GetParams params = new GetParams(builder);
        NetworkClient.getInstance().enqueue(params, OrderNumResponse.class, jsonParseCallback);
    }

    /**
     * Pages open stop-profit/stop-loss orders with the same paging parameters as
     * fetchEntrustOrders, but sends no type.
     */
    public static void fetchEntrustHistory(String symbolId, String fromOrderId, int limit, long projectId, JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.stopProfitLossOpenOrders;
        builder.addParam(symbolId, "symbol_id");
        builder.addParam("", "end_order_id");
        util.StringUtils.addParamPair(builder, "from_order_id", fromOrderId, limit, "limit");
        builder.addParam("", "time_range");
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, EntrustOrderResponse.class, jsonParseCallback);
    }

    /**
     * Sends both the client and the server order ids, terminalType 1 and the order type; the reply
     * is parsed as a plain ResultResponse.
     */
    public static void cancelOrder(String clientOrderId, String orderId, String type, long projectId, JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.cancelContractOrder;
        builder.addParam(clientOrderId, "client_order_id");
        builder.addParam(orderId, "order_id");
        builder.addParam("1", "terminalType");
        builder.addParam(type, "type");
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, ResultResponse.class, jsonParseCallback);
    }

    /**
     * Copies each OrderRequest field into the POST body under its wire name, including the trigger
     * price and the attached stop-profit/stop-loss prices and trigger conditions.
     */
    public static void placeOrder(OrderRequest orderRequest, JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.createContractOrder;
        builder.addParam(orderRequest.exchangeId, "exchange_id");
        builder.addParam(orderRequest.clientOrderId, "client_order_id");
        builder.addParam(orderRequest.symbolId, "symbol_id");
        builder.addParam(orderRequest.side, "side");
        builder.addParam(orderRequest.type, "type");
        builder.addParam(orderRequest.price, "price");
        builder.addParam(orderRequest.triggerPrice, "trigger_price");
        builder.addParam(orderRequest.priceType, "price_type");
        builder.addParam(orderRequest.quantity, "quantity");
        builder.addParam(orderRequest.leverage, "leverage");
        // A null or empty timeInForce is sent as GTC.
        builder.addParam(TextUtils.isEmpty(orderRequest.timeInForce) ? "GTC" : orderRequest.timeInForce, "time_in_force");
        builder.addParam(orderRequest.stopProfitPrice, "stop_profit_price");
        builder.addParam(orderRequest.stopLossPrice, "stop_loss_price");
        builder.addParam(orderRequest.stopProfitTriggerCondition, "stop_profit_trigger_condition");
        builder.addParam(orderRequest.stopLossTriggerCondition, "stop_loss_trigger_condition");
        // Here projectId comes from the request itself and, as elsewhere, is sent only when
        // positive.
        if (orderRequest.projectId > 0)
            builder.addParam(orderRequest.projectId, "projectId");
        PostParams params = builder.build();
        JSON.toJSONString(params.postParams());
        NetworkClient.getInstance().enqueue(params, FuturesOrderResponse.class, jsonParseCallback);
    }

    /**
     * Sends a subset of placeOrder's fields to createFuturesOrder: no price, trigger price, stop
     * fields or projectId. order_source is fixed to CONTRACT_TRIAL, and an empty timeInForce
     * defaults to GTC the same way.
     */
    public static void placeTrialOrder(OrderRequest orderRequest, JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.createFuturesOrder;
        builder.addParam(orderRequest.exchangeId, "exchange_id");
        builder.addParam(orderRequest.clientOrderId, "client_order_id");
        builder.addParam(orderRequest.symbolId, "symbol_id");
        builder.addParam(orderRequest.side, "side");
        builder.addParam(orderRequest.type, "type");
        builder.addParam(orderRequest.priceType, "price_type");
        builder.addParam(orderRequest.quantity, "quantity");
        builder.addParam(orderRequest.leverage, "leverage");
        PostParams params = StringUtils.addParamsAndBuild(builder, "time_in_force", TextUtils.isEmpty(orderRequest.timeInForce) ? "GTC" : orderRequest.timeInForce,
                "order_source", "CONTRACT_TRIAL");
        JSON.toJSONString(params.postParams());
        NetworkClient.getInstance().enqueue(params, FuturesOrderResponse.class, jsonParseCallback);
    }

    /**
     * Posts new stop-profit and stop-loss prices for one symbol and side, together with the two
     * plan order ids; the reply is parsed as FutureStopProfitLossInfo.
     */
    public static void setStopProfitLoss(String symbolId, String exchangeId, String isLong, String stopProfitPrice, String stopLossPrice, String stopProfitPlanOrderId, String stopLossPlanOrderId, long projectId, JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.setStopProfitLoss;
        builder.addParam(symbolId, "symbol_id");
        builder.addParam(exchangeId, "exchange_id");
        builder.addParam(isLong, "is_long");
        builder.addParam(stopProfitPrice, "stop_profit_price");
        builder.addParam(stopLossPrice, "stop_loss_price");
        builder.addParam(stopProfitPlanOrderId, "stop_profit_plan_order_id");
        builder.addParam(stopLossPlanOrderId, "stop_loss_plan_order_id");
        if (projectId > 0)
            builder.addParam(String.valueOf(projectId), "projectId");
        PostParams requestParams = builder.build();
        NetworkClient.getInstance().enqueue(requestParams, FutureStopProfitLossInfo.class, jsonParseCallback);
    }
}
