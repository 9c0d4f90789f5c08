/*
 * Memberless marker interface; adds nothing beyond what ActiveCheckable declares.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface AddressListAdapter extends ActiveCheckable {
}
