/*
 * Handles one finance order-list request made by OrdersPresenter.loadData. It drives the
 * fragment's loading and load-more indicators around the call and, on success, merges the page
 * into presenter.orders and shows it. A refresh (loadMore false) replaces the presenter's list and
 * shows a loading message, while a load-more appends to it. The first successful page builds and
 * wires the fragment's adapter and RecyclerView; later pages only hand the list to the existing
 * adapter. A page shorter than 20, the limit the presenter sends, marks the list as exhausted.
 */
package app.callback2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.chars.AppHelper;
import app.finance.callbacks.CoinPlusOrderItemClickListener;
import util.StringUtils;
import request.JsonParseCallback;
import base.mvp.BaseListFragment;
import base.mvp.BaseMvpFragment;
import io.bhex.app.finance.ui.CoinPlusOrdersFragment;
import io.bhex.sdk.finance.bean.FinanceOrderListResponse;

import java.util.List;

public final class OrdersCallback extends JsonParseCallback {
    /**
     * True for a load-more page and false for a refresh; it is fixed for the life of this callback
     * and chooses every branch below.
     */
    public final boolean loadMore;
    public final OrdersPresenter presenter;

    public OrdersCallback(OrdersPresenter presenter, boolean flag) {
        this.presenter = presenter;
        loadMore = flag;
    }

    @Override
    public final void onStart() {
        // Only a refresh shows the loading message; a load-more relies on the list footer instead.
        if (!loadMore) {
            ((BaseMvpFragment) presenter.getUI()).showMessage("");
        }
    }

    @Override
    public final void onFinish() {
        // Closes the indicator matching the request type: the load-more footer for a load-more, or
        // the loading shown for a refresh.
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMore();
            return;
        } else {
            ((BaseMvpFragment) presenter.getUI()).dismissLoading();
            return;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // A failed refresh gets no handling here; only a load-more footer is marked as failed.
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
            return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        FinanceOrderListResponse response = (FinanceOrderListResponse) obj;
        if (AppHelper.checkResponse(response, true)) {
            List<FinanceOrderListResponse.FinanceOrder> list = response.array;
            if (list != null) {
                if (loadMore) {
                    // A load-more appends to the existing list; a refresh empties the old list and
                    // then adopts the response's list object itself as presenter.orders.
                    presenter.orders.addAll(list);
                } else {
                    presenter.orders.clear();
                    presenter.orders = list;
                }
                CoinPlusOrdersFragment fragment = (CoinPlusOrdersFragment) presenter.getUI();
                List orders = presenter.orders;
                BaseQuickAdapter adapter = fragment.adapter;
                // The adapter is created on the first successful page, with load-more, child-click
                // handling, layout, decoration and empty view set up before it is attached to the
                // RecyclerView.
                if (adapter == null) {
                    fragment.adapter = fragment.new CoinPlusRecordAdapter(orders);
                    fragment.adapter.isFirstOnly(false);
                    fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                    fragment.adapter.setOnItemChildClickListener(new CoinPlusOrderItemClickListener(fragment));
                    fragment.adapter.setEnableLoadMore(true);
                    StringUtils.setupRecyclerView(fragment.recyclerView, 1);
                    StringUtils.decorateRecyclerView(fragment.recyclerView);
                    fragment.adapter.setEmptyView(fragment.emptyView);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    adapter.setNewData(orders);
                }
                // Example: a page of 12 orders is under the 20-order limit, so no more pages are
                // offered; a full page of 20 keeps load-more enabled.
                if (list.size() < 20) {
                    ((BaseListFragment) presenter.getUI()).finishLoadMoreWithNoMoreData();
                    return;
                } else {
                    ((BaseListFragment) presenter.getUI()).finishLoadMore();
                    return;
                }
            } else {
                ((BaseListFragment) presenter.getUI()).finishLoadMore();
                return;
            }
        } else {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
            return;
        }
    }

}
