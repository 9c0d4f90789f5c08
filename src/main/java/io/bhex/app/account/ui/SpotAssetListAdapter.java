/*
 * Binds spot-asset balance rows for MyAssetFragment. For each row it loads the token icon and
 * shows free, locked and converted total amounts. When the fragment's assetVisible flag is off, it
 * masks those amounts with stars.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.trade.bean.AssetListResponse;

import java.util.ArrayList;

public final class SpotAssetListAdapter extends GlobalBaseQuickAdapter {
    public final MyAssetFragment fragment;

    public SpotAssetListAdapter(MyAssetFragment fragment, ArrayList data) {
        super(R.layout.item_spot_asset_list_layout, data);
        this.fragment = fragment;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        AssetListResponse.BalanceBean item = (AssetListResponse.BalanceBean) obj;
        // A null item is skipped, so a recycled view keeps its previous contents.
        if (item != null) {
            ImageView ivLogo = (ImageView) holder.getView(R.id.ivLogo);
            Context context = fragment.requireContext();
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(item.getIconUrl())
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).error(R.drawable.circle_xp_token_placeholder)).into(ivLogo);

            holder.setText(R.id.item_asset_coin_name, item.getTokenName());
            holder.setText(R.id.item_asset_coin_full_name, item.getTokenFullName());

            // An empty free or locked value is shown as "0" formatted to 8 places, rather than
            // passing an empty string to formatFixed.
            String free = TextUtils.isEmpty(item.getFree()) ? "0" : item.getFree();
            String formattedFree = AppUtils.formatFixed(8, free);
            holder.setText(R.id.item_asset_available, formattedFree);

            String locked = TextUtils.isEmpty(item.getLocked()) ? "0" : item.getLocked();
            String formattedLocked = AppUtils.formatFixed(8, locked);
            holder.setText(R.id.item_asset_frozen, formattedLocked);

            // The USDT value is converted into fragment.assetUnit, formatted to 4 places, then
            // grouped and prefixed with "≈".
            holder.setText(R.id.item_asset_total_asset_about, "≈" + AppUtils.formatGrouped(
                    RateManager.formatAmount(4, RateManager.convertAmount(fragment.assetUnit, item.getUsdtValue()))));

            holder.getConvertView().setOnClickListener(new AssetDetailClickListener(this, item));

            // The real amounts are written first and then overwritten. Every bind therefore ends
            // in the state assetVisible currently asks for, even on recycled views.
            if (!fragment.assetVisible) {
                String stars = fragment.getString(R.string.string_star_star).replace(" ", "");
                holder.setText(R.id.item_asset_available, stars);
                holder.setText(R.id.item_asset_frozen, stars);
                holder.setText(R.id.item_asset_total_asset_about, stars);
            }
        }
    }
}
