package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * ZalmeVikPresenter.onUIReady casts to this type and also to FollowerDashboardFragment.
 */
public interface ZalmeVikView extends ActiveCheckable {
}
