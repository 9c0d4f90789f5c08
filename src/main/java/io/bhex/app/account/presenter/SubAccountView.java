/*
 * View type required by SubAccountAssetPresenter; its onUIReady casts the view to it.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface SubAccountView extends ActiveCheckable {
}
