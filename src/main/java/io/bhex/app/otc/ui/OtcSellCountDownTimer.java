/*
 * Counts down once per second on OtcSellActivity and writes straight into its views. Unlike the
 * buy-side timer, the appeal countdown passes 0 instead of dip_4 as the last highlight argument.
 * The order countdown here uses the seller format string and the warning color instead of orange.
 */
package io.bhex.app.otc.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

/**
 * OtcSell カウントダウンタイマー (mode 0=申诉ボタンのカウントダウン, その他=注文期限のカウントダウン)。
 */
public final class OtcSellCountDownTimer extends CountDownTimer {

    private final int mode;
    private final OtcSellActivity activity;

    public OtcSellCountDownTimer(OtcSellActivity activity, long millisInFuture, int mode) {
        // With a 1000 ms interval, onTick runs about once a second with the time left. onFinish
        // runs once after millisInFuture has elapsed.
        super(millisInFuture, 1000L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        OtcSellActivity a = this.activity;
        switch (mode) {
            case 0:
                // onFinish enables the button outright, because the per-tick check keeps it
                // disabled while time remains.
                a.appealButton.setEnabled(true);
                a.showAppealWarning();
                break;
            default:
                ((TextView) a.viewFinder.find(R.id.tips_time)).setText(a.getString(R.string.string_otc_trade_canceled));
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        OtcSellActivity a = this.activity;
        switch (mode) {
            case 0:
                a.appealButton.setEnabled(millisUntilFinished <= 0L);
                AppUtils.setHighlightText(a.appealButton, a.getString(R.string.string_otc_fortmat_appeal_counter),
                        AppUtils.formatCountdown(a, millisUntilFinished), R.color.xp_ds_text_warning, 0);
                break;
            default:
                int dimensionPixelSize = a.getResources().getDimensionPixelSize(R.dimen.dip_4);
                AppUtils.setHighlightTextWithPadding((TextView) a.viewFinder.find(R.id.tips_time),
                        a.getString(R.string.string_otc_fortmat_finish_order_seller_counter),
                        AppUtils.formatCountdown(a, millisUntilFinished),
                        R.color.xp_ds_text_warning, dimensionPixelSize, dimensionPixelSize);
                break;
        }
    }
}
