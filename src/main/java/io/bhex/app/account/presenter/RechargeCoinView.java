package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the deposit coin list.
 */
public interface RechargeCoinView extends ActiveCheckable {
}
