package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of SimpleAccountPresenter; adds nothing to ActiveCheckable.
 */
public interface SimpleAccountView extends ActiveCheckable {
}
