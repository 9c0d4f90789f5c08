/*
 * Serves as the shared network callback for the change-mobile flow, with step choosing how each
 * phase of a request is handled. Steps 0, 1 and 2 expect an OrderIdParamResponse; on success they
 * store the returned order id in their own presenter field, disable a verify-code button and start
 * their own countdown timer. Any other step expects a ResultResponse and, on success, shows a
 * success message and closes the activity. Every step shows a loading hint on start and hides it
 * on finish, and only steps other than 0 to 2 show an error message on failure.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.ChangeMobileActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import app.network.ToastUtils;
import app.chars.AppHelper;
public final class ChangeMobileCodeCallback extends JsonParseCallback {
    public final ChangeMobilePresenter presenter;
    public final int step;

    public ChangeMobileCodeCallback(ChangeMobilePresenter presenter, int step) {
        super();
        this.step = step;
        this.presenter = presenter;
    }

    private void handleTimeoutError(Throwable th) {
    }

    private void handleNetworkError(Throwable th) {
    }

    private void handleCodeError(Throwable th) {
    }

    @Override
    public final void onError(Throwable th) {
        // Failures in steps 0 to 2 are left silent here; only other steps show the bind-mobile
        // error message.
        switch (step) {
            case 0:
            case 1:
            case 2:
                break;
            default: {
                ChangeMobilePresenter presenter = this.presenter;
                ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_bind_mobile_error));
                break;
            }
        }
    }

    @Override
    public final void onFinish() {
        // Every branch hides the loading hint, so the hint shown in onStart is always taken down.
        switch (step) {
            case 0: {
                ((BaseActivity) (ChangeMobileView) this.presenter.getUI()).hideLoading();
                return;
            }
            case 1: {
                ((BaseActivity) (ChangeMobileView) this.presenter.getUI()).hideLoading();
                return;
            }
            case 2: {
                ((BaseActivity) (ChangeMobileView) this.presenter.getUI()).hideLoading();
                return;
            }
        }
        ((BaseActivity) (ChangeMobileView) this.presenter.getUI()).hideLoading();
    }

    @Override
    public final void onStart() {
        // Steps 0 to 2 show the loading text; any other step shows the hint with an empty string.
        switch (step) {
            case 0: {
                ((BaseActivity) (ChangeMobileView) this.presenter.getUI()).showLoadingHint(this.presenter.getString(R.string.string_loading_hint_text));
                return;
            }
            case 1: {
                ((BaseActivity) (ChangeMobileView) this.presenter.getUI()).showLoadingHint(this.presenter.getString(R.string.string_loading_hint_text));
                return;
            }
            case 2: {
                ((BaseActivity) (ChangeMobileView) this.presenter.getUI()).showLoadingHint(this.presenter.getString(R.string.string_loading_hint_text));
                return;
            }
        }
        ((BaseActivity) (ChangeMobileView) this.presenter.getUI()).showLoadingHint("");
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (step) {
            case 0: {
                OrderIdParamResponse orderIdParamResponse = (OrderIdParamResponse) obj;
                // A failed check returns before the button and timer are touched.
                if (!AppHelper.checkResponse(orderIdParamResponse, true)) return;
                String orderId = orderIdParamResponse.getOrderId();
                ChangeMobilePresenter presenter = this.presenter;
                // Stored for step 0; steps 1 and 2 write separate fields, so the three order ids
                // never overwrite each other.
                presenter.alterMobileOrderId = orderId;
                ChangeMobileActivity activity = (ChangeMobileActivity) (ChangeMobileView) presenter.getUI();
                activity.newMobileVerifyCodeButton.setEnabled(false);
                // The text color is greyed out by hand alongside setEnabled.
                activity.newMobileVerifyCodeButton.setTextColor(AppUtils.getDisabledTextColor(activity));
                presenter.newMobileCodeTimer.start();
                return;
            }
            case 1: {
                OrderIdParamResponse orderIdParamResponse = (OrderIdParamResponse) obj;
                if (!AppHelper.checkResponse(orderIdParamResponse, true)) return;
                String orderId = orderIdParamResponse.getOrderId();
                ChangeMobilePresenter presenter = this.presenter;
                presenter.originalMobileOrderId = orderId;
                ((ChangeMobileActivity) (ChangeMobileView) presenter.getUI()).setVerifyCodeButtonEnabled(false, false);
                // Each step starts its own timer, so the three countdowns run independently.
                presenter.mobileCodeTimer.start();
                return;
            }
            case 2: {
                OrderIdParamResponse orderIdParamResponse = (OrderIdParamResponse) obj;
                if (!AppHelper.checkResponse(orderIdParamResponse, true)) return;
                String orderId = orderIdParamResponse.getOrderId();
                ChangeMobilePresenter presenter = this.presenter;
                presenter.emailOrderId = orderId;
                ((ChangeMobileActivity) (ChangeMobileView) presenter.getUI()).setVerifyCodeButtonEnabled(true, false);
                presenter.emailCodeTimer.start();
                return;
            }
        }
        // Reached only for steps other than 0, 1 and 2, since those all return above.
        ResultResponse queryResult = (ResultResponse) obj;
        if (!AppHelper.checkResponse(queryResult, true)) return;
        ChangeMobilePresenter presenter = this.presenter;
        // The activity finishes only after the response check passes; a failed check keeps the
        // screen open.
        ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_bind_mobile_success));
        ((BaseCoreActivity) presenter.activity).finish();
    }
}
