/*
 * Repays one margin loan, passed in as the serialized extra "loanRecord", from the loan token's
 * free balance. onInitViews reads the loan, finds the views and fills the labels. Each onResume,
 * like each pull-to-refresh, hands the screen to MarginRepayRefreshListener, which can fill the
 * shared fields tokenConfig and assetAvailable. The "all" button and submitRepay read those
 * fields. submitRepay checks the typed amount against them before calling presenter.repay.
 */
package io.bhex.app.margin.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.margin.listeners.MarginRepayRefreshListener;
import app.network.ToastUtils;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import margin.presenter.RepayPresenter;
import margin.presenter.RepayView;

/**
 * 还款
 */
public class MarginRepayActivity extends BaseActivity<RepayPresenter, RepayView>
        implements RepayView, View.OnClickListener {

    public SmartRefreshLayout refreshLayout;
    public EditText repayAmountEdit;

    public QueryLoanRecordResponse.DataBean loanRecord;
    public MarginTokenConfigResponse.MarginTokenItem tokenConfig;
    /**
     * Stays empty when no loan arrives, so the amount labels then carry no unit; titleToken is the
     * same value, shown beside the amount box.
     */
    public String tokenId = "";
    public String titleToken = "";
    /** Raw free balance of the loan token, set by MarginRepayAssetCallback. */
    public String assetAvailable = "";
    /**
     * Number of decimals for the unpaid interest and for the total owed; it starts at 8.
     */
    public int interestPrecision = 8;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new RepayPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_margin_repay;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        if (intent != null) {
            loanRecord = (QueryLoanRecordResponse.DataBean) intent.getSerializableExtra("loanRecord");
        }
        // Without a loan only the views are found; refreshView then returns at once and every
        // figure keeps its layout default.
        if (loanRecord != null) {
            tokenId = loanRecord.getTokenId();
            titleToken = tokenId;
        }
        refreshLayout = (SmartRefreshLayout) dataManager.findView(R.id.swipeRefresh);
        repayAmountEdit = (EditText) dataManager.findView(R.id.token_repay_amount_et);
        ((TextView) dataManager.findView(R.id.token_repay_amount_unit)).setText(titleToken);
        // Fills the labels before the listeners are attached in onContentViewSet, which relies on
        // refreshLayout being found here first.
        refreshView();
    }

    @Override
    public final void onContentViewSet() {
        refreshLayout.setOnRefreshListener(new MarginRepayRefreshListener(this));
        dataManager.findView(R.id.tv_all).setOnClickListener(this);
        dataManager.findView(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loan, asset and token config are reloaded on every resume, as a pull-to-refresh does.
        new MarginRepayRefreshListener(this).onRefresh(refreshLayout);
    }

    /**
     * Shows the loan's token, amount and what is left of principal and interest.
     */
    public final void refreshView() {
        // Quiet no-op without a loan, so callers need not check for one.
        if (loanRecord == null) {
            return;
        }
        ((TextView) dataManager.findView(R.id.tv_token)).setText(getResources().getString(R.string.string_margin_loan_token, tokenId));
        ((TextView) dataManager.findView(R.id.tv_loan_amount_value)).setText(
                AppUtils.formatDisplay(AppUtils.formatAmount(8, loanRecord.getLoanAmount())) + " " + tokenId);
        ((TextView) dataManager.findView(R.id.tv_remain_to_repay_value)).setText(
                AppUtils.formatDisplay(AppUtils.formatPrecision(8, loanRecord.getUnpaidAmount())) + " " + tokenId);
        refreshRepayInfo();
    }

    /**
     * Unpaid interest and the total still owed (principal plus interest), at the token's interest
     * precision.
     */
    public final void refreshRepayInfo() {
        if (loanRecord == null) {
            return;
        }
        ((TextView) dataManager.findView(R.id.tv_repay_interest_value)).setText(
                AppUtils.formatDisplay(AppUtils.formatDecimal(interestPrecision, loanRecord.getInterestUnpaid())) + " " + tokenId);
        ((TextView) dataManager.findView(R.id.tv_total_remain_to_repay_value)).setText(
                AppUtils.formatDisplay(totalToRepay()) + " " + tokenId);
    }

    public final String totalToRepay() {
        // Principal and interest are summed as a double, then cut to interestPrecision places; for
        // example 1.5 unpaid plus 0.0012 interest at precision 8 gives 1.5012. Callers must have
        // checked loanRecord for null first.
        double total = AppUtils.add(loanRecord.getUnpaidAmount(), loanRecord.getInterestUnpaid());
        return AppUtils.formatDecimal(total, interestPrecision);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Repay all fills in the whole principal plus interest still owed.
                if (loanRecord != null) {
                    // The text put in the box is the same rounded string that the total label
                    // shows.
                    repayAmountEdit.setText(totalToRepay());
                }
                break;
            case R.id.btn_submit:
                submitRepay();
                break;
        }
    }

    /**
     * Checks in order: a loan, a positive amount, the minimum repay quantity, then the balance.
     */
    public final void submitRepay() {
        if (loanRecord == null) {
            return;
        }
        String amount = AppUtils.getInputText(repayAmountEdit);
        // Empty, zero and negative input are all rejected with the same "please enter amount"
        // toast; "0.00" compares equal to "0" and is refused too.
        if (TextUtils.isEmpty(amount) || AppUtils.compare(amount, "0") <= 0.0) {
            ToastUtils.showToast(getString(R.string.string_input_please) + getString(R.string.string_amount));
            return;
        }
        // The minimum is checked only once a token config with a minimum has loaded; with a
        // minimum of 0.01, an input of 0.005 shows the hint and stops.
        if (tokenConfig != null && !TextUtils.isEmpty(tokenConfig.getRepayMinQuantity())
                && AppUtils.compare(amount, tokenConfig.getRepayMinQuantity()) < 0.0) {
            ToastUtils.showToast(getString(R.string.string_min_repay_hint, tokenConfig.getRepayMinQuantity()));
            return;
        }
        // An unloaded balance (still empty) counts as insufficient, so no repayment goes out
        // before the asset query has answered; an amount equal to the balance passes.
        if (TextUtils.isEmpty(assetAvailable) || AppUtils.compare(amount, assetAvailable) > 0.0) {
            ToastUtils.showToast(getString(R.string.string_insufficient_balance));
            return;
        }
        // Sends the loan's order id with the amount exactly as typed, not rounded to any
        // precision.
        presenter.repay(loanRecord.getLoanOrderId(), amount);
    }
}
