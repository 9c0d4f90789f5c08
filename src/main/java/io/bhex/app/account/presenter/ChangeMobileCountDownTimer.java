/*
 * Drives the 60-second resend countdown for one verification-code button on the change-mobile
 * screen. mode selects the button: 0 is the email code button, 1 is the mobile code button, and
 * any other value is the new-mobile code button. Each tick rewrites the label with the seconds
 * left, and onFinish sets the button state and restores the "get code again" text. The activity is
 * fetched from owner.getUI() on every call, so the owner's view must stay attached while the timer
 * runs.
 */
package io.bhex.app.account.presenter;

import android.os.CountDownTimer;

import com.ie.exchange.R;

import util.StringUtils;
import io.bhex.app.account.ui.ChangeMobileActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.network.ToastUtils;
public final class ChangeMobileCountDownTimer extends CountDownTimer
{
	public final ChangeMobilePresenter owner;
	public final int mode;

	public ChangeMobileCountDownTimer(ChangeMobilePresenter instance, int mode)
	{
		// Runs for 60000 ms with a 1000 ms interval, so the label updates about once a second.
		super(60000, 1000);
		this.mode = mode;
		this.owner = instance;
	}

	@Override
	public void onFinish()
	{
		String tip;
		switch (mode)
		{
			case 0:
				ChangeMobileActivity v = (ChangeMobileActivity) owner.getUI();
				// The email branch passes true as the first argument of
				// setVerifyCodeButtonEnabled, while the mobile branch below passes false; both
				// pass true as the second argument.
				v.setVerifyCodeButtonEnabled(true, true);
				v = (ChangeMobileActivity) owner.getUI();
				tip = ((BaseCoreActivity) owner.activity).getResources().getString(R.string.string_get_code_again);
				v.emailVerifyCodeButton.setText(tip);
				break;
			case 1:
				v = (ChangeMobileActivity) owner.getUI();
				v.setVerifyCodeButtonEnabled(false, true);
				v = (ChangeMobileActivity) owner.getUI();
				tip = ((BaseCoreActivity) owner.activity).getResources().getString(R.string.string_get_code_again);
				v.mobileVerifyCodeButton.setText(tip);
				break;
			default:
				// The new-mobile button is handled directly: it is enabled and tinted with the
				// highlight color before its text is reset.
				v = (ChangeMobileActivity) owner.getUI();
				v.newMobileVerifyCodeButton.setEnabled(true);
				v.newMobileVerifyCodeButton.setTextColor(AppUtils.getHighlightColor(v));
				v = (ChangeMobileActivity) owner.getUI();
				tip = ((BaseCoreActivity) owner.activity).getResources().getString(R.string.string_get_code_again);
				v.newMobileVerifyCodeButton.setText(tip);
		}

	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		ChangeMobileActivity v;
		StringBuilder sb;
		String s;
		String tip;
		switch (mode)
		{
			case 0:
				v = (ChangeMobileActivity) owner.getUI();
				sb = new StringBuilder();
				// Integer division drops the fraction, so 45300 ms left shows 45.
				sb.append(millisUntilFinished / 1000);
				s = ToastUtils.formatString((BaseCoreActivity) owner.activity, R.string.after_second, sb);
				tip = ((BaseCoreActivity) owner.activity).getResources().getString(R.string.string_after_get_code);
				// Mode 0 passes true as the last argument and mode 1 passes false; both use the
				// same formatted seconds and tip text.
				v.setVerifyCodeButtonText(s, tip, true);
				break;
			case 1:
				v = (ChangeMobileActivity) owner.getUI();
				sb = new StringBuilder();
				sb.append(millisUntilFinished / 1000);
				s = ToastUtils.formatString((BaseCoreActivity) owner.activity, R.string.after_second, sb);
				tip = ((BaseCoreActivity) owner.activity).getResources().getString(R.string.string_after_get_code);
				v.setVerifyCodeButtonText(s, tip, false);
				break;
			default:
				v = (ChangeMobileActivity) owner.getUI();
				sb = new StringBuilder();
				sb.append(millisUntilFinished / 1000);
				s = ToastUtils.formatString((BaseCoreActivity) owner.activity, R.string.after_second, sb);
				tip = ((BaseCoreActivity) owner.activity).getResources().getString(R.string.string_after_get_code);
				// The new-mobile button shows the seconds in the highlight color, followed by a
				// space and the tip in the secondary text color.
				AppUtils.setSpanText(v.newMobileVerifyCodeButton, s, StringUtils.concat(" ", tip), AppUtils.getHighlightColor(v),
						AppUtils.getSecondaryTextColor(v));
		}

	}
}
