/*
 * Binds current loan records. Each row shows the token, loan amount, unpaid amount and remaining
 * interest. The remaining interest is recomputed from the clock each time a row is bound, so it
 * changes only when the row is bound again.
 */
package io.bhex.app.margin.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

public class MarginCurrentLoanRecordAdapter extends GlobalBaseQuickAdapter {


    public MarginCurrentLoanRecordAdapter(List data) {
        super(R.layout.item_margin_current_loan_record_layout, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        QueryLoanRecordResponse.DataBean item = (QueryLoanRecordResponse.DataBean) o;
        helper.setText(R.id.tv_token, item.getTokenId());
        helper.setText(R.id.tv_amount_value, AppUtils.formatDisplay(item.getLoanAmount()));
        // interest accrued since interest start: elapsed seconds * rate * unpaid amount
        double interestUsed = AppUtils.multiply("" + AppUtils.div(1000.0, AppUtils.sub(System.currentTimeMillis() + "" , item.getInterestStart()), 0), item.getInterestRate1());
        // The time and rate product is then scaled by the unpaid amount.
        interestUsed = AppUtils.multiply("" + interestUsed , item.getUnpaidAmount());
        // The default is 8 decimals. The token's own display precision replaces it when
        // marginTokenMap holds the token.
        int precision = 8;
        MarginTokenConfigResponse.MarginTokenItem margin = DataManager.getInstance().marginTokenMap.get(item.getTokenId());
        if (margin != null) {
            precision = margin.getShowInterestPrecision();
        }
        // Interest already recorded as unpaid is added to the accrued part before rounding to the
        // display precision.
        String interestRemain = AppUtils.formatScale(precision , AppUtils.sumOf(interestUsed + "" , item.getInterestUnpaid()));
        // The unpaid amount always shows 8 decimals, whatever the token's precision.
        helper.setText(R.id.tv_remain_to_repay_value, AppUtils.formatDisplay(AppUtils.formatScale(8 , item.getUnpaidAmount())));
        helper.setText(R.id.tv_remain_interest_value, AppUtils.formatDisplay(interestRemain));
        // Only status 1 shows the repay button and registers it for child clicks. Any other status
        // hides it.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.tv_repay, true);
            helper.addOnClickListener(R.id.tv_repay);
        } else {
            helper.setGone(R.id.tv_repay, false);
        }
    }
}
