/*
 * Binds one repayment schedule entry per row. Each row shows its position as "sort of total", the
 * repayment amount or a floating-repayment text, whether it is repaid (with a matching
 * background), and the repayment date formatted yyyy/MM/dd. Strings come from the activity passed
 * in.
 */
package io.bhex.app.finance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.finance.bean.RepaymentScheduleResponse;

import java.util.List;

/**
 * 理财仓位-偿还计划表adapter
 */
public class RepaymentScheduleAdapter extends GlobalBaseQuickAdapter<RepaymentScheduleResponse.RepaymentSchedule, BaseViewHolder> {

    public final BaseActivity activity;

    public RepaymentScheduleAdapter(BaseActivity activity, List<RepaymentScheduleResponse.RepaymentSchedule> data) {
        super(R.layout.item_repayment_schedule_layout, data);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, RepaymentScheduleResponse.RepaymentSchedule item) {

        // The total is the adapter's full list size. For example, sort 2 in a five-entry list
        // fills the template with "2" and "5".
        helper.setText(R.id.tv_schedule_name, activity.getResources().getString(R.string.string_schedule_name, item.getSort()+"", getData().size()+""));

        // Only an empty string or the exact text "0" counts as no fixed amount. A value such as
        // "0.00" is still formatted as an amount.
        if(TextUtils.isEmpty(item.getRebateAmount()) || item.getRebateAmount().equals("0")){
            helper.setText(R.id.tv_repay_amount_value, activity.getResources().getString(R.string.string_staking_floating_repayment));
        } else {
            helper.setText(R.id.tv_repay_amount_value, AppUtils.formatAmount(item.getRebateAmount())+" "+item.getTokenName());
        }

        // Status 1 is the only repaid state. Every other value shows not-started text on a white
        // background.
        if(item.getStatus() == 1){ // 已还款
            helper.setText(R.id.tv_repay_status, activity.getResources().getString(R.string.string_repay_already));
            helper.setBackgroundRes(R.id.rootView, R.color.done_schedule_bg);
        } else {
            helper.setText(R.id.tv_repay_status, activity.getResources().getString(R.string.string_repay_not_start));
            helper.setBackgroundRes(R.id.rootView, R.color.white);
        }

        helper.setText(R.id.tv_repay_date, activity.getResources().getString(R.string.string_schedule_repay_date, AppUtils.formatDate(item.getRebateDate(),"yyyy/MM/dd")));
    }
}
