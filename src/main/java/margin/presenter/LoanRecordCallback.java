/*
 * Handles the loan record reply for the repay list screen. An accepted response's record list is
 * stored on the MarginToRepayActivity and handed to its adapter. The start, finish and error hooks
 * do nothing here, so no loading hint is shown.
 */
package margin.presenter;

import app.chars.AppHelper;

import request.JsonParseCallback;

import io.bhex.app.margin.ui.MarginToRepayActivity;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

public final class LoanRecordCallback extends JsonParseCallback {

    public final MarginToRepayPresenter presenter;

    public LoanRecordCallback(MarginToRepayPresenter marginToRepayPresenter) {
        this.presenter = marginToRepayPresenter;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object o) {
        QueryLoanRecordResponse queryLoanRecordResponse = (QueryLoanRecordResponse) o;
        if (AppHelper.checkResponse(queryLoanRecordResponse, true)) {
            List<QueryLoanRecordResponse.DataBean> array = queryLoanRecordResponse.getArray();
            MarginToRepayActivity activity = (MarginToRepayActivity) presenter.getUI();
            // A null list from getArray is passed as is to both the field and the adapter.
            activity.loanRecords = array;
            activity.adapter.setNewData(array);
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
