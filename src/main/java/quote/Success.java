package quote;

import java.util.HashMap;
import java.util.List;

import app.callback.BaseTokenListPresenter;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import socket.SocketListener;

/**
 * Realtime quotes for a market tab's token list (kind 18): each ticker is set on every pair with
 * its symbol, then the current page's list is refreshed once per message.
 */
public final class Success implements SocketListener {

    public final int kind;
    public final Object target;

    public Success(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMessage(Object t) {
        TickerListBean tickerList = (TickerListBean) t;
        BaseTokenListPresenter presenter = (BaseTokenListPresenter) target;
        // Dropped once the list's view is gone or hidden.
        if (tickerList == null || tickerList.getData() == null || presenter.getUI() == null || !presenter.visible) {
            return;
        }
        for (TickerBean ticker : tickerList.getData()) {
            for (Object token : presenter.favorites.values()) {
                HashMap pairs = token != null ? ((QuoteTokensBean.TokenItem) token).getCoinPairMap() : null;
                if (pairs != null) {
                    for (Object pair : pairs.values()) {
                        CoinPairBean bean = (CoinPairBean) pair;
                        if (bean != null && bean.getSymbolId().equals(ticker.getS())) {
                            bean.setTicker(ticker);
                        }
                    }
                }
            }
        }
        presenter.updateTokenFragment(presenter.favorites);
    }

    /** Errors leave the list as it was. */
    @Override
    public void onError(String errMsg) {
    }
}
