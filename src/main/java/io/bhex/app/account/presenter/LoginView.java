package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the login and display-currency screens; it adds nothing to ActiveCheckable.
 */
public interface LoginView extends ActiveCheckable {
}
