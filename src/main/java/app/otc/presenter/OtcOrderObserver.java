/*
 * Handles order responses for OtcOrderPresenter, with kind choosing the branch. Kind 0 runs
 * without a loading hint, stores a checked OtcOrderInfoResponse on the presenter and pushes it to
 * OtcMsgActivity. Every other kind treats the result as a ResultResponse, wraps the call in a
 * loading hint and clears the message input on success.
 */
package app.otc.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

public final class OtcOrderObserver extends JsonParseCallback {

    public final int kind;
    public final OtcOrderPresenter presenter;

    public OtcOrderObserver(OtcOrderPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        // Only non-zero kinds show the hint, matching onFinish, so kind 0 calls never flash a
        // loader.
        switch (kind) {
            case 0:
                break;
            default:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                break;
            default:
                ((BaseActivity) presenter.getUI()).hideLoading();
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0: {
                OtcOrderInfoResponse orderInfo = (OtcOrderInfoResponse) obj;
                if (AppHelper.checkResponse(orderInfo, true)) {
                    OtcOrderPresenter arg = presenter;
                    // The order is stored before the UI update, so the presenter holds the same
                    // order the screen shows.
                    arg.orderInfo = orderInfo;
                    ((OtcMsgActivity) arg.getUI()).updateOrderInfo(orderInfo);
                }
                return;
            }
            default: {
                ResultResponse response = (ResultResponse) obj;
                OtcOrderPresenter arg = presenter;
                // The input is cleared only when both checks pass, so a rejected send keeps the
                // typed text.
                if (AppHelper.checkResponse(response, true) && response.isSuccess()) {
                    OtcMsgActivity activity = (OtcMsgActivity) arg.getUI();
                    activity.msgInput.setText("");
                }
                return;
            }
        }
    }
}
