/*
 * Marker view type with no methods of its own; NetworkCheckPresenter casts its view to it.
 */
package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

public interface NetworkCheckView extends ActiveCheckable {
}
