/*
 * Drives the presenter's fragment around one claim request: onStart shows a message on the
 * BaseMvpFragment, and onFinish dismisses its loading whatever the outcome.
 */
package io.bhex.app.account.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.chars.AppHelper;
import app.network.ToastUtils;
import events.TabRefreshEvent;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;
import base.mvp.BaseMvpFragment;

/**
 * Claims a single trial voucher. A valid response shows a success toast and hands on a new
 * TabRefreshEvent. Errors are ignored without a message.
 */
public final class VoucherClaimCallback extends JsonParseCallback {

    public final TabListPresenter presenter;

    public VoucherClaimCallback(TabListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        ((BaseMvpFragment) presenter.getUI()).showMessage("");
    }

    @Override
    public final void onFinish() {
        ((BaseMvpFragment) presenter.getUI()).dismissLoading();
    }

    @Override
    public final void onSuccess(Object arg1) {
        ContractTrialVoucherResponse.VoucherItem voucherItem = (ContractTrialVoucherResponse.VoucherItem) arg1;
        // checkResponse with true judges the single VoucherItem reply; an invalid reply ends with
        // no toast and no event.
        if (AppHelper.checkResponse(voucherItem, true)) {
            AppCompatActivity activity = (BaseCoreActivity) presenter.activity;
            ToastUtils.show(activity, activity.getResources().getString(R.string.string_success_get));
            // The event is posted sticky, so a subscriber that registers later still receives the
            // last TabRefreshEvent.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new TabRefreshEvent());
        }
    }

    @Override
    public final void onError(Throwable retrofitError) {
    }

}
