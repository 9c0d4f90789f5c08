/*
 * Item provider for staking asset rows of view type 0. It shows the product name and a status
 * label with a matching color and icon. It also shows the held amount with its token title, the
 * reference APR, and a line with the days and the end date. When the fragment hides asset values,
 * only the held amount is masked.
 */
package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import staking.StakingAsset;
import util.StringUtils;
public final class StakingAssetProvider extends BaseItemProvider<StakingAsset, BaseViewHolder> {
    public final MyAssetFragment fragment;

    public StakingAssetProvider(MyAssetFragment myAssetFragment) {
        this.fragment = myAssetFragment;
    }

    @Override
    public final int viewType() {
        return 0;
    }

    @Override
    public final int layout() {
        return R.layout.item_staking_asset;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, StakingAsset stakingAsset, int i) {
        // A null item leaves the row as it was last bound.
        if (stakingAsset == null) {
            return;
        }
        baseViewHolder.setText(R.id.finance_title, stakingAsset.getProductName());
        int status = stakingAsset.getStatus();
        // Statuses 1 to 4 each set the text, color and icon together. Any other value leaves all
        // three as they were.
        if (status == 1) {
            StringUtils.setTextRes(mContext, R.string.string_staking_asset_buy_succeed, baseViewHolder, R.id.tv_status);
            baseViewHolder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.staking_order_interest_accruing));
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.icon_staking_order_interest_accruing);
        } else if (status == 2) {
            StringUtils.setTextRes(mContext, R.string.string_staking_asset_start_instrest, baseViewHolder, R.id.tv_status);
            baseViewHolder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.staking_order_start_interest));
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.icon_staking_order_start_interest);
        } else if (status == 3) {
            StringUtils.setTextRes(mContext, R.string.string_staking_asset_status_finished, baseViewHolder, R.id.tv_status);
            baseViewHolder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.staking_order_cancelled));
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.icon_staking_order_cancelled);
        } else if (status == 4) {
            StringUtils.setTextRes(mContext, R.string.string_staking_asset_status_failed, baseViewHolder, R.id.tv_status);
            baseViewHolder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.staking_order_finished));
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.icon_staking_order_finished);
        }
        // The token name is passed into the string resource as its format argument.
        baseViewHolder.setText(R.id.tv_hold_amount_title, mContext.getResources().getString(R.string.string_staking_hold_amount, stakingAsset.getTokenName()));
        baseViewHolder.setText(R.id.tv_hold_amount_value, io.bhex.app.utils.AppUtils.formatAmount(stakingAsset.getCurrentAmount()));
        // The APR is shown as given, with a percent sign appended and no scaling.
        baseViewHolder.setText(R.id.tv_reference_apr_value, stakingAsset.getReferenceApr() + "%");
        // setDaysText fills the days view and returns text to which the end-date label, a space
        // and the yyyy-MM-dd end date are appended for the end-date view.
        baseViewHolder.setText(R.id.tv_end_date, StringUtils.setDaysText(R.id.tv_days_value, baseViewHolder, stakingAsset.getTimeLimit()).append(mContext.getResources().getString(R.string.string_end_date)).append(" ").append(io.bhex.app.utils.AppUtils.formatDate(stakingAsset.getEndDate(), "yyyy-MM-dd")).toString());
        // Masking follows the value binding so it overrides it; the APR, status and dates stay
        // visible.
        if (!fragment.assetVisible) {
            baseViewHolder.setText(R.id.tv_hold_amount_value, fragment.getString(R.string.string_star_star));
        }
    }
}
