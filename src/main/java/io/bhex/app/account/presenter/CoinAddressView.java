package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the address book coin list.
 */
public interface CoinAddressView extends ActiveCheckable {
}
