/*
 * Puts one page of deal records into OptionHistoryDealRecordFragment and drives its load-more
 * state. A more-request appends the page to presenter.orders, otherwise the page replaces the
 * list. The adapter is built on the first delivered page and wired to the fragment's recycler
 * view. Later pages hand it the whole accumulated list again.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.ui.OptionHistoryDealRecordFragment;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import base.mvp.BaseListFragment;
import app.chars.AppHelper;
import util.StringUtils;
import java.util.List;

public class OptionHistoryDealCallback extends JsonParseCallback {

    public final OrderDealDetailPresenter presenter;
    public final boolean loadMore;

    public OptionHistoryDealCallback(OrderDealDetailPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
        // Only more-requests are finished here. First-page requests rely on the finish calls made
        // in onSuccess.
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMore();
        }
    }

    @Override
    public void onSuccess(Object result) {
        OrderDealDetailResponse response = (OrderDealDetailResponse) result;
        boolean success = AppHelper.checkResponse(response, true);
        if (success) {
            List<OrderDealDetailResponse.DealDetail> array = response.getArray();
            if (array != null) {
                if (loadMore) {
                    presenter.orders.addAll(array);
                } else {
                    // Empties the old list before adopting the response's list, so later pages
                    // append into the response's own list object.
                    presenter.orders.clear();
                    presenter.orders = array;
                }
                List orders = presenter.orders;
                OptionHistoryDealRecordFragment fragment = (OptionHistoryDealRecordFragment) presenter.getUI();
                BaseQuickAdapter adapter = fragment.adapter;
                // The fragment itself is set as the load-more listener, so load-more events go to
                // the fragment.
                if (adapter == null) {
                    // First page: create the adapter and attach it to the list
                    fragment.adapter = fragment.new OptionOpenOrdersAdapter(orders);
                    fragment.adapter.isFirstOnly(false);
                    fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                    fragment.adapter.setEnableLoadMore(true);
                    StringUtils.setLayoutManager(fragment.recyclerView, 1);
                    StringUtils.setupRecyclerView(fragment.recyclerView);
                    fragment.adapter.setEmptyView(fragment.emptyView);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    adapter.setNewData(orders);
                }
                // Page size is 20. Fewer items, such as 12, means no more data, while a full page
                // of 20 leaves loading open.
                if (array.size() < 20) {
                    ((BaseListFragment) presenter.getUI()).finishLoadMoreWithNoMoreData();
                } else {
                    ((BaseListFragment) presenter.getUI()).finishLoadMore();
                }
            } else {
                ((BaseListFragment) presenter.getUI()).finishLoadMore();
            }
        } else {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors on a first-page request leave the list state untouched. Only a more-request
        // reports a failed load.
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }
}
