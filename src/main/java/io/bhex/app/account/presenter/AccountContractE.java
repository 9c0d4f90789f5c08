/*
 * Marker interface that only inherits ActiveCheckable, declaring no members.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AccountContractE extends ActiveCheckable {
}
