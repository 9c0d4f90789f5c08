/*
 * Applies one page of option delivery records to the history fragment. A first load (refresh
 * false) replaces the presenter's records and a load-more (refresh true) appends to them. The
 * fragment's adapter is then built once or refreshed, and the footer is ended according to the
 * size of the page just received.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import util.StringUtils;
import io.bhex.app.account.ui.OptionHistoryDeliverRecordFragment;
import io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse;
import base.mvp.BaseListFragment;

import java.util.List;

public final class OptionDeliveryRecordCallback extends JsonParseCallback {
    public final OptionDeliveryRecordPresenter presenter;
    public final boolean refresh;

    public OptionDeliveryRecordCallback(OptionDeliveryRecordPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public final void onFinish() {
        if (refresh){
            ((BaseListFragment) presenter.getUI()).finishLoadMore();
        }
    }

    @Override
    public final void onSuccess(Object arg1) {
        OptionDeliveryRecordResponse response;
        response = (OptionDeliveryRecordResponse) arg1;
        if (AppHelper.checkResponse(response, true)) {
            List<OptionDeliveryRecordResponse.OptionDeliveryRecordBean> records = response.array;
            if (records != null){
                // On a first load the old list is cleared and presenter.records then refers to the
                // reply's own list, so later appends go into that list.
                if (refresh){
                    presenter.records.addAll(records);
                }else {
                    presenter.records.clear();
                    presenter.records = records;
                }

                List recordList = presenter.records;
                OptionHistoryDeliverRecordFragment fragment = (OptionHistoryDeliverRecordFragment) presenter.getUI();
                BaseQuickAdapter adapter = fragment.adapter;
                // On first data the adapter is the fragment's inner OptionDeliveryRecordAdapter,
                // and load-more, layout manager, animator and empty view are wired only then.
                if (adapter == null) {
                    (fragment.adapter = fragment.new OptionDeliveryRecordAdapter(recordList)).isFirstOnly(false);
                    fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                    fragment.adapter.setEnableLoadMore(true);
                    StringUtils.setLayoutManager(fragment.recyclerView, 1);
                    StringUtils.setItemAnimator(fragment.recyclerView);
                    fragment.adapter.setEmptyView(fragment.emptyView);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    adapter.setNewData(recordList);
                }

                // Paging ends on a short page: 13 records means no more data, while 20 means
                // another page may follow; the check uses this page, not the whole list.
                if (records.size() < 20){
                    ((BaseListFragment) presenter.getUI()).finishLoadMoreWithNoMoreData();
                } else {
                    ((BaseListFragment) presenter.getUI()).finishLoadMore();
                }
            }else {
                ((BaseListFragment) presenter.getUI()).finishLoadMore();
            }
        }else {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (refresh){
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }
}
