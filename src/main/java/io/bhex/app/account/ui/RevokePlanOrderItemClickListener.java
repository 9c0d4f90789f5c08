/*
 * Reacts to the revoke button in a row of margin plan orders. It takes that row's PlanOrderBean
 * and queries its details under the margin account type. The reply goes to a RevokeOrderCallback
 * built with mode 2 on the fragment's presenter.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.OrderPresenter;
import io.bhex.app.account.presenter.RevokeOrderCallback;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import app.request.PlanOrderApi;

public final class RevokePlanOrderItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MarginEntrustOrdersFragment owner;

    @Override
    public final void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // Clicks on any other child view of the row are ignored.
        if(view.getId() == R.id.revoke_order) {
            // The adapter data at this position must be a PlanOrderBean, or the cast throws
            // ClassCastException.
            final PlanOrderBean planOrder = (PlanOrderBean) adapter.getData().get(position);
            final OrderPresenter presenter = this.owner.presenter;
            final String orderId = planOrder.getOrderId();
            PlanOrderApi.queryPlanOrderDetail(ACCOUNT_TYPE.ASSET_MARGIN.getType(), orderId, new RevokeOrderCallback(presenter, 2));
        }
    }

    public RevokePlanOrderItemClickListener(final MarginEntrustOrdersFragment fragment) {
        super();
        this.owner = fragment;
    }
}
