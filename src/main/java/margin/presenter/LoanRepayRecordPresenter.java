/*
 * Requests the repayment records of one loan order in a single call of up to 500 and passes them
 * to LoanRecordDetailCallback. Without a network connection it shows a message and sends nothing.
 */
package margin.presenter;

import com.ie.exchange.R;

import app.base.fragment.BaseAppCompatActivity;
import app.margin.MarginApi;
import util.StringUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import request.RepayRecordRequest;

public final class LoanRepayRecordPresenter extends BaseAppCompatActivity<LoanRecordDetailView> {

    public final void queryRepayRecords(String loanId) {
        if (!AppUtils.isConnected((BaseCoreActivity) activity)) {
            BaseCoreActivity coreActivity = (BaseCoreActivity) activity;
            StringUtils.showMessage(coreActivity, R.string.hint_network_not_connect, coreActivity);
            return;
        }

        RepayRecordRequest request = new RepayRecordRequest();
        request.token_id = "";
        request.loan_order_id = loanId;
        // Up to 500 records come in one request with no cursor, so there is no paging.
        request.limit = 500;
        MarginApi.queryRepayRecords(request, new LoanRecordDetailCallback(this));
    }

}
