package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Declares nothing beyond ActiveCheckable.
 */
public interface ZalmeVikLedgerView2 extends ActiveCheckable {
}
