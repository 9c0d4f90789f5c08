/*
 * Declares a list view type that adds no members to BaseListView.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseListView;

public interface FundingHistoryView extends BaseListView {

}
