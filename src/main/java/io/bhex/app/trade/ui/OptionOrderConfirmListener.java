/*
 * Confirm button of the option open dialog. When the dialog's check box is ticked, it stores the
 * current time in the shared prefs. It then builds an OrderRequest from the fragment's exchange,
 * symbol and mode plus the side, price and amount captured at construction. The request is sent
 * through OrderApi with an OrderActionObserver of kind 4 bound to the fragment's presenter, and
 * the dialog is closed.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import app.request.OrderApi;
import io.bhex.app.trade.presenter.OptionTradePresenter;
import io.bhex.app.trade.presenter.OrderActionObserver;
import bean.OrderRequest;

public final class OptionOrderConfirmListener implements View.OnClickListener {

    public final OptionTradeFragment fragment;
    public final OptionOpenDialog dialog;
    public final boolean isBuyMode;
    public final String price;
    public final String amount;

    public OptionOrderConfirmListener(OptionTradeFragment optionTradeFragment, OptionOpenDialog optionOpenDialog, boolean buyMode, String priceText, String amountText) {
        fragment = optionTradeFragment;
        dialog = optionOpenDialog;
        isBuyMode = buyMode;
        price = priceText;
        amount = amountText;
    }

    @Override
    public final void onClick(View v) {
        // With the box ticked, the click time is saved under checkOptionTipTime; initPrefs is
        // called before prefs is read.
        if (dialog.optionOpenCheckBox.isChecked()) {
            long currentTimeMillis = System.currentTimeMillis();
            com.bumptech.glide.AppGlobals.initPrefs();
            com.bumptech.glide.AppGlobals.prefs.edit().putLong("checkOptionTipTime", currentTimeMillis).apply();
        }
        // The fragment's presenter, mode and ids are read at click time, not at construction.
        OptionTradePresenter presenter = fragment.presenter;
        boolean marketMode = fragment.marketMode;
        String exchangeId = fragment.exchangeId;
        String symbolId = fragment.symbolId;
        OrderRequest request = new OrderRequest();
        request.exchangeId = exchangeId;
        request.symbol = symbolId;
        request.isBuyMode = isBuyMode;
        request.isLimitedPrice = marketMode;
        request.price = price;
        request.amount = amount;
        OrderApi.placeOrder(request, new OrderActionObserver(presenter, 4));
        // The order is sent before the dialog is dismissed, and the isShowing check keeps dismiss
        // from running on a dialog that is already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
