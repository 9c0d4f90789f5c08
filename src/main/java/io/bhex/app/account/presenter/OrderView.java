/*
 * Marker view type for order lists that adds nothing to BaseListView.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseListView;

public interface OrderView extends BaseListView {
}
