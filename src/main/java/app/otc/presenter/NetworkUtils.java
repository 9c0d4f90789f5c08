package app.otc.presenter;

import app.chars.AppHelper;
import io.bhex.app.otc.ui.OtcSellActivity;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import request.JsonParseCallback;

/**
 * The seller's order, loaded or polled: the screen is redrawn, and polling stops once the order is
 * cancelled (40) or done (50).
 */
public final class NetworkUtils extends JsonParseCallback {
    public final OtcSellPresenter presenter;
    public final boolean activeRefresh;

    public NetworkUtils(OtcSellPresenter presenter, boolean activeRefresh) {
        this.presenter = presenter;
        this.activeRefresh = activeRefresh;
    }

    @Override
    public final void onSuccess(Object o) {
        OtcOrderInfoResponse orderInfo = (OtcOrderInfoResponse) o;
        if (!AppHelper.checkResponse(orderInfo, activeRefresh)) {
            return;
        }
        OtcSellActivity activity = (OtcSellActivity) presenter.j();
        activity.orderInfo = orderInfo;
        // The order's side is seen from this user: 0, buying, takes the buyer's path.
        activity.setBuyer(orderInfo.getSide() == 0);
        activity.updateOrderStatusUi(orderInfo);
        if (orderInfo.getStatus() == 40 || orderInfo.getStatus() == 50) {
            presenter.cancelTasks();
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
