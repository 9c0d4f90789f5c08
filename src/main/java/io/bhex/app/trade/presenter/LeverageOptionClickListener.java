package io.bhex.app.trade.presenter;

import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;
import socket.SocketListener;

/**
 * Margin safety updates for the margin trade page: each one is stored on the page and its risk
 * rate redrawn. Replies after the page is gone, a null reply and errors are ignored.
 */
public final class LeverageOptionClickListener implements SocketListener {
    public final MarginTradePresenter presenter;

    public LeverageOptionClickListener(MarginTradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessage(Object t) {
        MarginSafetyResponse response = (MarginSafetyResponse) t;
        if (response != null && presenter.getUI() != null) {
            MarginTradeFragment fragment = (MarginTradeFragment) presenter.getUI();
            fragment.safetyResponse = response;
            fragment.updateSafetyValue();
        }
    }

    @Override
    public void onError(String errMsg) {
    }
}
