/*
 * Binds one staking product per row: its token icon, name, status label, reference APR and
 * remaining amount. Status 0 shows a precomputed remaining-time text when the item has one, and
 * falls back to coming-soon text otherwise. Statuses 2, 4 and 5 share a finished look; status 3
 * shows sold out. Statuses outside 0 to 5 leave the label as the recycled view had it.
 */
package io.bhex.app.finance.adapter;

import util.StringUtils;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import com.bumptech.glide.request.RequestOptions;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.finance.bean.ProductsBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class StakingProductListAdapter extends GlobalBaseQuickAdapter<ProductsBean, BaseViewHolder> {
    @Override
    public final void convert(BaseViewHolder helper, ProductsBean item) {
        ImageView ivLogo = helper.getView(R.id.ivLogo);
        QuoteTokensBean.TokenItem coin = DataManager.getInstance().getTokenItem(item.getTokenName());
        String iconUrl = "";
        if (coin != null && !TextUtils.isEmpty(coin.getIconUrl())) {
            iconUrl = coin.getIconUrl();
        }
        // An unknown token or a missing icon gives an empty URL, so Glide falls back to the
        // circle_usdt_bg drawable.
        Glide.with(mContext).load(iconUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.circle_usdt_bg).into(ivLogo);

        helper.setText(R.id.finance_title, item.getProductName());

        switch(item.getStatus()){
            case 0: // 待开放，状态显示倒计时
                helper.setVisible(R.id.finance_label, true);
                helper.setBackgroundRes(R.id.finance_label, R.drawable.bg_staking_product_status_comming);
                // The remaining-time text is read from the item itself, so it changes only when
                // the item is updated and the row is rebound.
                if(TextUtils.isEmpty(item.getRemainTimeContent())) {
                    StringUtils.setText(mContext, R.string.string_finance_status_go_on_sale, helper, R.id.finance_label);
                } else {
                    helper.setText(R.id.finance_label, item.getRemainTimeContent());
                }
                helper.setTextColor(R.id.finance_label, mContext.getResources().getColor(R.color.ui_accent_2_xp));
                break;

            case 1: // 认购中
                helper.setBackgroundRes(R.id.finance_label, R.drawable.bg_staking_product_status_normal);
                StringUtils.setText(mContext, R.string.string_finance_status_selling, helper, R.id.finance_label);
                helper.setVisible(R.id.finance_label, true);
                helper.setTextColor(R.id.finance_label, mContext.getResources().getColor(R.color.color_white));
                break;

            case 2: // 待计息
            case 4: // 计息中
            case 5: // 还款中
                helper.setBackgroundRes(R.id.finance_label, R.drawable.bg_staking_product_finished);
                StringUtils.setText(mContext, R.string.string_finance_status_finished, helper, R.id.finance_label);
                helper.setTextColor(R.id.finance_label, AppUtils.getThemeColor(mContext));
                helper.setVisible(R.id.finance_label, true);
                break;

            case 3: // 结束认购
                helper.setBackgroundRes(R.id.finance_label, R.drawable.bg_staking_product_finished);
                StringUtils.setText(mContext, R.string.string_finance_status_sold_out, helper, R.id.finance_label);
                helper.setVisible(R.id.finance_label, true);
                helper.setTextColor(R.id.finance_label, AppUtils.getThemeColor(mContext));
                break;

        }

        helper.setText(R.id.finance_rate_of_return_title,
                mContext.getResources().getString(R.string.string_reference_apr));
        helper.setText(R.id.finance_rate_of_return, item.getReferenceApr()+"%");
        //剩余份数
        double diff = AppUtils.getDifference(item.getUpLimitLots(), item.getSoldLots());
        //剩余数量
        String remainAmountStr = AppUtils.mul(item.getPerLotAmount(), diff+"");
        //剩余数量保留8位小数
        helper.setText(R.id.finance_amount_title, StringUtils.appendValue(R.id.finance_amount, helper,
                AppUtils.trimZeros(AppUtils.truncate(remainAmountStr, 8)))
                .append(mContext.getResources().getString(R.string.string_finance_surplus_amount))
                .append("(").append(item.getTokenName()).append(")")
                .toString());

        helper.addOnClickListener(R.id.itemView);
    }

    /**
     * Passes layout id 0 to the base adapter. Only subclasses or code in the same package can call
     * it.
     */
    protected StakingProductListAdapter() {
        super(0);
    }
}
