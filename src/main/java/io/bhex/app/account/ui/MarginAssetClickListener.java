/*
 * Opens MarginAssetDetailActivity for one margin asset row, passing the row's bean as the
 * "margin_asset" extra.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import util.StringUtils;
import app.support.UserManager;

public final class MarginAssetClickListener implements View.OnClickListener {
    public final MarginAccountAssetResponse.DataBean asset;
    public final MarginAssetAdapter adapter;

    public MarginAssetClickListener(MarginAssetAdapter adapter, MarginAccountAssetResponse.DataBean asset) {
        this.asset = asset;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when there is no user info or when StringUtils.canClick returns false.
        if (UserManager.getInstance().getUserInfo() != null) {
            if (StringUtils.canClick()) {
                // The context is the fragment's host activity at click time. Putting the bean into
                // the Intent needs it to be Serializable or Parcelable.
                Context context = adapter.fragment.getActivity();
                Intent intent = new Intent();
                intent.putExtra("margin_asset", asset);
                intent.setClass(context, MarginAssetDetailActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
