/*
 * Shows one loan record, which arrives serialized in the launching intent, and lists that loan's
 * repayments through LoanRepayRecordPresenter. onInitViews reads the record, fills the summary
 * text views with formatted amounts, the daily rate and the date, then binds the refresh layout
 * and list and builds an empty view. onContentViewSet registers this activity as the refresh
 * listener, so it relies on swipeRefreshLayout having been assigned by onInitViews first. Both
 * onResume and a pull to refresh ask the presenter for repayments keyed by loanOrderId.
 */
package io.bhex.app.margin.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.di.DensityUtils;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.adapter.MarginSingleRepayRecordAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import margin.presenter.LoanRecordDetailView;
import margin.presenter.LoanRepayRecordPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.refresh.LoadListener;

/**
 * 借款记录详情
 */
public class LoanRecordDetailActivity extends BaseActivity<LoanRepayRecordPresenter, LoanRecordDetailView>
        implements LoanRecordDetailView, View.OnClickListener, LoadListener {

    public SmartRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MarginSingleRepayRecordAdapter adapter;
    public View emptyView;

    public QueryLoanRecordResponse.DataBean loanRecord;
    public String tokenId;
    /**
     * Starts as an empty string rather than null, so a query made before the intent is read passes
     * "" as the order id.
     */
    public String loanOrderId = "";


    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new LoanRepayRecordPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_loan_record_detail;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // The intent is expected to carry the record under the key "loanRecord"; every line
            // below reads fields from it.
            loanRecord = (QueryLoanRecordResponse.DataBean) intent.getSerializableExtra("loanRecord");
            tokenId = loanRecord.getTokenId();
            loanOrderId = loanRecord.getLoanOrderId();
            String loanAmount = AppUtils.formatAmount(8, loanRecord.getLoanAmount());
            String unpaidAmount = AppUtils.formatPrecision(8, loanRecord.getUnpaidAmount());

            // Total interest is the unpaid part plus the paid part, then shown with 8 decimals.
            double taskInterest = AppUtils.add(loanRecord.getInterestUnpaid(), loanRecord.getInterestPaid());
            String totalInterest = AppUtils.formatDouble(taskInterest, 8);

            ((TextView) dataManager.findView(R.id.tv_token)).setText(getResources().getString(R.string.string_margin_loan_token, loanRecord.getTokenId()));

            String interestRate1 = loanRecord.getInterestRate1();//按秒计的利率，换算为日利率
            // A per-second rate times 86400 seconds gives the daily rate: for example 0.000000001
            // per second becomes 0.0000864 per day.
            double dailyInterestRate = Double.parseDouble(interestRate1) * 24 * 3600;
            String dailyInterest = AppUtils.formatDouble(dailyInterestRate, 6);
            // The daily rate is cut to 6 decimals before being multiplied by 100 as a string, so
            // the percentage keeps at most 4 decimals before "%" is appended.
            String rate = AppUtils.mul(dailyInterest, "100");
            rate = rate + "%";
            ((TextView) dataManager.findView(R.id.tv_daily_interest_value)).setText(rate);
            ((TextView) dataManager.findView(R.id.tv_loan_amount_value)).setText(AppUtils.formatDisplay(loanAmount) + " " + tokenId);
            ((TextView) dataManager.findView(R.id.tv_remain_to_repay_value)).setText(AppUtils.formatDisplay(unpaidAmount) + " " + tokenId);
            ((TextView) dataManager.findView(R.id.tv_total_interest_value)).setText(AppUtils.formatDisplay(totalInterest) + " " + tokenId);
            ((TextView) dataManager.findView(R.id.tv_loan_date_value)).setText(AppUtils.formatDate(loanRecord.getCreatedAt(), "HH:mm:ss yyyy/MM/dd"));
        }
        swipeRefreshLayout = (SmartRefreshLayout) dataManager.findView(R.id.swipeRefresh);
        recyclerView = (RecyclerView) dataManager.findView(R.id.recyclerView);

        // Inflating against the refresh layout with attachToRoot false gives the view layout
        // params without adding it to the layout, which is why getLayoutParams is non-null here
        // and its height can be set to 200 dp.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(200.0F);

        emptyView.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onResume() {
        // Querying on every resume reloads the repayments each time the screen comes back into
        // view.
        super.onResume();
        //刷新列表
        presenter.queryRepayRecords(loanOrderId);
    }

    /**
     * A pull reissues the same query, and finishRefresh closes the indicator as successful after
     * 1000 ms whether or not the query has finished.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        //刷新列表
        presenter.queryRepayRecords(loanOrderId);
        //刷新结束
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }
}
