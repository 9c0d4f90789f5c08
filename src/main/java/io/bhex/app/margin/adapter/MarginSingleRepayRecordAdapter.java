/*
 * Binds a repayment record's interest, amount and creation time. It has no token column, unlike
 * the general repayment adapter.
 */
package io.bhex.app.margin.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import java.util.List;

public class MarginSingleRepayRecordAdapter extends GlobalBaseQuickAdapter {

    public MarginSingleRepayRecordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        QueryRepayRecordResponse.DataBean item = (QueryRepayRecordResponse.DataBean) o;
        helper.setText(R.id.tv_repay_interest_value, AppUtils.formatDisplay(item.getInterest()));
        helper.setText(R.id.tv_repay_amount_value, AppUtils.formatDisplay(item.getAmount()));
        // Uses the same full-year time pattern as the general repayment list.
        helper.setText(R.id.tv_repay_date_value, AppUtils.formatDate(item.getCreatedAt(), "HH:mm:ss yyyy/MM/dd"));
    }
}
