/*
 * Applies one page of staking orders to StakingOrderListPresenter and its list fragment. A refresh
 * (loadMore false) replaces the presenter's orders with the received page, and a load-more appends
 * to them. The first successful page also builds the adapter and sets up the recycler view, while
 * later pages pass the shared list to setNewData. A page with fewer than 20 items, the page size
 * the presenter requests, is treated as the last page.
 */
package app.callback2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import base.mvp.BaseListFragment;
import app.finance.callbacks.StakingOrderListFragment;
import util.StringUtils;
import io.bhex.app.finance.adapter.StakingOrderListAdapter;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

import java.util.List;

/**
 * 质押订单列表回调
 */
public final class StakingOrderListCallback extends JsonParseCallback {
    public final StakingOrderListPresenter presenter;
    /**
     * True for a page fetched after the last shown order; onFinish and onError touch the load-more
     * footer only in that case.
     */
    public final boolean loadMore;

    public StakingOrderListCallback(StakingOrderListPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMore();
        }
    }

    @Override
    public void onSuccess(Object result) {
        StakingOrderListResponse stakingOrderListResponse = (StakingOrderListResponse) result;
        if (AppHelper.checkResponse(stakingOrderListResponse, true)) {
            List<StakingOrderListResponse.ArrayBean> arrayBeanList = stakingOrderListResponse.getArray();
            if (arrayBeanList != null) {
                if (loadMore) {
                    // Relies on orders still holding the list from an earlier refresh, since a
                    // load-more extends it in place.
                    presenter.orders.addAll(arrayBeanList);
                } else {
                    if (presenter.orders != null) {
                        // The old list is cleared, and the received list then becomes the
                        // presenter's list itself, so later load-mores append directly into it.
                        presenter.orders.clear();
                    }
                    presenter.orders = arrayBeanList;
                }
                BaseListFragment fragment = (StakingOrderListFragment) presenter.getUI();
                List orders = presenter.orders;
                BaseQuickAdapter adapter = fragment.adapter;
                if (adapter == null) {
                    fragment.adapter = new StakingOrderListAdapter(orders);
                    fragment.adapter.isFirstOnly(false);
                    fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                    fragment.adapter.setEnableLoadMore(true);
                    StringUtils.setLinearLayoutManager(fragment.recyclerView, 1);
                    StringUtils.setupRecyclerView(fragment.recyclerView);
                    fragment.adapter.setEmptyView(fragment.emptyView);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    // The adapter gets the presenter's whole list, so after a load-more it shows
                    // every page loaded so far.
                    adapter.setNewData(orders);
                }
                // Example: a full page of 20 keeps load-more enabled, while a page of 7 marks the
                // list as having no more data.
                if (arrayBeanList.size() < 20) {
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
    public void onError(Throwable throwable) {
        // Network errors report a failure only on a load-more; a failed refresh leaves the
        // fragment as it was.
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }
}
