/*
 * Option deal history view type, adding nothing to BaseListView.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseListView;

public interface OptionHistoryDealView extends BaseListView {
}
