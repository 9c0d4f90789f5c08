package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the broker center.
 */
public interface BrokerView extends ActiveCheckable {
}
