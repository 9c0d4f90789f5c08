/*
 * Binds one balance per row: the token name, the available and frozen amounts to 8 decimals, and
 * an approximate value converted with rate. When showBalance is false, the three amount fields are
 * overwritten with a masked string after they are filled.
 */
package io.bhex.app.account.adapter;

import util.StringUtils;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.trade.bean.AssetListResponse;

import java.math.BigDecimal;
import java.util.List;

public class AssetListAdapter extends GlobalBaseQuickAdapter<AssetListResponse.BalanceBean, BaseViewHolder> {
    /**
     * Passed to RateManager.convertAmount with each row's USDT value to get the approximate total.
     */
    public String rate;
    /**
     * Defaults to false, so amounts stay masked until the owner sets this and refreshes the list.
     */
    public boolean showBalance;

    public AssetListAdapter(int layoutResId, List<AssetListResponse.BalanceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, AssetListResponse.BalanceBean item) {
        if (item == null) return;
        helper.setText(R.id.item_asset_coin_name, item.getTokenName());
        // A null or empty amount is shown as "0" rather than passed to the formatter empty.
        String free = !TextUtils.isEmpty(item.getFree()) ? item.getFree() : "0";
        helper.setText(R.id.item_asset_available, AppUtils.formatDecimal(8, free));
        String locked = !TextUtils.isEmpty(item.getLocked()) ? item.getLocked() : "0";
        helper.setText(R.id.item_asset_frozen, AppUtils.formatDecimal(8, locked));
        String about = RateManager.convertAmount(rate, item.getUsdtValue());
        // The converted amount is formatted to 4 decimals and prefixed with "≈".
        String abuotStr = "≈" + AppUtils.formatDisplay(RateManager.formatAmount(4, about));
        helper.setText(R.id.item_asset_total_asset_about, abuotStr);
        helper.getConvertView().setOnClickListener(new NoOpClickListener());
        // The mask runs after the real values are set, so it must stay after them to replace them.
        if (!showBalance) {
            StringUtils.setTextRes(mContext, R.string.string_star_star, helper, R.id.item_asset_available);
            StringUtils.setTextRes(mContext, R.string.string_star_star, helper, R.id.item_asset_frozen);
            StringUtils.setTextRes(mContext, R.string.string_star_star, helper, R.id.item_asset_total_asset_about);

        }
    }


}
