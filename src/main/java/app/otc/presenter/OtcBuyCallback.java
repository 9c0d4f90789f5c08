/*
 * Turns the result of a buyer's order action into a loading hint while the request runs, and into
 * a fresh load of the same order once the reply passes the check.
 */
package app.otc.presenter;

import app.chars.AppHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.network.response.ResultResponse;
import request.JsonParseCallback;

/**
 * Result of an action on the buyer's order (kind 1: cancel); the order is reloaded on success.
 */
public final class OtcBuyCallback extends JsonParseCallback {
    public final OtcBuyPresenter presenter;
    public final int kind;

    public OtcBuyCallback(OtcBuyPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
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
            // The reload passes true as activeRefresh, so it counts as a user-caused load rather
            // than a poll. presenter.orderId is the id the presenter read from the intent.
            presenter.loadOrderInfo(presenter.orderId, true);
        }
    }

    @Override
    public final void onError(Throwable e) {
    }
}
