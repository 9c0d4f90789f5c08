/*
 * Queries an address list through AssetApi when the network is up and routes the reply to an
 * AddressListCallback wrapped around the current view. Offline, it only shows the not-connected
 * toast.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.request.AssetApi;
import util.StringUtils;
import app.net.callback.CallbackWrapper;

public final class OrderActionPresenter extends BaseAppCompatActivity {

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // The view must implement AccountViewContract; any other type fails the cast.
        super.onUIReady(baseCoreActivity, (AccountViewContract) activeCheckable);
    }

    public final void submitOrderAction(String str, String str2) {
        if (AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            // Both string arguments go to queryAddressList unchanged and in the same order.
            AssetApi.queryAddressList(str, str2, CallbackWrapper.wrap(getUI(), new AddressListCallback(this)));
            return;
        }
        BaseCoreActivity baseCoreActivity = (BaseCoreActivity) this.activity;
        StringUtils.showStringToast(baseCoreActivity, R.string.hint_network_not_connect, baseCoreActivity);
    }
}
