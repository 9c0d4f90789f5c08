/*
 * Presenter for the margin trading page. It gates each request on login and user info, and then on
 * either StringUtils.isUserVerified or the margin-open flag. The lifecycle hooks onLoad, onShow,
 * onResume, onSymbolChanged and onVisibilityChanged fan out into the same loaders: safety value,
 * positions, current and history plan orders, plan-order socket subscription and position summary.
 * Results come back through PlanOrdersObserver, MarginPresenter, ActionRouter and socket
 * dispatchers, each built with an integer code. The cached order lists are handed to the view by
 * dispatchOrdersByType. The view is cast to MarginTradeFragment and BaseTradeFragment without
 * checks, so it must be both.
 */
package io.bhex.app.trade.presenter;

import android.text.TextUtils;

import app.base.fragment.ActiveCheckable;
import app.common.AppUtils;
import app.handler.CallbackDispatcher;
import app.margin.MarginApi;
import app.network.NetworkClient;
import app.request.PlanOrderApi;
import app.support.UserManager;
import app.views.RequestBuilder;
import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.account.ui.MultiCallbackHandler;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.enums.ORDER_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.socket.WebSocketBaseBean;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderSocketResponse;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderSocketResponse;
import listener.SymbolSocketCallback;
import bean.OrderRequest;
import app.chars.AppHelper;
import util.StringUtils;

import java.util.List;

public final class MarginTradePresenter extends EtfPricePresenter {
    /**
     * Current plan orders, shown on the plan tab by dispatchOrdersByType and emptied on a symbol
     * change.
     */
    public List<PlanOrderBean> planOrders;
    /**
     * History plan orders. loadPlanOrders also reads this list to find its load-more cursor.
     */
    public List<PlanOrderBean> historyPlanOrders;

    /**
     * Only logged-in, verified users get a request. Anyone else gets neither a request nor a
     * callback.
     */
    @Override
    public final void loadAsset(String symbolId) {
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null){
            if(StringUtils.isUserVerified()){
                MarginApi.queryAccountAsset(symbolId, new MarginAssetCallback(this, symbolId));
            }
        }
    }

    /**
     * Synchronized, and it returns at once for visitors. It uses the cached asset query with a
     * FreeBalanceCallback.
     */
    @Override
    public final synchronized void subscribeAsset(String symbolId) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        // Unlike loadAsset, this checks that margin is open rather than that the user is
        // verified.
        if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().isOpenMargin()) {
            MarginApi.queryAccountAssetCached(symbolId, new FreeBalanceCallback(this, symbolId));
        }
    }

    /**
     * The page size is 50. When show-all is ticked, symbol_id is sent as an empty string;
     * otherwise the fragment's current symbol is sent.
     */
    @Override
    public final void loadOpenOrders() {
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null) {
            if (StringUtils.isUserVerified()) {
                String symbolId = "";
                if (!((BaseTradeFragment) getView()).showAllCheckBox.isChecked()) {
                    symbolId = ((BaseTradeFragment) getView()).symbolId;
                }
                PlanOrdersObserver openOrdersCallback = new PlanOrdersObserver(this, 9);
                PostParamsBuilder newParams = com.bumptech.glide.CommonHelper.newPostParams();
                newParams.url = AppUtils.marginOpenOrders;
                newParams.addParam(symbolId, "symbol_id");
                newParams.addParam(50, "limit");
                PostParams build = newParams.build();
                NetworkClient.getInstance().enqueue(build, OpenOrderResponse.class, openOrdersCallback);
            }
        }
    }

    /**
     * Pages of 20. For load more, the from_order_id cursor is the id of the item that
     * StringUtils.getItem(1, ...) picks from historyOrders.
     */
    public final void loadHistoryOrders(boolean isLoadMore) {
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null){
            if(StringUtils.isUserVerified()){
                String orderId = "";
                if (isLoadMore) {
                    if (this.historyOrders != null && !this.historyOrders.isEmpty()) {
                        // lastOrderId is also written by loadPlanOrders. Each method sets it from
                        // its own list before reading it.
                        this.lastOrderId = ((OrderBean) StringUtils.getItem(1, this.historyOrders)).getOrderId();
                    }
                } else {
                    // A fresh load clears the cursor, so no from_order_id is sent and the first
                    // page comes back.
                    this.lastOrderId = "";
                }
                if (isLoadMore && !TextUtils.isEmpty(this.lastOrderId)) {
                    orderId = this.lastOrderId;
                }
                BaseTradeFragment baseTradeFragment = (BaseTradeFragment)getView();
                MarginPresenter historyOrdersCallback = new MarginPresenter(this, isLoadMore, 2);
                PostParamsBuilder newParams = com.bumptech.glide.CommonHelper.newPostParams();
                newParams.url = AppUtils.marginTradeOrders;
                newParams.addParam(20, "limit");
                // The symbol is upper-cased and left out when empty. Unlike loadOpenOrders, this
                // ignores the show-all box.
                if (!TextUtils.isEmpty(baseTradeFragment.symbolId)) {
                    newParams.addParam(baseTradeFragment.symbolId.toUpperCase(), "symbol_id");
                }
                if (!TextUtils.isEmpty(orderId)) {
                    newParams.addParam(orderId, "from_order_id");
                }
                PostParams build = newParams.build();
                NetworkClient.getInstance().enqueue(build, OpenOrderResponse.class, historyOrdersCallback);
            }
        }
    }

    /**
     * Re-requests user info; the reply goes to PlanOrdersObserver code 3.
     */
    public final void refreshAccountData() {
        com.bumptech.glide.CommonHelper.requestUserInfo(new PlanOrdersObserver(this, 3));
    }

    @Override
    public final void bindView(BaseCoreActivity baseCoreActivity, EtfTradeView initParams) {
        super.bindView(baseCoreActivity, initParams);
    }

    @Override
    public final void onResume() {
        // After the base resume, the current plan orders are re-fetched and the plan-order
        // subscription is renewed.
        super.onResume();
        fetchMarginAssets();
        subscribePlanOrders();
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Visitors stop here, so on show none of the loaders below run for them. That includes the
        // visitor branches of refreshMarginOrderList and fetchOpenOrderSummary, which only onLoad
        // reaches.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()){
            return;
        }
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null) {
            UserManager.getInstance().getUserInfo().isOpenMargin();
        }
        // The order listener is registered before the requests go out.
        registerOrderListener();
        refreshMarginOrderList();
        fetchMarginPosition();
        fetchMarginAssets();
        // false restarts history plan-order paging from the first page.
        loadPlanOrders(false);
        // The page shown again follows its plan orders as it follows its orders (subscribeData).
        subscribePlanOrders();
        fetchOpenOrderSummary();
    }

    @Override
    public final void onSymbolChanged(CoinPairBean coinPairBean) {
        super.onSymbolChanged(coinPairBean);
        // The emptied lists are pushed to the view at once, so the old pair's plan orders do not
        // stay visible while the new requests are pending.
        if (this.planOrders != null) {
            this.planOrders.clear();
            ((MarginTradeFragment) getView()).updatePlanOrders(this.planOrders);
        }
        if (this.historyPlanOrders != null) {
            this.historyPlanOrders.clear();
            ((MarginTradeFragment) getView()).updateHistoryPlanOrders(this.historyPlanOrders);
        }
        // Unlike onShow, this does not refresh the safety value or the position summary.
        fetchMarginAssets();
        loadPlanOrders(false);
        subscribePlanOrders();
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null) {
            UserManager.getInstance().getUserInfo().isOpenMargin();
        }
        fetchMarginPosition();
    }

    @Override
    public final void cancelAll(boolean allSymbols) {
        // One gate covers both tabs: logged in, user info present, and verified.
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null && StringUtils.isUserVerified()) {
            String symbolId = "";
            // On the general tab it calls MarginApi.queryMarginOrders with PlanOrdersObserver code
            // 2. On the plan tab it cancels margin plan orders by account type with code 6. Any
            // other tab value does nothing. With allSymbols, symbolId stays empty.
            if (((MarginTradeFragment) getView()).orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
                if (!allSymbols) {
                    symbolId = ((BaseTradeFragment) getView()).symbolId;
                }
                MarginApi.queryMarginOrders(symbolId, new PlanOrdersObserver(this, 2));
                return;
            } else if (((MarginTradeFragment) getView()).orderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType() && com.bumptech.glide.AppGlobals.isLoggedIn()) {
                if (!allSymbols) {
                    symbolId = ((BaseTradeFragment) getView()).symbolId;
                }
                PlanOrderApi.cancelOrdersByType(ACCOUNT_TYPE.ASSET_MARGIN.getType(), symbolId, new PlanOrdersObserver(this, 6));
            }
        }
    }

    @Override
    public final synchronized void subscribeOrders() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        // Needs margin to be open, not verification. The symbol follows the show-all box as in
        // loadOpenOrders.
        if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().isOpenMargin()) {
            String symbolId = "";
            if (!((BaseTradeFragment) getView()).showAllCheckBox.isChecked()) {
                symbolId = ((BaseTradeFragment) getView()).symbolId;
            }

            PlanOrdersObserver callback = new PlanOrdersObserver(this, 11);
            AssetCache.getInstance();

            // The CallbackDispatcher gets code 21, the observer built with code 11, and the symbol
            // filter.
            CallbackDispatcher dispatcher = new CallbackDispatcher(21, callback, symbolId);

            WebSocketBaseBean bean = new WebSocketBaseBean();
            bean.topic = "margin_order";
            bean.event = "sub";
            // Subscribes to the "margin_order" topic through the second socket cache, decoding
            // messages as OrderSocketResponse.
            AppHelper.getSecondCache().subscribe(bean, null, OrderSocketResponse.class, dispatcher);
        }
    }

    public final void placeOrder(boolean isBuyMode, boolean isLimitedPrice, String exchangeId, String symbol, String price, String amount) {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.exchangeId = exchangeId;
        orderRequest.symbol = symbol;
        orderRequest.isBuyMode = isBuyMode;
        orderRequest.isLimitedPrice = isLimitedPrice;
        orderRequest.price = price;
        orderRequest.amount = amount;
        PlanOrdersObserver dispatchCallback = new PlanOrdersObserver(this, 0);

        PostParamsBuilder newParams = com.bumptech.glide.CommonHelper.newPostParams();
        newParams.url = AppUtils.createMarginOrder;
        newParams.addParam(orderRequest.symbol, "symbol_id");
        // Side is "buy" or "sell" and type is "limit" or "market". Price is sent for both types.
        newParams.addParam(orderRequest.isBuyMode ? "buy" : "sell", "side");
        newParams.addParam(orderRequest.isLimitedPrice ? "limit" : "market", "type");
        // The client order id is the current time in milliseconds as a string, for example
        // "1700000000000".
        newParams.addParam(System.currentTimeMillis() + "", "client_order_id");
        newParams.addParam(orderRequest.price, "price");
        newParams.addParam(orderRequest.amount, "quantity");

        PostParams build = newParams.build();
        // The reply is parsed as OrderBean and goes to PlanOrdersObserver code 0.
        NetworkClient.getInstance().enqueue(build, OrderBean.class, dispatchCallback);
    }

    public final void placeMarginPlanOrder(String exchangeId, String symbolId, String price, String amount, String triggerPrice, boolean isBuyMode, boolean isLimitedPrice) {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.exchangeId = exchangeId;
        orderRequest.symbol = symbolId;
        orderRequest.isBuyMode = isBuyMode;
        orderRequest.isLimitedPrice = isLimitedPrice;
        orderRequest.price = price;
        orderRequest.amount = amount;
        orderRequest.triggerPrice = triggerPrice;
        // Same request shape as placeOrder plus the trigger price. It is placed through
        // PlanOrderApi on the margin account type, and the result goes to code 1.
        PlanOrderApi.placePlanOrder(ACCOUNT_TYPE.ASSET_MARGIN.getType(), orderRequest, new PlanOrdersObserver(this, 1));
    }

    /**
     * Drives the safety value rather than an order list. Visitors and users without margin get a
     * null safetyResponse and a redraw. Users with margin open get a safety query with code 10.
     */
    public final synchronized void refreshMarginOrderList() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            ((MarginTradeFragment) getView()).safetyResponse = null;
            ((MarginTradeFragment) getView()).updateSafetyValue();
            // The safety tip tells a visitor the stop line of the risk lines.
            new RequestBuilder((BaseCoreActivity) this.activity, new MultiCallbackHandler(26, new PlanOrdersObserver(this, 3))).requestAccount();
            return;
        }
        if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().isOpenMargin()){
            MarginApi.queryMarginSafety(new PlanOrdersObserver(this, 10));
        } else {
            ((MarginTradeFragment) getView()).safetyResponse = null;
            ((MarginTradeFragment) getView()).updateSafetyValue();
        }
    }

    /**
     * Queries all positions with code 7. For visitors or unverified users, the view gets
     * onAllPositionLoaded(null) instead.
     */
    public final void fetchOpenOrderSummary() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            ((MarginTradeFragment) getView()).onAllPositionLoaded(null);
            return;
        }
        if(UserManager.getInstance().getUserInfo() != null && StringUtils.isUserVerified()){
            MarginApi.queryAllPositions(new PlanOrdersObserver(this, 7));
        } else {
            ((MarginTradeFragment) getView()).onAllPositionLoaded(null);
        }
    }

    /**
     * Same cursor rules as loadHistoryOrders, but over historyPlanOrders. It sends the fragment's
     * symbol regardless of the show-all box and passes no page size. Results go to MarginPresenter
     * code 1 with isLoadMore.
     */
    public final void loadPlanOrders(boolean isLoadMore) {
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null && StringUtils.isUserVerified()){
            String orderId = "";
            if (isLoadMore) {
                if (this.historyPlanOrders != null && !this.historyPlanOrders.isEmpty()) {
                    this.lastOrderId = ((PlanOrderBean) StringUtils.getItem(1, this.historyPlanOrders)).getOrderId();
                }
            } else {
                this.lastOrderId = "";
            }
            if (isLoadMore && !TextUtils.isEmpty(this.lastOrderId)) {
                orderId = this.lastOrderId;
            }
            PlanOrderApi.queryPlanOrderHistoryBySymbol(ACCOUNT_TYPE.ASSET_MARGIN.getType(), new MarginPresenter(this, isLoadMore, 1), ((BaseTradeFragment) getView()).symbolId, orderId);
        }
    }

    public final synchronized void registerOrderListener() {
        // A new listener object is made on each call. This method is called from onLoad, onShow
        // and onVisibilityChanged.
        TaggedTradeCallback.getInstance().registerListener(new LeverageOptionClickListener(this));
    }

    public final void fetchMarginAssets() {
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null && StringUtils.isUserVerified()){
            // Queries the current margin plan orders, not assets. It sends an empty symbol when
            // show-all is ticked, and the result goes to code 5.
            PlanOrderApi.queryCurrentPlanOrders(ACCOUNT_TYPE.ASSET_MARGIN.getType(), ((BaseTradeFragment) getView()).showAllCheckBox.isChecked() ? "" : ((BaseTradeFragment) getView()).symbolId, new PlanOrdersObserver(this, 5));
        }
    }

    public final void fetchMarginPosition() {
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null && StringUtils.isUserVerified()){
            // This also queries all positions, like fetchOpenOrderSummary, but the result is
            // routed to ActionRouter code 28.
            MarginApi.queryAllPositions(new ActionRouter(28, this));
        }
    }

    /**
     * Same symbol rule as subscribeOrders, on the "margin_plan_order" topic.
     */
    public final synchronized void subscribePlanOrders() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().isOpenMargin()) {
            String symbolId = "";
            if (!((BaseTradeFragment) getView()).showAllCheckBox.isChecked()) {
                symbolId = ((BaseTradeFragment) getView()).symbolId;
            }

            PlanOrdersObserver callback = new PlanOrdersObserver(this, 12);
            AssetCache.getInstance();
            // The symbol filter and code 21 match subscribeOrders. The observer uses code 12.
            SymbolSocketCallback dispatcher = new SymbolSocketCallback(callback, symbolId, 21, false);
            WebSocketBaseBean bean = new WebSocketBaseBean();
            bean.topic = "margin_plan_order";
            bean.event = "sub";
            AppHelper.getSecondCache().subscribe(bean, null, PlanOrderSocketResponse.class, dispatcher);
        }
    }

    public final void dispatchOrdersByType(int orderType) {
        // Does nothing without a view or for an unknown type. Cached lists are passed as they are,
        // and may be null before their first load.
        if (getView() != null) {
            if (orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
                ((MarginTradeFragment) getView()).showList(this.openOrders);
            } else if (orderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType()) {
                ((MarginTradeFragment) getView()).updatePlanOrders(this.planOrders);
            } else if (orderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType()) {
                ((MarginTradeFragment) getView()).refreshHistoryEntrustList(this.historyOrders);
            } else if (orderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType()) {
                ((MarginTradeFragment) getView()).updateHistoryPlanOrders(this.historyPlanOrders);
            }
        }
    }

    @Override
    public final void onLoad() {
        // Runs the same loaders as onShow after the base load, but without the visitor early
        // return.
        super.onLoad();
        registerOrderListener();
        refreshMarginOrderList();
        fetchMarginPosition();
        fetchMarginAssets();
        loadPlanOrders(false);
        subscribePlanOrders();
        fetchOpenOrderSummary();
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable view) {
        super.onUIReady(baseCoreActivity, view);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Only acts when the page becomes visible and its tab is selected.
        if (visible && ((BaseTradeFragment) getView()).isSelectedTab()) {
            registerOrderListener();
            refreshMarginOrderList();
            if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null) {
                if (!StringUtils.isUserVerified()) {
                    // Logged-in but unverified users have their user info re-requested with
                    // MarginPresenter code 0, passing visible, which is true here.
                    com.bumptech.glide.CommonHelper.requestUserInfo(new MarginPresenter(this, visible, 0));
                }
            }
        }
    }

    /** The order tab changed: the cached list of that type is shown. */
    public final void setOrderType(int orderType) {
        // No request is made; it only shows the list already cached for that tab.
        dispatchOrdersByType(orderType);
    }

    /** The current plan orders of the pair (or of all pairs). */
    public final void loadPlanningOrders() {
        // fetchMarginAssets is the call that queries current plan orders.
        fetchMarginAssets();
    }

    /** A page of history plan orders; isLoadMore continues after the last loaded one. */
    public final void loadHistoryPlanningOrders(boolean isLoadMore) {
        loadPlanOrders(isLoadMore);
    }
}
