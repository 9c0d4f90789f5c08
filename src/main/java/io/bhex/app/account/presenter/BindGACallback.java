package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.BindGAActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import app.network.ToastUtils;
import app.chars.AppHelper;

/**
 * Callback of the Google Authenticator binding screen. Type 0 stores the order id of a sent email
 * or SMS code and starts the countdown; any other type handles the bind result.
 */
public final class BindGACallback extends JsonParseCallback {
    public final BindGAPresenter presenter;
    public final int type;

    public BindGACallback(BindGAPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint(presenter.getString(R.string.string_loading_hint_text));
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public final void onSuccess(Object obj) {
        if (type == 0) {
            OrderIdParamResponse response = (OrderIdParamResponse) obj;
            if (AppHelper.checkResponse(response, true)) {
                // The send button stays disabled until the countdown ends.
                presenter.orderId = response.getOrderId();
                BindGAActivity activity = (BindGAActivity) presenter.getUI();
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setTextColor(AppUtils.getDisabledTextColor(activity));
                presenter.countDown.start();
            }
            return;
        }
        if (AppHelper.checkResponse((ResultResponse) obj, true)) {
            ToastUtils.showToast((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_bing_ga_success));
            ((BaseCoreActivity) presenter.activity).finish();
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Only the bind request reports a failure.
        if (type != 0) {
            ToastUtils.showToast((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_bing_ga_failed));
        }
    }
}
