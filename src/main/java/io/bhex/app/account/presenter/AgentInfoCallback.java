/*
 * Marker interface that adds no members to BaseListView.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseListView;

public interface AgentInfoCallback extends BaseListView {
}
