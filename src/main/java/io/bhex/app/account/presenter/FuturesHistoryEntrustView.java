package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the futures history orders list.
 */
public interface FuturesHistoryEntrustView extends ActiveCheckable {
}
