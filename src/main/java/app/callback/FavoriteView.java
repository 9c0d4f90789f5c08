package app.callback;

import app.base.fragment.ActiveCheckable;

/**
 * Marker view type that BaseTokenListPresenter.onUIReady casts its view to.
 */
public interface FavoriteView extends ActiveCheckable {

}
