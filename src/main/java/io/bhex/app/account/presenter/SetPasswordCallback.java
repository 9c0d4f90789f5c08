/*
 * Handles the two requests of the set-login-password screen, chosen by mode. Mode 0 is the
 * verification-code request, which parses a SetPasswdVerifyCodeResponse. Any other value is the
 * set request, which parses a ResultResponse. Both modes show a loading hint in onStart and hide
 * it in onFinish. A successful code request stores the returned order id on the owner, disables
 * the send button and starts the owner's countdown timer. A successful set request shows a toast
 * and closes the activity. Only the set mode shows a toast on failure.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.network.ToastUtils;
import io.bhex.app.account.ui.SetLoginPasswdActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.SetPasswdVerifyCodeResponse;
import app.chars.AppHelper;
public final class SetPasswordCallback extends JsonParseCallback
{
	public final OrderDetailState owner;
	public final int mode;

	public SetPasswordCallback(OrderDetailState owner, int mode)
	{
		super();
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void onStart()
	{
		switch (mode)
		{
			case 0:
				((BaseActivity) ((SetPasswordView) owner.getUI())).showLoadingHint("");
				break;
			default:
				((BaseActivity) ((SetPasswordView) owner.getUI())).showLoadingHint("");
		}
	}

	@Override
	public void onFinish()
	{
		switch (mode)
		{
			case 0:
				((BaseActivity) ((SetPasswordView) owner.getUI())).hideLoading();
				break;
			default:
				((BaseActivity) ((SetPasswordView) owner.getUI())).hideLoading();
		}
	}

	@Override
	public void onSuccess(Object o)
	{
		switch (mode)
		{
			case 0:
				SetPasswdVerifyCodeResponse result = (SetPasswdVerifyCodeResponse) o;
				if (AppHelper.checkResponse(result, true))
				{
					// Saved on owner.orderId and overwritten by each successful code request.
					owner.orderId = result.getOrderId();
					SetLoginPasswdActivity activity = (SetLoginPasswdActivity) ((SetPasswordView) owner.getUI());
					// The button is disabled and grayed first; then owner.countDownTimer.start()
					// begins the countdown, so owner.countDownTimer must already exist.
					activity.sendCodeButton.setEnabled(false);
					activity.sendCodeButton.setTextColor(AppUtils.getDisabledColor(activity));
					owner.countDownTimer.start();
				}
				break;
			default:
				if (AppHelper.checkResponse((ResultResponse) o, true))
				{
					// The success toast is shown before the activity is finished.
					ToastUtils.showToast(owner.getString(R.string.string_set_success));
					((BaseCoreActivity) owner.activity).finish();
				}
		}
	}

	@Override
	public void onError(Throwable e)
	{
		switch (mode)
		{
			case 0:
				break;
			default:
				ToastUtils.showToast(owner.getString(R.string.string_set_failed));
		}
	}

	private void ignoreError(Throwable throwable)
	{
	}
}
