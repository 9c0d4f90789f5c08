/*
 * Handles a tap on an order id in the plan order detail screen, chosen by mode. Mode 0 uses the
 * activity's planOrder, and any other mode uses its order. The id is passed to
 * AppUtils.handleOrderIdClick with false and 0, and a tap before the chosen order is set does
 * nothing.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.AppUtils;

public final class PlanOrderDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final PlanOrderDetailActivity activity;

    @Override
    public final void onClick(View v) {
        switch(this.mode) {
            case 0:
                if (this.activity.planOrder == null) {
                    return;
                }

                AppUtils.handleOrderIdClick(this.activity, this.activity.planOrder.getOrderId(), false, 0);
                return;
            default:
                if (this.activity.order == null) {
                    return;
                }

                AppUtils.handleOrderIdClick(this.activity, this.activity.order.getOrderId(), false, 0);
        }

    }

    public PlanOrderDetailClickListener(PlanOrderDetailActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }
}
