package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Marker view type for order lists, adding nothing to ActiveCheckable.
 */
public interface OrderListView extends ActiveCheckable {
}
