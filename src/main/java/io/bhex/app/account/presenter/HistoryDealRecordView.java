package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the spot trade history list.
 */
public interface HistoryDealRecordView extends ActiveCheckable {
}
