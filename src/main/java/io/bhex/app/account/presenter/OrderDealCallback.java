/*
 * Takes one page of deal records for the margin order detail screen and keeps
 * MarginOrderDetailPresenter.dealRecords and the screen's adapter in step. With append true the
 * page is added to the held list. Otherwise the held list is cleared and the field is pointed at
 * the page. A page shorter than 20 ends paging, and a full page lets another load-more run.
 * onFinish also completes a load-more that is still running for appended pages.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import request.JsonParseCallback;
import io.bhex.app.account.ui.MarginOrderDetailActivity;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import app.chars.AppHelper;
import java.util.List;

public final class OrderDealCallback extends JsonParseCallback {
    /**
     * True for load-more pages, false for a refresh.
     */
    public final boolean append;
    public final MarginOrderDetailPresenter presenter;
    
    public OrderDealCallback(final MarginOrderDetailPresenter presenter, final boolean append) {
        this.presenter = presenter;
        this.append = append;
    }
    
    @Override
    public final void onFinish() {
        if (this.append) {
            final BaseQuickAdapter orderAdapter = ((MarginOrderDetailActivity)(MarginOrderDetailView)this.presenter.getUI()).orderAdapter;
            // isLoading keeps a load-more that is not running from being completed.
            if (orderAdapter != null && orderAdapter.isLoading()) {
                orderAdapter.loadMoreComplete();
            }
        }
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final OrderDealDetailResponse orderDealDetailResponse = (OrderDealDetailResponse)o;
        if (AppHelper.checkResponse(orderDealDetailResponse, true)) {
            final List<OrderDealDetailResponse.DealDetail> array = orderDealDetailResponse.getArray();
            final MarginOrderDetailPresenter presenter = this.presenter;
            if (array != null) {
                if (this.append) {
                    // presenter.dealRecords must be non-null on both paths, since both call
                    // methods on it.
                    presenter.dealRecords.addAll(array);
                }
                else {
                    presenter.dealRecords.clear();
                    presenter.dealRecords = array;
                }
                final MarginOrderDetailView view = (MarginOrderDetailView)presenter.getUI();
                final List dealRecords = presenter.dealRecords;
                final MarginOrderDetailActivity activity = (MarginOrderDetailActivity)view;
                if (dealRecords != null) {
                    activity.orderRecords = dealRecords;
                    // The adapter always gets the whole held list, not just the new page.
                    activity.orderAdapter.setNewData(dealRecords);
                }
                else {
                    activity.getClass();
                }
                // Example: a page of 7 records calls loadMoreEnd, and a page of 20 calls
                // loadMoreComplete so the next page can be requested.
                if (array.size() < 20) {
                    final BaseQuickAdapter orderAdapter = ((MarginOrderDetailActivity)(MarginOrderDetailView)presenter.getUI()).orderAdapter;
                    if (orderAdapter != null) {
                        orderAdapter.loadMoreEnd();
                    }
                }
                else {
                    final BaseQuickAdapter orderAdapter2 = ((MarginOrderDetailActivity)(MarginOrderDetailView)presenter.getUI()).orderAdapter;
                    if (orderAdapter2 != null) {
                        orderAdapter2.loadMoreComplete();
                    }
                }
            }
            else {
                // A null array keeps the held records and only finishes the load-more state.
                final BaseQuickAdapter orderAdapter3 = ((MarginOrderDetailActivity)(MarginOrderDetailView)presenter.getUI()).orderAdapter;
                if (orderAdapter3 != null) {
                    orderAdapter3.loadMoreComplete();
                }
            }
        }
    }
    
    @Override
    public final void onError(final Throwable t) {
        if (this.append) {
            ((MarginOrderDetailView)this.presenter.getUI()).getClass();
        }
    }
}
