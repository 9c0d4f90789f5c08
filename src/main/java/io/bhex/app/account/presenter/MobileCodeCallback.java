/*
 * Fills in a default country calling code from the first entry of a fetched list, for either the
 * login or the sign-up screen. The constructor used decides the screen: the sign-up constructor
 * sets signUpOwner and leaves owner null, and onSuccess routes on signUpOwner. On both paths
 * nothing changes unless the activity is alive, the response passes
 * AppHelper.checkResponse(response, false), the list is non-empty and the user has not already
 * chosen a code.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import request.JsonParseCallback;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.account.ui.SignUpActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import app.chars.AppHelper;
public final class MobileCodeCallback extends JsonParseCallback
{
	/**
	 * Login presenter; it is null when the callback is built for sign-up, so it must not be read
	 * on that path.
	 */
	public final LoginPresenter owner;

	public MobileCodeCallback(LoginPresenter owner)
	{
		this.owner = owner;
	}

	// The sign-up screen's presenter, when the list is loaded for sign-up.
	public SignUpPresenter signUpOwner;

	public MobileCodeCallback(SignUpPresenter signUpOwner)
	{
		this.owner = null;
		this.signUpOwner = signUpOwner;
	}

	@Override
	public void onSuccess(Object data)
	{
		MobileCodeListBean response = (MobileCodeListBean) data;
		// Checked first because owner is null on the sign-up path.
		if (signUpOwner != null)
		{
			applyToSignUp(response);
			return;
		}
		if (owner.getUI() == null || !((BaseCoreActivity) owner.getUI()).isAlive())
		{
			return;
		}

		if (response == null)
		{
			return;
		}

		if (!AppHelper.checkResponse(response, false))
		{
			return;
		}

		if (response.getArray() == null || response.getArray().isEmpty())
		{
			return;
		}

		MobileCodeListBean.MobileCodeBean firstCode = response.getArray().get(0);
		LoginActivity activity = (LoginActivity) owner.getUI();
		// only fill in a default code when the user has not picked one
		if (!activity.codeSelected && firstCode != null && !TextUtils.isEmpty(firstCode.getNationalCode()))
		{
			// If normalizing the national code changes it, the short name is set to null instead
			// of taking the list's short name.
			activity.areaShortName = AppHelper.normalizeCountryCode(firstCode.getNationalCode()).equals(firstCode.getNationalCode())
					? firstCode.getShortName()
					: null;
			// The label shows "+" before the normalized code, even when the short name was cleared
			// above.
			activity.mobileCodeText.setText("+".concat(AppHelper.normalizeCountryCode(firstCode.getNationalCode())));
			activity.updateMobileCodeVisibility();
		}
	}

	// Sign-up takes the first code the same way, unless a code was restored or picked meanwhile.
	private void applyToSignUp(MobileCodeListBean response)
	{
		if (signUpOwner.getUI() == null || !((BaseCoreActivity) signUpOwner.getUI()).isAlive())
		{
			return;
		}
		if (response == null || !AppHelper.checkResponse(response, false) || response.getArray() == null || response.getArray().isEmpty())
		{
			return;
		}
		MobileCodeListBean.MobileCodeBean firstCode = response.getArray().get(0);
		SignUpActivity activity = (SignUpActivity) signUpOwner.getUI();
		// Skip when the area code is fixed, a short name is already set, or the first entry has no
		// national code.
		if (activity.fixedAreaCode || !TextUtils.isEmpty(activity.areaShortName) || firstCode == null || TextUtils.isEmpty(firstCode.getNationalCode()))
		{
			return;
		}
		// Unlike the login path, the short name is taken as is, without comparing the raw and
		// normalized codes.
		activity.areaShortName = firstCode.getShortName();
		activity.mobileCodeText.setText("+".concat(AppHelper.normalizeCountryCode(firstCode.getNationalCode())));
		activity.adjustInputPadding();
	}
}
