/*
 * Declares no members of its own; TradeOrderPresenter casts bound views to this type, so a bound
 * view must implement it.
 */
package io.bhex.app.trade.presenter;

public interface TradeFragmentView extends EtfTradeView {
}
