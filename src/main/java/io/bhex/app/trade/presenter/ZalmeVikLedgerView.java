package io.bhex.app.trade.presenter;

/**
 * The copy-trade ledger screen as its presenter sees it; it declares nothing beyond
 * ZalmeVikBaseView.
 */
public interface ZalmeVikLedgerView extends ZalmeVikBaseView {
}
