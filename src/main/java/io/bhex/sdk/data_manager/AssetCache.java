/*
 * Keeps one process-wide cache of a user's balances for the spot, option, futures, tradable and
 * margin accounts, each kept as a response object and/or a LinkedHashMap keyed by token id.
 * getInstance() builds the cache on first use, gives every field an empty object or map, sends
 * socket balance requests for spot, option and futures, subscribes to their balance topics and
 * enqueues one REST call per account type. The request methods answer from the cached response
 * when the caller passes a callback and that response is non-null; otherwise they send a socket
 * request. The static merge methods fold balance lists into the maps.
 */
package io.bhex.sdk.data_manager;

import io.bhex.app.account.presenter.AssetDataCallback;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.socket.WebSocketBaseBean;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.AssetListSocketResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListSocketResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListSocketResponse;
import io.bhex.sdk.trade.bean.OrderRequestSocketBean;
import io.bhex.sdk.trade.futures.bean.TradableBean;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginAssetListSocketResponse;
import app.callback2.ResponseCallback;
import app.util4.MultiTypeHelper;
import app.handler.CallbackDispatcher;
import app.support.UserManager;
import app.common.AppUtils;
import app.chars.AppHelper;
import app.network.NetworkClient;
import com.bumptech.glide.CommonHelper;
import socket.SocketListener;

import java.util.LinkedHashMap;
import java.util.List;

public final class AssetCache {

    /**
     * Assigned only at the end of getInstance(), after every startup request, subscription and
     * REST call has been issued; being public and static, other code can also read or overwrite it
     * directly.
     */
    public static AssetCache instance;

    public AssetListResponse spotAssets;

    /**
     * Token id to spot balance. Because the merge methods remove and re-insert updated tokens,
     * iteration order runs from least recently to most recently updated.
     */
    public LinkedHashMap<String, AssetListResponse.BalanceBean> spotBalances;
    public OptionAssetListResponse optionAssets;
    public LinkedHashMap<String, OptionAssetListResponse.OptionAssetBean> optionBalances;
    public FuturesAssetListResponse futuresAssets;
    public LinkedHashMap<String, FuturesAssetListResponse.FuturesAssetBean> futuresBalances;
    /**
     * No startup call in getInstance() fills this map; within this class only
     * mergeTradableBalances writes to it.
     */
    public LinkedHashMap<String, TradableBean> tradableBalances;
    /**
     * getInstance() never calls subscribeMarginBalance, so within this class only
     * mergeMarginBalances fills this map.
     */
    public LinkedHashMap<String, MarginAccountAssetResponse.DataBean> marginBalances;

    public static AssetCache getInstance() {
        if (instance == null) {
            AssetCache assetCache = new AssetCache();
            // Every field is made non-null before any request goes out, so the merge methods can
            // use the maps at once. It also means a request method called with a non-null callback
            // takes the cached-response shortcut from the start, answering with these empty
            // objects until a field is replaced.
            assetCache.spotAssets = new AssetListResponse();
            assetCache.spotBalances = new LinkedHashMap<>();
            assetCache.optionAssets = new OptionAssetListResponse();
            assetCache.optionBalances = new LinkedHashMap<>();
            assetCache.futuresAssets = new FuturesAssetListResponse();
            assetCache.futuresBalances = new LinkedHashMap<>();
            assetCache.tradableBalances = new LinkedHashMap<>();
            assetCache.marginBalances = new LinkedHashMap<>();

            // A null callback skips the cached-response shortcut, so each of these three calls
            // sends a socket "req" frame.
            assetCache.requestSpotBalance(null);
            assetCache.requestOptionBalance(null);
            assetCache.requestFuturesBalance(null);

            // Spot passes the dispatch callback as the socket listener and the balance callback as
            // the cache listener. The futures call below passes them the other way round, so keep
            // the argument positions when editing either.
            subscribeSpotBalance(new AssetSocketDispatchCallback(assetCache, 0), new AssetSocketBalanceCallback(assetCache, 0));
            // REST fetch from the same account endpoint with account_id, delivered to
            // AssetRestBalanceCallback with second argument 0; the option and futures blocks
            // repeat this with 1 and 2 and their own response classes.
            PostParamsBuilder accountAssetBuilder = CommonHelper.newPostParams();
            accountAssetBuilder.url = AppUtils.account;
            accountAssetBuilder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            PostParams accountAssetParams = accountAssetBuilder.build();
            NetworkClient.getInstance().enqueue(accountAssetParams, AssetListResponse.class, new AssetRestBalanceCallback(assetCache, 0));

            subscribeOptionBalance(new AssetSocketDispatchCallback(assetCache, 1), new TaggedTradeCallback(8, assetCache));
            PostParamsBuilder optionAssetBuilder = CommonHelper.newPostParams();
            optionAssetBuilder.url = AppUtils.optionAvailableAsset;
            optionAssetBuilder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            PostParams optionAssetParams = optionAssetBuilder.build();
            NetworkClient.getInstance().enqueue(optionAssetParams, OptionAssetListResponse.class, new AssetRestBalanceCallback(assetCache, 1));

            subscribeFuturesBalance(new AssetSocketBalanceCallback(assetCache, 1), new AssetSocketDispatchCallback(assetCache, 2));
            PostParamsBuilder futuresAssetBuilder = CommonHelper.newPostParams();
            futuresAssetBuilder.url = AppUtils.contractAvailable;
            futuresAssetBuilder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            PostParams futuresAssetParams = futuresAssetBuilder.build();
            NetworkClient.getInstance().enqueue(futuresAssetParams, FuturesAssetListResponse.class, new AssetRestBalanceCallback(assetCache, 2));

            instance = assetCache;
        }
        return instance;
    }

    /**
     * Builds a "sub" frame on the "balance" topic, plus REST params for the account endpoint with
     * the current account_id. It hands both to the shared subscribe call with the socket and REST
     * response classes, each paired with its own listener.
     */
    public static void subscribeSpotBalance(SocketListener socketListener, SocketListener cacheListener) {
        WebSocketBaseBean socketBaseBean = new WebSocketBaseBean();
        socketBaseBean.topic = "balance";
        socketBaseBean.event = "sub";
        PostParamsBuilder builder = CommonHelper.newPostParams();
        builder.url = AppUtils.account;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        PostParams params = builder.build();
        AppHelper.getSecondCache().subscribe(socketBaseBean, params, AssetListSocketResponse.class,
                socketListener, AssetListResponse.class, cacheListener);
    }

    public static void subscribeFuturesBalance(SocketListener socketListener, SocketListener cacheListener) {
        WebSocketBaseBean socketBaseBean = new WebSocketBaseBean();
        socketBaseBean.topic = "futures_balance";
        socketBaseBean.event = "sub";
        PostParamsBuilder builder = CommonHelper.newPostParams();
        builder.url = AppUtils.contractAvailable;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        PostParams params = builder.build();
        AppHelper.getSecondCache().subscribe(socketBaseBean, params, FuturesAssetListSocketResponse.class,
                socketListener, FuturesAssetListResponse.class, cacheListener);
    }

    /**
     * Same shape as the other subscribe methods, but the margin REST params carry no account_id.
     */
    public static void subscribeMarginBalance(SocketListener socketListener, SocketListener cacheListener) {
        WebSocketBaseBean socketBaseBean = new WebSocketBaseBean();
        socketBaseBean.topic = "margin_balance";
        socketBaseBean.event = "sub";
        PostParamsBuilder builder = CommonHelper.newPostParams();
        builder.url = AppUtils.marginAsset;
        PostParams params = builder.build();
        AppHelper.getSecondCache().subscribe(socketBaseBean, params, MarginAssetListSocketResponse.class,
                socketListener, MarginAccountAssetResponse.class, cacheListener);
    }

    public static void subscribeOptionBalance(SocketListener socketListener, SocketListener cacheListener) {
        WebSocketBaseBean socketBaseBean = new WebSocketBaseBean();
        socketBaseBean.topic = "option_balance";
        socketBaseBean.event = "sub";
        PostParamsBuilder builder = CommonHelper.newPostParams();
        builder.url = AppUtils.optionAvailableAsset;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        PostParams params = builder.build();
        AppHelper.getSecondCache().subscribe(socketBaseBean, params, OptionAssetListSocketResponse.class,
                socketListener, OptionAssetListResponse.class, cacheListener);
    }

    /**
     * Answers from spotAssets when a callback is supplied and the field is non-null. Otherwise it
     * sends a one-off "req" frame whose reply reaches the callback through CallbackDispatcher.
     */
    public final void requestSpotBalance(ResponseCallback responseCallback) {

        AssetListResponse spotAssets = this.spotAssets;
        // With a null callback the method always goes to the socket, which is how getInstance()
        // forces a fresh request.
        if (spotAssets != null && responseCallback != null) {
            responseCallback.onSuccess(spotAssets);
            return;
        }

        CallbackDispatcher disptacher = new CallbackDispatcher(this, responseCallback, 20, false);
        OrderRequestSocketBean socketBean = new OrderRequestSocketBean();
        socketBean.topic = "balance";
        socketBean.event = "req";
        socketBean.needReSub = "true";
        socketBean.extData.accountId = UserManager.getInstance().getAccountId();
        socketBean.extData.dataType = "current_balance";
        // The key joins topic and data type, so "balance" plus "current_balance" gives
        // "balancecurrent_balance"; the futures and option requests build their keys the same way.
        socketBean.key = socketBean.topic + socketBean.extData.dataType;

        AppHelper.getSecondCache().request(socketBean, null,
                AssetListSocketResponse.class, disptacher);
    }

    /**
     * Mirrors requestSpotBalance for futures: the cached futuresAssets shortcut applies first,
     * then a "futures_balance" request with key "futures_balancefutures_current_balance".
     */
    public final void requestFuturesBalance(AssetDataCallback assetDataCallback) {
        FuturesAssetListResponse futuresAssets = this.futuresAssets;
        if (futuresAssets != null && assetDataCallback != null) {
            assetDataCallback.onSuccess(futuresAssets);
            return;
        }

        GeneralHelper disptacher = new GeneralHelper(this, assetDataCallback, 21, false);
        OrderRequestSocketBean socketBean = new OrderRequestSocketBean();
        socketBean.topic = "futures_balance";
        socketBean.event = "req";
        socketBean.needReSub = "true";
        socketBean.extData.accountId = UserManager.getInstance().getAccountId();
        socketBean.extData.dataType = "futures_current_balance";
        socketBean.key = socketBean.topic + socketBean.extData.dataType;
        AppHelper.getSecondCache().request(socketBean, null,
                FuturesAssetListSocketResponse.class, disptacher);
    }

    /**
     * Mirrors the other request methods for options, but routes the socket reply through a
     * MultiTypeHelper built from this cache and the callback.
     */
    public final void requestOptionBalance(AssetDataCallback assetDataCallback) {
        OptionAssetListResponse optionAssets = this.optionAssets;
        if (optionAssets != null && assetDataCallback != null) {
            assetDataCallback.onSuccess(optionAssets);
            return;
        }

        MultiTypeHelper disptacher = new MultiTypeHelper(20, this, assetDataCallback);
        OrderRequestSocketBean socketBean = new OrderRequestSocketBean();
        socketBean.topic = "option_balance";
        socketBean.event = "req";
        socketBean.needReSub = "true";
        socketBean.extData.accountId = UserManager.getInstance().getAccountId();
        socketBean.extData.dataType = "option_current_balance";
        socketBean.key = socketBean.topic + socketBean.extData.dataType;
        AppHelper.getSecondCache().request(socketBean, null,
                OptionAssetListSocketResponse.class, disptacher);
    }

    /**
     * A null or empty list leaves the map untouched. Each bean is stored under its token id,
     * replacing any earlier entry. For example, with map order A, B, C, merging [A', D] gives B,
     * C, A', D. If the same token appears twice in one list, the later bean wins and ends up last.
     */
    public static void mergeSpotBalances(AssetCache assetCache, List<AssetListResponse.BalanceBean> balanceBeans) {
        if (balanceBeans == null || balanceBeans.isEmpty()) {
            return;
        }

        for (AssetListResponse.BalanceBean assetBean : balanceBeans) {
            String key = assetBean.getTokenId();
            AssetListResponse.BalanceBean bean = assetCache.spotBalances.get(key);
            // Remove first so the updated token moves to the end of the insertion order
            if (bean != null) {
                assetCache.spotBalances.remove(key);
            }

            assetCache.spotBalances.put(key, assetBean);
        }

    }

    /**
     * Same merge as for spot balances, keyed by the public tokenId field. Removing before putting
     * is what moves a re-sent token to the end, because a plain put on an existing LinkedHashMap
     * key keeps its old position.
     */
    public static void mergeFuturesBalances(AssetCache assetCache, List<FuturesAssetListResponse.FuturesAssetBean> balanceBeans) {
        if (balanceBeans == null || balanceBeans.isEmpty()) {
            return;
        }

        for (FuturesAssetListResponse.FuturesAssetBean assetBean : balanceBeans) {
            String key = assetBean.tokenId;
            FuturesAssetListResponse.FuturesAssetBean bean = assetCache.futuresBalances.get(key);
            if (bean != null) {
                assetCache.futuresBalances.remove(key);
            }

            assetCache.futuresBalances.put(key, assetBean);
        }

    }

    /**
     * Same remove-then-put merge into tradableBalances, keyed by getTokenId(); a null or empty
     * list is ignored.
     */
    public static void mergeTradableBalances(AssetCache assetCache, List<TradableBean> balanceBeans) {
        if (balanceBeans == null || balanceBeans.isEmpty()) {
            return;
        }

        for (TradableBean assetBean : balanceBeans) {
            String key = assetBean.getTokenId();
            TradableBean bean = assetCache.tradableBalances.get(key);
            if (bean != null) {
                assetCache.tradableBalances.remove(key);
            }

            assetCache.tradableBalances.put(key, assetBean);
        }

    }

    /**
     * Same remove-then-put merge into marginBalances, keyed by getTokenId(); a null or empty list
     * is ignored.
     */
    public static void mergeMarginBalances(AssetCache assetCache, List<MarginAccountAssetResponse.DataBean> balanceBeans) {
        if (balanceBeans == null || balanceBeans.isEmpty()) {
            return;
        }

        for (MarginAccountAssetResponse.DataBean assetBean : balanceBeans) {
            String key = assetBean.getTokenId();
            MarginAccountAssetResponse.DataBean bean = assetCache.marginBalances.get(key);
            if (bean != null) {
                assetCache.marginBalances.remove(key);
            }
            assetCache.marginBalances.put(key, assetBean);
        }
    }

    /**
     * Same remove-then-put merge into optionBalances, keyed by the public tokenId field; a null or
     * empty list is ignored.
     */
    public static void mergeOptionBalances(AssetCache assetCache, List<OptionAssetListResponse.OptionAssetBean> balanceBeans) {
        if (balanceBeans == null || balanceBeans.isEmpty()) {
            return;
        }

        for (OptionAssetListResponse.OptionAssetBean assetBean : balanceBeans) {
            String key = assetBean.tokenId;
            OptionAssetListResponse.OptionAssetBean bean = assetCache.optionBalances.get(key);
            if (bean != null) {
                assetCache.optionBalances.remove(key);
            }

            assetCache.optionBalances.put(key, assetBean);
        }

    }
}
