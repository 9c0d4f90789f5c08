package io.bhex.app.trade.ui;

/**
 * Callback for refresh and reset events from a trade view.
 */
public interface TradeViewCallback {
    void onRefresh();

    void onReset();
}
