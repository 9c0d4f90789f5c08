/*
 * Extends BaseListView without adding any members of its own.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseListView;

public interface InviteRewardView extends BaseListView {
}
