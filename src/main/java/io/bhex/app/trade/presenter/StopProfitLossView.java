/*
 * Marker view type that StopProfitLossPresenter casts its attached view to.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface StopProfitLossView extends ActiveCheckable {
}
