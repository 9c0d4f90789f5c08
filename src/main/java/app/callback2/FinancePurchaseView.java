/*
 * Marker view type for purchase; declares nothing beyond ActiveCheckable.
 */
package app.callback2;

import app.base.fragment.ActiveCheckable;

public interface FinancePurchaseView extends ActiveCheckable {

}
