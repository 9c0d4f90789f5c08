/*
 * Listens for clicks inside margin open-order rows. When the cancel button of an in-range row is
 * tapped, it queries that order by id through MarginApi, and the result goes to a
 * PlanOrdersObserver with code 4 bound to the fragment's presenter.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.trade.presenter.PlanOrdersObserver;
import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.sdk.trade.bean.OrderBean;
import app.margin.MarginApi;

public final class RevokeOrderClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final MarginTradeFragment fragment;

    public RevokeOrderClickListener(MarginTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reacts only to the row's cancel button (the one OpenOrdersAdapter reports). A position
        // at or beyond the current data size is ignored.
        if (view.getId() == R.id.btnCancelOrder && adapter.getData() != null && position < adapter.getData().size()) {
            OrderBean bean = (OrderBean) adapter.getData().get(position);
            MarginTradePresenter orderPresenter = fragment.presenter;
            String orderId = bean.getOrderId();
            // Only a query is sent from here; the adapter list is not changed by this listener.
            MarginApi.queryOrder(orderId, new PlanOrdersObserver(orderPresenter, 4));
        }
    }
}
