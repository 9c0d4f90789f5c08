/*
 * Drives paged loading of option delivery history into the list of HistoryOptionDeliveryActivity,
 * whose view is cast to that type in every handler. onStart shows a loading hint. onSuccess either
 * appends a page or replaces the presenter's items list, then builds the adapter on the first data
 * or resets its data on later pages, and finally tells the adapter whether more pages exist.
 * onFinish closes any pending load-more and hides the hint. The presenter's items list is the
 * state shared across pages.
 */
package io.bhex.app.trade.presenter;

import app.chars.AppHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import request.JsonParseCallback;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.HistoryOptionDeliveryActivity;
import io.bhex.app.trade.ui.OptionHistoryAdapter;
import io.bhex.sdk.trade.bean.OptionHistoryResponse;

import java.util.List;

public final class OptionDeliveryHistoryCallback extends JsonParseCallback {

    public final OptionHistoryPresenter presenter;

    /**
     * more is true for a load-more request (append a page) and false for a first load or refresh
     * (replace the list).
     */
    public OptionDeliveryHistoryCallback(OptionHistoryPresenter presenter, boolean more) {
        this.presenter = presenter;
        this.more = more;
    }

    public final boolean more;

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint("");
    }

    @Override
    public final void onFinish() {
        // A load-more still marked as in progress is completed here, so the adapter leaves its
        // loading state even when onSuccess did not.
        BaseQuickAdapter adapter = ((HistoryOptionDeliveryActivity) presenter.getUI()).adapter;
        if (adapter != null && adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        ((BaseActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public final void onSuccess(Object t) {
        OptionHistoryResponse response = (OptionHistoryResponse) t;
        if (AppHelper.checkResponse(response, true)) {
            // Stored before the null-data check, so a reply without data still becomes the last
            // response.
            presenter.lastResponse = response;
            if(response.data != null) {
                if (more) {
                    presenter.items.addAll(response.data);
                } else {
                    presenter.items.clear();
                    presenter.items = response.data;
                }
                HistoryOptionDeliveryActivity activity = (HistoryOptionDeliveryActivity) presenter.getUI();
                List items = presenter.items;
                // First data creates the adapter and wires load-more to the recycler view and the
                // empty view; later pages only hand over the current list via setNewData.
                if (activity.adapter == null) {
                    activity.adapter = new OptionHistoryAdapter(activity, items);
                    activity.adapter.isFirstOnly(false);
                    activity.adapter.setOnLoadMoreListener(activity, activity.recyclerView);
                    activity.adapter.setEmptyView(activity.emptyView);
                    activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.setNewData(items);
                }
                // A page shorter than 20 items means there is nothing more to load
                if(response.data.size() < 20) {
                    // Example: a page of 13 items calls loadMoreEnd. A page of exactly 20 keeps
                    // load-more open, so an empty next page (size 0) ends it.
                    BaseQuickAdapter adapter = ((HistoryOptionDeliveryActivity) presenter.getUI()).adapter;
                    if (adapter != null) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    BaseQuickAdapter adapter = ((HistoryOptionDeliveryActivity) presenter.getUI()).adapter;
                    if (adapter != null) {
                        adapter.loadMoreComplete();
                    }
                }
                return;
            } else {
                // A successful reply with null data only closes the current load-more and leaves
                // the list as it was.
                BaseQuickAdapter adapter = ((HistoryOptionDeliveryActivity) presenter.getUI()).adapter;
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A reply that fails the check marks load-more as failed on an existing adapter and
            // changes nothing else.
            BaseQuickAdapter adapter = ((HistoryOptionDeliveryActivity) presenter.getUI()).adapter;
            if (adapter != null) {
                adapter.loadMoreFail();
            }

        }

    }

    @Override
    public final void onError(Throwable e) {
    }

}
