/*
 * Binds option assets to list rows. Each row shows the token name, an explore-token tip, and the
 * available, frozen and margin amounts at 8 decimals, masked when the fragment hides assets. The
 * tip uses the latest coin pair list held by DataManager and appears when the token name contains
 * any listed explore token. Each row gets an OptionAssetClickListener, which opens the asset's
 * detail screen.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;

import java.util.ArrayList;
import java.util.List;

public final class OptionAssetAdapter extends GlobalBaseQuickAdapter {
    public final MyAssetFragment fragment;

    public OptionAssetAdapter(MyAssetFragment fragment, @Nullable ArrayList<OptionAssetListResponse.OptionAssetBean> data) {
        super(R.layout.item_option_asset_list_layout, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        OptionAssetListResponse.OptionAssetBean item = (OptionAssetListResponse.OptionAssetBean) o;
        if (item != null) {
            String showName = item.tokenName;
            helper.setText(R.id.item_asset_option_name, showName);

            // latestBean may not be loaded yet; in that case exploreToken is null and no tip is
            // shown.
            NewCoinPairListBean newCoinPairListBean = DataManager.getInstance().latestBean;
            List<String> exploreToken = newCoinPairListBean != null ? newCoinPairListBean.exploreToken : null;

            // Cleared first, so a recycled row does not keep a tip from another asset.
            helper.setText(R.id.item_explore_tip, "");
            if (exploreToken != null && exploreToken.size() > 0) {
                for (String token : exploreToken) {
                    // Substring match: a name that contains a listed token anywhere gets the tip.
                    // The loop does not stop at the first match, but setting the same text again
                    // has no further effect.
                    if (!TextUtils.isEmpty(item.tokenName) && item.tokenName.contains(token)) {
                        helper.setText(R.id.item_explore_tip, fragment.getString(R.string.string_exploretoken_tip));
                    }
                }
            }

            String free = "0";
            if (!TextUtils.isEmpty(item.available)) {
                free = item.available;
            }
            helper.setText(R.id.option_asset_item_available, AppUtils.formatNumber(8, free));
            String locked = "0";
            if (!TextUtils.isEmpty(item.locked)) {
                locked = item.locked;
            }
            helper.setText(R.id.option_asset_frozen, AppUtils.formatNumber(8, locked));
            // The earnest-money field shows the asset's margin; an empty or null margin shows "0".
            String withdrawing = "0";
            if (!TextUtils.isEmpty(item.margin)) {
                withdrawing = item.margin;
            }
            helper.setText(R.id.option_asset_earnest_money, AppUtils.formatNumber(8, withdrawing));
            helper.getConvertView().setOnClickListener(new OptionAssetClickListener(this, item));
            // Only the three amounts are masked; the name and the tip stay visible.
            if (!fragment.assetVisible) {
                helper.setText(R.id.option_asset_item_available, fragment.getString(R.string.string_star_star));
                helper.setText(R.id.option_asset_frozen, fragment.getString(R.string.string_star_star));
                helper.setText(R.id.option_asset_earnest_money, fragment.getString(R.string.string_star_star));
            }
        }
    }
}
