package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the change password screen.
 */
public interface ModifyPasswdView extends ActiveCheckable {
}
