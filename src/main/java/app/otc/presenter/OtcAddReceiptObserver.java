/*
 * Handles responses for a payment-receipt screen, with the kind field choosing one of three
 * behaviours per callback. Kind 0 wraps a submit: it shows a loading hint around the call, then
 * either toasts success and finishes the presenter's activity or toasts failure. Kind 1 passes a
 * valid OtcUserInfo to the OtcPaymentView. Any other kind treats the result as a payment-config
 * list. It shows the list when it is non-empty, and otherwise falls back to
 * PaymentTypePresenter.loadPaymentTypes, as it also does on a null response or an error.
 */
package app.otc.presenter;

import android.util.Log;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.chars.AppHelper;
import app.network.ToastUtils;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.api.OtcPaymentConfigApi$PaymentConfigListResponse;
import io.bhex.app.otc.bean.PaymentConfigBean;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcUserInfo;

import java.util.List;
import java.util.Objects;

public final class OtcAddReceiptObserver extends JsonParseCallback {

    /**
     * Fixed at construction. onSuccess casts obj to a different type for each kind, so a callback
     * built with the wrong kind for its request throws ClassCastException.
     */
    public final int kind;
    public final PaymentTypePresenter presenter;

    public OtcAddReceiptObserver(PaymentTypePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0: {
                ResultResponse rsp = (ResultResponse) obj;
                // A failed check returns before either toast, so the screen stays open and this
                // callback shows no submit message.
                if (!AppHelper.checkResponse(rsp, true)) {
                    return;
                }
                PaymentTypePresenter arg = presenter;
                if (rsp.isSuccess()) {
                    ToastUtils.showToast(arg.getString(R.string.string_otc_submit_success));
                    ((BaseCoreActivity) arg.activity).finish();
                } else {
                    ToastUtils.showToast(arg.getString(R.string.string_otc_submit_failed));
                }
                return;
            }
            case 1: {
                OtcUserInfo info = (OtcUserInfo) obj;
                if (AppHelper.isResponseValid(info)) {
                    ((OtcPaymentView) presenter.getUI()).showUserInfo(info);
                }
                return;
            }
            default: {
                OtcPaymentConfigApi$PaymentConfigListResponse response = (OtcPaymentConfigApi$PaymentConfigListResponse) obj;
                Objects.toString(response);
                PaymentTypePresenter arg = presenter;
                if (response != null) {
                    response.getCode();
                    List<PaymentConfigBean> data = response.getData();
                    if (data != null) {
                        data.size();
                    }
                    // Null and empty lists both take the fallback; a list with a single entry is
                    // shown as is.
                    if (data != null && !data.isEmpty()) {
                        ((OtcPaymentView) arg.getUI()).showPaymentList(data);
                    } else {
                        PaymentTypePresenter.loadPaymentTypes(arg);
                    }
                } else {
                    Log.e("OtcAddReceiptPresenter", "response \u4e3a null");
                    PaymentTypePresenter.loadPaymentTypes(arg);
                }
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (kind) {
            // Submit and user-info errors are ignored here. Only the config-list kind logs and
            // falls back, so a failed config request still reaches loadPaymentTypes.
            case 0:
            case 1:
                break;
            default: {
                Throwable err = e;
                Log.e("OtcAddReceiptPresenter", "onError: " + err.getMessage(), e);
                PaymentTypePresenter.loadPaymentTypes(presenter);
                break;
            }
        }
    }
}
