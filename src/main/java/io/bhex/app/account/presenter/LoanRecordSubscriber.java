/*
 * Handles the loan-record query result for the margin asset detail screen. On success it casts the
 * parsed object to QueryLoanRecordResponse. If AppHelper.checkResponse accepts it, the records are
 * stored on the activity and pushed into its adapter.
 */
package io.bhex.app.account.presenter;

import app.chars.AppHelper;
import io.bhex.app.account.ui.MarginAssetDetailActivity;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

import request.JsonParseCallback;

public final class LoanRecordSubscriber extends JsonParseCallback {
    public final MarginAssetPresenter presenter;

    public LoanRecordSubscriber(MarginAssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        QueryLoanRecordResponse response = (QueryLoanRecordResponse) o;
        // If the response check fails, nothing is updated and the previous list stays on screen.
        if (AppHelper.checkResponse(response, true)) {
            List<QueryLoanRecordResponse.DataBean> loanRecords = response.getArray();
            MarginAssetDetailActivity activity = (MarginAssetDetailActivity) presenter.getUI();
            activity.loanRecords = loanRecords;
            activity.loanRecordAdapter.setNewData(loanRecords);
        }
    }

    /**
     * Errors are swallowed, so a failed request leaves the displayed records unchanged.
     */
    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onFinish() {
    }
}
