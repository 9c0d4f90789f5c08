/*
 * Fills the detail fields of MarginRepayDetailActivity from the first loan record of a successful
 * response: loan amount, daily interest rate, total interest and creation time. Empty or rejected
 * responses, errors and finish leave the fields unchanged.
 */
package margin.presenter;

import android.widget.TextView;

import com.ie.exchange.R;

import app.chars.AppHelper;
import util.StringUtils;
import io.bhex.app.margin.ui.MarginRepayDetailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import request.JsonParseCallback;

import java.util.List;

public final class RepayDetailCallback extends JsonParseCallback {
    public final RepayDetailPresenter presenter;

    public RepayDetailCallback(RepayDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object result) {
        QueryLoanRecordResponse response = (QueryLoanRecordResponse) result;
        if (AppHelper.checkResponse(response, true)) {
            List<QueryLoanRecordResponse.DataBean> recordList = response.getArray();
            if (recordList != null && recordList.size() > 0) {
                RepayDetailView view = presenter.getUI();
                QueryLoanRecordResponse.DataBean dataBean = recordList.get(0);
                MarginRepayDetailActivity activity = (MarginRepayDetailActivity) view;
                // loan amount
                String loanAmt = AppUtils.formatAmount(8, dataBean.getLoanAmount());
                // total interest: unpaid plus paid
                String interAmt1 = dataBean.getInterestPaid();
                String interAmt2 = dataBean.getInterestUnpaid();
                // The two interest strings are summed by AppUtils.sumOf before the total is
                // formatted to eight decimals.
                String totalInterest = AppUtils.sumOf(interAmt2, interAmt1);
                totalInterest = AppUtils.formatDecimal(8, totalInterest);

                ((TextView) activity.dataManager.findView(R.id.tv_loan_amount_value)).setText(new StringBuilder().append(AppUtils.formatDisplay(loanAmt)).append(activity.tokenName).toString());
                // daily rate in percent
                String dailyRate =
                        new
                                StringBuilder().append(
                                AppUtils
                                        .multiply(
                                                AppUtils.formatDecimal(
                                                        Double.parseDouble(dataBean.getInterestRate1()) *
                                                                24.0 *
                                                                3600.0,
                                                        6),
                                        "100")
                        ).append("%").toString();

                ((TextView) activity.dataManager.findView(R.id.tv_daily_interest_value)).setText(dailyRate);

                TextView tv_total_interest_value = (TextView) activity.dataManager.findView(R.id.tv_total_interest_value);
                // Total interest goes through setTokenText with the token name, unlike the loan
                // amount, which appends the name directly.
                StringUtils.setTokenText(
                        new StringBuilder().append(AppUtils.formatDisplay(totalInterest)),
                        activity.tokenName,
                        tv_total_interest_value);

                String format = "HH:mm:ss yyyy/MM/dd";
                // The creation time is shown with the time first and then the date, following the
                // pattern above.
                String createdAt = AppUtils.formatDate(dataBean.getCreatedAt(), format);

                ((TextView) activity.dataManager.findView(R.id.tv_loan_date_value)).setText(createdAt);
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
