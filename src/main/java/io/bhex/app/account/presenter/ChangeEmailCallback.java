/*
 * Handles the replies of the change-email flow, one instance per request, with the stage number
 * picking the behaviour. Stages 0, 1 and 2 are send-code requests. Each shows a loading hint on
 * start and hides it on finish. On a valid reply, each stores the returned order id in firstValue,
 * secondValue or thirdValue of the shared InputFormPresenter, disables the matching get-code
 * button and starts the timer held in firstItem, secondItem or thirdItem. Any other stage is the
 * final bind request: on success it shows a toast and closes the activity, and on error it shows a
 * failure toast.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.ChangeEmailActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import app.network.ToastUtils;
import app.chars.AppHelper;
public final class ChangeEmailCallback extends JsonParseCallback {
    /**
     * 0, 1 and 2 select the three code requests, and any other value selects the bind request.
     */
    public final int stage;
    public final InputFormPresenter presenter;

    public ChangeEmailCallback(InputFormPresenter layoutFormPresenter, int stage) {
        this.stage = stage;
        this.presenter = layoutFormPresenter;
    }

    private final void onBindError(Throwable th) {
    }

    private final void onSendError(Throwable th) {
    }

    private final void onVerifyError(Throwable th) {
    }

    @Override
    public void onStart() {
        // Only the code stages show a loading hint; the bind stage shows none, and onFinish
        // likewise hides it only for the same three stages.
        switch (stage) {
            case 0: {
                InputFormPresenter layoutFormPresenter = this.presenter;
                KycContract view = (KycContract) layoutFormPresenter.getUI();
                String hint = layoutFormPresenter.getString(R.string.string_loading_hint_text);
                ((BaseActivity) view).showLoadingHint(hint);
                return;
            }
            case 1: {
                InputFormPresenter layoutFormPresenter = this.presenter;
                KycContract view = (KycContract) layoutFormPresenter.getUI();
                String hint = layoutFormPresenter.getString(R.string.string_loading_hint_text);
                ((BaseActivity) view).showLoadingHint(hint);
                return;
            }
            case 2: {
                InputFormPresenter layoutFormPresenter = this.presenter;
                KycContract view = (KycContract) layoutFormPresenter.getUI();
                String hint = layoutFormPresenter.getString(R.string.string_loading_hint_text);
                ((BaseActivity) view).showLoadingHint(hint);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFinish() {
        switch (stage) {
            case 0:
                ((BaseActivity) (KycContract) presenter.getUI()).hideLoading();
                return;
            case 1:
                ((BaseActivity) (KycContract) presenter.getUI()).hideLoading();
                return;
            case 2:
                ((BaseActivity) (KycContract) presenter.getUI()).hideLoading();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (stage) {
            case 0: {
                OrderIdParamResponse orderIdParamResponse = (OrderIdParamResponse) obj;
                // A reply that fails checkResponse leaves the stored order id, the button and the
                // timer untouched, so the get-code button stays usable.
                if (AppHelper.checkResponse(orderIdParamResponse, true)) {
                    String orderId = orderIdParamResponse.getOrderId();
                    InputFormPresenter layoutFormPresenter = this.presenter;
                    // Each stage writes only its own field on the shared presenter, so the three
                    // order ids never overwrite one another.
                    layoutFormPresenter.firstValue = orderId;
                    ChangeEmailActivity activity = (ChangeEmailActivity) (KycContract) layoutFormPresenter.getUI();
                    // CodeCountDownTimer with status 0 re-enables this same view and restores its
                    // colour when its count ends.
                    activity.getEmailCodeView.setEnabled(false);
                    activity.getEmailCodeView.setTextColor(AppUtils.getTextColor(activity));
                    layoutFormPresenter.firstItem.start();
                }
                return;
            }
            case 1: {
                OrderIdParamResponse orderIdParamResponse2 = (OrderIdParamResponse) obj;
                if (AppHelper.checkResponse(orderIdParamResponse2, true)) {
                    String orderId = orderIdParamResponse2.getOrderId();
                    InputFormPresenter layoutFormPresenter = this.presenter;
                    layoutFormPresenter.secondValue = orderId;
                    ((ChangeEmailActivity) (KycContract) layoutFormPresenter.getUI()).setGetCodeEnabled(true, false);
                    layoutFormPresenter.secondItem.start();
                }
                return;
            }
            case 2: {
                OrderIdParamResponse orderIdParamResponse3 = (OrderIdParamResponse) obj;
                if (AppHelper.checkResponse(orderIdParamResponse3, true)) {
                    String orderId = orderIdParamResponse3.getOrderId();
                    InputFormPresenter layoutFormPresenter2 = this.presenter;
                    layoutFormPresenter2.thirdValue = orderId;
                    ((ChangeEmailActivity) (KycContract) layoutFormPresenter2.getUI()).setGetCodeEnabled(false, false);
                    layoutFormPresenter2.thirdItem.start();
                }
                return;
            }
            default:
                // The bind reply needs only the base ResultResponse check, and no order id is read
                // from it.
                if (AppHelper.checkResponse((ResultResponse) obj, true)) {
                    InputFormPresenter layoutFormPresenter3 = this.presenter;
                    ToastUtils.showMessage((BaseCoreActivity) layoutFormPresenter3.activity, layoutFormPresenter3.getString(R.string.string_bind_email_success));
                    ((BaseCoreActivity) layoutFormPresenter3.activity).finish();
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Errors for the code stages show nothing here; only the bind stage reports a failure with
        // a toast.
        switch (stage) {
            case 0:
            case 1:
            case 2:
                break;
            default: {
                InputFormPresenter layoutFormPresenter = this.presenter;
                ToastUtils.showMessage((BaseCoreActivity) layoutFormPresenter.activity, layoutFormPresenter.getString(R.string.string_bind_email_failed));
                break;
            }
        }
    }
}
