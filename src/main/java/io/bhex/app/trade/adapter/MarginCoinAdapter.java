/*
 * Binds margin loan positions to rows whose layout the caller chooses, showing the token id
 * unchanged and the loan total and unpaid interest passed through formatNumber.
 */
package io.bhex.app.trade.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.margin.bean.MarginFullAccountLoanPositionResponse;

import java.util.List;

public class MarginCoinAdapter extends GlobalBaseQuickAdapter<MarginFullAccountLoanPositionResponse.LoanPosition, BaseViewHolder> {

    /**
     * The caller's layout must contain tv_token, tv_remain_to_repay_value and
     * tv_remain_interest_value.
     */
    public MarginCoinAdapter(int layoutResId, List<MarginFullAccountLoanPositionResponse.LoanPosition> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, MarginFullAccountLoanPositionResponse.LoanPosition object) {
        MarginFullAccountLoanPositionResponse.LoanPosition position = object;
        helper.setText(R.id.tv_token, position.getTokenId());
        helper.setText(R.id.tv_remain_to_repay_value, AppUtils.formatNumber(position.getLoanTotal()));
        helper.setText(R.id.tv_remain_interest_value, AppUtils.formatNumber(position.getInterestUnpaid()));
    }
}
