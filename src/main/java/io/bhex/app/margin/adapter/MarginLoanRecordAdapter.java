/*
 * Binds loan history rows. Each row shows the token, loan amount, a repay button for status 1
 * only, a daily interest percentage and a creation time without year.
 */
package io.bhex.app.margin.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

public class MarginLoanRecordAdapter extends GlobalBaseQuickAdapter {


    public MarginLoanRecordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        QueryLoanRecordResponse.DataBean item = (QueryLoanRecordResponse.DataBean) o;
        helper.setText(R.id.tv_token, item.getTokenId());
        helper.setText(R.id.tv_amount_value, AppUtils.formatDisplay(item.getLoanAmount()));
        if (item.getStatus() == 1) {
            helper.setGone(R.id.tv_repay, true);
            helper.addOnClickListener(R.id.tv_repay);
        } else {
            helper.setGone(R.id.tv_repay, false);
        }
        // interestRate1 is scaled by 86,400 seconds and then by 100. For example, 0.00000001
        // becomes 0.000864 and shows as 0.0864%. Double.parseDouble throws on a null or
        // non-numeric rate.
        helper.setText(R.id.tv_daily_interest_value, AppUtils.mul(AppUtils.formatDouble(Double.parseDouble(item.getInterestRate1()) * 24 * 3600, 6), "100") + "%");
        helper.setText(R.id.tv_date_value, AppUtils.formatDate(item.getCreatedAt(), "HH:mm:ss MM/dd"));
    }
}
