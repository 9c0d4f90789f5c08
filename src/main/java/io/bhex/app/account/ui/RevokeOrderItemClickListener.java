package io.bhex.app.account.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.OrderPresenter;
import io.bhex.app.account.presenter.RevokeOrderCallback;
import io.bhex.sdk.trade.bean.OrderBean;
import app.margin.MarginApi;

/**
 * Reacts only to the row's cancel button (btnCancelOrder). Clicks on other child views are ignored.
 */
public final class RevokeOrderItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final MarginEntrustOrdersFragment owner;

    @Override
    public final void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // The row's cancel button, the one OpenOrdersAdapter reports.
        if(view.getId() == R.id.btnCancelOrder) {
            // position indexes the adapter's data list, and the item there must be an OrderBean.
            final OrderBean order = (OrderBean) adapter.getData().get(position);
            final OrderPresenter presenter = owner.presenter;

            final String orderId = order.getOrderId();
            // Nothing is revoked here directly. The order is queried by id, and the result goes to
            // the presenter through RevokeOrderCallback mode 0.
            MarginApi.queryOrder(orderId, new RevokeOrderCallback(presenter, 0));
        }
    }

    public RevokeOrderItemClickListener(final MarginEntrustOrdersFragment fragment) {
        super();
        this.owner = fragment;
    }
}
