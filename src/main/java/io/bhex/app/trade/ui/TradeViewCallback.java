package io.bhex.app.trade.ui;

/**
 * Callback for the start (onRefresh) and the end (onLoadMore) of a trade view's request.
 */
public interface TradeViewCallback {
    void onRefresh();

    void onLoadMore();
}
