/*
 * Shows one past repayment, passed in as the serialized extra "repayRecord", together with the
 * loan it paid off. onInitViews fills the repayment half of the screen: token, amount, interest
 * and time. On each resume a one-record loan query goes to MarginApi, and its answer is handled by
 * RepayDetailCallback through the presenter. Without a record both halves are skipped.
 */
package io.bhex.app.margin.ui;

import android.content.Intent;
import android.widget.TextView;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.margin.MarginApi;
import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import margin.presenter.RepayDetailCallback;
import margin.presenter.RepayDetailPresenter;
import margin.presenter.RepayDetailView;
import request.LoanRecordRequest;

/**
 * 还款详情
 */
public class MarginRepayDetailActivity extends BaseActivity<RepayDetailPresenter, RepayDetailView> implements RepayDetailView {

    public QueryRepayRecordResponse.DataBean repayRecord;
    /** Unit appended to the loan figures, with its leading space. */
    public String tokenName = "";

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new RepayDetailPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_margin_repay_detail;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        if (intent != null) {
            repayRecord = (QueryRepayRecordResponse.DataBean) intent.getSerializableExtra("repayRecord");
        }
        if (repayRecord == null) {
            return;
        }
        String tokenId = repayRecord.getTokenId();
        // Built once here and appended to the amount and interest labels, so the number and the
        // token are kept apart by one space.
        tokenName = " " + tokenId;
        ((TextView) dataManager.findView(R.id.tv_token)).setText(getResources().getString(R.string.string_margin_loan_token, tokenId));
        ((TextView) dataManager.findView(R.id.tv_repay_amount_value)).setText(AppUtils.formatDisplay(repayRecord.getAmount()) + tokenName);
        ((TextView) dataManager.findView(R.id.tv_repay_interest_value)).setText(AppUtils.formatDisplay(repayRecord.getInterest()) + tokenName);
        ((TextView) dataManager.findView(R.id.tv_repay_date_value)).setText(AppUtils.formatDate(repayRecord.getCreatedAt(), "HH:mm:ss yyyy/MM/dd"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The loan this repayment belongs to fills the loan half of the screen (RepayDetailCallback).
        if (repayRecord != null) {
            // The loan is looked up only by its id taken from the repayment; no token filter and
            // no paging cursor are given.
            LoanRecordRequest request = new LoanRecordRequest();
            request.token_id = "";
            request.loan_id = repayRecord.getLoanOrderId();
            request.status = 2;
            request.from_loan_id = "";
            // One record is enough, since the query targets a single loan id.
            request.limit = 1;
            // The query runs on every resume, so coming back to the screen shows the loan as it
            // stands now.
            MarginApi.queryLoanRecords(request, new RepayDetailCallback(presenter));
        }
    }
}
