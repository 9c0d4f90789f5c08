/*
 * Handles the result of a futures order action for FuturesEntrustOrderPresenter, with mode
 * choosing the case. Mode 0 expects a ResultResponse and reports revoke success or failure. Mode 1
 * and any other value expect a FutureStopProfitLossInfo and report cancel or set. onStart and
 * onFinish show and dismiss the fragment's loading state the same way in every mode. A response
 * that passes AppHelper.checkResponse shows a toast and reloads the list with loadData(false).
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import base.mvp.BaseMvpFragment;
import request.JsonParseCallback;
import app.network.ToastUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.futures.bean.FutureStopProfitLossInfo;
import app.chars.AppHelper;
public final class OrderActionCallback extends JsonParseCallback
{

	public final FuturesEntrustOrderPresenter owner;
	/**
	 * The mode also decides how onSuccess casts its data, so it must match the response class the
	 * request was queued with.
	 */
	public final int mode;

	public OrderActionCallback(FuturesEntrustOrderPresenter instance, int mode)
	{
		this.mode = mode;
		this.owner = instance;
	}

	private final void ignoreError(Throwable throwable)
	{
	}

	@Override
	public final void onStart()
	{
		switch (mode)
		{
			case 0:
				((BaseMvpFragment) owner.getUI()).showMessage("");
				break;
			case 1:
				((BaseMvpFragment) owner.getUI()).showMessage("");
				break;
			default:
				((BaseMvpFragment) owner.getUI()).showMessage("");
		}

	}

	@Override
	public final void onFinish()
	{
		switch (mode)
		{
			case 0:
				((BaseMvpFragment) owner.getUI()).dismissLoading();
				break;
			case 1:
				((BaseMvpFragment) owner.getUI()).dismissLoading();
				break;
			default:
				((BaseMvpFragment) owner.getUI()).dismissLoading();
		}

	}

	@Override
	public final void onSuccess(Object data)
	{
		switch (mode)
		{
			case 0:
				if (AppHelper.checkResponse((ResultResponse) data, true))
				{
					// Mode 0 shows its toast through the owner's activity; the other modes use the
					// plain showToast overload.
					ToastUtils.showActivityToast((BaseCoreActivity) owner.activity, owner.getString(R.string.string_revoke_success));
					owner.loadData(false);
				}
				break;
			case 1:
				if (AppHelper.checkResponse((FutureStopProfitLossInfo) data, true))
				{
					ToastUtils.showToast(owner.getString(R.string.string_cancel_success));
					// Reloading after success brings the shown list in line with the new server
					// state.
					owner.loadData(false);
				}
				break;
			default:
				if (AppHelper.checkResponse((FutureStopProfitLossInfo) data, true))
				{
					ToastUtils.showToast(owner.getString(R.string.string_set_success));
					owner.loadData(false);
				}
		}

	}

	@Override
	public final void onError(Throwable e)
	{
		switch (mode)
		{
			case 0:
				ToastUtils.showActivityToast((BaseCoreActivity) owner.activity, owner.getString(R.string.string_revoke_failed));
				break;
			// Mode 1 failures show no toast.
			case 1:
				break;
			default:
				ToastUtils.showToast(owner.getString(R.string.string_set_failed));
		}

	}
}
