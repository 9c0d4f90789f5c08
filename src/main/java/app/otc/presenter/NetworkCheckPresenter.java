/*
 * On resume it checks login twice. When the user is logged in, it starts fetchOtcUserInfo with an
 * OtcSettingsObserver using code 2 and fetchOtcPayChannels with code 1. It then checks the
 * network: if the network is available it requests user info with code 0, and if not it shows a
 * toast and stops.
 */
package app.otc.presenter;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.tls.TradeViewHelper;
import util.StringUtils;

public final class NetworkCheckPresenter extends BaseAppCompatActivity {
    @Override
    public void onUIResume() {
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            TradeViewHelper.fetchOtcUserInfo(new OtcSettingsObserver(this, 2));
        }
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            app.tls.AppUtils.fetchOtcPayChannels(new OtcSettingsObserver(this, 1));
        }
        checkNetworkAndLoad();
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (NetworkCheckView) view);
    }

    // 检查网络后加载数据
    public void checkNetworkAndLoad() {
        // Only this last request depends on connectivity; the two logged-in requests in onUIResume
        // are sent without the check.
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            StringUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            return;
        }
        com.bumptech.glide.CommonHelper.requestUserInfo(new OtcSettingsObserver(this, 0));
    }

}
