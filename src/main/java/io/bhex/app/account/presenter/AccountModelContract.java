package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the futures current orders list.
 */
public interface AccountModelContract extends ActiveCheckable {
}
