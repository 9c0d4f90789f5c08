/*
 * Empty marker type extending ActiveCheckable, with no members of its own.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface TradeDetailView extends ActiveCheckable {
}
