package app.callback;

import app.chars.AppHelper;
import io.bhex.app.otc.api.OtcPaymentConfigApi$PaymentConfigListResponse;
import io.bhex.app.otc.ui.OtcFragment;
import request.JsonParseCallback;

/**
 * Request callback chosen by kind. Kind 22 keeps the broker's payment configs on the OTC tab
 * (fiat icons, payment filter).
 */
public final class MultiActionCallback extends JsonParseCallback {

    public final int kind;
    public final Object target;

    public MultiActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object obj) {
        if (kind == 22) {
            OtcPaymentConfigApi$PaymentConfigListResponse response = (OtcPaymentConfigApi$PaymentConfigListResponse) obj;
            if (AppHelper.checkResponse(response, true)) {
                ((OtcFragment) target).paymentConfigs = response.getData();
            }
        }
    }
}
