package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import com.ie.exchange.R;
import events.TabRefreshEvent;
import org.greenrobot.eventbus.EventBus;
import app.chars.AppHelper;
import base.mvp.BaseMvpFragment;
import app.network.ToastUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;

/**
 * Handles the response to a voucher activation request. The host's view must be both a
 * VoucherActivateView and a BaseMvpFragment, or the casts in onStart and onFinish fail.
 */
public final class VoucherActivationCallback extends JsonParseCallback {
    public final TabListPresenter host;

    public VoucherActivationCallback(TabListPresenter host) {
        this.host = host;
    }

    @Override
    public void onStart() {
        ((BaseMvpFragment) (VoucherActivateView) host.getUI()).showMessage("");

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onFinish() {
        ((BaseMvpFragment) (VoucherActivateView) host.getUI()).dismissLoading();
    }

    @Override
    public void onSuccess(Object data) {

        // Only a response that passes the check shows the success toast and posts
        // TabRefreshEvent to the dispatcher's listeners.
        if (AppHelper.checkResponse((ContractTrialVoucherResponse.VoucherItem) data, true)) {
            BaseCoreActivity mActivity = (BaseCoreActivity) host.activity;
            ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.string_success_active));
            EventBus.getDefault().post(new TabRefreshEvent());
        }
    }
}
