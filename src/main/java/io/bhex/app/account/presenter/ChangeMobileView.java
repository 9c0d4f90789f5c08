package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the change mobile screen.
 */
public interface ChangeMobileView extends ActiveCheckable {
}
