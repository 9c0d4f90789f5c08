/*
 * Counts down once per second on OtcBuyActivity and writes straight into its views. In mode 0 it
 * shows the remaining time on appealButton and, when time runs out, enables the button and calls
 * setAppealButtonWarning. In any other mode it shows the time in the tips_time TextView and, when
 * time runs out, replaces it with the trade-canceled text.
 */
package io.bhex.app.otc.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

/**
 * OtcBuy カウントダウンタイマー (mode 0=申诉ボタンのカウントダウン, その他=注文期限のカウントダウン)。
 */
public final class OtcBuyCountDownTimer extends CountDownTimer {

    private final int mode;
    private final OtcBuyActivity activity;

    public OtcBuyCountDownTimer(OtcBuyActivity activity, long millisInFuture, int mode) {
        // With a 1000 ms interval, onTick runs about once a second with the time left. onFinish
        // then runs once after millisInFuture has elapsed.
        super(millisInFuture, 1000L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        OtcBuyActivity a = this.activity;
        switch (mode) {
            case 0:
                a.appealButton.setEnabled(true);
                a.setAppealButtonWarning();
                break;
            default:
                ((TextView) a.viewFinder.find(R.id.tips_time)).setText(a.getString(R.string.string_otc_trade_canceled));
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        OtcBuyActivity a = this.activity;
        switch (mode) {
            case 0:
                // Ticks report time still remaining, so this keeps the button disabled while
                // counting. onFinish is what turns it on.
                a.appealButton.setEnabled(millisUntilFinished <= 0L);
                AppUtils.setHighlightText(a.appealButton, a.getString(R.string.string_otc_fortmat_appeal_counter),
                        AppUtils.formatCountdown(a, millisUntilFinished), R.color.xp_ds_text_warning,
                        a.getResources().getDimensionPixelSize(R.dimen.dip_4));
                break;
            default:
                int dimensionPixelSize = a.getResources().getDimensionPixelSize(R.dimen.dip_4);
                AppUtils.setHighlightTextWithPadding((TextView) a.viewFinder.find(R.id.tips_time),
                        a.getString(R.string.string_otc_fortmat_finish_order_counter),
                        AppUtils.formatCountdown(a, millisUntilFinished),
                        R.color.orange, dimensionPixelSize, dimensionPixelSize);
                break;
        }
    }
}
