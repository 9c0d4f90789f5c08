/*
 * Passes typed text, together with the activity's tradeFeeRate, to
 * OtcPublishAdsActivity.updateFeeDisplay. It reacts in onTextChanged rather than afterTextChanged.
 */
package io.bhex.app.otc.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 広告掲載画面の入力欄 TextWatcher (mode 0 は何もしない、その他は入力値を画面へ渡す)。
 */
public final class OtcPublishAdsTextWatcher implements TextWatcher {

    private final int mode;
    private final OtcPublishAdsActivity activity;

    public OtcPublishAdsTextWatcher(OtcPublishAdsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        OtcPublishAdsActivity a = this.activity;
        switch (mode) {
            case 0:
                break;
            default:
                // Only non-zero modes reach this line. The text is trimmed before it is passed on,
                // so " 12 " arrives as "12".
                String text = s.toString().trim();
                a.updateFeeDisplay(a.tradeFeeRate, text);
                break;
        }
    }
}
