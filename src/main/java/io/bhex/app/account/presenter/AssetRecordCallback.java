/*
 * Receives one page of asset flow records for TokenBalanceFlowFragment and merges it into the
 * presenter's records, appending when loadMore is set and replacing otherwise. The merged list
 * goes to the fragment's adapter, built and wired for load-more on first use, and the page size
 * decides whether loading ends or completes. A failed response check marks loading as failed, and
 * onFinish closes an open load-more only for load-more requests.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.account.adapter.AssetRecordAdapter;
import io.bhex.app.account.ui.TokenBalanceFlowFragment;
import io.bhex.sdk.trade.bean.AssetRecordResponse;
import util.StringUtils;

import java.util.List;

public final class AssetRecordCallback extends JsonParseCallback {
    /**
     * True for a next-page request: results are appended and onFinish completes the adapter's
     * loading state.
     */
    public final boolean loadMore;
    public final TokenBalanceFlowPresenter presenter;

    public AssetRecordCallback(TokenBalanceFlowPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
        // Refresh requests skip this, and isLoading keeps loadMoreComplete from firing when no
        // load is open.
        if (loadMore) {
            BaseQuickAdapter adapter = ((TokenBalanceFlowFragment) presenter.getUI()).adapter;
            if (adapter != null && adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        AssetRecordResponse response = (AssetRecordResponse) data;
        if (AppHelper.checkResponse(response, true)) {
            List<AssetRecordResponse.FlowRecord> orderlist = response.getArray();
            if (orderlist != null) {
                if (loadMore) {
                    presenter.records.addAll(orderlist);
                } else {
                    // A refresh replaces the list reference with this page, dropping earlier
                    // pages.
                    presenter.records = orderlist;
                }
                TokenBalanceFlowFragment fragment = (TokenBalanceFlowFragment) presenter.getUI();
                List records = presenter.records;
                if (records != null) {
                    BaseQuickAdapter adapter = fragment.adapter;
                    // The first response builds the adapter with the fragment as load-more
                    // listener; later ones reuse it.
                    if (adapter == null) {
                        fragment.adapter = new AssetRecordAdapter(records);
                        fragment.adapter.isFirstOnly(false);
                        fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                        fragment.adapter.setEnableLoadMore(true);
                        StringUtils.setupLayoutManager(fragment.recyclerView, 1);
                        fragment.adapter.setEmptyView(fragment.emptyView);
                        fragment.recyclerView.setAdapter(fragment.adapter);
                    } else {
                        adapter.setNewData(records);
                    }
                }
                // A short page means there is nothing more to load
                if (orderlist.size() < 20) {
                    // For example, a page of 12 records ends load-more, while a full page of 20
                    // completes it so the next scroll can ask for more.
                    BaseQuickAdapter adapter = ((TokenBalanceFlowFragment) presenter.getUI()).adapter;
                    if (adapter != null)
                        adapter.loadMoreEnd();
                } else {
                    BaseQuickAdapter adapter = ((TokenBalanceFlowFragment) presenter.getUI()).adapter;
                    if (adapter != null)
                        adapter.loadMoreComplete();
                }
            } else {
                // A missing array completes loading without ending it.
                BaseQuickAdapter adapter = ((TokenBalanceFlowFragment) presenter.getUI()).adapter;
                if (adapter != null)
                    adapter.loadMoreComplete();
            }
        } else {
            // A response that fails the check puts the adapter in its load-failure state.
            BaseQuickAdapter adapter = ((TokenBalanceFlowFragment) presenter.getUI()).adapter;
            if (adapter != null)
                adapter.loadMoreFail();
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
