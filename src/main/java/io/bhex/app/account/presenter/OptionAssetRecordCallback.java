/*
 * Handles one balance-flow reply of AssetRecordPresenter for OptionAssetFragment. It merges the
 * page into presenter.records, builds the adapter on the first result or otherwise hands it the
 * new data, and sets the fragment's load-more state from the page size. loadMore, fixed at
 * construction, decides both the merge and whether onFinish ends loading.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.account.adapter.AssetRecordAdapter;
import io.bhex.app.account.ui.OptionAssetFragment;
import io.bhex.sdk.trade.bean.AssetRecordResponse;
import util.StringUtils;

import java.util.List;

/**
 * Balance flow pages of an option asset. A load-more page is appended to the presenter's records;
 * otherwise the page replaces them.
 */
public final class OptionAssetRecordCallback extends JsonParseCallback {
    public final boolean loadMore;
    public final AssetRecordPresenter presenter;

    public OptionAssetRecordCallback(AssetRecordPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
        // Only load-more requests clear the list's loading state here.
        if (loadMore) {
            ((OptionAssetFragment) presenter.getUI()).finishLoadMore();
        }
    }

    @Override
    public void onSuccess(Object data) {
        AssetRecordResponse response = (AssetRecordResponse) data;
        OptionAssetFragment fragment = (OptionAssetFragment) presenter.getUI();
        // A failed check marks the load as failed; a successful reply with no array only ends
        // loading.
        if (AppHelper.checkResponse(response, true)) {
            List<AssetRecordResponse.FlowRecord> page = response.getArray();
            if (page != null) {
                if (loadMore) {
                    presenter.records.addAll(page);
                } else {
                    // A first page replaces the list object itself, so the existing adapter is
                    // given it again through setNewData below.
                    presenter.records = page;
                }
                BaseQuickAdapter adapter = fragment.adapter;
                // The adapter is built once, on the first successful page, with the fragment as
                // load-more listener and the empty view attached.
                if (adapter == null) {
                    fragment.adapter = new AssetRecordAdapter(presenter.records);
                    fragment.adapter.isFirstOnly(false);
                    fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                    fragment.adapter.setEnableLoadMore(true);
                    StringUtils.setupLayoutManager(fragment.recyclerView, 1);
                    fragment.adapter.setEmptyView(fragment.emptyView);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    adapter.setNewData(presenter.records);
                }
                // A short page means there is nothing more to load.
                if (page.size() < 20) {
                    // Example: a page of 7 records ends paging, while a page of 20 leaves
                    // load-more open for another request.
                    fragment.finishLoadMoreWithNoMoreData();
                } else {
                    fragment.finishLoadMore();
                }
            } else {
                fragment.finishLoadMore();
            }
        } else {
            fragment.finishLoadMoreWithFail();
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
