/*
 * Declares a view type that only extends ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface FuturesPositionView extends ActiveCheckable {}
