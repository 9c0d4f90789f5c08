/*
 * Drives the resend countdown for verification-code buttons on the bind-email screen. It runs for
 * sixty seconds and ticks once a second. On each tick it writes the remaining seconds into a code
 * button through the presenter's UI. When it finishes, it re-enables a button and labels it "get
 * code again". The mode picks the branch: 0 uses the email-code button, and any other value uses
 * the mobile-code button. The presenter's UI must be a BindEmailActivity and its activity a
 * BaseCoreActivity, or the casts throw.
 */
package io.bhex.app.account.presenter;

import android.os.CountDownTimer;

import com.ie.exchange.R;

import io.bhex.app.account.ui.BindEmailActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.network.ToastUtils;
public final class EmailCodeCountDownTimer extends CountDownTimer {
    public final int mode;
    public final BindEmailPresenter presenter;


    public EmailCodeCountDownTimer(BindEmailPresenter activity, int type) {
        // Total length is 60000 ms and the tick interval is 1000 ms, so about sixty onTick calls
        // come before onFinish.
        super(60000L, 1000L);
        mode = type;
        presenter = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode) {
          default: {
                // Integer division truncates, so 45300 ms left shows as 45. Every mode other than
                // 0 passes false as the last flag to setCodeButtonText.
                StringBuilder builder = new StringBuilder().append(millisUntilFinished / 1000L);
                ((BindEmailActivity) presenter.getUI()).setCodeButtonText(ToastUtils.formatString((BaseCoreActivity) presenter.activity, R.string.after_second, builder),
                    ((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_after_get_code), false);
          }
            break;

          case 0: {
                // Same text as the default branch, but mode 0 passes true as the last flag.
                StringBuilder builder = new StringBuilder().append(millisUntilFinished / 1000L);
                ((BindEmailActivity) presenter.getUI()).setCodeButtonText(ToastUtils.formatString((BaseCoreActivity) presenter.activity, R.string.after_second, builder),
                    ((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_after_get_code), true);
          }
             break;
        }
    }

    @Override
    public final void onFinish() {
        switch (mode){
            // Mode 0 calls setCodeButtonEnabled(true, true) and relabels the email-code button.
            // Other modes call (false, true) and relabel the mobile-code button instead.
            case 0:
                ((BindEmailActivity) presenter.getUI()).setCodeButtonEnabled(true, true);
                ((BindEmailActivity) presenter.getUI()).emailCodeButton.setText(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_get_code_again));
                break;
            default:
                ((BindEmailActivity) presenter.getUI()).setCodeButtonEnabled(false, true);
                ((BindEmailActivity) presenter.getUI()).mobileCodeButton.setText(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_get_code_again));
                break;
        }
    }
}
