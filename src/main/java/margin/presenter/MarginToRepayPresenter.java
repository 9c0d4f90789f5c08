/*
 * Requests the loan records with status 1 for the activity's token, in one unpaged call of up to
 * 500, and hands the result to LoanRecordCallback.
 */
package margin.presenter;

import app.base.fragment.BaseAppCompatActivity;
import app.margin.MarginApi;
import io.bhex.app.margin.ui.MarginToRepayActivity;
import request.LoanRecordRequest;

public final class MarginToRepayPresenter extends BaseAppCompatActivity<ToRepayView> {
    public final void queryRepayingRecords() {
        LoanRecordRequest request = new LoanRecordRequest();
        request.token_id = ((MarginToRepayActivity) getUI()).token;
        request.loan_id = "";
        request.status = 1;
        request.from_loan_id = "";
        request.limit = 500;
        MarginApi.queryLoanRecords(request, new LoanRecordCallback(this));
    }
}
