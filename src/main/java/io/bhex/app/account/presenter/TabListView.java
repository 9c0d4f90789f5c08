package io.bhex.app.account.presenter;

import base.mvp.BaseListView;

/**
 * View type of a paged list screen; it adds nothing to BaseListView.
 */
public interface TabListView extends BaseListView {
}
