/*
 * Takes one page of margin deal records for MarginDealRecordPresenter. It merges the page into the
 * presenter's records, hands the whole list to MarginHistoryDealRecordFragment, and then sets the
 * adapter's load-more state from the size of this page.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.account.ui.MarginHistoryDealRecordFragment;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.List;

/**
 * Margin deal record pages. A load-more page is appended to the presenter's records; otherwise the
 * page replaces them. A page shorter than 20 ends paging.
 */
public final class DealRecordCallback extends JsonParseCallback {
    public final MarginDealRecordPresenter presenter;
    public final boolean loadMore;

    public DealRecordCallback(MarginDealRecordPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(Object response) {
        OrderDealDetailResponse deals = (OrderDealDetailResponse) response;
        // A rejected response or a null array returns before anything is touched, so records and
        // the list footer keep their earlier state.
        if (!AppHelper.checkResponse(deals, true) || deals.getArray() == null) {
            return;
        }
        List<OrderDealDetailResponse.DealDetail> page = deals.getArray();
        // If records is still null, a load-more page is stored as the list itself, the same as a
        // fresh load.
        if (loadMore && presenter.records != null) {
            presenter.records.addAll(page);
        } else {
            // The response's own list object is kept, so later load-more pages are added into that
            // same object.
            presenter.records = page;
        }
        MarginHistoryDealRecordFragment fragment = (MarginHistoryDealRecordFragment) presenter.getUI();
        fragment.setDealRecords(presenter.records);
        // Only this page's size is checked, not the total. For example, pages of 20 and then 7 end
        // paging because the last page had 7.
        if (page.size() < 20) {
            fragment.dealRecordAdapter.loadMoreEnd();
        } else {
            fragment.dealRecordAdapter.loadMoreComplete();
        }
    }
}
