/*
 * Serves two different activities through one BaseActivity reference, with each callback casting
 * to the type it needs. onRefresh treats the activity as InnerTransferRecordActivity, marks it
 * loading and asks its presenter for orders with false. onItemClick treats it as
 * InnerTransferAccountActivity and validates the tapped frequent receiver. Either callback throws
 * ClassCastException if it is used with the other activity.
 */
package io.bhex.app.account.ui.transfer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.presenter.InnerTransferPresenter;
import io.bhex.app.account.presenter.InnerTransferRecordPresenter;
import io.bhex.app.base.BaseActivity;
import app.refresh.LoadListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class TransferAccountClickListener implements BaseQuickAdapter.OnItemClickListener, LoadListener {

    public final BaseActivity activity;

    public TransferAccountClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshContent) {
        InnerTransferRecordActivity act = (InnerTransferRecordActivity) activity;
        act.loading = true;
        act.presenter.requestOrders(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        InnerTransferAccountActivity act = (InnerTransferAccountActivity) activity;
        // getOrNull returns null for a negative or out-of-range position, so a stale tap is
        // ignored instead of throwing.
        FrequentReceiver receiver = kotlin.collections.CollectionsKt.getOrNull(act.frequentReceivers, pos);
        if (receiver == null) return;
        // The receiver's type, identifier and name go to the presenter unchanged.
        act.presenter.validateReceiver(receiver.identifierType, receiver.identifier, receiver.name);
    }
}
