package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import io.bhex.sdk.quote.bean.TickerBean;

/**
 * The lead-trading page as FollowTradeSignalsPresenter sees it: the first-screen loading state
 * and the tickers of the shown symbol.
 */
public interface FollowTradeSignalsView extends ActiveCheckable {

    void showFirstScreenLoading();

    void onTicker(String symbolId, TickerBean ticker);

    /** Ends the first-screen loading; the flags tell which loads were still pending. */
    void finishFirstScreenLoading(boolean tickerPending, boolean depthPending);
}
