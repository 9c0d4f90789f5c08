/*
 * Copies the displayed futures order's id to the clipboard when a view on the contract order
 * detail screen is clicked. It reads the activity's orderResponse at click time and does nothing
 * while that is null.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

public final class ContractOrderDetailClickListener implements View.OnClickListener {
    /**
     * Only value 0 has its own case, but it runs the same steps as every other value.
     */
    public final int mode;
    public final ContractOrderDetailActivity activity;

    public ContractOrderDetailClickListener(ContractOrderDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ContractOrderDetailActivity activity = this.activity;
                FuturesOrderResponse futuresOrderResponse = activity.orderResponse;
                if (futuresOrderResponse != null) {
                    AppUtils.copyText(activity, futuresOrderResponse.getOrderId(), false, 0);
                    break;
                }
                break;
            }
            default: {
                ContractOrderDetailActivity activity2 = this.activity;
                FuturesOrderResponse futuresOrderResponse2 = activity2.orderResponse;
                if (futuresOrderResponse2 != null) {
                    AppUtils.copyText(activity2, futuresOrderResponse2.getOrderId(), false, 0);
                    break;
                }
                break;
            }
        }
    }
}
