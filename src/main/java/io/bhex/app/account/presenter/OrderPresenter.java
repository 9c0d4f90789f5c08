/*
 * Drives the two tabs of MarginEntrustOrdersFragment. Open orders are paged: fromId is reset on a
 * first load and otherwise taken from the last OrderBean in orderList. Each successful reply
 * starts a new list or extends the current one, and onFinish ends the fragment's load-more. Plan
 * orders are fetched whole for the margin account through PlanOrderApi and replace planOrderList
 * on each call. Clearing either revoking flag reloads whichever tab the fragment shows;
 * ResultCallback kind 9 clears revokingAll after a successful revoke-all.
 */
package io.bhex.app.account.presenter;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.common.AppUtils;
import app.network.NetworkClient;
import app.request.PlanOrderApi;
import app.support.UserManager;
import bean.OrderRequest;
import io.bhex.app.account.ui.MarginEntrustOrdersFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.enums.ORDER_TYPE;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderResponse;
import request.JsonParseCallback;
import app.chars.AppHelper;

/**
 * Presenter of the margin current orders: open orders (20 per page, continued from the last
 * order's id) and plan orders. A finished revoke reloads the current tab.
 */
public final class OrderPresenter extends FragmentCallbacks {
    /**
     * Open orders as OrderBean items; the last one's id is the cursor for the next page.
     */
    public List orderList;
    /**
     * Plan orders from the last reply, rebuilt as a new list on each call.
     */
    public List planOrderList;
    public String fromId;
    /**
     * Cleared after each successful open-orders reply.
     */
    public boolean firstLoad;
    public OrderRequest request;
    /**
     * True while a single revoke runs; setting it back to false reloads the current tab.
     */
    public boolean revoking;
    public boolean revokingAll;

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable view) {
        super.onUIReady(baseCoreActivity, view);
        // The open-orders tab loads on attach, whatever orderType the fragment holds.
        loadOpenOrders(false);
    }

    /**
     * Loads the tab the fragment shows.
     */
    public final void loadOrders(boolean loadMore) {
        // Any orderType other than general entrustment is treated as the plan tab.
        if (((MarginEntrustOrdersFragment) getUI()).orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
            loadOpenOrders(loadMore);
        } else {
            loadPlanOrders(loadMore);
        }
    }

    public final void loadOpenOrders(final boolean loadMore) {
        // When logged out nothing is requested, but load-more still ends so the list does not keep
        // waiting.
        if (UserManager.getInstance().getUserInfo() == null) {
            ((MarginEntrustOrdersFragment) getUI()).completeLoadMore();
            return;
        }
        if (!loadMore) {
            fromId = "";
        } else if (orderList != null && !orderList.isEmpty()) {
            fromId = ((OrderBean) orderList.get(orderList.size() - 1)).getOrderId();
        }
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.marginOpenOrders;
        builder.addParam(fromId, "from_order_id");
        builder.addParam(20, "limit");
        NetworkClient.getInstance().enqueue(builder.build(), OpenOrderResponse.class, new JsonParseCallback() {
            @Override
            public void onSuccess(Object response) {
                OpenOrderResponse orders = (OpenOrderResponse) response;
                if (AppHelper.checkResponse(orders, true) && orders.getArray() != null) {
                    if (!loadMore) {
                        // A first page starts a new list rather than clearing the old one, so a
                        // list handed earlier to the fragment keeps its contents.
                        orderList = new ArrayList<>();
                    }
                    orderList.addAll(orders.getArray());
                    firstLoad = false;
                    ((MarginEntrustOrdersFragment) getUI()).updateOpenOrders(orderList);
                }
            }

            // Load-more is ended here rather than in onSuccess, which returns without ending it
            // when the check fails.
            @Override
            public void onFinish() {
                ((MarginEntrustOrdersFragment) getUI()).completeLoadMore();
            }
        });
    }

    /**
     * Plan orders are not paged; each call fetches the margin account's current plan orders again.
     */
    public final void loadPlanOrders(boolean loadMore) {
        if (UserManager.getInstance().getUserInfo() == null) {
            ((MarginEntrustOrdersFragment) getUI()).planOrdersAdapter.loadMoreComplete();
            return;
        }
        PlanOrderApi.queryCurrentPlanOrders(ACCOUNT_TYPE.ASSET_MARGIN.getType(), "", new JsonParseCallback() {
            @Override
            public void onSuccess(Object response) {
                PlanOrderResponse plans = (PlanOrderResponse) response;
                if (AppHelper.checkResponse(plans, true) && plans.getArray() != null) {
                    List<PlanOrderBean> array = plans.getArray();
                    // A copy of the reply array replaces the list on every call.
                    planOrderList = new ArrayList<>(array);
                    ((MarginEntrustOrdersFragment) getUI()).updatePlanOrders(planOrderList);
                }
            }

            @Override
            public void onFinish() {
                ((MarginEntrustOrdersFragment) getUI()).planOrdersAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * Marks a single revoke as running; when it ends the current tab is reloaded.
     */
    public final void setRevoking(boolean revoking) {
        this.revoking = revoking;
        // Setting true only records the state; false reloads the current tab from its first page.
        if (!revoking) {
            loadOrders(false);
        }
    }

    /**
     * Marks a revoke-all as running; when it ends the current tab is reloaded.
     */
    public final void setRevokingAll(boolean revokingAll) {
        this.revokingAll = revokingAll;
        // Example: ResultCallback kind 9 calls this with false after a revoke-all succeeds, so
        // loadOrders reloads whichever tab is showing.
        if (!revokingAll) {
            loadOrders(false);
        }
    }
}
