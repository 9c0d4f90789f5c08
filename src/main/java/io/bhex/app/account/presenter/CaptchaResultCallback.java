package io.bhex.app.account.presenter;

import app.chars.AppHelper;
import io.bhex.app.account.ui.SignUpActivity;
import io.bhex.sdk.account.bean.OrderParamResponse;
import request.JsonParseCallback;

/**
 * Result of sending a sign-up code (type 11). On a checked response the order id is kept for the
 * account type it was sent to, the send button is disabled and the countdown starts.
 */
public final class CaptchaResultCallback extends JsonParseCallback {

    public final CaptchaPresenter2 presenter;
    public final boolean bEmail;
    public final int type;

    public CaptchaResultCallback(CaptchaPresenter2 presenter, boolean bEmail, int type) {
        this.presenter = presenter;
        this.bEmail = bEmail;
        this.type = type;
    }

    @Override
    public void onSuccess(Object result) {
        OrderParamResponse response = (OrderParamResponse) result;
        if (!AppHelper.checkResponse(response, true)) {
            return;
        }
        if (bEmail) {
            presenter.emailOrderId = response.getOrderId();
        } else {
            presenter.mobileOrderId = response.getOrderId();
        }
        ((SignUpActivity) presenter.j()).setVerifyCodeEnabled(false);
        presenter.countDownTimer.start();
    }
}
