/*
 * Passes the bank list from an OtcConfigResponse to the OtcPaymentView once
 * AppHelper.checkResponse accepts it. Start, finish and error are no-ops, so this request shows no
 * loading hint.
 */
package app.otc.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

import java.util.List;

public final class OtcConfigObserver extends JsonParseCallback {

    public final PaymentTypePresenter presenter;

    public OtcConfigObserver(PaymentTypePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object obj) {
        OtcConfigResponse response = (OtcConfigResponse) obj;
        if (AppHelper.checkResponse(response, true)) {
            List<OtcConfigResponse.BankBean> bankBeans = response.getBank();
            // A null bank list leaves the view untouched, while an empty list is still passed on.
            if (bankBeans != null) {
                ((OtcPaymentView) presenter.getUI()).showBankList(bankBeans);
            }
        }
    }
}
