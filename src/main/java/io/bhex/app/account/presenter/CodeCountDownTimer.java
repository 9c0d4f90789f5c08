/*
 * Counts down 60 seconds on the change-email screen, after which a get-code button can be used
 * again, and updates that button's label on every tick. The status chosen at construction picks
 * the button: 0 is the email code view, 1 is the old email code view, and any other value is the
 * mobile code view. Each tick shows the remaining whole seconds followed by a suffix text. When
 * the count ends, the button is enabled again and its label is changed to the get-code-again text.
 */
package io.bhex.app.account.presenter;

import android.os.CountDownTimer;

import com.ie.exchange.R;

import app.network.ToastUtils;
import util.StringUtils;
import io.bhex.app.account.ui.ChangeEmailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;

public final class CodeCountDownTimer extends CountDownTimer {
    /**
     * 0, 1 or anything else; values above 1 and negative values all take the default branch.
     */
    public final int status;
    public final InputFormPresenter presenter;

    public CodeCountDownTimer(InputFormPresenter layoutFormPresenter, int status) {
        // The tick interval of 1000 ms makes the shown count fall by about one each second over
        // the 60000 ms.
        super(60000L, 1000L);
        this.status = status;
        this.presenter = layoutFormPresenter;
    }

    @Override
    public final void onFinish() {
        switch (status) {
            // Reverses ChangeEmailCallback stage 0, which disabled getEmailCodeView and recoloured
            // it when the code request succeeded.
            case 0: {
                InputFormPresenter layoutFormPresenter = this.presenter;
                ChangeEmailActivity changeEmailActivity = (ChangeEmailActivity) (KycContract) layoutFormPresenter.getUI();
                // Status 0 enables its button directly; the other statuses go through
                // setGetCodeEnabled with true as the second argument.
                changeEmailActivity.getEmailCodeView.setEnabled(true);
                changeEmailActivity.getEmailCodeView.setTextColor(AppUtils.getTextColor(changeEmailActivity));
                KycContract view = (KycContract) layoutFormPresenter.getUI();
                // The label is set after re-enabling, so the final text replaces the last
                // countdown text.
                String string = ((BaseCoreActivity) layoutFormPresenter.activity).getResources().getString(R.string.string_get_code_again);
                ((ChangeEmailActivity) view).getEmailCodeView.setText(string);
                return;
            }
            case 1: {
                InputFormPresenter layoutFormPresenter2 = this.presenter;
                ((ChangeEmailActivity) (KycContract) layoutFormPresenter2.getUI()).setGetCodeEnabled(true, true);
                // Status 1 relabels getOldEmailCodeView and the default status relabels
                // getMobileCodeView, so each timer changes only its own button's text.
                KycContract view = (KycContract) layoutFormPresenter2.getUI();
                String string = ((BaseCoreActivity) layoutFormPresenter2.activity).getResources().getString(R.string.string_get_code_again);
                ((ChangeEmailActivity) view).getOldEmailCodeView.setText(string);
                return;
            }
            default: {
                InputFormPresenter layoutFormPresenter3 = this.presenter;
                ((ChangeEmailActivity) (KycContract) layoutFormPresenter3.getUI()).setGetCodeEnabled(false, true);
                KycContract view = (KycContract) layoutFormPresenter3.getUI();
                String string = ((BaseCoreActivity) layoutFormPresenter3.activity).getResources().getString(R.string.string_get_code_again);
                ((ChangeEmailActivity) view).getMobileCodeView.setText(string);
                return;
            }
        }
    }

    @Override
    public final void onTick(long j) {
        switch (status) {
            case 0: {
                InputFormPresenter layoutFormPresenter = this.presenter;
                KycContract view = (KycContract) layoutFormPresenter.getUI();
                // Whole seconds come from integer division: 45300 ms left gives 45, and 999 ms
                // gives 0.
                StringBuilder stringBuilder = new StringBuilder().append(j / 1000L);
                // formatString fills the after_second resource with that number, and
                // string_after_get_code supplies the trailing words.
                String f = ToastUtils.formatString((BaseCoreActivity) layoutFormPresenter.activity, R.string.after_second, stringBuilder);
                String string = ((BaseCoreActivity) layoutFormPresenter.activity).getResources().getString(R.string.string_after_get_code);
                ChangeEmailActivity changeEmailActivity = (ChangeEmailActivity) view;
                // Status 0 colours the seconds and the suffix itself; the other statuses pass both
                // texts to setGetCodeText, with true for the old email button and false for
                // the mobile one.
                AppUtils.setColoredText(changeEmailActivity.getEmailCodeView, f, StringUtils.concat(" ", string), AppUtils.getTextColor(changeEmailActivity),
                        AppUtils.getAccentColor(changeEmailActivity));
                return;
            }
            case 1: {
                InputFormPresenter layoutFormPresenter2 = this.presenter;
                KycContract view = (KycContract) layoutFormPresenter2.getUI();
                StringBuilder stringBuilder2 = new StringBuilder().append(j / 1000L);
                String f = ToastUtils.formatString((BaseCoreActivity) layoutFormPresenter2.activity, R.string.after_second, stringBuilder2);
                String string = ((BaseCoreActivity) layoutFormPresenter2.activity).getResources().getString(R.string.string_after_get_code);
                ((ChangeEmailActivity) view).setGetCodeText(f, string, true);
                return;
            }
            default: {
                InputFormPresenter layoutFormPresenter3 = this.presenter;
                KycContract view = (KycContract) layoutFormPresenter3.getUI();
                // Same computation as status 1; only the flag passed to setGetCodeText differs.
                StringBuilder stringBuilder3 = new StringBuilder().append(j / 1000L);
                String f = ToastUtils.formatString((BaseCoreActivity) layoutFormPresenter3.activity, R.string.after_second, stringBuilder3);
                String string = ((BaseCoreActivity) layoutFormPresenter3.activity).getResources().getString(R.string.string_after_get_code);
                ((ChangeEmailActivity) view).setGetCodeText(f, string, false);
                return;
            }
        }
    }
}
