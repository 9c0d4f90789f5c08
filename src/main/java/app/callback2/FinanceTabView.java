/*
 * Marker view type extending ActiveCheckable; it declares no members of its own.
 */
package app.callback2;

import app.base.fragment.ActiveCheckable;

public interface FinanceTabView extends ActiveCheckable {

}
