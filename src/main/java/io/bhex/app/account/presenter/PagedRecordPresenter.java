/*
 * Loads paged delivery-order records for a funding history list, using cursor fields held on the
 * presenter. Requests go out only when the user is logged in and the device is online. When
 * offline, a toast is shown. In both blocked cases a refresh call still closes the list's
 * load-more indicator.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import app.api.FuturesApi;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.network.ToastUtils;
import java.util.ArrayList;

import trade.TradeRecord;

public final class PagedRecordPresenter extends ListPresenter
{
	/**
	 * Passed to every request; this class never changes it, and only cursorId and cursorKey are
	 * reset here.
	 */
	public long cursorTime;
	public String cursorId;
	public String cursorKey;
	public ArrayList<TradeRecord> records;

	@Override
	public final void loadData(boolean refresh)
	{
		// When com.bumptech.glide.AppGlobals.isLoggedIn() is false, no request is made. A refresh call still ends
		// the load-more indicator.
		if (!com.bumptech.glide.AppGlobals.isLoggedIn())
		{
			if (refresh)
			{
				((BaseListFragment) ((FundingHistoryView) getUI())).finishLoadMore();
			}

			return;
		}

		if (AppUtils.isNetworkConnected((BaseCoreActivity) activity))
		{
			if (!refresh)
			{
				// With refresh false, both string cursors go back to empty, so the request carries
				// no id or key cursor; with refresh true, the stored cursors are sent as they are.
				cursorId = "";
				cursorKey = "";
			}

			// RequestObserver receives this presenter, the refresh flag and 5.
			FuturesApi.fetchDeliveryOrders(cursorId, cursorKey, cursorTime, new RequestObserver(this, refresh, 5));
			return;
		}

		BaseCoreActivity activity = (BaseCoreActivity) this.activity;
		ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
		if (refresh)
		{
			((BaseListFragment) ((FundingHistoryView) getUI())).finishLoadMore();
		}
	}

	@Override
	public final boolean isListPresenter()
	{
		return true;
	}
}
