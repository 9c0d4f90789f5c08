/*
 * Handles taps on child views inside the option order list, acting only on the revoke_order
 * button. For that tap it takes the OrderBean at the tapped position and calls
 * OrderApi.queryOrderDetail with its order id, passing an OrderActionObserver built from the
 * fragment's presenter and 0.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import app.request.OrderApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.trade.presenter.OrderActionObserver;
import io.bhex.app.trade.presenter.OptionTradePresenter;
import io.bhex.sdk.trade.bean.OrderBean;

public final class OptionRevokeOrderClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final OptionTradeFragment owner;

    public OptionRevokeOrderClickListener(OptionTradeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.revoke_order) {
            // position indexes the adapter's data list, whose items are cast to OrderBean.
            OrderBean bean = (OrderBean) adapter.getData().get(position);
            OptionTradePresenter presenter = owner.presenter;
            // 撤单
            OrderApi.queryOrderDetail(bean.getOrderId(), new OrderActionObserver(presenter, 0));
        }
    }
}
