/*
 * Handles two message kinds for an OptionTradeFragment. Message 1 refreshes the exercise price and
 * writes the time left until the base token option's settlement date into deliveryTimeView.
 * Message 2 queries the current symbol's option status with an OptionSymbolStatusCallback bound to
 * the fragment. The handler posts no messages itself, so whatever sends them sets how often the
 * countdown text changes.
 */
package io.bhex.app.trade.ui;

import android.os.Handler;
import android.os.Message;

import com.ie.exchange.R;

import app.request.OrderApi;

public final class OptionCountdownHandler extends Handler {
    public final OptionTradeFragment owner;

    public OptionCountdownHandler(OptionTradeFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            try {
                // The exercise price is refreshed before the option check below, so it runs even
                // when the pair has no base token option.
                OptionTradeFragment.updateExercisePrice(owner);
                if (owner.currentPair.baseTokenOption == null)
                    return;

                // settlementDate is parsed as epoch milliseconds. A parse failure or other
                // exception lands in the empty catch and leaves the text as it was.
                long delta = Long.valueOf(owner.currentPair.baseTokenOption.settlementDate) - System.currentTimeMillis();
                if (delta <= 0) {  //已过交割时间
                    // Past the settlement time, the text shows delivery as finished only when
                    // settleStatus equals SETTLE_DONE, ignoring case; otherwise it shows delivery
                    // as still in progress.
                    if (owner.settleStatus != null && owner.settleStatus.settleStatus != null && owner.settleStatus.settleStatus.equalsIgnoreCase("SETTLE_DONE"))
                        owner.deliveryTimeView.setText(owner.getString(R.string.string_option_over_delivery));
                    else
                        owner.deliveryTimeView.setText(owner.getString(R.string.string_option_over_deliverying));
                } else {
                    // The divisions are whole-number, so each part is truncated. For delta
                    // 90,061,000 ms: 90,061 s, 1,501 min, 25 h, giving day 1, hour 1, min 1, sec
                    // 1.
                    int day = Math.round(delta / 1000 / 60 / 60 / 24);
                    int hour = Math.round(delta / 1000 / 60 / 60 % 24);
                    int min = Math.round(delta / 1000 / 60 % 60);
                    int sec = Math.round(delta / 1000 % 60);
                    // With a day or more left only the day count is shown; under a day the hours,
                    // minutes and seconds are formatted instead.
                    if (day > 0) {
                        owner.deliveryTimeView.setText(day + owner.getString(R.string.string_option_d));
                    } else {
                        owner.deliveryTimeView.setText(String.format(owner.getString(R.string.string_option_h_m_s), hour, min, sec));
                    }
                }
            } catch (Exception e) {

            }
        } else if (msg.what == 2) {
            if (owner.currentPair != null)
                OrderApi.queryOptionSymbolStatus(owner.currentPair.getSymbolId(), new OptionSymbolStatusCallback(owner));
        }
    }
}
