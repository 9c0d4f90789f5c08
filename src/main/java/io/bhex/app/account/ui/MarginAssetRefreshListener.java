/*
 * Pull-to-refresh handler for the margin asset detail screen. It queries the account asset for the
 * screen's token and hands the result to a MarginAssetCallback holding the presenter and token id.
 */
package io.bhex.app.account.ui;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.account.presenter.MarginAssetCallback;
import io.bhex.app.account.presenter.MarginAssetPresenter;
import app.refresh.LoadListener;
import app.margin.MarginApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class MarginAssetRefreshListener implements LoadListener {

    public final MarginAssetDetailActivity activity;

    public MarginAssetRefreshListener(MarginAssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout view) {
        MarginAssetPresenter presenter = activity.presenter;
        String tokenId = activity.assetData.getTokenId();
        // The query's result does not end the refresh; the next line closes the indicator after a
        // fixed 1000 ms.
        MarginApi.queryAccountAsset(tokenId, new MarginAssetCallback(presenter, tokenId));
        ((SmartRefreshLayout) view).finishRefresh(1000, true);
    }
}
