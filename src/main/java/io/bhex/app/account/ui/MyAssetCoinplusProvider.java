/*
 * Item provider for staking asset rows of view type 2 in the asset list. It fills the product
 * name, held amount, and total and last profit to eight decimals, plus the weekly rate as a
 * percentage. Each title ends with the token name in parentheses. When the fragment hides asset
 * values, the amounts are replaced with a masked string. Buy and sell buttons are shown according
 * to the product's flags and wired to CoinplusActionClickListener.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import staking.StakingAsset;

public final class MyAssetCoinplusProvider extends BaseItemProvider<StakingAsset, BaseViewHolder> {
    public final MyAssetFragment fragment;

    public MyAssetCoinplusProvider(MyAssetFragment myAssetFragment) {
        this.fragment = myAssetFragment;
    }

    @Override
    public final int viewType() {
        // The multi-type adapter uses this value to pick this provider for an item.
        return 2;
    }

    @Override
    public final int layout() {
        return R.layout.item_coinplus_asset;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, StakingAsset stakingAsset, int i) {
        if (stakingAsset == null) {
            return;
        }
        // An exception while filling values ends only this block; masking and the buttons are
        // still set in the next block.
        try {
            baseViewHolder.setText(R.id.item_asset_coinplus_name, stakingAsset.getProductName());
            baseViewHolder.setText(R.id.item_asset_coinplus_title, fragment.getString(R.string.string_asset_coinplus_hold) + "(" + stakingAsset.getTokenName() + ")");
            baseViewHolder.setText(R.id.item_asset_coinplus_value, io.bhex.app.utils.AppUtils.formatDecimal(8, stakingAsset.getTotalAmount()));

            baseViewHolder.setText(R.id.title_totalProfit, fragment.getString(R.string.string_asset_coinplus_total_profit) + "(" + stakingAsset.getTokenName() + ")");
            baseViewHolder.setText(R.id.title_lastProfit, fragment.getString(R.string.string_asset_coinplus_last_profit) + "(" + stakingAsset.getTokenName() + ")");
            baseViewHolder.setText(R.id.title_sevenYearRate, fragment.getString(R.string.string_asset_coinplus_seven_year_rate) + "(" + stakingAsset.getTokenName() + ")");

            baseViewHolder.setText(R.id.value_totalProfit, io.bhex.app.utils.AppUtils.formatDecimal(8, stakingAsset.getTotalProfit()));
            baseViewHolder.setText(R.id.value_lastProfit, io.bhex.app.utils.AppUtils.formatDecimal(8, stakingAsset.getLastProfit()));
            // The weekly rate is multiplied by 100 before the percent sign is added.
            baseViewHolder.setText(R.id.value_sevenYearRate, io.bhex.app.utils.AppUtils.multiply(stakingAsset.getWeeklyApr(), "100") + "%");
        } catch (Exception unused) {
        }
        try {

            // Masking runs after the real values are set so it overrides them. The rate and titles
            // stay visible.
            if (!fragment.assetVisible) {
                baseViewHolder.setText(R.id.value_totalProfit, fragment.getString(R.string.string_star_star));
                baseViewHolder.setText(R.id.value_lastProfit, fragment.getString(R.string.string_star_star));
                baseViewHolder.setText(R.id.item_asset_coinplus_value, fragment.getString(R.string.string_star_star));
            }

            // ① 控制买入按钮是否显示
            baseViewHolder.setGone(R.id.item_asset_coinplus_buy, stakingAsset.getAllowPurchase());
            // ② 控制卖出按钮是否显示
            baseViewHolder.setGone(R.id.item_asset_coinplus_sell, stakingAsset.getAllowRedeem());

            // New listeners are attached on every bind, so a recycled row acts on its current
            // product. Action 0 buys and 1 redeems.
            baseViewHolder.getView(R.id.item_asset_coinplus_buy).setOnClickListener(new CoinplusActionClickListener(this, stakingAsset, 0));
            baseViewHolder.getView(R.id.item_asset_coinplus_sell).setOnClickListener(new CoinplusActionClickListener(this, stakingAsset, 1));

        } catch (Exception unused) {
        }
    }
}
