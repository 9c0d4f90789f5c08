/*
 * Handles AntiPhishingCodePresenter's two requests and shows a loading hint from start to finish
 * for both. onSuccess casts obj by type, so type must match the request it was enqueued with.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import io.bhex.app.account.ui.AntiPhishingCodeActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import app.network.ToastUtils;
import request.JsonParseCallback;
import app.chars.AppHelper;

/**
 * Callback of the anti-phishing code screen. Type 0 keeps the order id of the sent email code
 * (as the presenter's title) and starts the countdown; any other type is the save result, which
 * closes the screen.
 */
public final class AccountPresenterCallback extends JsonParseCallback {
    public final AntiPhishingCodePresenter presenter;
    public final int type;

    public AccountPresenterCallback(AntiPhishingCodePresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint("");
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
                presenter.title = response.getOrderId();
                AntiPhishingCodeActivity activity = (AntiPhishingCodeActivity) presenter.getUI();
                // The get-code button is disabled and greyed before the model's countdown starts.
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setTextColor(AppUtils.getDisabledTextColor(activity));
                presenter.model.start();
            }
            // Returning here keeps a type 0 response from being cast to ResultResponse below.
            return;
        }
        // A failed check leaves the screen open.
        if (AppHelper.checkResponse((ResultResponse) obj, true)) {
            // The save path finishes presenter.activity, while the type 0 path works on getUI.
            BaseCoreActivity activity = (BaseCoreActivity) presenter.activity;
            ToastUtils.showToast(activity, presenter.getString(R.string.string_set_success));
            activity.finish();
        }
    }
}
