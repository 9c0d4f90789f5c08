/*
 * Keeps the presenter's cached history lists in step with paging on the spot trade page. onSuccess
 * checks the reply and merges the page into TradeOrderPresenter.historyPlanOrders or
 * historyOrders. It hands the whole list to the CoinTradeFragment, then tells that list's adapter
 * whether more pages remain. onError only marks a failed load-more; a failed first load leaves the
 * screen as it was.
 */
package io.bhex.app.trade.presenter;

import app.chars.AppHelper;
import io.bhex.app.trade.ui.CoinTradeFragment;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderResponse;
import request.JsonParseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies of the spot page's history requests, by type: 0 a page of history plan orders, 1 a page
 * of history orders. loadMore appends the page to the presenter's list; otherwise the page
 * replaces it.
 */
public final class TradeOrderListCallback extends JsonParseCallback {
    public final TradeOrderPresenter presenter;
    public final boolean loadMore;
    public final int type;

    public TradeOrderListCallback(TradeOrderPresenter presenter, boolean loadMore, int type) {
        this.presenter = presenter;
        this.loadMore = loadMore;
        this.type = type;
    }

    @Override
    public final void onSuccess(Object data) {
        if (type == 0) {
            PlanOrderResponse response = (PlanOrderResponse) data;
            if (!AppHelper.checkResponse(response, true) || presenter.getView() == null) {
                return;
            }
            List<PlanOrderBean> orders = response.getArray();
            // A null page leaves the cached list as it was, yet the view is still given the list
            // and paging is ended.
            if (orders != null) {
                // The plan list is created on first use; a later first-page reply clears it in
                // place, so the same list object keeps going to the view.
                if (presenter.historyPlanOrders == null) {
                    presenter.historyPlanOrders = new ArrayList();
                } else if (!loadMore) {
                    presenter.historyPlanOrders.clear();
                }
                presenter.historyPlanOrders.addAll(orders);
            }
            CoinTradeFragment fragment = (CoinTradeFragment) presenter.getView();
            fragment.onHistoryPlanLoaded(presenter.historyPlanOrders);
            // Fewer than a page (20) means there is no more to load.
            if (fragment.historyPlanOrdersAdapter != null) {
                // For example, a page of exactly 20 rows calls loadMoreComplete so the next page
                // can be asked for, while 19 rows or a null page calls loadMoreEnd.
                if (orders == null || orders.size() < 20) {
                    fragment.historyPlanOrdersAdapter.loadMoreEnd();
                } else {
                    fragment.historyPlanOrdersAdapter.loadMoreComplete();
                }
            }
            return;
        }
        OpenOrderResponse response = (OpenOrderResponse) data;
        if (!AppHelper.checkResponse(response, true) || presenter.getView() == null) {
            return;
        }
        List<OrderBean> orders = response.getArray();
        if (orders != null) {
            // Unlike the plan branch, a first page replaces historyOrders with the reply's own
            // list object; a load-more page arriving before any list exists also becomes the list.
            if (loadMore && presenter.historyOrders != null) {
                presenter.historyOrders.addAll(orders);
            } else {
                presenter.historyOrders = orders;
            }
        }
        CoinTradeFragment fragment = (CoinTradeFragment) presenter.getView();
        // The whole accumulated list goes to showSymbols, not only the page just received.
        fragment.showSymbols(presenter.historyOrders);
        if (fragment.historyEntrustAdapter != null) {
            if (orders == null || orders.size() < 20) {
                fragment.historyEntrustAdapter.loadMoreEnd();
            } else {
                fragment.historyEntrustAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed first load (loadMore false) or a detached view does nothing. Otherwise only the
        // adapter of the list being paged, chosen by type as in onSuccess, is told the load
        // failed.
        if (!loadMore || presenter.getView() == null) {
            return;
        }
        CoinTradeFragment fragment = (CoinTradeFragment) presenter.getView();
        if (type == 0 && fragment.historyPlanOrdersAdapter != null) {
            fragment.historyPlanOrdersAdapter.loadMoreFail();
        } else if (type != 0 && fragment.historyEntrustAdapter != null) {
            fragment.historyEntrustAdapter.loadMoreFail();
        }
    }
}
