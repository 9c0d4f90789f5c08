package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Declares no methods. OtcOrderPresenter casts its view to this type in onUIReady.
 */
public interface OtcOrderView extends ActiveCheckable {

    /** The loaded data; screens that show none ignore it. */
    default void onDataLoaded(java.util.List dataList) {
    }
}
