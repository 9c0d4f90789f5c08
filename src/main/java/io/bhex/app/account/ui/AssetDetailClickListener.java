/*
 * Opens the asset detail screen for one balance row. On click, the activity is taken from the
 * adapter's fragment and AssetDetailActivity is started with the balance stored under the "asset"
 * extra.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.bhex.sdk.trade.bean.AssetListResponse;

public final class AssetDetailClickListener implements View.OnClickListener {
    public final SpotAssetListAdapter host;
    public final AssetListResponse.BalanceBean balance;

    public AssetDetailClickListener(SpotAssetListAdapter host, AssetListResponse.BalanceBean balance) {
        this.host = host;
        this.balance = balance;
    }

    @Override
    public final void onClick(View it) {
        // The context comes from the hosting fragment at click time, not from the clicked view.
        Context context = this.host.fragment.getActivity();
        Intent intent = new Intent();
        intent.putExtra("asset", this.balance);
        intent.setClass(context, AssetDetailActivity.class);
        context.startActivity(intent);
    }
}
