/*
 * View type that DepthPresenter casts its UI to before the OrderBookFragment cast.
 */
package app.quote;

import app.base.fragment.ActiveCheckable;

public interface OrderBookView extends ActiveCheckable {
}
