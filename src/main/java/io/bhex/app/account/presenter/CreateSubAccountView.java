package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the create sub-account screen.
 */
public interface CreateSubAccountView extends ActiveCheckable {
}
