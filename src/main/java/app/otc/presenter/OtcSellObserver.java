/*
 * After a checked ResultResponse, marks the sell screen's local order with status 20 and redraws
 * it. It then reloads the order through OtcSellPresenter.loadOrder. All of this runs inside a
 * loading hint.
 */
package app.otc.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.ui.OtcSellActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

public final class OtcSellObserver extends JsonParseCallback {

    public final OtcSellPresenter presenter;

    public OtcSellObserver(OtcSellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint("");
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public final void onSuccess(Object obj) {
        ResultResponse data = (ResultResponse) obj;
        if (AppHelper.checkResponse(data, true)) {
            OtcSellPresenter arg = presenter;
            OtcSellActivity sellActivity = (OtcSellActivity) arg.getUI();
            OtcOrderInfoResponse orderInfo = sellActivity.orderInfo;
            if (orderInfo != null) {
                // Updating the local copy first makes the status change show before the reload
                // returns. A null order skips this step but still reloads.
                orderInfo.setStatus(20);
                sellActivity.updateOrderStatusUi(sellActivity.orderInfo);
            }
            // activeRefresh is true here, and loadOrder itself does nothing when the user is
            // logged out or orderId is empty.
            arg.loadOrder(arg.orderId, true);
        }
    }
}
