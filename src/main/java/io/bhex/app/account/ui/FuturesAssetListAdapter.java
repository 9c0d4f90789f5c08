/*
 * Binds futures asset rows for MyAssetFragment. Each row shows a circle-cropped token icon, the
 * token name, and three amounts: wallet balance, unrealised PnL and available margin, each
 * formatted by AppUtils.v1stringScale with 8 as its first argument. The fragment's assetVisible
 * flag is read on every bind, so rebinding after it changes masks or reveals the amounts. Line
 * heights are fixed once when a holder is created, not on each bind.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;

import java.util.ArrayList;

public final class FuturesAssetListAdapter extends GlobalBaseQuickAdapter<FuturesAssetListResponse.FuturesAssetBean, BaseViewHolder> {

    public final MyAssetFragment fragment;

    public FuturesAssetListAdapter(MyAssetFragment fragment, ArrayList<FuturesAssetListResponse.FuturesAssetBean> data) {
        super(R.layout.item_futures_asset_list_layout, data);
        this.fragment = fragment;
    }

    @Override
    public final void convert(BaseViewHolder helper, FuturesAssetListResponse.FuturesAssetBean item) {
        // A null entry returns before any view is touched, so the recycled row keeps whatever the
        // previous bind put there.
        if (item == null) return;

        ImageView logo = helper.getView(R.id.ivLogo);

        // The icon is loaded with the fragment's context. If the load fails, the placeholder
        // drawable is shown instead.
        Context activityContext = fragment.requireContext();
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activityContext)
                .load(item.iconUrl)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).error(R.drawable.circle_xp_token_placeholder))
                .into(logo);

        helper.setText(R.id.item_asset_coin_name, item.tokenName);
        // An empty or null amount becomes "0" before formatting, so the formatter never receives
        // an empty string.
        String total = TextUtils.isEmpty(item.wallet_balance) == true ? "0" : item.wallet_balance;
        helper.setText(R.id.item_asset_wallet_balance, AppUtils.v1stringScale(8, total));

        String available = TextUtils.isEmpty(item.unrealised_pnl) == true ? "0" : item.unrealised_pnl;
        helper.setText(R.id.item_asset_unrealised_pnl, AppUtils.v1stringScale(8, available));

        String freeze = TextUtils.isEmpty(item.availableMargin) == true ? "0" : item.availableMargin;
        helper.setText(R.id.item_asset_available, AppUtils.v1stringScale(8, freeze));
        // Masking runs after the real values are set and overwrites all three amounts with the
        // masked string. The token name stays visible.
        if (!fragment.assetVisible) {
            helper.setText(R.id.item_asset_wallet_balance, fragment.getString(R.string.string_star_star));
            helper.setText(R.id.item_asset_unrealised_pnl, fragment.getString(R.string.string_star_star));
            helper.setText(R.id.item_asset_available, fragment.getString(R.string.string_star_star));
        }
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // The coin name gets a line height of 20, while the three labels and the three values get
        // 16.
        int[] tvIds = {R.id.item_asset_coin_name};
        for (int id : tvIds) {
            TextView tv = holder.itemView.findViewById(id);
            com.bumptech.glide.CommonHelper.keepLineHeight(20.0F, tv);
        }
        int[] tvStrs = {R.id.item_asset_wallet_balance_label, R.id.item_asset_unrealised_pnl_label, R.id.item_asset_available_label, R.id.item_asset_wallet_balance, R.id.item_asset_unrealised_pnl, R.id.item_asset_available};
        for (int id : tvStrs) {
            TextView tv = holder.itemView.findViewById(id);
            com.bumptech.glide.CommonHelper.keepLineHeight(16.0F, tv);
        }
        return holder;
    }
}
