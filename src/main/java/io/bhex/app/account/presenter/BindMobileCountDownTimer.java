/*
 * Drives the verify-code button countdown on BindMobileActivity, writing the remaining seconds on
 * every tick and putting back a get-code-again label when time runs out. The type picks the
 * button. With 0, true is passed to setVerifyButtonCountdown and the email button is reset on
 * finish. Any other value passes false and resets the mobile button.
 */
package io.bhex.app.account.presenter;

import android.os.CountDownTimer;

import com.ie.exchange.R;

import io.bhex.app.account.ui.BindMobileActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import util.StringUtils;
/**
 * 60 second countdown for the verify code buttons.
 */
public class BindMobileCountDownTimer extends CountDownTimer {

    public final int type;

    public final AccountState presenter;

    public BindMobileCountDownTimer(AccountState presenter, int type) {
        // Runs 60000 ms in total, calling onTick about every 1000 ms.
        super(60 * 1000, 1000);
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds shown are millisUntilFinished / 1000 with integer division, so 59400 ms displays
        // as 59.
        switch (type) {
            case 0:
                ((BindMobileActivity) presenter.getUI()).setVerifyButtonCountdown(app.network.ToastUtils
                        .formatString((BaseCoreActivity) presenter.activity, R.string.after_second, new StringBuilder().append(millisUntilFinished / 1000)), ((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_after_get_code), true);
                break;
            default:
                ((BindMobileActivity) presenter.getUI()).setVerifyButtonCountdown(app.network.ToastUtils
                        .formatString((BaseCoreActivity) presenter.activity, R.string.after_second, new StringBuilder().append(millisUntilFinished / 1000)), ((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_after_get_code), false);
                break;
        }
    }

    @Override
    public void onFinish() {
        // Both branches pass true as the second argument to setVerifyButtonEnabled. Only the first
        // differs: true for type 0 and false otherwise.
        switch (type) {
            case 0:
                ((BindMobileActivity) presenter.getUI()).setVerifyButtonEnabled(true, true);
                ((BindMobileActivity) presenter.getUI()).getEmailVerifyCodeButton.setText(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_get_code_again));
                break;
            default:
                ((BindMobileActivity) presenter.getUI()).setVerifyButtonEnabled(false, true);
                ((BindMobileActivity) presenter.getUI()).getMobileVerifyCodeButton.setText(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_get_code_again));
                break;
        }
    }
}
