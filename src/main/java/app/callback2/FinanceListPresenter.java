/*
 * Drives the finance list screen. On each resume it requests the product list with a mode-1
 * FinanceListCallback, but only when the bonus function is enabled. It then always requests the
 * staking settings with a mode-0 callback. onUIReady first attaches the view through the base
 * class and then shows a staking banner from the cached settings, so the banner can appear before
 * the network replies.
 */
package app.callback2;

import beans.StakingSettings;
import app.common.AppUtils;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import io.bhex.app.finance.ui.FinanceListActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.finance.bean.FinanceListResponse;

public final class FinanceListPresenter extends BaseAppCompatActivity {

    @Override
    public void onUIResume() {
        if (DataManager.getInstance().getFunctions().isBonus()) {
            // Mode 1 goes to the callback's list branch: a loading hint, then adapter setup or a
            // data refresh.
            FinanceListCallback responseDTerm = new FinanceListCallback(this, 1);
            PostParamsBuilder params = com.bumptech.glide.CommonHelper.newPostParams();
            params.url = com.bumptech.glide.OtcFinanceApi.financingProductList;
            NetworkClient.getInstance().enqueue(params.build(), FinanceListResponse.class, responseDTerm);
        }

        loadStakingSettings();
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable activeCheckable) {
        super.onUIReady(activity, (FinanceListView) activeCheckable);
        StakingSettings stakingSettings = (StakingSettings) AppUtils.getCachedObject("cust.stakingSettings", StakingSettings.class);
        if (stakingSettings != null) {
            ((FinanceListActivity) getUI()).showStakingBanner(stakingSettings);
        }
    }

    public void loadStakingSettings() {
        FinanceListCallback responseSetting = new FinanceListCallback(this, 0);

        PostParamsBuilder params = com.bumptech.glide.CommonHelper.newPostParams();
        params.url = AppUtils.customKv;
        // Requests the single custom key cust.stakingSettings; as in the other calls, addParam
        // takes the value first and the parameter name second.
        params.addParam("cust.stakingSettings", "custom_keys");
        NetworkClient.getInstance().enqueue(params.build(), StakingSettings.class, responseSetting);
    }
}
