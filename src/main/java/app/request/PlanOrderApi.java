/*
 * Builds and posts spot and plan-order requests: the spot balance list, plan-order queries and
 * placement, order detail lookups and batch cancels. Each method fills a fresh CommonHelper post
 * builder with an AppUtils URL and fields, then enqueues it on the NetworkClient singleton with
 * the response class and the caller's callback. tokenAccountType is passed straight through as
 * account_type on plan-order calls. queryAssetList mirrors the option balance query in OrderApi
 * but reads and subscribes to the spot cache with code 0, so both flows share AssetCache and its
 * callback classes.
 */
package app.request;

import android.text.TextUtils;

import bean.OrderQueryParams;
import bean.OrderRequest;
import app.common.AppUtils;
import request.JsonParseCallback;
import app.network.NetworkClient;
import app.support.UserManager;

import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.data_manager.AssetRestNotifyCallback;
import io.bhex.sdk.data_manager.AssetRestUpdateCallback;
import io.bhex.sdk.data_manager.AssetSocketUpdateCallback;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderResponse;

import java.util.LinkedHashMap;

/**
 * 合约相关的请求集合
 */
public abstract class PlanOrderApi {

    /**
     * 查询账户资产列表
     *
     * @param tokenIds 要求的币id,多个币id用逗号隔开
     * @param callback 查询回调
     */
    public static void queryAssetList(String tokenIds, JsonParseCallback callback) {
        // When not logged in, the method returns at once with no callback and no subscription.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        final AssetCache cache = AssetCache.getInstance();
        final LinkedHashMap map = cache.spotBalances;
        // A hit on spotBalances is delivered synchronously with the cached value; the key is the
        // tokenIds string exactly as passed.
        if (map.get(tokenIds) != null) {
            callback.onSuccess(map.get(tokenIds));
        } else {
            final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.account;
            builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            final PostParams postParams = builder.build();
            final NetworkClient client = NetworkClient.getInstance();
            // A miss fetches the account list from AppUtils.account, and AssetRestNotifyCallback
            // receives tokenIds and code 0 to handle the reply.
            client.enqueue(postParams, AssetListResponse.class, new AssetRestNotifyCallback(cache, callback, tokenIds, 0));
        }
        // Both branches reach this subscription, so each call adds another socket and REST update
        // pair for the spot balance.
        final AssetSocketUpdateCallback socketCallback = new AssetSocketUpdateCallback(cache, callback, tokenIds, 0);
        final AssetRestUpdateCallback restCallback = new AssetRestUpdateCallback(cache, callback, tokenIds, 0);
        AssetCache.subscribeSpotBalance(socketCallback, restCallback);
    }

    /**
     * 查询计划委托当前委托记录
     *
     * @param tokenAccountType 账户类型:コントラクト  1,レバレッジ:2
     * @param plainPairs       币对
     * @param callback         查询回调
     */
    public static void queryCurrentPlanOrders(int tokenAccountType, String plainPairs, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.planSpotOpenOrders;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        // plainPairs is added without an emptiness check, unlike the history queries below, and
        // the page size here is 50.
        builder.addParam(plainPairs, "symbol_id");
        builder.addParam(tokenAccountType, "account_type");
        builder.addParam(50, "limit");
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, PlanOrderResponse.class, callback);
    }

    /**
     * 按查询条件查询计划委托当前委托记录
     *
     * @param tokenAccountType 账户类型:コントラクト	1 ,レバレッジ:2
     * @param params           查询条件
     * @param callback         查询回调
     */
    public static void queryOpenPlanOrders(int tokenAccountType, OrderQueryParams params,
                                           JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.planSpotOpenOrders;
        // The four query fields are case-normalised before sending: tokens upper-case, side and
        // type lower-case, so "Buy" becomes "buy". A null in any of them throws
        // NullPointerException before the request is queued.
        builder.addParam(params.baseToken.toUpperCase(), "base_token_id");
        builder.addParam(params.quoteToken.toUpperCase(), "quote_token_id");
        // orderStatus is sent under the key side, and priceMode under type.
        builder.addParam(params.orderStatus.toLowerCase(), "side");
        builder.addParam(params.priceMode.toLowerCase(), "type");
        builder.addParam(tokenAccountType, "account_type");
        // Page size is 20 here versus 50 in queryCurrentPlanOrders, and no account id is attached,
        // unlike queryPlanOrderHistory.
        builder.addParam(20, "limit");
        if (!TextUtils.isEmpty(params.orderPageId)) {
            builder.addParam(params.orderPageId, "from_order_id");
        }
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, PlanOrderResponse.class, callback);
    }

    /**
     * 查询计划委托历史委托记录
     *
     * @param tokenAccountType 账户类型:コントラクト	1 ,レバレッジ:2
     * @param params           查询条件
     * @param callback         查询回调
     */
    public static void queryPlanOrderHistory(int tokenAccountType, OrderQueryParams params,
                                             JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.planSpotTradeOrders;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(params.baseToken.toUpperCase(), "base_token_id");
        builder.addParam(params.quoteToken.toUpperCase(), "quote_token_id");
        builder.addParam(params.orderStatus.toLowerCase(), "side");
        builder.addParam(params.priceMode.toLowerCase(), "type");
        builder.addParam(tokenAccountType, "account_type");
        builder.addParam(20, "limit");
        // from_order_id is added only when orderPageId is non-empty. An empty id fetches the first
        // page, and the previous page's last id fetches the next 20.
        if (!TextUtils.isEmpty(params.orderPageId)) {
            builder.addParam(params.orderPageId, "from_order_id");
        }
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, PlanOrderResponse.class, callback);
    }

    /**
     * 根据币对查询计划现货历史委托记录
     *
     * @param tokenAccountType 账户类型:1=合约,2=杠杆
     * @param callback         查询回调
     * @param plainPairs       币对.可以为空字符串
     */
    public static void queryPlanOrderHistoryBySymbol(int tokenAccountType, JsonParseCallback callback,
                                                     String plainPairs, String formId) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.planSpotTradeOrders;
        // No account id is sent here. symbol_id and from_order_id are optional, so empty
        // plainPairs and formId return the first 20 plan orders of that account type across all
        // symbols.
        builder.addParam(tokenAccountType, "account_type");
        builder.addParam(20, "limit");
        if (!TextUtils.isEmpty(plainPairs)) {
            builder.addParam(plainPairs.toUpperCase(), "symbol_id");
        }
        if (!TextUtils.isEmpty(formId)) {
            builder.addParam(formId, "from_order_id");
        }
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, PlanOrderResponse.class, callback);
    }

    /**
     * 计划委托下单
     *
     * @param tokenAccountType 账户类型
     * @param body             下单信息
     * @param callback         下单回调
     */
    public static void placePlanOrder(int tokenAccountType, OrderRequest body, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.createPlanSpotOrder;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(body.exchangeId, "exchange_id");
        builder.addParam(body.symbol, "symbol_id");
        // side and type follow the same mapping as option orders: buy or sell from isBuyMode,
        // limit or market from isLimitedPrice. trigger_price is always sent alongside price.
        builder.addParam(body.isBuyMode ? "buy" : "sell", "side");
        builder.addParam(body.isLimitedPrice ? "limit" : "market", "type");
        builder.addParam("" + System.currentTimeMillis(), "client_order_id");
        builder.addParam(body.price, "price");
        // StringUtils.addParams adds both quantity and account_type here.
        util.StringUtils.addParams(builder, "quantity", body.amount, tokenAccountType, "account_type");
        builder.addParam(body.triggerPrice, "trigger_price");
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, PlanOrderBean.class, callback);
    }

    /**
     * 查询计划委托详情
     *
     * @param tokenAccountType 账户类型
     * @param callback         查询回调
     */
    public static void queryPlanOrderDetail(int tokenAccountType, String orderId,
                                            JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        // Posts the account type, a millisecond client_order_id and the order id to
        // cancelPlanSpotOrder, and expects a PlanOrderBean.
        builder.url = AppUtils.cancelPlanSpotOrder;
        builder.addParam(tokenAccountType, "account_type");
        builder.addParam("" + System.currentTimeMillis(), "client_order_id");
        builder.addParam(orderId, "order_id");
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, PlanOrderBean.class, callback);
    }

    /**
     * 查询委托单详情
     *
     * @param orderId  委托单Id
     * @param callback 查询回调
     */
    public static void queryOrder(String orderId, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        // Like the option detail call, this posts to AppUtils.cancelOrder with a fresh
        // client_order_id and expects an OrderBean.
        builder.url = AppUtils.cancelOrder;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam("" + System.currentTimeMillis(), "client_order_id");
        builder.addParam(orderId, "order_id");
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, OrderBean.class, callback);
    }

    /**
     * 根据当前币对,批量订单撤销.
     *
     * @param plainPairs 币对
     * @param callback   查询回调
     */
    public static void cancelAllOrders(String plainPairs, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.batchCancelOrder;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.build();
        // Without plainPairs only account_id is sent, so the request is not limited to any symbol;
        // with it, the upper-cased pairs go under symbol_ids.
        if (!TextUtils.isEmpty(plainPairs)) {
            builder.addParam(plainPairs.toUpperCase(), "symbol_ids");
        }
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, ResultResponse.class, callback);
    }

    /**
     * 批量取消计划现货委托单
     *
     * @param plainPairs 币对
     * @param type       账户类型
     * @param callback   查询回调
     */
    public static void cancelOrdersByType(int type, String plainPairs, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.batchCancelPlanSpot;
        builder.addParam(type, "account_type");
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.build();
        // This endpoint takes the pair under the singular key symbol_id, unlike the symbol_ids key
        // used by cancelAllOrders.
        if (!TextUtils.isEmpty(plainPairs)) {
            builder.addParam(plainPairs.toUpperCase(), "symbol_id");
        }
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, ResultResponse.class, callback);
    }
}
