/*
 * Opens OptionAssetDetailActivity for the clicked option asset, passing it as the "asset" extra
 * and starting the screen from the activity of the adapter's fragment.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.bhex.sdk.trade.bean.OptionAssetListResponse;

public final class OptionAssetClickListener implements View.OnClickListener {
   public final OptionAssetAdapter adapter;

   public final OptionAssetListResponse.OptionAssetBean asset;

   public OptionAssetClickListener(OptionAssetAdapter adapter, OptionAssetListResponse.OptionAssetBean asset) {
      this.adapter = adapter;
      this.asset = asset;
   }

   public void onClick(View view) {
      // Needs the fragment to be attached, since getActivity() returns null after it is detached.
      Context context = (this.adapter.fragment).getActivity();
      Intent assetIntent = new Intent();
      assetIntent.putExtra("asset", this.asset);
      assetIntent.setClass(context, OptionAssetDetailActivity.class);
      context.startActivity(assetIntent);
   }
}
