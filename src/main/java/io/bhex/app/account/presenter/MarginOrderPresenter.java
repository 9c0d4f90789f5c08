/*
 * Each filter change that arrives over EventBus while the fragment is visible resets paging,
 * empties both lists on screen and reloads both open orders and plan orders, whereas onUIReady
 * loads only the open orders. The subscription lasts from onStart to onStop. Visibility is tracked
 * through onVisibilityChanged, so filter events that arrive while hidden are ignored. Requests go
 * out with MarginOrderHistoryCallback, using kind 0 for open orders and kind 1 for plan orders.
 * Load-more calls pass isRefresh true so that the request continues from an order id taken from
 * the current list.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import app.request.PlanOrderApi;
import util.StringUtils;
import app.network.NetworkClient;
import event.OrderFilterEvent;
import io.bhex.app.account.ui.HistoryMarginOrderFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import bean.OrderQueryParams;
import app.support.UserManager;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads margin open orders and plan orders for the history fragment, filtered by the last
 * OrderFilterEvent event. Open orders are fetched 20 per page.
 */
public final class MarginOrderPresenter extends FragmentCallbacks {

    /**
     * Cursor for open-order paging: it is set from the current list on load-more and reset to
     * empty on each filter change.
     */
    public String pageOrderId;
    public OrderFilterEvent filter;
    public boolean visible;
    /**
     * On a filter change both lists are cleared rather than replaced, and the cleared list itself
     * is pushed to the fragment.
     */
    public List openOrders;
    public List planOrders;

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable v) {
        super.onUIReady(baseCoreActivity, v);
        loadOpenOrders(false);
    }

    @Override
    public final void onStart() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Only the latest visibility is kept; onMessageEvent reads it to ignore filters sent while
     * hidden.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        this.visible = visible;
    }

    /**
     * Runs on the main thread, so the fragment updates below happen on that thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderFilterEvent textFields) {
        if (visible) {
            filter = textFields;
            pageOrderId = "";
            // A list that is already empty is not pushed to the fragment again before the reload.
            if (!openOrders.isEmpty()) {
                openOrders.clear();
                ((HistoryMarginOrderFragment) getUI()).updateEntrustList(openOrders);
            }
            loadOpenOrders(false);

            if (!planOrders.isEmpty()) {
                planOrders.clear();
                ((HistoryMarginOrderFragment) getUI()).updatePlanOrderList(planOrders);
            }
            loadPlanOrders(false);
        }
    }

    public final void loadOpenOrders(boolean isRefresh) {
        // Each of the three guards below ends a pending load-more and redraws the current list
        // before returning, so the footer and list stay consistent when no request is sent.
        if (!AppUtils.isNetworkConnected((BaseCoreActivity) activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            StringUtils.showToast(activity, R.string.hint_network_not_connect, activity);

            if (isRefresh) {
                ((HistoryMarginOrderFragment) getUI()).loadMoreComplete();
            }
            ((HistoryMarginOrderFragment) getUI()).updateEntrustList(openOrders);
            return;
        }

        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (isRefresh) {
                ((HistoryMarginOrderFragment) getUI()).loadMoreComplete();
            }
            ((HistoryMarginOrderFragment) getUI()).updateEntrustList(openOrders);
            return;
        }

        if (UserManager.getInstance().getUserInfo() == null || !StringUtils.isMarginOpened()) {
            if (isRefresh) {
                ((HistoryMarginOrderFragment) getUI()).loadMoreComplete();
            }
            ((HistoryMarginOrderFragment) getUI()).updateEntrustList(openOrders);
            return;
        }

        // On load-more the cursor becomes the order id of the item that StringUtils.getItem(1,
        // ...) picks from the current list; an empty list leaves the previous cursor in place.
        if (isRefresh) {
            if (openOrders != null && !openOrders.isEmpty()) {
                OrderBean entity = (OrderBean) StringUtils.getItem(1, openOrders);
                pageOrderId = entity.getOrderId();
            }
        }

        OrderQueryParams params = new OrderQueryParams();
        params.baseToken = filter.baseToken;
        params.quoteToken = filter.quoteToken;
        params.orderStatus = filter.orderStatus;
        params.priceMode = filter.priceMode;

        if (isRefresh && !TextUtils.isEmpty(pageOrderId)) {
            params.orderPageId = pageOrderId;
        }
        MarginOrderHistoryCallback jsonCallback = new MarginOrderHistoryCallback(this, isRefresh, 0);

        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        String url = app.common.AppUtils.marginTradeOrders;
        builder.url = url;
        // Token ids are sent upper-case and side and type lower-case; from_order_id is added only
        // when a cursor exists.
        builder.addParam(params.baseToken.toUpperCase(), "base_token_id");
        builder.addParam(params.quoteToken.toUpperCase(), "quote_token_id");
        builder.addParam(params.orderStatus.toLowerCase(), "side");
        builder.addParam(params.priceMode.toLowerCase(), "type");
        builder.addParam(20, "limit");
        if (!TextUtils.isEmpty(params.orderPageId)) {
            builder.addParam(params.orderPageId, "from_order_id");
        }
        PostParams postParams = builder.build();
        NetworkClient.getInstance().enqueue(postParams, OpenOrderResponse.class, jsonCallback);
    }

    public final void loadPlanOrders(boolean isRefresh) {
        // Plan-order paging keeps its cursor in this local variable, so it starts empty on every
        // call and comes only from the current plan list.
        String pageId = "";
        // Plan orders check login before network, and their guards end load-more without redrawing
        // the list.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (isRefresh) {
                ((HistoryMarginOrderFragment) getUI()).loadMoreComplete();
            }
            return;
        }

        if (!AppUtils.isNetworkConnected((BaseCoreActivity) activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            StringUtils.showToast(activity, R.string.hint_network_not_connect, activity);

            if (isRefresh) {
                ((HistoryMarginOrderFragment) getUI()).loadMoreComplete();
            }
            return;
        }

        if (UserManager.getInstance().getUserInfo() == null || !StringUtils.isMarginOpened()) {
            if (isRefresh) {
                ((HistoryMarginOrderFragment) getUI()).loadMoreComplete();
            }
            return;
        }

        if (isRefresh) {
            if (planOrders != null && !planOrders.isEmpty()) {
                PlanOrderBean planOrder = (PlanOrderBean) StringUtils.getItem(1, planOrders);
                pageId = planOrder.getOrderId();
            }
        }

        OrderQueryParams params = new OrderQueryParams();
        params.baseToken = filter.baseToken;
        params.quoteToken = filter.quoteToken;
        params.orderStatus = filter.orderStatus;
        params.priceMode = filter.priceMode;
        if (isRefresh && !TextUtils.isEmpty(pageId)) {
            params.orderPageId = pageId;
        }
        // The margin account type selects the account, and results come back through the same
        // callback class with kind 1.
        PlanOrderApi.queryPlanOrderHistory(ACCOUNT_TYPE.ASSET_MARGIN.getType(), params, new MarginOrderHistoryCallback(this, isRefresh, 1));
    }
}
