/*
 * Marker view type that OptionHistoryPresenter casts its attached view to.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface OptionHistoryView extends ActiveCheckable {
}
