/*
 * Writes a stop-profit or stop-loss choice from a radio group into one of four int fields on
 * StopProfitLossActivity. The field is picked by the type fixed at construction: the price type or
 * the close type, for profit or for loss. One instance listens to one group.
 */
package io.bhex.app.trade.ui;

import android.widget.RadioGroup;

import com.ie.exchange.R;

public final class StopProfitLossCheckListener implements RadioGroup.OnCheckedChangeListener {


    public final StopProfitLossActivity activity;

    /**
     * 0 selects profitPriceType, 1 profitCloseType and 2 lossPriceType; every other value,
     * negatives included, selects lossCloseType through the default arm.
     */
    public final int type;

    public StopProfitLossCheckListener(StopProfitLossActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        StopProfitLossActivity activity = this.activity;
        // In each arm, the index-price or close-all button stores 1 and the market-price or
        // can-close button stores 0. Any other checked id, such as the -1 RadioGroup reports when
        // cleared, leaves the field unchanged.
        switch (this.type) {
            case 0:
                if (checkedId != R.id.radio_stop_profit_price_index) {
                    if (checkedId == R.id.radio_stop_profit_price_market) {
                        activity.profitPriceType = 0;
                        return;
                    }
                    return;
                }
                activity.profitPriceType = 1;
                return;
            case 1:
                if (checkedId != R.id.radio_stop_profit_close_all) {
                    if (checkedId == R.id.radio_stop_profit_close_can_close) {
                        activity.profitCloseType = 0;
                        return;
                    }
                    return;
                }
                activity.profitCloseType = 1;
                return;
            case 2:
                if (checkedId != R.id.radio_stop_loss_price_index) {
                    if (checkedId == R.id.radio_stop_loss_price_market) {
                        activity.lossPriceType = 0;
                        return;
                    }
                    return;
                }
                activity.lossPriceType = 1;
                return;
            default:
                if (checkedId != R.id.radio_stop_loss_close_all) {
                    if (checkedId == R.id.radio_stop_loss_close_can_close) {
                        activity.lossCloseType = 0;
                        return;
                    }
                    return;
                }
                activity.lossCloseType = 1;
                return;
        }
    }
}
