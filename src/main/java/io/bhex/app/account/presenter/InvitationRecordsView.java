package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the invitation records list.
 */
public interface InvitationRecordsView extends ActiveCheckable {
}
