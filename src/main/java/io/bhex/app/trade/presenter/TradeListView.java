package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Declares nothing of its own. TradeListPresenter.onUIReady casts its view to this type.
 */
public interface TradeListView extends ActiveCheckable {

}
