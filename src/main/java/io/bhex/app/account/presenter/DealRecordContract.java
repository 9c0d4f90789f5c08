/*
 * Names the list view contract for deal records; it adds no members to BaseListView.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseListView;

public interface DealRecordContract extends BaseListView
{}
