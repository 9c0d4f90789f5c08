/*
 * Reloads the user's info only when the device is online; when offline it shows a not-connected
 * toast and sends no request.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.BaseAppCompatActivity;
import app.network.ToastUtils;
public final class NetworkRetryPresenter extends BaseAppCompatActivity
{
	public final void reloadIfConnected()
	{
		if (!AppUtils.isNetworkConnected((BaseCoreActivity) activity))
		{
			BaseCoreActivity activity = (BaseCoreActivity) this.activity;
			ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
			return;
		}

		// The response goes to a ResultCallback built with 28 and this presenter.
		com.bumptech.glide.CommonHelper.requestUserInfo(new ResultCallback(28, this));
	}
}
