/*
 * Receives a page of option deal details, merges it into the presenter's dealList, then pushes the
 * list to the activity's adapter. A full page of twenty keeps load-more open, and a shorter page
 * ends it. onFinish completes a load-more footer that is still loading.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.account.ui.OptionOrderDetailActivity;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.List;

public final class OrderDealDetailCallback extends JsonParseCallback {
    public final OptionOrderDetailPresenter presenter;
    /**
     * True appends the page to dealList; false replaces the list with the new page.
     */
    public final boolean loadMore;

    public OrderDealDetailCallback(OptionOrderDetailPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        OrderDealDetailResponse orderDealDetailResponse = (OrderDealDetailResponse) obj;
        if (AppHelper.checkResponse(orderDealDetailResponse, true)) {
            List array = orderDealDetailResponse.getArray();
            if (array != null) {
                if (this.loadMore) {
                    this.presenter.dealList.addAll(array);
                } else {
                    // The old list is cleared before its reference is replaced, so anything still
                    // holding it also sees it empty.
                    this.presenter.dealList.clear();
                    this.presenter.dealList = array;
                }
                List dealList = this.presenter.dealList;
                OptionOrderDetailActivity activity = (OptionOrderDetailActivity) this.presenter.getUI();
                if (dealList != null) {
                    activity.orders = dealList;
                    activity.adapter.setNewData(dealList);
                }
                // Page size is twenty: for example, 15 rows call loadMoreEnd, while 20 rows call
                // loadMoreComplete so another page can be asked for.
                if (array.size() < 20) {
                    BaseQuickAdapter adapter = ((OptionOrderDetailActivity) this.presenter.getUI()).adapter;
                    if (adapter != null) {
                        adapter.loadMoreEnd();
                        return;
                    }
                    return;
                }
                BaseQuickAdapter adapter = ((OptionOrderDetailActivity) this.presenter.getUI()).adapter;
                if (adapter != null) {
                    adapter.loadMoreComplete();
                    return;
                }
                return;
            }
            // A null array still completes the footer without touching the data.
            BaseQuickAdapter adapter = ((OptionOrderDetailActivity) this.presenter.getUI()).adapter;
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public final void onFinish() {
        // On load-more, this completes a footer left loading, for example when checkResponse
        // rejected the reply.
        if (this.loadMore) {
            BaseQuickAdapter adapter = ((OptionOrderDetailActivity) this.presenter.getUI()).adapter;
            if (adapter != null && adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
    }
}
