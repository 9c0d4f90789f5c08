package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the invitation screens.
 */
public interface InvitationView extends ActiveCheckable {
}
