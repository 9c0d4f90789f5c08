/*
 * Handles the responses of the email-binding requests in one callback, picked by the mode set at
 * construction. Modes 0 and 1 request a verification code: they show a loading hint on start and
 * hide it on finish. On a passing response they store the returned order id in the presenter,
 * update the code button and start the matching countdown timer. Any other mode is the final bind
 * call, which shows a success toast and closes the activity, or a failure toast on error.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.BindEmailActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import app.network.ToastUtils;
import app.chars.AppHelper;
public final class BindEmailCallback extends JsonParseCallback {

    /**
     * 0 stores emailOrderId and starts emailTimer, 1 stores mobileOrderId and starts mobileTimer,
     * and any other value treats the response as the bind result.
     */
    public final int mode;
    public final BindEmailPresenter presenter;

    public BindEmailCallback(BindEmailPresenter presenterHolder, int type) {
        mode = type;
        this.presenter = presenterHolder;
    }

    private void variant1_onError(Throwable th) {
    }

    private void variant2_onError(Throwable th) {
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0: {
                EmailBindView view = (EmailBindView) presenter.getUI();
                String hint = presenter.getString(R.string.string_loading_hint_text);
                ((BaseActivity) view).showLoadingHint(hint);
                return;
            }
            case 1: {
                EmailBindView view = (EmailBindView) presenter.getUI();
                String hint = presenter.getString(R.string.string_loading_hint_text);
                ((BaseActivity) view).showLoadingHint(hint);
                return;
            }
            // The bind mode starts without a loading hint.
            default:
                return;
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;
            case 1:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (mode) {
            case 0: {
                OrderIdParamResponse response = (OrderIdParamResponse) obj;
                // The order id and timer are touched only when checkResponse passes, so a rejected
                // response leaves the previously stored order id in place.
                if (AppHelper.checkResponse(response, true)) {
                    String orderId = response.getOrderId();
                    BindEmailPresenter bindPresenter = presenter;
                    bindPresenter.emailOrderId = orderId;
                    ((BindEmailActivity) bindPresenter.getUI()).setCodeButtonEnabled(true, false);
                    bindPresenter.emailTimer.start();
                }
                return;
            }
            case 1: {
                OrderIdParamResponse response = (OrderIdParamResponse) obj;
                if (AppHelper.checkResponse(response, true)) {
                    String orderId = response.getOrderId();
                    BindEmailPresenter bindPresenter = presenter;
                    bindPresenter.mobileOrderId = orderId;
                    ((BindEmailActivity) bindPresenter.getUI()).setCodeButtonEnabled(false, false);
                    bindPresenter.mobileTimer.start();
                }
                return;
            }
            default: {
                // Every mode other than 0 and 1 expects a ResultResponse, and the cast throws
                // ClassCastException for any other type.
                ResultResponse requestCallback = (ResultResponse) obj;
                if (AppHelper.checkResponse(requestCallback, true)) {
                    ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_bind_email_success));
                    ((BaseCoreActivity) presenter.activity).finish();
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors on the code requests produce no message; only the bind request reports failure to
        // the user.
        switch (mode) {
            case 0:
            case 1:
                return;
            default:
                ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_bind_email_failed));
        }
    }
}
