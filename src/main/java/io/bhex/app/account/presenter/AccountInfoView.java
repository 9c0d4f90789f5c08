/*
 * Declares a view contract that adds no members of its own to ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;
public interface AccountInfoView extends ActiveCheckable {
}
