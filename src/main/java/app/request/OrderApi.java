/*
 * Builds and posts option trading requests: order placement, order lookups, positions, settlement
 * status and option balances. Each goes through a fresh CommonHelper builder and the NetworkClient
 * singleton, with a response class and the caller's callback. List queries page by passing the
 * last seen id as from_order_id or from_balance_id, and they drop optional fields that are null or
 * empty. queryOptionAssets differs from the rest: it returns early when not logged in, can answer
 * from AssetCache.optionBalances, and registers socket and REST update callbacks so the caller
 * keeps receiving balance changes after the first answer.
 */
package app.request;

import android.text.TextUtils;

import bean.OrderRequest;
import app.common.AppUtils;
import request.JsonParseCallback;
import app.network.NetworkClient;
import app.support.UserManager;

import io.bhex.app.trade.presenter.OptionAssetCallback;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.data_manager.AssetRestNotifyCallback;
import io.bhex.sdk.data_manager.AssetRestUpdateCallback;
import io.bhex.sdk.data_manager.AssetSocketUpdateCallback;
import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.LinkedHashMap;

/**
 * 期权相关的http请求集合.
 */
public abstract class OrderApi {

    /**
     * 查询期权委托单的详情
     *
     * @param orderId  期权委托单Id
     * @param callback 回调
     */
    public static void queryOrderDetail(String orderId, JsonParseCallback callback) {
        // Sends the order id with a millisecond-time client_order_id to AppUtils.cancelOptionOrder
        // and expects an OrderBean in reply; no account id is attached.
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.cancelOptionOrder;
        builder.addParam("" + System.currentTimeMillis(), "client_order_id");
        builder.addParam(orderId, "order_id");
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, OrderBean.class, callback);
    }

    /**
     * 提交期权委托单
     *
     * @param request 委托单请求实现
     */
    public static void placeOrder(OrderRequest request, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.createOptionOrder;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(request.exchangeId, "exchange_id");
        builder.addParam(request.symbol, "symbol_id");
        // The booleans become the server's words: isBuyMode true gives side "buy" and false gives
        // "sell"; isLimitedPrice false gives type "market". Price is sent in both cases.
        builder.addParam(request.isBuyMode ? "buy" : "sell", "side");
        builder.addParam(request.isLimitedPrice ? "limit" : "market", "type");
        builder.addParam("" + System.currentTimeMillis(), "client_order_id");
        builder.addParam(request.price, "price");
        builder.addParam(request.amount, "quantity");
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, OrderBean.class, callback);
    }

    /**
     * 查询期权当前委托记录
     *
     * @param symbolId    合约id
     * @param pageOrderId 上一页底部的最后一个当前委托单id.没有时可为空字符串
     * @param callback    查询回调
     */
    public static void queryOpenOrders(String symbolId, String pageOrderId, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.optionTradeOrders;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(20, "limit");
        // An empty or null symbol omits symbol_id, so the list is not narrowed; a given symbol is
        // upper-cased first, so "abc" is sent as "ABC".
        if (!TextUtils.isEmpty(symbolId)) {
            builder.addParam(symbolId.toUpperCase(), "symbol_id");
        }
        if (!TextUtils.isEmpty(pageOrderId)) {
            builder.addParam(pageOrderId, "from_order_id");
        }
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, OpenOrderResponse.class, callback);
    }

    /**
     * 查询期权持仓记录
     *
     * @param symbolIds     合约需要检查的币对,当前状态.多个币对用逗号隔开."symbolId1,symbolId2".单个设空字符串
     * @param fromBalanceId 只查询大于这个id的记录.如果为空字符串,查询最新记录
     * @param callback      查询回调
     */
    public static void queryOptionHoldOrders(String symbolIds, String fromBalanceId, JsonParseCallback callback) {
        // Holdings are requested 50 at a time with no account id. symbol_ids and from_balance_id
        // are each sent only when non-empty, so passing "" for both fetches the newest page across
        // all symbols.
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.optionPosition;
        builder.addParam(50, "limit");
        if (!TextUtils.isEmpty(symbolIds)) {
            builder.addParam(symbolIds, "symbol_ids");
        }
        if (!TextUtils.isEmpty(fromBalanceId)) {
            builder.addParam(fromBalanceId, "from_balance_id");
        }
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, OptionHoldOrderResponse.class, callback);
    }

    /**
     * 查询历史成交单.
     *
     * @param symbolId    合约id.不限设置为空字符串
     * @param pageOrderId 上一页底部的最后一个当前委托单id.没有时可为空字符串
     * @param callback    查询回调
     */
    public static void queryOptionOpenOrders(String symbolId, String pageOrderId, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.optionOpenOrders;
        builder.addParam(50, "limit");
        // Unlike queryOpenOrders, the symbol id is sent exactly as given, without upper-casing.
        if (!TextUtils.isEmpty(symbolId)) {
            builder.addParam(symbolId, "symbol_id");
        }
        if (!TextUtils.isEmpty(pageOrderId)) {
            builder.addParam(pageOrderId, "from_order_id");
        }
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, OpenOrderResponse.class, callback);
    }

    /**
     * 查询期权结算信息.
     *
     * @param symbolIds 合约ids.多个id用逗号隔开
     * @param callback  查询回调
     */
    public static void queryOptionSymbolStatus(String symbolIds, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.optionSettleStatus;
        builder.addParam(symbolIds, "symbol_ids");
        builder.build();
        PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, OptionSymbolStatusBean.class, callback);
    }

    /**
     * 查询期权资产列表.
     * 有缓存时直接回调缓存数据,否则发起请求;之后订阅资产更新
     *
     * @param tokenIds 要求的币id,多个币id用逗号隔开
     * @param callback 查询回调
     */
    public static void queryOptionAssets(String tokenIds, OptionAssetCallback callback) {
        // When not logged in, the method returns without calling the callback or subscribing, so
        // the caller gets no response at all.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        final AssetCache cache = AssetCache.getInstance();
        final LinkedHashMap map = cache.optionBalances;
        // The cache is keyed by the exact tokenIds string, so "A,B" and "B,A" are different
        // entries and the second one misses.
        if (map.get(tokenIds) != null) {
            callback.onSuccess(map.get(tokenIds));
        } else {
            final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.optionAvailableAsset;
            builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            final PostParams postParams = builder.build();
            final NetworkClient client = NetworkClient.getInstance();
            // On a miss, the reply goes to AssetRestNotifyCallback with the cache, tokenIds and
            // the code 1; the spot version in PlanOrderApi passes 0 instead.
            client.enqueue(postParams, OptionAssetListResponse.class, new AssetRestNotifyCallback(cache, callback, tokenIds, 1));
        }
        // Both the cache-hit and request branches reach this subscription, so every call that
        // passes the login check registers a new socket and REST callback pair.
        final AssetSocketUpdateCallback socketCallback = new AssetSocketUpdateCallback(cache, callback, tokenIds, 1);
        final AssetRestUpdateCallback restCallback = new AssetRestUpdateCallback(cache, callback, tokenIds, 1);
        AssetCache.subscribeOptionBalance(socketCallback, restCallback);
    }
}
