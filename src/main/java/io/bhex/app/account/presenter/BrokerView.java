package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the broker center; AccountTaskPresenter type 11 takes it as its BrokerAccountView.
 */
public interface BrokerView extends BrokerAccountView {
}
