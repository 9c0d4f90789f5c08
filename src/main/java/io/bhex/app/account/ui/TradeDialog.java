package io.bhex.app.account.ui;

import com.ie.exchange.R;

import app.network.ToastUtils;
import io.bhex.app.trade.ui.OptionOrderHelper;

/**
 * What the close dialog of an option holding does once its close order went through: it reports
 * the order and closes.
 */
public final class TradeDialog {
    public final OptionHoldOrderDialogListener owner;

    public TradeDialog(OptionHoldOrderDialogListener owner) {
        this.owner = owner;
    }

    public void onOrderPlaced(OptionOrderHelper helper) {
        ToastUtils.show(helper.activity, helper.activity.getString(R.string.string_create_order_success));
        if (helper.dialog != null && helper.dialog.isShowing()) {
            helper.dialog.dismiss();
        }
    }
}
