package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

public interface AdsView extends ActiveCheckable {

    /** The loaded orders; screens that show none ignore them. */
    default void onOrdersLoaded(java.util.List orders) {
    }
}
