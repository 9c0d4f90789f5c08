/*
 * Keeps two order lists in step with a filter: open orders, paged from the openOrders endpoint,
 * and plan orders for the asset wallet queried through PlanOrderApi. Both loads run when the view
 * is ready and again when an OrderFilterEvent arrives while the screen is visible, which empties
 * non-empty lists in the view and starts from the first page. Filter events are received between
 * onStart and onStop. Each open-order request asks for 20 orders, and a load-more passes
 * lastOrderId as from_order_id to continue after the current list.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import util.StringUtils;
import event.OrderFilterEvent;
import io.bhex.app.account.ui.EntrustOrdersFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.NetworkClient;
import app.request.PlanOrderApi;
import bean.OrderQueryParams;
import app.network.ToastUtils;
import app.support.UserManager;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OpenOrderPresenter extends FragmentCallbacks {
    /**
     * onMessageEvent calls isEmpty on it without a null check, so it must be assigned before a
     * filter event arrives while visible.
     */
    public List orders;
    public List positions;
    /**
     * Set by onVisibilityChanged; filter events are ignored while false.
     */
    public boolean visible;
    public String lastOrderId;
    /**
     * Read by both loaders without a null check; its four fields fill the query.
     */
    public OrderFilterEvent filter;

    /**
     * When AppGlobals.isLoggedIn() is false, no request is sent. A load-more still gets loadMoreComplete, so the
     * adapter is not left loading.
     */
    public final void loadOpenOrders(boolean loadMore) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (loadMore) {
                BaseQuickAdapter adapter = ((EntrustOrdersFragment) (TradeListView) getUI()).openOrdersAdapter;
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            }
            return;
        }
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            BaseCoreActivity baseCoreActivity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(baseCoreActivity, R.string.hint_network_not_connect, baseCoreActivity);
            return;
        }
        // lastOrderId is refreshed only from a non-empty list; with an empty list the earlier
        // value stays and is still sent if not empty.
        if (loadMore) {
            List orders = this.orders;
            if (orders != null && !orders.isEmpty()) {
                this.lastOrderId = ((OrderBean) StringUtils.getItem(1, this.orders)).getOrderId();
            }
        } else {
            // A fresh load clears the cursor so the first page is requested.
            this.lastOrderId = "";
        }
        OrderQueryParams orderQueryRequest = new OrderQueryParams();
        OrderFilterEvent filter = this.filter;
        orderQueryRequest.baseToken = filter.baseToken;
        orderQueryRequest.quoteToken = filter.quoteToken;
        orderQueryRequest.orderStatus = filter.orderStatus;
        orderQueryRequest.priceMode = filter.priceMode;
        if (loadMore && !TextUtils.isEmpty(this.lastOrderId)) {
            orderQueryRequest.orderPageId = this.lastOrderId;
        }
        RequestObserver requestObserver = new RequestObserver(this, loadMore, 1);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.openOrders;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        // Base and quote tokens are upper-cased, side and type lower-cased; a null filter field
        // would throw here.
        builder.addParam(orderQueryRequest.baseToken.toUpperCase(), "base_token_id");
        builder.addParam(orderQueryRequest.quoteToken.toUpperCase(), "quote_token_id");
        builder.addParam(orderQueryRequest.orderStatus.toLowerCase(), "side");
        builder.addParam(orderQueryRequest.priceMode.toLowerCase(), "type");
        builder.addParam(20, "limit");
        if (!TextUtils.isEmpty(orderQueryRequest.orderPageId)) {
            builder.addParam(orderQueryRequest.orderPageId, "from_order_id");
        }
        PostParams build = builder.build();
        NetworkClient.getInstance().enqueue(build, OpenOrderResponse.class, requestObserver);
    }

    public final void loadAssetOrders(boolean loadMore) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            BaseCoreActivity baseCoreActivity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(baseCoreActivity, R.string.hint_network_not_connect, baseCoreActivity);
            return;
        }
        OrderQueryParams orderQueryRequest = new OrderQueryParams();
        OrderFilterEvent filter = this.filter;
        orderQueryRequest.baseToken = filter.baseToken;
        orderQueryRequest.quoteToken = filter.quoteToken;
        orderQueryRequest.orderStatus = filter.orderStatus;
        orderQueryRequest.priceMode = filter.priceMode;
        // Uses the same filter fields as open orders, but queries plan orders for the asset wallet
        // account type with PlanOrderCallback step 0.
        PlanOrderApi.queryOpenPlanOrders(ACCOUNT_TYPE.ASSET_WALLET.getType(), orderQueryRequest, new PlanOrderCallback(this, 0));
    }

    @Override
    public final void onStop() {
        // Must stay paired with the register(this) call in onDestroy on the same EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onStart() {
        // Pairs with unregister in onStop, so filter events arrive only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderFilterEvent orderFilterEvent) {
        // Events received while hidden are dropped, not queued, so the lists keep the old filter
        // until the next event.
        if (this.visible) {
            this.lastOrderId = "";
            this.filter = orderFilterEvent;
            // The list is emptied and pushed to the view before reloading so stale rows disappear
            // at once.
            if (!this.orders.isEmpty()) {
                this.orders.clear();
                ((EntrustOrdersFragment) ((TradeListView) getUI())).setOpenOrders(this.orders);
            }
            loadOpenOrders(false);
            if (!this.positions.isEmpty()) {
                this.positions.clear();
                ((EntrustOrdersFragment) ((TradeListView) getUI())).setPlanOrders(this.positions);
            }
            loadAssetOrders(false);
        }
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        super.onUIReady(baseCoreActivity, (TradeListView) activeCheckable);
        loadOpenOrders(false);
        loadAssetOrders(false);
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        this.visible = z;
    }
}
