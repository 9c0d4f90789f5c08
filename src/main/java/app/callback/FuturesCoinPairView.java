/*
 * Futures market view type; it adds nothing to FavoriteView.
 */
package app.callback;

public interface FuturesCoinPairView extends FavoriteView {
}
