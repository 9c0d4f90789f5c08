/*
 * Drives the order lists of a coin trading screen. It posts regular order, open-order and history
 * requests, queries plan (trigger) orders, and opens "order" and "plan_order" socket
 * subscriptions, passing this presenter to each callback object. Most request paths, though not
 * placeOrder or placePlanOrder, return silently when logged out. The bound view is cast to
 * BaseTradeFragment for the symbol and show-all box and to CoinTradeFragment for list display, so
 * it must be both. The lifecycle hooks differ in which loads and subscriptions they repeat, and
 * lastOrderId is a paging cursor shared by order history and plan-order paging.
 */
package io.bhex.app.trade.presenter;

import android.os.Handler;
import android.text.TextUtils;

import app.common.AppUtils;
import socket.SocketListener;
import listener.SymbolSocketCallback;
import app.base.fragment.ActiveCheckable;
import app.network.NetworkClient;
import bean.OrderRequest;
import app.request.AssetApi;
import app.request.PlanOrderApi;
import app.chars.AppHelper;
import app.support.UserManager;
import util.StringUtils;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.trade.ui.CoinTradeFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.enums.ORDER_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.socket.WebSocketBaseBean;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderSocketResponse;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderSocketResponse;

import java.util.ArrayList;
import java.util.List;

public final class TradeOrderPresenter extends EtfPricePresenter {
    public Handler handler;
    /**
     * True once subscribeOrders has sent an "order" subscription; together with lastSymbol it lets
     * repeat calls for the same symbol return early.
     */
    public boolean subscribed;
    /**
     * Symbol of the last "order" subscription, or empty when show-all was checked; it is reset
     * along with subscribed in onSymbolChanged.
     */
    public String lastSymbol;
    /**
     * Current plan orders handed to onPlanOrdersLoaded; emptied in place on a symbol change so the
     * view shows an empty list.
     */
    public ArrayList planOrders;
    /**
     * Plan order history; its last element must be a PlanOrderBean, because loadPlanOrders casts
     * it to take its order id as the next-page cursor.
     */
    public ArrayList historyPlanOrders;

    /**
     * Renders order ids as "[id1, id2]". For example, orders with ids 11 and 12 give "[11, 12]",
     * and a null or empty list gives "[]". The presenter argument is not read.
     */
    public static String joinOrderIds(TradeOrderPresenter p, List<OrderBean> orders) {
        if (orders == null || orders.isEmpty()) return "[]";
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < orders.size(); i++) {
            if (i > 0) sb.append(", ");
            sb.append(orders.get(i).getOrderId());
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final void loadAsset(String exchangeId) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return;
        AssetApi.queryAssetData(exchangeId, new AssetQueryCallback(this, exchangeId));
    }

    @Override
    public final synchronized void subscribeAsset(String symbolId) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return;
        // Issues an asset list query through PlanOrderApi with a MarginPanel callback bound to
        // this symbol; it is synchronized like the other subscribe methods.
        PlanOrderApi.queryAssetList(symbolId, new MarginPanel(this, symbolId));
    }

    @Override
    public final void loadOpenOrders() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return;
        // With the show-all box checked, symbol_id is sent as an empty string instead of the
        // current symbol.
        String symbolId = ((BaseTradeFragment) getView()).showAllCheckBox.isChecked() ? "" : ((BaseTradeFragment) getView()).symbolId;
        // Each call site in this class passes a different integer to OpenOrdersObserver, so one
        // observer class handles every request kind.
        OpenOrdersObserver cb = new OpenOrdersObserver(this, 7);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.openOrders;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(symbolId, "symbol_id");
        builder.addParam(50, "limit");//limit设置为50
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, OpenOrderResponse.class, cb);
    }

    /**
     * Pages the regular order history 20 at a time. When fromTop is true, the cursor is taken from
     * historyOrders via StringUtils.getItem(1, …) and sent as from_order_id; when it is false, the
     * cursor is cleared and the first page is fetched.
     */
    public final void loadOrderHistory(boolean fromTop) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return;
        if (fromTop) {
            // If fromTop is true but historyOrders is null or empty, lastOrderId keeps its
            // previous value, which loadPlanOrders may have written because both methods share the
            // field.
            if (historyOrders != null && !historyOrders.isEmpty()) {
                lastOrderId = ((OrderBean) StringUtils.getItem(1, historyOrders)).getOrderId();
            }
        } else {
            lastOrderId = "";
        }
        String fromOrderId = (fromTop && !TextUtils.isEmpty(lastOrderId)) ? lastOrderId : "";
        String symbolId = ((BaseTradeFragment) getView()).symbolId;
        TradeOrderListCallback orderListCallback = new TradeOrderListCallback(this, fromTop, 1);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.tradeOrders;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(20, "limit");
        // Unlike loadOpenOrders, this ignores the show-all box and omits symbol_id entirely when
        // no symbol is set; a present symbol is upper-cased first.
        if (!TextUtils.isEmpty(symbolId)) {
            builder.addParam(symbolId.toUpperCase(), "symbol_id");
        }
        if (!TextUtils.isEmpty(fromOrderId)) {
            builder.addParam(fromOrderId, "from_order_id");
        }
        PostParams build = builder.build();
        NetworkClient.getInstance().enqueue(build, OpenOrderResponse.class, orderListCallback);
    }

    @Override
    public final void bindView(BaseCoreActivity activity, EtfTradeView view) {
        // The view must implement TradeFragmentView, or this cast throws ClassCastException.
        super.bindView(activity, (TradeFragmentView) view);
        // Binding loads the plan summary and the first plan history page but opens no sockets;
        // onShow and onLoad do that.
        loadOrderSummary();
        loadPlanOrders(false);
    }

    @Override
    public final void onShow() {
        super.onShow();
        loadOrderSummary();
        // onShow reloads the summary and resubscribes, but unlike onLoad it does not reload plan
        // history.
        subscribeOrders();
        subscribePlanOrderSocket();
    }

    @Override
    public final void refreshData() {
        // refreshData reloads lists without touching socket subscriptions.
        super.refreshData();
        loadOrderSummary();
        loadPlanOrders(false);
    }

    @Override
    public final void onSymbolChanged(CoinPairBean coinPair) {
        // Cleared before anything else so the later subscribeOrders cannot skip as "already
        // subscribed".
        subscribed = false;
        lastSymbol = "";
        super.onSymbolChanged(coinPair);
        // Lists are cleared in place and pushed to the view before reloading, so the previous
        // symbol's rows disappear while the new requests run; lists that are still null are
        // skipped.
        if (planOrders != null) {
            planOrders.clear();
            ((CoinTradeFragment) getView()).onPlanOrdersLoaded(planOrders);
        }
        if (historyPlanOrders != null) {
            historyPlanOrders.clear();
            ((CoinTradeFragment) getView()).onHistoryPlanLoaded(historyPlanOrders);
        }
        loadOrderSummary();
        loadPlanOrders(false);
        subscribeOrders();
        subscribePlanOrderSocket();
    }

    @Override
    public final void cancelAll(boolean isNextPage) {
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            String symbolId = "";
            // Only the regular and plan order tabs have a cancel path; for any other
            // currentOrderType, nothing is sent.
            if (((CoinTradeFragment) getView()).currentOrderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
                // When isNextPage is true, symbolId stays empty, the same value the show-all box
                // produces elsewhere, instead of being set to the current symbol.
                if (!isNextPage) {
                    symbolId = ((BaseTradeFragment) getView()).symbolId;
                }
                PlanOrderApi.cancelAllOrders(symbolId, new OpenOrdersObserver(this, 2));
                return;
            } else if (((CoinTradeFragment) getView()).currentOrderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType() && com.bumptech.glide.AppGlobals.isLoggedIn()) {
                if (!isNextPage) {
                    symbolId = ((BaseTradeFragment) getView()).symbolId;
                }
                // Plan orders are cancelled under account type ASSET_WALLET, the same type used to
                // place and query them in this class.
                PlanOrderApi.cancelOrdersByType(ACCOUNT_TYPE.ASSET_WALLET.getType(), symbolId, new OpenOrdersObserver(this, 4));
            }
        }
    }

    @Override
    public final synchronized void subscribeOrders() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return;
        // Same symbol rule as loadOpenOrders: the symbol is empty when show-all is checked.
        String symbolId = ((BaseTradeFragment) getView()).showAllCheckBox.isChecked() ? "" : ((BaseTradeFragment) getView()).symbolId;
        // Skip only if already subscribed for the same symbol
        if (subscribed && symbolId.equals(lastSymbol)) return;
        // Both flags are set before the subscribe call, so this symbol counts as subscribed even
        // if the subscribe call itself throws.
        subscribed = true;
        // For example, two calls with "BTCUSDT" subscribe once; turning show-all on changes
        // symbolId to "", which no longer matches, so a new subscription is sent.
        lastSymbol = symbolId;
        OpenOrdersObserver cb = new OpenOrdersObserver(this, 8);
        AssetCache.getInstance().getClass();
        GeneralHelper h = new GeneralHelper(19, cb, symbolId);
        WebSocketBaseBean bean = new WebSocketBaseBean();
        bean.topic = "order";
        bean.event = "sub";
        // Messages on the "order" topic are parsed as OrderSocketResponse and passed to the
        // GeneralHelper, which holds the observer and the symbol.
        AppHelper.getSecondCache().subscribe(bean, null, OrderSocketResponse.class, h);
    }

    /**
     * Places a regular order with no login check. The buy and limit flags map to the "side" and
     * "type" strings, and price is sent even for market orders.
     */
    public final void placeOrder(boolean isBuyMode, boolean isLimitedPrice, String exchangeId, String symbolId, String price, String amount) {
        OrderRequest req = new OrderRequest();
        req.exchangeId = exchangeId;
        req.symbol = symbolId;
        req.isBuyMode = isBuyMode;
        req.isLimitedPrice = isLimitedPrice;
        req.price = price;
        req.amount = amount;

        OpenOrdersObserver cb = new OpenOrdersObserver(this, 0);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.createOrder;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(req.exchangeId, "exchange_id");
        builder.addParam(req.symbol, "symbol_id");
        builder.addParam(req.isBuyMode ? "buy" : "sell", "side");
        builder.addParam(req.isLimitedPrice ? "limit" : "market", "type");
        // client_order_id is the current epoch-millisecond count as text, so two orders sent in
        // the same millisecond carry the same id.
        builder.addParam(System.currentTimeMillis() + "", "client_order_id");
        builder.addParam(req.price, "price");
        builder.addParam(req.amount, "quantity");
        PostParams build = builder.build();
        NetworkClient.getInstance().enqueue(build, OrderBean.class, cb);
    }

    /**
     * side becomes isBuyMode and type becomes isLimitedPrice, the same fields placeOrder turns
     * into "buy" and "limit". The order goes through PlanOrderApi under ASSET_WALLET with no login
     * check.
     */
    public final void placePlanOrder(String exchangeId, String symbolId, String price, String amount, String triggerPrice, boolean side, boolean type) {
        OrderRequest order = new OrderRequest();
        order.exchangeId = exchangeId;
        order.symbol = symbolId;
        order.isBuyMode = side;
        order.isLimitedPrice = type;
        order.price = price;
        order.amount = amount;
        order.triggerPrice = triggerPrice;

        OpenOrdersObserver cb = new OpenOrdersObserver(this, 1);
        PlanOrderApi.placePlanOrder(ACCOUNT_TYPE.ASSET_WALLET.getType(), order, cb);
    }

    /**
     * Pages plan order history for the current symbol. isNextPage uses the last loaded history
     * item's order id as the cursor; otherwise the first page is requested with an empty cursor.
     */
    public final void loadPlanOrders(boolean isNextPage) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return;
        if (isNextPage) {
            // On a next-page call with null or empty history, lastOrderId is left as is, possibly
            // holding a regular order id written by loadOrderHistory.
            if (historyPlanOrders != null && !historyPlanOrders.isEmpty()) {
                PlanOrderBean lastItem = (PlanOrderBean) historyPlanOrders.get(historyPlanOrders.size() - 1);
                lastOrderId = lastItem.getOrderId();
            }
        } else {
            lastOrderId = "";
        }
        String fromOrderId = (isNextPage && !TextUtils.isEmpty(lastOrderId)) ? lastOrderId : "";
        PlanOrderApi.queryPlanOrderHistoryBySymbol(ACCOUNT_TYPE.ASSET_WALLET.getType(),
                new TradeOrderListCallback(this, isNextPage, 0),
                ((BaseTradeFragment) getView()).symbolId, fromOrderId);
    }

    /**
     * Fetches current plan orders via queryCurrentPlanOrders and applies the show-all box in the
     * same way as loadOpenOrders.
     */
    public final void loadOrderSummary() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return;
        boolean checked = ((BaseTradeFragment) getView()).showAllCheckBox.isChecked();
        String symbolId = checked ? "" : ((BaseTradeFragment) getView()).symbolId;
        PlanOrderApi.queryCurrentPlanOrders(ACCOUNT_TYPE.ASSET_WALLET.getType(), symbolId, new OpenOrdersObserver(this, 6));
    }

    /**
     * Unlike subscribeOrders, there is no subscribed or lastSymbol check, so each call from
     * onShow, onLoad or onSymbolChanged sends another "plan_order" subscription request.
     */
    public final synchronized void subscribePlanOrderSocket() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return;
        String symbolId = ((BaseTradeFragment) getView()).showAllCheckBox.isChecked() ? "" : ((BaseTradeFragment) getView()).symbolId;
        OpenOrdersObserver cb = new OpenOrdersObserver(this, 9);
        AssetCache.getInstance().getClass();
        // SymbolSocketCallback gets the observer, the symbol, 19 and false; messages are parsed as
        // PlanOrderSocketResponse.
        SocketListener listener = new SymbolSocketCallback(cb, symbolId, 19, false);
        WebSocketBaseBean bean = new WebSocketBaseBean();
        bean.topic = "plan_order";
        bean.event = "sub";
        AppHelper.getSecondCache().subscribe(bean, null, PlanOrderSocketResponse.class, listener);
    }

    /**
     * Redisplays the cached list for the chosen order tab without a network call: open orders,
     * current plans, order history (through showSymbols) or plan history. Unknown types and a
     * missing view do nothing.
     */
    public final void refreshByOrderType(int orderType) {
        if (getView() != null) {
            if (orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
                ((CoinTradeFragment) getView()).showList(openOrders);
                return;
            } else if (orderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType()) {
                ((CoinTradeFragment) getView()).onPlanOrdersLoaded(planOrders);
                return;
            } else if (orderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType()) {
                ((CoinTradeFragment) getView()).showSymbols(historyOrders);
                return;
            } else if (orderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType()) {
                ((CoinTradeFragment) getView()).onHistoryPlanLoaded(historyPlanOrders);
            }
        }
    }

    @Override
    public final void onLoad() {
        // Same reload and subscribe order as onShow.
        super.onLoad();
        // Unlike onShow, this also calls loadPlanOrders(false), so plan history is reloaded here
        // as well.
        loadOrderSummary();
        loadPlanOrders(false);
        subscribeOrders();
        subscribePlanOrderSocket();
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        // Calls super.bindView rather than super.onUIReady, then repeats this class's bindView
        // loads; the view must again be a TradeFragmentView.
        super.bindView(activity, (TradeFragmentView) view);
        loadOrderSummary();
        loadPlanOrders(false);
    }
}
