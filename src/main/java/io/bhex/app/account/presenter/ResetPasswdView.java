package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the reset password screen.
 */
public interface ResetPasswdView extends ActiveCheckable {
}
