/*
 * Runnable that, when run, opens the futures risk limit dialog for one symbol and coin pair from
 * the given fragment. It builds a FuturesRiskLimitHelper with the fragment's context and two
 * callbacks that both hold the fragment, then shows it at once. requireContext throws if the
 * fragment is not attached when run executes.
 */
package io.bhex.app.trade.ui.zalmevik;

import app.support.Listener;
import app.handler.CallbackDispatcher;

import io.bhex.app.trade.ui.FuturesRiskLimitHelper;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.sdk.quote.bean.CoinPairBean;

public final class FollowTradeSignalsCallback extends Listener {
    public final FollowTradeSignalsFragment fragment;
    public final String symbol;
    public final CoinPairBean pair;

    public FollowTradeSignalsCallback(final FollowTradeSignalsFragment fragment,
                                      final String symbol,
                                      final CoinPairBean pair) {
        this.fragment = fragment;
        this.symbol = symbol;
        this.pair = pair;
    }

    @Override
    public final void run() {
        new FuturesRiskLimitHelper(fragment.requireContext(), symbol, pair,
                new TaggedTradeCallback(5, fragment),
                new CallbackDispatcher(18, fragment, pair))
                .show();
    }
}
