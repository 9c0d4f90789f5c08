/*
 * Called after a favorite toggle succeeds, so the screen can refresh.
 */
package app.account.callback;

public interface FavoriteListener {
    void onFavoriteChanged();
}
