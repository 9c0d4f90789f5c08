/*
 * Adds nothing to BaseListView; it only extends that list view contract.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseListView;

public interface FuturesAssetDetailView extends BaseListView {
}
