/*
 * Handles the user-info response for the asset screen by storing the fresh user data and
 * rebuilding the asset tabs when the copy-follower entry no longer fits. The constructor captures
 * the tab view, user id, token and retryCount value current at request time. onSuccess acts only
 * if all of them still match, so a late reply after a logout, an account switch or a retryCount
 * change alters nothing. Errors are ignored.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;
import android.view.View;

import request.JsonParseCallback;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.trade.bean.AssetsOverviewBean;
import app.base.fragment.MvpFragment;
import app.cookie2.CookieSession;
import app.support.UserManager;
import app.chars.AppHelper;
import java.util.Iterator;

public final class AssetUpdateCallback extends JsonParseCallback
{
	/**
	 * Supplies retryCount and host, both of which are read again when the response arrives.
	 */
	public final AssetPresenter presenter;
	public final AccountContractA target;
	public final View tabView;
	public final String expectedUserId;
	public final String expectedToken;
	/**
	 * Holds the value of presenter.retryCount when this callback was built; a mismatch on arrival
	 * makes onSuccess return at once.
	 */
	public final int tabId;

	public AssetUpdateCallback(AssetPresenter presenter, int tabId, AccountContractA target, View tabView, String expectedUserId, String expectedToken)
	{
		this.presenter = presenter;
		this.tabId = tabId;
		this.target = target;
		this.tabView = tabView;
		this.expectedUserId = expectedUserId;
		this.expectedToken = expectedToken;
	}

	@Override
	public final void onSuccess(Object data)
	{
		UserInfoBean userInfo = (UserInfoBean) data;
		// Drop the result if presenter.retryCount no longer equals tabId or the target fragment is
		// no longer active.
		if (tabId != presenter.retryCount || !((MvpFragment) target).isActive())
		{
			return;
		}

		androidx.fragment.app.Fragment fragmentManager = presenter.host;
		// Every condition must hold: the same host view as at request time, logged in, an
		// unchanged user id and auth token, a successful response, and a body whose user id equals
		// expectedUserId. Otherwise nothing is stored.
		if (fragmentManager != null && fragmentManager.getView() == tabView && com.bumptech.glide.AppGlobals.isLoggedIn() && TextUtils.equals(expectedUserId, UserManager.getInstance().getUserId()) && TextUtils.equals(expectedToken, CookieSession.getInstance().authToken) && AppHelper.isSuccessResponse(userInfo) && userInfo != null && TextUtils.equals(expectedUserId, userInfo.getUserId()))
		{
			UserManager.getInstance().setUserInfo(userInfo);
			MyAssetFragment fragment = (MyAssetFragment) target;
			// Tab sync runs only on the asset type 99 view with its pager present; other asset
			// types keep their tabs.
			if (fragment.isActive() && fragment.getView() != null && fragment.currentAssetType == 99 && fragment.walletViewPager != null)
			{
				boolean hasCopyFollower = false;
				// Scan overviewList for an entry of type "CopyFollower", stopping at the first
				// hit.
				Iterator iterator = fragment.overviewList.iterator();
				while (iterator.hasNext())
				{
					if ("CopyFollower".equals(((AssetsOverviewBean) iterator.next()).getType()))
					{
						hasCopyFollower = true;
						break;
					}
				}

				// Read the user back from UserManager, which now holds the info stored above.
				UserInfoBean currentUser = UserManager.getInstance().getUserInfo();
				BasicFunctionsConfig config = fragment.basicFunctionsConfig;
				// The entry should show only when a config exists and is not futures, AppGlobals.isLoggedIn()
				// holds, and the user has openFuture set.
				boolean showCopyFollower = config != null && !config.isFuture() && com.bumptech.glide.AppGlobals.isLoggedIn()
						&& currentUser != null && currentUser.openFuture;
				// rebuild the tabs only when the copy-follower entry no longer matches the config
				if (hasCopyFollower != showCopyFollower)
				{
					fragment.loadAssetTabs();
				}
			}
		}
	}

	@Override
	public final void onError(Throwable throwable)
	{
	}
}
