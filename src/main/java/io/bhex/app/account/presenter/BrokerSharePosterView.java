package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the broker share poster screen.
 */
public interface BrokerSharePosterView extends ActiveCheckable {
}
