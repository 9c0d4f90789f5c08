/*
 * Binds one staking order per row. The row shows a status text, colour and icon picked by status,
 * the held amount with its token, the reference APR as a percent, the term, and the product end
 * date formatted yyyy-MM-dd. The whole row is given a click listener that carries this adapter and
 * the row's order.
 */
package io.bhex.app.finance.adapter;

import util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import finance.StakingOrderClickListener;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

import java.util.List;

public class StakingOrderListAdapter extends GlobalBaseQuickAdapter<StakingOrderListResponse.ArrayBean, BaseViewHolder> {

    public StakingOrderListAdapter(List<StakingOrderListResponse.ArrayBean> data) {
        super(R.layout.item_staking_order_list_layout, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, StakingOrderListResponse.ArrayBean item) {
        helper.setText(R.id.finance_title, item.getProductName());

        // Only statuses 0 through 4 set anything. Any other value leaves tv_status and iv_status
        // as the recycled view last showed them.
        switch(item.getStatus()){
            case 0: // 认购中
                StringUtils.setText(mContext, R.string.string_staking_order_status_selling, helper, R.id.tv_status);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.staking_order_subscribing));
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_staking_order_subscribing);
                break;

            case 1: // 购买成功
                StringUtils.setText(mContext, R.string.string_staking_order_buy_succeed, helper, R.id.tv_status);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.staking_order_interest_accruing));
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_staking_order_interest_accruing);
                break;

            case 2: // 购买失败
                StringUtils.setText(mContext, R.string.string_staking_order_buy_failed, helper, R.id.tv_status);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.staking_order_cancelled));
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_staking_order_cancelled);
                break;

            case 3: // 开始计息
                StringUtils.setText(mContext, R.string.string_staking_order_start_instrest, helper, R.id.tv_status);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.staking_order_start_interest));
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_staking_order_start_interest);
                break;

            case 4: // 结束计息
                StringUtils.setText(mContext, R.string.string_staking_order_status_finished, helper, R.id.tv_status);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.staking_order_finished));
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_staking_order_finished);
                break;

        }

        // The token name fills the hold-amount title template, while the value line shows only the
        // formatted pay amount.
        helper.setText(R.id.tv_hold_amount_title,
                mContext.getResources().getString(R.string.string_staking_hold_amount, item.getTokenName()));

        helper.setText(R.id.tv_hold_amount_value,AppUtils.formatAmount(item.getPayAmount()));
        // The reference APR is shown as it comes with "%" appended, without scaling. By contrast,
        // the finance list multiplies its rate by 100 first.
        helper.setText(R.id.tv_reference_apr_value,item.getReferenceApr()+"%");
        // Time limit is an integer, concatenated with "" to become text.
        helper.setText(R.id.tv_days_value,item.getTimeLimit()+"");

        helper.setText(R.id.tv_end_date, mContext.getResources().getString(R.string.string_end_date)+" "
                +AppUtils.formatDate(item.getProductEndDate(), "yyyy-MM-dd"));

        // A new listener is set on every bind, replacing the one left from the view's previous
        // item, so a tap always refers to the order shown now.
        helper.getConvertView().setOnClickListener(new StakingOrderClickListener(this, item));

    }

    /** The context the adapter's rows are shown in. */
    public static android.content.Context getContext(StakingOrderListAdapter adapter) {
        // Exposes the protected mContext to code outside the adapter, such as the row's click
        // listener, which receives the adapter.
        return adapter.mContext;
    }
}
