package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the sign-up screen.
 */
public interface OrderParamView extends ActiveCheckable {
}
