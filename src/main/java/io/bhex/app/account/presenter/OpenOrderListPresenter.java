/*
 * Presenter for a fragment that lists open orders and plan orders, both narrowed by an
 * OrderFilterEvent. It is registered on the EventBus between onUIResume and onUIPause. A filter
 * event that arrives while the page is active clears both lists, resets the cursor and reloads
 * both from the start. loadOpenOrders posts the filter with upper-cased token ids and lower-cased
 * side and type, 20 per page. loadPlanOrders passes the same filter to PlanOrderApi for the wallet
 * account type. Results go to HistoryEntrustOrderCallback, tagged 0 for open orders and 1 for plan
 * orders. Every load reads filter, so it must be non-null.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.request.PlanOrderApi;
import event.OrderFilterEvent;
import io.bhex.app.account.ui.HistoryEntrustOrderFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import util.StringUtils;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.NetworkClient;
import bean.OrderQueryParams;
import app.network.ToastUtils;
import app.support.UserManager;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public final class OpenOrderListPresenter extends FragmentCallbacks
{
    /**
     * Set by onVisibilityChanged; filter events are ignored while it is false.
     */
    public boolean active;
    public OrderFilterEvent filter;
    /**
     * Open-order page cursor; a new filter clears it, and otherwise it is kept between calls.
     */
    public String lastOrderId;
    /**
     * Both lists must be non-null when a filter event arrives, since onMessageEvent calls isEmpty
     * on them.
     */
    public List openOrders;
    public List planOrders;
    
    public final void loadOpenOrders(final boolean loadMore) {
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity)this.activity)) {
            final BaseCoreActivity activity = (BaseCoreActivity)this.activity;
            ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            return;
        }
        // A load-more with no open orders held keeps the earlier lastOrderId and still sends it.
        if (loadMore) {
            final List openOrders = this.openOrders;
            if (openOrders != null && !openOrders.isEmpty()) {
                this.lastOrderId = ((OrderBean)StringUtils.getItem(1, this.openOrders)).getOrderId();
            }
        }
        final OrderQueryParams orderQueryRequest = new OrderQueryParams();
        orderQueryRequest.baseToken = this.filter.baseToken;
        orderQueryRequest.quoteToken = this.filter.quoteToken;
        orderQueryRequest.orderStatus = this.filter.orderStatus;
        orderQueryRequest.priceMode = this.filter.priceMode;
        if (loadMore && !TextUtils.isEmpty(this.lastOrderId)) {
            orderQueryRequest.orderPageId = this.lastOrderId;
        }
        final HistoryEntrustOrderCallback historyEntrustOrderCallback = new HistoryEntrustOrderCallback(this, loadMore, 0);
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.tradeOrders;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        // Example: a baseToken of "btc" with orderStatus "BUY" is sent as base_token_id=BTC and
        // side=buy; all four filter strings must be non-null.
        builder.addParam(orderQueryRequest.baseToken.toUpperCase(), "base_token_id");
        builder.addParam(orderQueryRequest.quoteToken.toUpperCase(), "quote_token_id");
        builder.addParam(orderQueryRequest.orderStatus.toLowerCase(), "side");
        builder.addParam(orderQueryRequest.priceMode.toLowerCase(), "type");
        builder.addParam(20, "limit");
        // from_order_id is left out on a refresh, and also when no cursor exists.
        if (!TextUtils.isEmpty(orderQueryRequest.orderPageId)) {
            builder.addParam(orderQueryRequest.orderPageId, "from_order_id");
        }
        final PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, OpenOrderResponse.class, historyEntrustOrderCallback);
    }
    
    public final void loadPlanOrders(final boolean loadMore) {
        // When AppGlobals.isLoggedIn() is false, a pending load-more is completed so the footer stops, and nothing
        // is requested.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (loadMore) {
                final BaseQuickAdapter adapter = ((HistoryEntrustOrderFragment)(HistoryEntrustView)getUI()).adapter;
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            }
            return;
        }
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity)this.activity)) {
            final BaseCoreActivity activity = (BaseCoreActivity)this.activity;
            ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            return;
        }
        // The plan-order cursor is local, so a load-more with no plan orders held sends no cursor
        // at all.
        String orderId = "";
        if (loadMore) {
            final List planOrders = this.planOrders;
            if (planOrders != null && !planOrders.isEmpty()) {
                orderId = ((PlanOrderBean)StringUtils.getItem(1, this.planOrders)).getOrderId();
            }
        }
        final OrderQueryParams orderQueryRequest = new OrderQueryParams();
        orderQueryRequest.baseToken = this.filter.baseToken;
        orderQueryRequest.quoteToken = this.filter.quoteToken;
        orderQueryRequest.orderStatus = this.filter.orderStatus;
        orderQueryRequest.priceMode = this.filter.priceMode;
        if (loadMore && !TextUtils.isEmpty(orderId)) {
            orderQueryRequest.orderPageId = orderId;
        }
        // Tag 1 sets this request apart from the open-order request's tag 0 in the shared
        // callback.
        PlanOrderApi.queryPlanOrderHistory(ACCOUNT_TYPE.ASSET_WALLET.getType(), orderQueryRequest, new HistoryEntrustOrderCallback(this, loadMore, 1));
    }
    
    /**
     * Pairs with onUIResume, so OrderFilterEvent is received only between resume and pause.
     */
    @Override
    public final void onUIPause() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
    
    @Override
    public final void onUIResume() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }
    
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final OrderFilterEvent filter) {
        // Events that arrive while the page is not active are dropped, and its lists keep the old
        // filter.
        if (!this.active) {
            return;
        }
        this.filter = filter;
        this.lastOrderId = "";
        // Rows are cleared in the UI before the reload so old rows do not show under the new
        // filter; an empty list skips the UI update.
        if (!this.openOrders.isEmpty()) {
            this.openOrders.clear();
            ((HistoryEntrustOrderFragment)(HistoryEntrustView)getUI()).updateEntrustList(this.openOrders);
        }
        this.loadOpenOrders(false);
        if (!this.planOrders.isEmpty()) {
            this.planOrders.clear();
            ((HistoryEntrustOrderFragment)(HistoryEntrustView)getUI()).updatePlanList(this.planOrders);
        }
        this.loadPlanOrders(false);
    }
    
    @Override
    public final void onUIReady(final BaseCoreActivity baseCoreActivity, final ActiveCheckable view) {
        super.onUIReady(baseCoreActivity, (HistoryEntrustView)view);
        // Only open orders load on start; within this class, plan orders load only after a filter
        // event.
        this.loadOpenOrders(false);
    }
    
    @Override
    public final void onVisibilityChanged(final boolean active) {
        this.active = active;
    }
}
