/*
 * Receives pages of futures asset flow records for the futures asset detail fragment. A fresh load
 * replaces the presenter's records and a load-more appends to them. On the first page the
 * fragment's adapter is created and wired; after that it is given the whole list again. The
 * loadMore flag decides which loading indicator is shown and how it is ended.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.adapter.AssetRecordAdapter;
import io.bhex.app.account.ui.FuturesAssetDetailFragment;
import io.bhex.sdk.trade.bean.AssetRecordResponse;

import java.util.List;

import base.mvp.BaseListFragment;
import base.mvp.BaseMvpFragment;
import request.JsonParseCallback;
import app.chars.AppHelper;
import app.network.ToastUtils;
public final class FuturesAssetRecordCallback extends JsonParseCallback {
    public final FuturesAssetRecordPresenter presenter;
    public final boolean loadMore;

    public FuturesAssetRecordCallback(FuturesAssetRecordPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public final void onStart() {
        // Only a fresh load shows a loading message; a load-more shows none here.
        if (!loadMore) {
            ((BaseMvpFragment) presenter.getUI()).showMessage("");
        }
    }

    @Override
    public final void onFinish() {
        // Each mode ends its own indicator: load-more through finishLoadMore, a fresh load through
        // dismissLoading.
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMore();
            return;
        }
        ((BaseMvpFragment) presenter.getUI()).dismissLoading();
    }

    @Override
    public final void onError(Throwable e) {
        // Only load-more is marked failed; a failed fresh load just has its loading dismissed in
        // onFinish.
        if (loadMore) {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        AssetRecordResponse response = (AssetRecordResponse) result;

        boolean checked = AppHelper.checkResponse(response, true);

        if (checked) {

            List<AssetRecordResponse.FlowRecord> array = response.getArray();
            if (array != null) {
                if (loadMore) {
                    presenter.records.addAll(array);
                } else {
                    // The old list is cleared before the new page replaces it as the presenter's
                    // records.
                    presenter.records.clear();
                    presenter.records = array;
                }

                List records = presenter.records;

                FuturesAssetDetailFragment fragment = (FuturesAssetDetailFragment) presenter.getUI();
                BaseQuickAdapter adapter = fragment.adapter;
                // The adapter is built once over the current records, with load-more, layout,
                // decoration and empty view set up. Later pages only hand the list to setNewData.
                if (adapter == null) {
                    fragment.adapter = new AssetRecordAdapter(records);
                    fragment.adapter.isFirstOnly(false);
                    fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                    fragment.adapter.setEnableLoadMore(true);
                    ToastUtils.setupRecyclerView(fragment.recyclerView, 1);
                    ToastUtils.decorateRecyclerView(fragment.recyclerView);
                    fragment.adapter.setEmptyView(fragment.emptyView);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    adapter.setNewData(records);
                }

                // A page shorter than 20 items is treated as the last. For example, 12 items stop
                // further load-more, while a full page of 20 allows another request.
                if (array.size() < 20) {
                    ((BaseListFragment) presenter.getUI()).finishLoadMoreWithNoMoreData();
                    return;
                }
                ((BaseListFragment) presenter.getUI()).finishLoadMore();
                return;
            }
            ((BaseListFragment) presenter.getUI()).finishLoadMore();
            return;
        }
        ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
    }
}
