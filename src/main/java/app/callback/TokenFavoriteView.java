/*
 * Marker interface that extends FavoriteView and adds no members.
 */
package app.callback;

public interface TokenFavoriteView extends FavoriteView {

}
