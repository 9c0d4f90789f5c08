/*
 * Option market view type; it adds nothing to FavoriteView.
 */
package app.callback;

public interface OptionCoinPairView extends FavoriteView {
}
