/*
 * Handles one staking order-list request from StakingOrdersPresenter.loadData, merging the
 * returned page into presenter.orders and showing it in the presenter's list fragment. A refresh
 * replaces the list and a load-more appends to it; onFinish and onError act on load-more pages
 * only. The first successful page creates a StakingOrderListAdapter and wires the RecyclerView,
 * and later pages reuse that adapter. A page shorter than 20 ends paging.
 */
package app.callback2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.chars.AppHelper;
import app.finance.callbacks.FinanceOrderListPresenter;
import util.StringUtils;
import request.JsonParseCallback;
import base.mvp.BaseListFragment;
import io.bhex.app.finance.adapter.StakingOrderListAdapter;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

import java.util.List;

public final class StakingOrdersCallback extends JsonParseCallback {
    public final boolean loadMore;
    public final StakingOrdersPresenter presenter;

    public StakingOrdersCallback(StakingOrdersPresenter presenter, boolean flag) {
        this.presenter = presenter;
        loadMore = flag;
    }

    // 完成
    @Override
    public final void onFinish() {
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMore();
            return;
        }
    }

    // 失败 错误
    @Override
    public final void onError(Throwable throwable) {
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
            return;
        }
    }

    //  请求 成功
    @Override
    public final void onSuccess(Object obj) {
        StakingOrderListResponse response = (StakingOrderListResponse) obj;
        if (AppHelper.checkResponse(response, true)) {
            List<StakingOrderListResponse.ArrayBean> list = response.getArray();
            if (list != null) {
                // A load-more appends; a refresh empties the old list, then takes the response's
                // list object itself as presenter.orders.
                if (loadMore) {
                    presenter.orders.addAll(list);
                } else {
                    presenter.orders.clear();
                    presenter.orders = list;
                }
                // The UI is cast to FinanceOrderListPresenter, so the presenter's UI must be of
                // that fragment type.
                BaseListFragment fragment = (FinanceOrderListPresenter) presenter.getUI();
                List orders = presenter.orders;
                BaseQuickAdapter adapter = fragment.adapter;
                if (adapter == null) {
                    fragment.adapter = new StakingOrderListAdapter(orders);
                    fragment.adapter.isFirstOnly(false);
                    fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                    fragment.adapter.setEnableLoadMore(true);
                    StringUtils.setupRecyclerView(fragment.recyclerView, 1);
                    StringUtils.decorateRecyclerView(fragment.recyclerView);
                    fragment.adapter.setEmptyView(fragment.emptyView);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    adapter.setNewData(orders);
                }
                // Example: 7 orders is under the 20 sent as limit, so the footer shows no more
                // data; 20 orders leaves load-more open.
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
