/*
 * Marker view type with no methods; OrderListPresenter casts its view to it during setup.
 */
package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

public interface OrderHistoryView extends ActiveCheckable {
}
