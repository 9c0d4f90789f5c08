/*
 * Marker view type that CoinPairListPresenter casts its view to when attaching.
 */
package app.callback;

import app.base.fragment.ActiveCheckable;

public interface CoinPairListView extends ActiveCheckable {
}
