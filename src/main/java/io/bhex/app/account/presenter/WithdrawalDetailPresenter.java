/*
 * Fetches the detail of one withdrawal by id for a WithdrawalDetailActivity, as one step in a
 * repeated poll. The request goes to the withdrawal-order URL with the id appended, and
 * RequestObserver type 12 handles it, receiving flag unchanged. When the request cannot be made,
 * the activity's schedulePoll() is called so that another attempt follows.
 */
package io.bhex.app.account.presenter;

import android.content.Context;

import com.ie.exchange.R;

import io.bhex.app.account.ui.WithdrawalDetailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.trade.bean.WithdrawalDetailResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.network.ToastUtils;
import app.network.NetworkClient;
public final class WithdrawalDetailPresenter extends BaseAppCompatActivity
{
    public final void loadWithdrawalDetail(final long withdrawalId, final boolean flag) {
        final AccountMvpView accountMvpView = (AccountMvpView)getUI();
        // With no attached UI or activity the call ends with no request, and no poll is scheduled
        // from here.
        if (accountMvpView == null) {
            return;
        }
        final Context context = (BaseCoreActivity)this.activity;
        if (context == null) {
            return;
        }
        // Ids of zero or below, a false AppGlobals.isLoggedIn() and no network each schedule another poll instead
        // of requesting.
        if (withdrawalId <= 0L) {
            ((WithdrawalDetailActivity)accountMvpView).schedulePoll();
            return;
        }
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            ((WithdrawalDetailActivity)accountMvpView).schedulePoll();
            return;
        }
        if (!AppUtils.isNetworkAvailable(context)) {
            // Only the no-network case shows a message before rescheduling.
            ToastUtils.showMessage(context, context.getString(R.string.hint_network_not_connect));
            ((WithdrawalDetailActivity)accountMvpView).schedulePoll();
            return;
        }
        final RequestObserver requestObserver = new RequestObserver(flag, this, 12);
        final GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        // Example: id 42 gives withdrawalOrder + "42"; the id goes in the path, not as a
        // parameter.
        builder.url = app.common.AppUtils.withdrawalOrder + withdrawalId;
        final GetParams params = new GetParams(builder);
        NetworkClient.getInstance().enqueue(params, WithdrawalDetailResponse.class, requestObserver);
    }
}
