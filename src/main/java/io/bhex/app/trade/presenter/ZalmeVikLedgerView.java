package io.bhex.app.trade.presenter;

/**
 * The copy-trade ledger screen as its presenter sees it; it declares nothing beyond
 * ZalmeVikLedgerView2.
 */
public interface ZalmeVikLedgerView extends ZalmeVikLedgerView2 {
}
