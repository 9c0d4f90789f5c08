/*
 * Handles the response of one of three contract-setting requests, chosen by the mode given at
 * construction. Mode 0 receives a tradable-token list and refreshes the trade fragment's tradable
 * entry. Mode 1 saves a common-config value from the perpetual trade fragment, and other modes
 * save it from the contract preferences screen. Each callback method switches on the same mode, so
 * the loading indicator, the success path and the failure toast stay tied to one host. On a
 * successful save, the new value is written into the cached user info before the host is told to
 * refresh.
 */
package io.bhex.app.trade.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.exchange.R;

import app.support.UserManager;
import app.base.fragment.MvpFragment;
import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ContractPreferencesActivity;
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.futures.bean.TradableBean;
import io.bhex.sdk.trade.futures.bean.TradableBeanResponse;
import base.mvp.BaseMvpFragment;
import app.network.ToastUtils;

import java.util.List;

public final class ContractSettingsCallback extends JsonParseCallback {

    /**
     * In modes 1 and above this is the value stored as the user's common config; in mode 0 it is
     * instead compared with the token id of the first returned tradable.
     */
    public final String commonConfig;
    public final int mode;
    /**
     * It is cast per mode: to PerpetualContractTradePresenter for modes 0 and 1, and to
     * ZalmeVikBasePresenter otherwise. The mode must therefore match the presenter passed in, or a
     * ClassCastException follows.
     */
    public final androidx.appcompat.app.BasePresenter presenter;

    public ContractSettingsCallback(androidx.appcompat.app.BasePresenter presenter, String commonConfig, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.commonConfig = commonConfig;
    }

    @Override
    public void onStart() {
        // Only modes 1 and 2 show a loading indicator; mode 0 runs silently, and any other mode
        // shows nothing here although onSuccess treats it like mode 2.
        switch(this.mode) {
            case 1:
                ((BaseMvpFragment) (PerpetualTradeHost) ((PerpetualContractTradePresenter) this.presenter).getUI()).showMessage("");
                break;
            case 2:
                ((BaseActivity) (ZalmeVikBaseView) ((ZalmeVikBasePresenter) this.presenter).getUI()).showLoadingHint("");
        }

    }

    @Override
    public void onFinish() {
        // Hides the same indicator that onStart showed for this mode.
        switch(this.mode) {
            case 1:
                ((BaseMvpFragment) (PerpetualTradeHost) ((PerpetualContractTradePresenter) this.presenter).getUI()).dismissLoading();
                break;
            case 2:
                ((BaseActivity) (ZalmeVikBaseView) ((ZalmeVikBasePresenter) this.presenter).getUI()).hideLoading();
        }

    }

    @Override
    public final void onSuccess(Object any) {
        switch(this.mode) {
            case 0: {
                TradableBeanResponse tradableResponse = (TradableBeanResponse)any;
                if (AppHelper.isSuccessResponse(tradableResponse)) {
                    androidx.appcompat.app.BasePresenter holder = (PerpetualContractTradePresenter) this.presenter;
                    // A missing or inactive fragment drops the result, so nothing is pushed into a
                    // detached view.
                    if (holder.getUI() == null || !((MvpFragment) (PerpetualTradeHost) holder.getUI()).isActive() || tradableResponse == null)
                        break;

                    List<TradableBean> array = tradableResponse.getArray();
                    // Only the first entry is examined; when its token id differs from
                    // commonConfig the fragment is left unchanged.
                    if (array.size() > 0) {
                        TradableBean bean = array.get(0);
                        if (bean.getTokenId().equals(this.commonConfig))
                            ((PerpetualContractTradeV2Fragment) (PerpetualTradeHost) holder.getUI()).updateTradable(bean);
                    }
                }
                break;
            }
            case 1: {
                if (AppHelper.checkResponse((UserInfoBean)any, true)) {
                    UserManager userManager = UserManager.getInstance();
                    UserInfoBean userInfo = userManager.getUserInfo();
                    // With no cached user info the save is skipped, but the success toast and the
                    // host refresh still run.
                    if (userInfo != null) {
                        userInfo.setCommonConfig(this.commonConfig);
                        userManager.saveUserInfo(userInfo);
                    }

                    androidx.appcompat.app.BasePresenter holder = (PerpetualContractTradePresenter) this.presenter;
                    ToastUtils.show(((BaseCoreActivity) holder.activity).getResources().getString(R.string.string_set_success));
                    ((PerpetualContractTradeV2Fragment) (PerpetualTradeHost) holder.getUI()).onCommonConfigChanged();
                }
                break;
            }
            // Reached for mode 2 and for any value other than 0 and 1.
            default: {
                if (AppHelper.checkResponse((UserInfoBean)any, true)) {
                    UserManager userManager = UserManager.getInstance();
                    UserInfoBean userInfo = userManager.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setCommonConfig(this.commonConfig);
                        userManager.saveUserInfo(userInfo);
                    }

                    androidx.appcompat.app.BasePresenter holder = (ZalmeVikBasePresenter) this.presenter;
                    AppCompatActivity activity = (BaseCoreActivity) holder.activity;
                    AppUtils.showTip(activity, activity.getResources().getString(R.string.string_set_success), true, 0);

                    ((ContractPreferencesActivity) (ZalmeVikBaseView) holder.getUI()).updateBackground();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Mode 0 failures show no toast.
        switch(this.mode) {
            case 1:
                ToastUtils.show(((BaseCoreActivity) ((PerpetualContractTradePresenter)this.presenter).activity).getResources().getString(R.string.string_set_failed));
                break;
            case 2:
                ToastUtils.show(((BaseCoreActivity) ((ZalmeVikBasePresenter)this.presenter).activity).getResources().getString(R.string.string_set_failed));
        }

    }
}
