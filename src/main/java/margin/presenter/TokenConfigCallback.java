/*
 * Fills the loanRecordList of MarginLoanHistoryActivity with the upper-cased ids of every token in
 * the config response, showing a loading hint while the request runs. Unlike
 * MarginTokenConfigCallback, it keeps tokens that cannot be borrowed.
 */
package margin.presenter;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.ui.MarginLoanHistoryActivity;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.List;

import app.chars.AppHelper;
import request.JsonParseCallback;

public final class TokenConfigCallback extends JsonParseCallback {
    public final LoanHistoryPresenter presenter;

    public TokenConfigCallback(LoanHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint("");
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public final void onSuccess(Object result) {
        MarginTokenConfigResponse response = (MarginTokenConfigResponse) result;
        if (AppHelper.checkResponse(response, true)) {
            List<MarginTokenConfigResponse.MarginTokenItem> array = response.getArray();
            if (array != null && array.size() > 0) {
                MarginLoanHistoryActivity activity = (MarginLoanHistoryActivity) presenter.getUI();
                // Cleared only for a non-empty response, so an empty or rejected one keeps the
                // earlier list.
                activity.loanRecordList.clear();
                for (MarginTokenConfigResponse.MarginTokenItem item : array) {
                    // Upper-casing keeps the ids in the same form that MarginTokenConfigCallback
                    // uses.
                    activity.loanRecordList.add(item.getTokenId().toUpperCase());
                }
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {

    }
}
