/*
 * Binds repayment history rows: token, repaid amount, repaid interest and creation time, with
 * amounts passed through the shared display formatter.
 */
package io.bhex.app.margin.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import java.util.List;

public class MarginRepayRecordAdapter extends GlobalBaseQuickAdapter {


    public MarginRepayRecordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        QueryRepayRecordResponse.DataBean item = (QueryRepayRecordResponse.DataBean) o;
        helper.setText(R.id.tv_token, item.getTokenId());
        helper.setText(R.id.tv_amount_value, AppUtils.formatDisplay(item.getAmount()));
        helper.setText(R.id.tv_repay_interest_value, AppUtils.formatDisplay(item.getInterest()));
        // This pattern includes the four-digit year, unlike the loan list's "HH:mm:ss MM/dd".
        helper.setText(R.id.tv_date_value, AppUtils.formatDate(item.getCreatedAt(), "HH:mm:ss yyyy/MM/dd"));
    }
}
