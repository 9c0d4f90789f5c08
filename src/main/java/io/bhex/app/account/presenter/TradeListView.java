package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Marker view type for trade lists.
 */
public interface TradeListView extends ActiveCheckable {
}
