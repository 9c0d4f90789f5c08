/*
 * Handles the reply to an order load: a reply that passes AppHelper.checkResponse is stored on the
 * presenter, the presenter is marked loaded, and the order is passed to the chat screen.
 */
package app.otc.presenter;

import app.chars.AppHelper;
import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import request.JsonParseCallback;

/**
 * The order shown above the order chat, loaded or polled; the chat screen follows its status.
 */
public final class OrderEntryForm extends JsonParseCallback {
    public final OtcOrderPresenter presenter;
    public final boolean activeRefresh;

    public OrderEntryForm(OtcOrderPresenter presenter, boolean activeRefresh) {
        this.presenter = presenter;
        this.activeRefresh = activeRefresh;
    }

    @Override
    public final void onSuccess(Object o) {
        OtcOrderInfoResponse orderInfo = (OtcOrderInfoResponse) o;
        // A failed check returns before anything is stored, so presenter.orderInfo keeps the last
        // good order and loaded keeps its value.
        if (!AppHelper.checkResponse(orderInfo, activeRefresh)) {
            return;
        }
        presenter.orderInfo = orderInfo;
        presenter.loaded = true;
        ((OtcMsgActivity) presenter.getUI()).updateOrderInfo(orderInfo);
    }

    @Override
    public final void onError(Throwable th) {
    }
}
