/*
 * Static helpers that build margin requests and queue them through NetworkClient. Each
 * request-only method starts from CommonHelper.newPostParams(), sets one AppUtils endpoint plus
 * any named parameters, builds the params, then enqueues them with the response class the callback
 * should receive. Two methods also tie into AssetCache and socket subscriptions:
 * subscribeMarginSafety pairs a socket topic with a REST request, and queryAccountAssetCached
 * answers from cached margin balances before subscribing to updates. No method returns a value;
 * results arrive only through the passed callbacks.
 */
package app.margin;

import android.text.TextUtils;

import socket.SocketListener;

import io.bhex.app.trade.presenter.FreeBalanceCallback;
import io.bhex.app.trade.ui.MultiTypeHandler;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.data_manager.AssetRestNotifyCallback;
import io.bhex.sdk.data_manager.AssetRestUpdateCallback;
import io.bhex.sdk.data_manager.AssetSocketUpdateCallback;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.socket.WebSocketBaseBean;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginAllPositionResponse;
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;
import io.bhex.sdk.trade.margin.bean.MarginSafetySocketResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import java.util.LinkedHashMap;

import request.LoanRecordRequest;
import request.RepayRecordRequest;


import app.support.UserManager;
import app.network.NetworkClient;

import request.JsonParseCallback;

public abstract class MarginApi {

    /**
     * Adds no parameters beyond the builder's defaults; the callback receives a parsed
     * MarginSafetyResponse.
     */
    public static void queryMarginSafety(JsonParseCallback updatePlanCallback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.marginSafety;
        PostParams postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, MarginSafetyResponse.class, updatePlanCallback);
    }

    /**
     * Enqueues to batchCancelMarginOrder for the current account; a null or empty str sends no
     * symbol_ids, otherwise its uppercase form is sent, so "btcusdt" goes out as "BTCUSDT".
     */
    public static void queryMarginOrders(String str, JsonParseCallback updatePlanCallback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.batchCancelMarginOrder;
        // addParam takes the value first and the parameter name second.
        paramsBuilder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        PostParams postParams = paramsBuilder.build();
        if (!TextUtils.isEmpty(str)) {
            paramsBuilder.addParam(str.toUpperCase(), "symbol_ids");
        }
        // Built again here so the sent params include symbol_ids when it was added.
        postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, ResultResponse.class, updatePlanCallback);
    }

    /**
     * Enqueues to cancelMarginOrder with the account id, the given order id and a generated
     * client_order_id; the response parses as OrderBean.
     */
    public static void queryOrder(String itemId, JsonParseCallback updatePlanCallback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.cancelMarginOrder;
        paramsBuilder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        // The client order id is the current epoch time in milliseconds as a decimal string.
        paramsBuilder.addParam(System.currentTimeMillis() + "", "client_order_id");
        paramsBuilder.addParam(itemId, "order_id");
        PostParams postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, OrderBean.class, updatePlanCallback);
    }

    /**
     * Always sends account_id, limit and status; from_loan_id, loan_id and token_id are added only
     * when non-empty, so a null or empty filter is left out rather than sent blank.
     */
    public static void queryLoanRecords(LoanRecordRequest loanRecordBody, JsonParseCallback updatePlanCallback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.marginCrossLoanOrder;
        paramsBuilder.addParam(loanRecordBody.account_id, "account_id");
        paramsBuilder.addParam(loanRecordBody.limit, "limit");
        paramsBuilder.addParam(loanRecordBody.status, "status");

        if (!TextUtils.isEmpty(loanRecordBody.from_loan_id)) {
            paramsBuilder.addParam(loanRecordBody.from_loan_id, "from_loan_id");
        }
        if (!TextUtils.isEmpty(loanRecordBody.loan_id)) {
            paramsBuilder.addParam(loanRecordBody.loan_id, "loan_id");
        }
        if (!TextUtils.isEmpty(loanRecordBody.token_id)) {
            paramsBuilder.addParam(loanRecordBody.token_id, "token_id");
        }

        PostParams postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, QueryLoanRecordResponse.class, updatePlanCallback);
    }


    /**
     * No parameters beyond the defaults; results parse as MarginAllPositionResponse.
     */
    public static void queryAllPositions(JsonParseCallback updatePlanCallback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.marginAllPosition;
        PostParams postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, MarginAllPositionResponse.class, updatePlanCallback);
    }

    /**
     * Enqueues to openMargin with no extra parameters and expects a plain ResultResponse.
     */
    public static void settleAll(JsonParseCallback updatePlanCallback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.openMargin;
        PostParams postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, ResultResponse.class, updatePlanCallback);
    }

    /**
     * Unlike the loan query, loan_order_id and token_id are sent even when empty; only
     * from_repay_id is skipped when null or empty.
     */
    public static void queryRepayRecords(RepayRecordRequest repayRecordBody, JsonParseCallback updatePlanCallback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.marginRepayRecord;
        paramsBuilder.addParam(repayRecordBody.account_id, "account_id");
        paramsBuilder.addParam(repayRecordBody.loan_order_id, "loan_order_id");
        paramsBuilder.addParam(repayRecordBody.limit, "limit");

        paramsBuilder.addParam(repayRecordBody.token_id, "token_id");
        if (!TextUtils.isEmpty(repayRecordBody.from_repay_id)) {
            paramsBuilder.addParam(repayRecordBody.from_repay_id, "from_repay_id");
        }
        PostParams postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, QueryRepayRecordResponse.class, updatePlanCallback);
    }


    /**
     * The single token id goes out under the plural key token_ids.
     */
    public static void queryAccountAsset(String tokenId, JsonParseCallback updatePlanCallback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.marginAsset;
        paramsBuilder.addParam(tokenId, "token_ids");
        PostParams postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, MarginAccountAssetResponse.class, updatePlanCallback);
    }


    /**
     * Does nothing unless AppGlobals.isLoggedIn() returns true.
     */
    public static void subscribeMarginSafety(SocketListener tradeHandler) {
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            AssetCache.getInstance();
            // The socket and REST paths each get their own wrapper around the same tradeHandler.
            TaggedTradeCallback socketCallback = new TaggedTradeCallback(10, tradeHandler);
            MultiTypeHandler restCallback = new MultiTypeHandler(7, tradeHandler);
            WebSocketBaseBean bean = new WebSocketBaseBean();
            // A subscribe event on the margin_safety topic; the REST request built below targets
            // the same marginSafety endpoint that queryMarginSafety uses.
            bean.topic = "margin_safety";
            bean.event = "sub";
            PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
            paramsBuilder.url = app.common.AppUtils.marginSafety;
            PostParams postParams = paramsBuilder.build();
            // Pairs the socket subscription, parsed as MarginSafetySocketResponse, with the REST
            // request, parsed as MarginSafetyResponse, each routed to its own wrapper.
            app.chars.AppHelper.getSecondCache().subscribeWithExtra(bean, postParams, MarginSafetySocketResponse.class, socketCallback,
                    MarginSafetyResponse.class, restCallback);
        }
    }

    /**
     * Does nothing unless AppGlobals.isLoggedIn() returns true. A cache hit reaches freeBalanceHandler
     * synchronously; a miss arrives later through AssetRestNotifyCallback.
     */
    public static void queryAccountAssetCached(String tokenId, FreeBalanceCallback freeBalanceHandler) {
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            AssetCache assetCache = AssetCache.getInstance();
            // Raw map looked up by tokenId; a found value is handed to onSuccess as is.
            LinkedHashMap marginAssets = assetCache.marginBalances;
            // Serve the cached asset if present, otherwise fetch it
            if (marginAssets.get(tokenId) != null) {
                freeBalanceHandler.onSuccess(marginAssets.get(tokenId));
            } else {
                // On a miss the request carries no token_ids parameter, unlike queryAccountAsset;
                // tokenId is handed to AssetRestNotifyCallback instead.
                PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
                paramsBuilder.url = app.common.AppUtils.marginAsset;
                PostParams postParams = paramsBuilder.build();
                NetworkClient.getInstance().enqueue(postParams, MarginAccountAssetResponse.class,
                        new AssetRestNotifyCallback(assetCache, freeBalanceHandler, tokenId, 3));
            }
            // Runs on both the hit and the miss path, so each logged-in call creates and passes a
            // new pair of update callbacks for this tokenId.
            AssetRestUpdateCallback restUpdateCallback = new AssetRestUpdateCallback(assetCache, freeBalanceHandler, tokenId, 3);
            AssetSocketUpdateCallback socketUpdateCallback = new AssetSocketUpdateCallback(assetCache, freeBalanceHandler, tokenId, 3);
            AssetCache.subscribeMarginBalance(socketUpdateCallback, restUpdateCallback);
        }
    }

    /**
     * Fetches the config for one token under key token_id; results parse as
     * MarginTokenConfigResponse.
     */
    public static void queryTokenConfig(String tokenId, JsonParseCallback updatePlanCallback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.marginTokenConfig;
        paramsBuilder.addParam(tokenId, "token_id");
        PostParams postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, MarginTokenConfigResponse.class, updatePlanCallback);
    }

}
