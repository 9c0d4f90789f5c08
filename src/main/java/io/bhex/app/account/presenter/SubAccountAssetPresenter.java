/*
 * Drives the sub-account asset screen: on each resume it fetches the sub-account list, and
 * loadAssetList fetches balances for one chosen sub-account. A single ResponseCallback, built with
 * the bean, receives both the spot balance request from AssetCache and the account request for
 * that sub-account's type and index.
 */
package io.bhex.app.account.presenter;

import app.callback2.ResponseCallback;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.SubAccountBean;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.trade.bean.AssetListResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import task.TaskScheduler;
import app.support.UserManager;
public final class SubAccountAssetPresenter extends BaseAppCompatActivity {
    @Override
    public final void onUIResume() {
        TaskScheduler.fetchSubAccounts(new ResultCallback(27, this));
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // The view must be a SubAccountView; otherwise this cast throws.
        super.onUIReady(baseCoreActivity, (SubAccountView) activeCheckable);
    }

    public final void loadAssetList(SubAccountBean subAccountBean) {
        // A null bean, or AppGlobals.isLoggedIn() being false, sends nothing.
        if (subAccountBean != null) {
            int accountType = subAccountBean.getAccountType();
            int accountIndex = subAccountBean.getAccountIndex();
            // The callback is created before the login check, so a logged-out call builds it but
            // sends nothing.
            ResponseCallback responseCallback = new ResponseCallback(8, this, subAccountBean);
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                AssetCache.getInstance().requestSpotBalance(responseCallback);
                PostParamsBuilder a = com.bumptech.glide.CommonHelper.newPostParams();
                a.url = app.common.AppUtils.account;
                // account_id comes from UserManager, while the type and index come from the chosen
                // bean.
                a.addParam(UserManager.getInstance().getAccountId(), "account_id");
                a.addParam(accountType, "account_type");
                a.addParam(accountIndex, "account_index");
                PostParams params = a.build();
                NetworkClient.getInstance().enqueue(params, AssetListResponse.class, responseCallback);
            }
        }
    }
}
