/*
 * Answers the buyer's payment confirmation with a loading hint while the request runs. After a
 * passing reply, it changes the status on screen at once and then runs a full reload.
 */
package app.otc.presenter;

import app.chars.AppHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.ui.OtcBuyActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import request.JsonParseCallback;

/**
 * Result of the buyer's "I have paid": the order shows as paid (20) at once, then is reloaded.
 */
public final class PaymentQueryCallback extends JsonParseCallback {
    public final OtcBuyPresenter presenter;

    public PaymentQueryCallback(OtcBuyPresenter presenter) {
        this.presenter = presenter;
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
        if (AppHelper.checkResponse((ResultResponse) obj, true)) {
            OtcBuyActivity buyActivity = (OtcBuyActivity) presenter.getUI();
            OtcOrderInfoResponse orderInfo = buyActivity.orderInfo;
            // When the screen holds no order yet (orderInfo is null), only the reload runs.
            if (orderInfo != null) {
                // Setting the status locally shows the new state before the reload returns; the
                // reload then replaces it with the server's status.
                orderInfo.setStatus(20);
                buyActivity.updateOrderStatusView(orderInfo);
            }
            presenter.loadOrderInfo(presenter.orderId, true);
        }
    }

    @Override
    public final void onError(Throwable e) {
    }
}
