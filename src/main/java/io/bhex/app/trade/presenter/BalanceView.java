/*
 * Declares no members of its own, so implementers need only satisfy EtfTradeView.
 */
package io.bhex.app.trade.presenter;

public interface BalanceView extends EtfTradeView {

}
