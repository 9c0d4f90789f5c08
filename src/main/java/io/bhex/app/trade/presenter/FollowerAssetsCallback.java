/*
 * Turns the follower account response into an AssetBalance, stores it on the presenter and, when a
 * screen is attached, pushes it to the dashboard fragment. A response whose code is not "0", or
 * that has no data or no account, changes nothing.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import app.zalmevik.AssetBalance;
import io.bhex.app.trade.ui.zalmevik.FollowerDashboardFragment;
import io.bhex.sdk.trade.zalmevik.bean.FollowAccountResponse;

import java.math.BigDecimal;

public final class FollowerAssetsCallback extends JsonParseCallback {
    public final ZalmeVikPresenter presenter;

    public FollowerAssetsCallback(ZalmeVikPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        FollowAccountResponse resp = (FollowAccountResponse) obj;
        if (resp == null || !"0".equals(resp.getCode()) || resp.getData() == null) return;

        FollowAccountResponse.FollowAccountAssets acct = resp.getData().getAccount();
        if (acct == null) return;

        // Each amount is set only when it parses, so a missing or malformed string leaves that
        // field at AssetBalance's starting value without dropping the other amounts.
        AssetBalance balance = new AssetBalance();
        BigDecimal totalAsset = ZalmeVikPresenter.parseDecimal(acct.getTotalAssetUsdt());
        BigDecimal occupied = ZalmeVikPresenter.parseDecimal(acct.getOccupiedUsdt());
        BigDecimal available = ZalmeVikPresenter.parseDecimal(acct.getAvailableUsdt());
        BigDecimal unrealizedPnl = ZalmeVikPresenter.parseDecimal(acct.getUnrealizedPnlUsdt());

        if (totalAsset != null) balance.setTotalAsset(totalAsset);
        if (occupied != null) balance.setProjectOccupied(occupied);
        if (available != null) balance.setAvailable(available);
        if (unrealizedPnl != null) balance.setUnrealizedPnl(unrealizedPnl);

        // The balance is stored before the UI check, so presenter.filter is updated even when no
        // screen is attached.
        presenter.filter = balance;
        if (presenter.getUI() != null) {
            ((FollowerDashboardFragment) presenter.getUI()).updateAssets(presenter.filter);
        }
    }
}
