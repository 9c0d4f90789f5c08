/*
 * Receives pages of asset records for the asset record fragment and drives its adapter's load-more
 * state. A fresh load replaces the presenter's records and a load-more appends to them. On the
 * first page the adapter is created with an item click listener; later pages hand it the whole
 * list. A short page ends load-more, a full page completes it, and a failed check marks it failed.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.ui.RecordListAdapter;
import io.bhex.app.account.ui.AssetRecordFragment;
import io.bhex.app.account.ui.RecordItemClickListener;
import io.bhex.sdk.trade.bean.RecordBeanResponse;

import java.util.List;

import request.JsonParseCallback;
import app.chars.AppHelper;
import app.network.ToastUtils;
public final class RecordListCallback extends JsonParseCallback {

    public final RecordListPresenter presenter;
    public final boolean loadMore;

    public RecordListCallback(RecordListPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public final void onFinish() {
        // Only a load-more that the adapter still reports as loading is completed here. This also
        // covers a request error, since onError does nothing.
        if (loadMore) {
            BaseQuickAdapter adapter = ((AssetRecordFragment) presenter.getUI()).adapter;
            if (adapter != null && adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onSuccess(Object object) {
        RecordBeanResponse response = (RecordBeanResponse) object;

        boolean checkResp = AppHelper.checkResponse(response, true);
        if (checkResp) {
            List<RecordBeanResponse.RecordItem> list = response.getArray();

            if (list != null) {
                if (loadMore) {
                    presenter.records.addAll(list);
                } else {
                    // A fresh load swaps the reference to the new page instead of clearing the old
                    // list.
                    presenter.records = list;
                }

                List records = presenter.records;

                AssetRecordFragment fragment = (AssetRecordFragment) presenter.getUI();
                if (records != null) {
                    BaseQuickAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        fragment.adapter = new RecordListAdapter(fragment, records);
                        fragment.adapter.isFirstOnly(false);
                        fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                        fragment.adapter.setEnableLoadMore(true);
                        fragment.adapter.setOnItemClickListener(new RecordItemClickListener(fragment));
                        ToastUtils.setupRecyclerView(fragment.recyclerView, 1);
                        fragment.adapter.setEmptyView(fragment.emptyView);
                        fragment.recyclerView.setAdapter(fragment.adapter);
                    } else {
                        adapter.setNewData(records);
                    }
                }

                // Fewer than 20 items marks the end. For example, a page of 7 calls loadMoreEnd,
                // while a page of 20 calls loadMoreComplete so another page can be requested.
                if (list.size() < 20) {
                    BaseQuickAdapter adapter = ((AssetRecordFragment) presenter.getUI()).adapter;
                    if (adapter != null) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    BaseQuickAdapter adapter = ((AssetRecordFragment) presenter.getUI()).adapter;
                    if (adapter != null) {
                        adapter.loadMoreComplete();
                    }
                }

            } else {
                // A passing reply without an array only completes load-more and leaves the records
                // as they were.
                BaseQuickAdapter adapter = ((AssetRecordFragment) presenter.getUI()).adapter;
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            }

        }
        else {
            BaseQuickAdapter adapter = ((AssetRecordFragment) presenter.getUI()).adapter;
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }

    }
}
