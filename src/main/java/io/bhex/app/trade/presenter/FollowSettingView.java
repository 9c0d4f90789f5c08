/*
 * Empty marker type over ActiveCheckable; ZalmeVikFollowPresenter casts its UI checkable to it.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface FollowSettingView extends ActiveCheckable {
}
