/*
 * Empty interface extending ActiveCheckable; BaseAccountPresenter casts its view to it.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface KycLevelVideoView extends ActiveCheckable {

}
