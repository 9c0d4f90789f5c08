package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the legacy withdraw screen.
 */
public interface WithdrawView extends ActiveCheckable {
}
