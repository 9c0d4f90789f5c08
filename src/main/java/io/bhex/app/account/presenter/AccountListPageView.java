/*
 * Declares a list view contract that adds no members to BaseListView.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseListView;

public interface AccountListPageView extends BaseListView {
}
