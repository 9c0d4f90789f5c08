/*
 * Requests the user's info once the login and network checks pass, handing the reply to a
 * ResultCallback.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.BaseAppCompatActivity;
import app.network.ToastUtils;
public final class AsyncLoadPresenter extends BaseAppCompatActivity {
    /**
     * Sends nothing when AppGlobals.isLoggedIn() is false. Without network it only shows a toast before returning.
     */
    public final void loadData() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        // The network check runs after the login check, so a logged-out user never sees the
        // offline toast.
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            BaseCoreActivity baseCoreActivity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(baseCoreActivity, R.string.hint_network_not_connect, baseCoreActivity);
            return;
        }
        com.bumptech.glide.CommonHelper.requestUserInfo(new ResultCallback(25, this));
    }
}
