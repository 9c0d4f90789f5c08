/*
 * Binds margin account assets to list rows. Each row shows the token name, the available, frozen
 * and loaned amounts formatted to 8 decimals, and an approximate total converted through
 * RateManager. Each row also gets a MarginAssetClickListener holding the adapter and the item.
 * When the fragment's assetVisible flag is off, the amount fields are masked after being filled.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;

import java.util.ArrayList;

public final class MarginAssetAdapter extends GlobalBaseQuickAdapter {
    public final MyAssetFragment fragment;

    public MarginAssetAdapter(MyAssetFragment fragment, @Nullable ArrayList<MarginAccountAssetResponse.DataBean> data) {
        super(R.layout.item_margin_asset_list_layout, data);

        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        MarginAccountAssetResponse.DataBean item = (MarginAccountAssetResponse.DataBean) o;
        // A null item leaves the recycled row showing whatever it held before.
        if (item != null) {
            String showName = item.getTokenName();
            helper.setText(R.id.item_asset_coin_name, showName);
            // Empty or null amounts are shown as "0", so formatNumber never gets an empty or null
            // value; the locked and loan amounts below follow the same rule.
            String free = "0";
            if (!TextUtils.isEmpty(item.getFree())) {
                free = item.getFree();
            }
            helper.setText(R.id.item_asset_available, AppUtils.formatNumber(8, free));
            String locked = "0";
            if (!TextUtils.isEmpty(item.getLocked())) {
                locked = item.getLocked();
            }
            helper.setText(R.id.item_asset_frozen, AppUtils.formatNumber(8, locked));
            // The token's total is converted by RateManager, formatted to 4 places, and shown with
            // a "≈" prefix as an approximate value.
            String amountUsd = RateManager.formatAmount(4, RateManager.convertAmount(item.getTokenId(), item.getTotal()));
            helper.setText(R.id.item_asset_total_asset_about, "≈" + AppUtils.formatCurrency(amountUsd));

            String loan = "0";
            if (!TextUtils.isEmpty(item.getLoanAmount())) {
                loan = item.getLoanAmount();
            }
            helper.setText(R.id.item_loaned, AppUtils.formatNumber(8, loan));
            helper.getConvertView().setOnClickListener(new MarginAssetClickListener(this, item));
            // Masking runs after the real values are set, so in hidden mode it overwrites all four
            // amount texts, while the token name and the click listener stay in place.
            if (!fragment.assetVisible) {
                helper.setText(R.id.item_asset_available, fragment.getString(R.string.string_star_star));
                helper.setText(R.id.item_asset_frozen, fragment.getString(R.string.string_star_star));
                helper.setText(R.id.item_loaned, fragment.getString(R.string.string_star_star));
                helper.setText(R.id.item_asset_total_asset_about, fragment.getString(R.string.string_star_star));
            }
        }
    }
}
