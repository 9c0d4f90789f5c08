/*
 * Declares no members; it only extends ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AddCoinAddressView extends ActiveCheckable {
}
