/*
 * Pull-to-refresh handler for the asset detail screen. It reloads the token's asset data for a
 * logged-in user and asks both recharge fragments and the other fragment to refresh. It then
 * closes the refresh indicator after a fixed 1000 ms, with success, without waiting for any of
 * those requests.
 */
package io.bhex.app.account.ui;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.request.AssetApi;
import fragments.DataRefreshCallback;
import io.bhex.app.account.presenter.AssetDetailCallback;
import io.bhex.app.account.presenter.AssetDetailPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.refresh.LoadListener;
import app.support.UserManager;

public final class AssetDetailRefreshListener implements LoadListener {
    public final AssetDetailActivity activity;

    public AssetDetailRefreshListener(AssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout content) {
        AssetDetailActivity sender = activity;
        AssetDetailPresenter presenter = sender.presenter;
        String tokenId = sender.balance.getTokenId();
        // Asset details are only requested for a logged-in user
        if (UserManager.getInstance().isLogin()) {
            AssetApi.queryAssetData(tokenId, new AssetDetailCallback(presenter));
        }
        // Either recharge fragment's callback may be unset, so each one is null-checked before
        // use.
        DataRefreshCallback o = sender.rechargeFragment.refreshCallback;
        if (o != null) o.refreshData();
        o = sender.rechargeFragment2.refreshCallback;
        if (o != null) o.refreshData();
        // Unlike the callbacks, otherFragment is called without a check, so it must exist by the
        // time a refresh fires.
        sender.otherFragment.onRefresh();
        ((SmartRefreshLayout) content).finishRefresh(1000, true);
    }
}
