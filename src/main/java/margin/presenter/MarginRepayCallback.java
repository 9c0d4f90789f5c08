/*
 * Loads the loan record that MarginRepayActivity shows: the first record of a successful,
 * non-empty response becomes loanRecord, and the view is refreshed. Empty or rejected responses,
 * errors and finish change nothing, so the screen keeps its earlier record.
 */
package margin.presenter;

import app.chars.AppHelper;
import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import request.JsonParseCallback;

import java.util.List;

public final class MarginRepayCallback extends JsonParseCallback {
    public final RepayPresenter presenter;

    public MarginRepayCallback(RepayPresenter presenter) {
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
                RepayView view = presenter.getUI();
                // Only the first record is used, even if the response holds more.
                QueryLoanRecordResponse.DataBean dataBean = recordList.get(0);
                ((MarginRepayActivity) view).loanRecord = dataBean;
                ((MarginRepayActivity) view).refreshView();
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {

    }
}
