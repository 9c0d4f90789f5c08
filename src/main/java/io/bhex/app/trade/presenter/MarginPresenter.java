/*
 * Handles replies to the margin page's requests. MarginTradePresenter creates one per request:
 * type 0 for the user-info refresh of an unverified user, type 1 from loadPlanOrders and type 2
 * from loadHistoryOrders. Each reply updates the list on the presenter first and then sends it to
 * the view. The list's size tells the adapter whether another page can follow. On errors, only
 * load-more requests reach the view.
 */
package io.bhex.app.trade.presenter;

import app.chars.AppHelper;
import app.support.UserManager;
import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderResponse;
import request.JsonParseCallback;

import java.util.List;

/**
 * Replies of the margin page's requests, by type: 0 the user info (its verification state), 1 a
 * page of history plan orders, 2 a page of history orders. loadMore appends the page to the
 * presenter's list; otherwise the page replaces it.
 */
public final class MarginPresenter extends JsonParseCallback {
    public final MarginTradePresenter orderPresenter;
    /**
     * Decides whether a page is appended or replaces the list, and whether an error is shown.
     */
    public final boolean loadMore;
    /**
     * Any value other than 0 or 1 takes the history-order path.
     */
    public final int type;

    public MarginPresenter(MarginTradePresenter orderPresenter, boolean loadMore, int type) {
        this.orderPresenter = orderPresenter;
        this.loadMore = loadMore;
        this.type = type;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (type) {
            case 0: {
                UserInfoBean infoBean = (UserInfoBean) data;
                // Only a successful reply replaces the cached user info, so later isUserVerified
                // checks see the new state; a failed reply keeps the old one.
                if (AppHelper.isSuccessResponse(infoBean)) {
                    UserManager.getInstance().setUserInfo(infoBean);
                }
                return;
            }
            case 1: {
                PlanOrderResponse response = (PlanOrderResponse) data;
                // A reply that arrives after the view is gone is dropped, and the presenter's list
                // is left unchanged too.
                if (!AppHelper.checkResponse(response, true) || orderPresenter.getView() == null) {
                    return;
                }
                List<PlanOrderBean> orders = response.getArray();
                // A null page keeps the current list. loadMore with no list yet replaces it
                // instead. For example, 20 loaded plus a full page gives 40, and the last of those
                // becomes the next cursor.
                if (orders != null) {
                    if (loadMore && orderPresenter.historyPlanOrders != null) {
                        orderPresenter.historyPlanOrders.addAll(orders);
                    } else {
                        orderPresenter.historyPlanOrders = orders;
                    }
                }
                MarginTradeFragment fragment = (MarginTradeFragment) orderPresenter.getView();
                fragment.updateHistoryPlanOrders(orderPresenter.historyPlanOrders);
                // Fewer than a page (20) means there is no more to load.
                if (fragment.historyPlanOrdersAdapter != null) {
                    // A page of exactly 20 still allows another load; a later short, empty or null
                    // page ends paging.
                    if (orders == null || orders.size() < 20) {
                        fragment.historyPlanOrdersAdapter.loadMoreEnd();
                    } else {
                        fragment.historyPlanOrdersAdapter.loadMoreComplete();
                    }
                }
                return;
            }
            default: {
                OpenOrderResponse response = (OpenOrderResponse) data;
                if (!AppHelper.checkResponse(response, true) || orderPresenter.getView() == null) {
                    return;
                }
                List<OrderBean> orders = response.getArray();
                if (orders != null) {
                    if (loadMore && orderPresenter.historyOrders != null) {
                        orderPresenter.historyOrders.addAll(orders);
                    } else {
                        orderPresenter.historyOrders = orders;
                    }
                }
                MarginTradeFragment fragment = (MarginTradeFragment) orderPresenter.getView();
                fragment.refreshHistoryEntrustList(orderPresenter.historyOrders);
                if (fragment.historyEntrustAdapter != null) {
                    // Same page-size rule as the plan-order list.
                    if (orders == null || orders.size() < 20) {
                        fragment.historyEntrustAdapter.loadMoreEnd();
                    } else {
                        fragment.historyEntrustAdapter.loadMoreComplete();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors of the user-info request and of fresh loads are silent; only a failed load-more
        // marks its list's adapter.
        if (type == 0 || !loadMore || orderPresenter.getView() == null) {
            return;
        }
        MarginTradeFragment fragment = (MarginTradeFragment) orderPresenter.getView();
        if (type == 1 && fragment.historyPlanOrdersAdapter != null) {
            fragment.historyPlanOrdersAdapter.loadMoreFail();
        } else if (type != 1 && fragment.historyEntrustAdapter != null) {
            fragment.historyEntrustAdapter.loadMoreFail();
        }
    }
}
