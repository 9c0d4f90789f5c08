/*
 * Marker view type that DealPricePresenter casts to outside its type 0 mode.
 */
package app.quote;

import app.base.fragment.ActiveCheckable;

public interface DealPriceView extends ActiveCheckable {
}
