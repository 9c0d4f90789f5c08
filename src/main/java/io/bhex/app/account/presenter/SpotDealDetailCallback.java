/*
 * Applies a page of deal details to OrderDetailPresenter's deals and the OrderDetailActivity
 * adapter. A load-more reply is appended, any other reply replaces the list. The adapter's
 * load-more is then ended when the page held fewer than 20 deals, or completed otherwise.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import request.JsonParseCallback;
import io.bhex.app.account.ui.OrderDetailActivity;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import app.chars.AppHelper;
import java.util.List;

public final class SpotDealDetailCallback extends JsonParseCallback {
    public final OrderDetailPresenter presenter;
    public final boolean loadMore;

    public SpotDealDetailCallback(OrderDetailPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public final void onFinish() {
        // Completes a load-more that is still marked loading, so it is not left spinning whatever
        // the reply was.
        if (loadMore) {
            BaseQuickAdapter adapter = ((OrderDetailActivity) (OrderDetailView) presenter.getUI()).adapter;
            if (adapter != null && adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public final void onSuccess(Object o) {
        OrderDealDetailResponse response = (OrderDealDetailResponse) o;
        if (AppHelper.checkResponse(response, true)) {
            List<OrderDealDetailResponse.DealDetail> array = response.getArray();
            OrderDetailPresenter presenter = this.presenter;
            if (array != null) {
                if (loadMore) {
                    // Appends in place, so the presenter's current list object must accept
                    // additions.
                    presenter.deals.addAll(array);
                } else {
                    presenter.deals.clear();
                    // The reply's list object itself becomes presenter.deals, so a later load-more
                    // appends into it.
                    presenter.deals = array;
                }
                OrderDetailActivity activity = (OrderDetailActivity) (OrderDetailView) presenter.getUI();
                List deals = presenter.deals;
                if (deals != null) {
                    activity.orders = deals;
                    activity.adapter.setNewData(deals);
                }
                // a page holds 20 deals; fewer means there is nothing more to load
                if (array.size() < 20) {
                    // Example: a page of 12 deals calls loadMoreEnd; exactly 20 keeps load-more
                    // open even if no more exist.
                    BaseQuickAdapter adapter = ((OrderDetailActivity) (OrderDetailView) presenter.getUI()).adapter;
                    if (adapter != null) {
                        adapter.loadMoreEnd();
                        return;
                    }
                } else {
                    BaseQuickAdapter adapter = ((OrderDetailActivity) (OrderDetailView) presenter.getUI()).adapter;
                    if (adapter != null) {
                        adapter.loadMoreComplete();
                        return;
                    }
                }
            } else {
                // A null list only completes load-more; the shown deals stay as they were.
                BaseQuickAdapter adapter = ((OrderDetailActivity) (OrderDetailView) presenter.getUI()).adapter;
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
    }
}
