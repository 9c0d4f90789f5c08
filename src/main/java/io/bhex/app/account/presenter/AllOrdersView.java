/*
 * Declares a view type that adds no members to ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AllOrdersView extends ActiveCheckable {}
