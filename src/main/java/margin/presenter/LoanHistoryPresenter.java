/*
 * Drives the loan history screen. Once the UI is ready it requests the first page of loan records
 * and, for a logged-in user, the token config that TokenConfigCallback handles. queryLoanRecords
 * builds each request for 20 records for the activity's token, paged by the cursor fromLoanId.
 */
package margin.presenter;

import com.ie.exchange.R;

import app.base.fragment.BaseAppCompatActivity;
import app.margin.MarginApi;
import util.StringUtils;
import io.bhex.app.margin.ui.MarginLoanHistoryActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import request.LoanRecordRequest;

import java.util.List;

public final class LoanHistoryPresenter extends BaseAppCompatActivity<LoanHistoryView> {
    public List<QueryLoanRecordResponse.DataBean> loanRecords;
    public String fromLoanId;

    @Override
    public final void onUIReady(BaseCoreActivity activity, LoanHistoryView view) {
        super.onUIReady(activity, view);
        queryLoanRecords(false);

        if (!com.bumptech.glide.AppGlobals.isLoggedIn())
            return;
        MarginApi.queryTokenConfig("", new TokenConfigCallback(this));
    }

    public final void queryLoanRecords(boolean loadMore) {
        // Without a connection only a message is shown; no request is sent and no callback runs,
        // so the adapter's loading state is not changed here.
        if (!AppUtils.isConnected((BaseCoreActivity) activity)) {
            BaseCoreActivity coreActivity = (BaseCoreActivity) activity;
            StringUtils.showMessage(coreActivity, R.string.hint_network_not_connect, coreActivity);
            return;
        }

        // A next page takes its cursor from an item of the current list, picked by
        // StringUtils.getItem. With no records the previous cursor stays, and a fresh load resets
        // it to empty.
        if (loadMore) {
            if (loanRecords != null && !loanRecords.isEmpty())
                fromLoanId = ((QueryLoanRecordResponse.DataBean) StringUtils.getItem(1, loanRecords)).getLoanOrderId();
        } else
            fromLoanId = "";

        LoanRecordRequest request = new LoanRecordRequest();
        request.token_id = ((MarginLoanHistoryActivity) getUI()).token;
        request.loan_id = "0";
        request.status = 2;
        request.from_loan_id = fromLoanId;
        request.limit = 20;
        MarginApi.queryLoanRecords(request, new LoanHistoryCallback(this, loadMore));
    }
}
