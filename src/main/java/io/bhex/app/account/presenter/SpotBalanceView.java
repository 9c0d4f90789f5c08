/*
 * Declares a view type that adds nothing to ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface SpotBalanceView extends ActiveCheckable {}
