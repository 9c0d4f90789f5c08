package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the broker share poster screen (the presenter attaches it as a SharePosterAccountView).
 */
public interface BrokerSharePosterView extends SharePosterAccountView {
}
