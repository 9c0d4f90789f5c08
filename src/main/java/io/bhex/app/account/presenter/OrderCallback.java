/*
 * Applies one option-holdings page to BalanceListPresenter.balances and to
 * CurrentOptionHoldOrderFragment's list. The loadMore flag given at construction decides whether
 * the page replaces or extends balances. The page size, checked against 50, decides whether paging
 * ends. An error reaches the list only for a load-more request.
 */
package io.bhex.app.account.presenter;

import app.chars.AppHelper;
import base.mvp.BaseListFragment;
import io.bhex.app.account.ui.CurrentOptionHoldOrderFragment;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import request.JsonParseCallback;
import util.StringUtils;

import java.util.List;

/**
 * Result of the option holdings page request of BalanceListPresenter: a first page replaces the
 * list, a further page is appended. The adapter is made on the first result.
 */
public final class OrderCallback extends JsonParseCallback {
    public final BalanceListPresenter presenter;
    public final boolean loadMore;

    public OrderCallback(BalanceListPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(Object response) {
        OptionHoldOrderResponse holdResponse = (OptionHoldOrderResponse) response;
        // A failed check or a missing array returns without touching the list or its loading
        // state.
        if (!AppHelper.checkResponse(holdResponse, true) || holdResponse.array == null) {
            return;
        }
        List holds = holdResponse.array;
        if (loadMore) {
            presenter.balances.addAll(holds);
        } else {
            // A first page replaces the list object, which the new adapter or setNewData then
            // shows.
            presenter.balances = holds;
        }
        CurrentOptionHoldOrderFragment fragment = (CurrentOptionHoldOrderFragment) presenter.getUI();
        // On the first result the adapter is built with the fragment as load-more listener, and
        // the empty view is attached.
        if (fragment.adapter == null) {
            CurrentOptionHoldOrderFragment.OptionHoldOrdersAdapter adapter = new CurrentOptionHoldOrderFragment.OptionHoldOrdersAdapter(fragment.getActivity(), presenter.balances);
            fragment.adapter = adapter;
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
            adapter.setEnableLoadMore(true);
            StringUtils.setLinearLayoutManager(fragment.recyclerView, 1);
            StringUtils.setupRecyclerView(fragment.recyclerView);
            adapter.setEmptyView(fragment.emptyView);
            fragment.recyclerView.setAdapter(adapter);
        } else {
            fragment.adapter.setNewData(presenter.balances);
        }
        // The server sends 50 holdings a page; a shorter page is the last.
        if (holds.size() < 50) {
            // So 49 holdings end paging, while 50 allow one more request.
            fragment.finishLoadMoreWithNoMoreData();
        } else {
            fragment.finishLoadMore();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Only a failed load-more is reported to the list as failed.
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }
}
