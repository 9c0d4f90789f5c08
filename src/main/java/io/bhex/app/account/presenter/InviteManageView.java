package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the broker and user management screen.
 */
public interface InviteManageView extends ActiveCheckable {
}
