package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the margin trade history list.
 */
public interface MarginDealRecordView extends ActiveCheckable {
}
