/*
 * Click handler for the quick-close dialog: action 0 dismisses the dialog, and any other action
 * saves the confirmation preference and submits an order built from the held futures position.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.ie.exchange.R;

import app.api.FuturesApi;
import app.callback.ResponseHandler;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

/**
 * 点击dialog事件
 */
public final class QuickCloseDialogClickListener implements View.OnClickListener {

    public final QuickCloseDialogHolder holder;
    public final int action;

    public QuickCloseDialogClickListener(QuickCloseDialogHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((Dialog) holder.mDialog).dismiss();
                break;
            default:
                // The preference is stored as the inverse of the checkbox state, so a checked box
                // saves false; it is written before the order request goes out.
                com.bumptech.glide.AppGlobals.putBooleanPref("QUICK_CLOSE_CONFIRM", !((CheckBox) ((View) holder.mContentView).findViewById(R.id.need_confirm_checkbox)).isChecked());
                // The dialog is not dismissed on this path; the request's result goes to a
                // ResponseHandler built with this listener.
                FuturesApi.createOrder(
                        ((FuturesPositionOrder) holder.order).getExchangeId(),
                        ((FuturesPositionOrder) holder.order).getSymbolId(),
                        ((FuturesPositionOrder) holder.order).getIsLong(),
                        ((FuturesPositionOrder) holder.order).getZalmeVikProjectId(),
                        new ResponseHandler(29, this)
                );
                break;
        }
    }

}
