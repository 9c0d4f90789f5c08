package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the broker center (AccountTaskPresenter type 11).
 */
public interface BrokerAccountView extends ActiveCheckable {
}
