/*
 * Reports the outcome of a presenter request by showing the fixed message given at construction.
 * The message is shown on both success and error, provided the request id still matches the
 * presenter's and the presenter is ready to show.
 */
package app.main;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.baselib.network.response.ResultResponse;

public final class ResultCallback extends JsonParseCallback {
    public final  HomePresenter presenter;
    public final int requestId;
    public final String message;

    public ResultCallback(HomePresenter homePresenter, int requestIds, String message) {
        this.presenter = homePresenter;
        requestId = requestIds;
        this.message = message;
    }

    @Override
    public void onSuccess(Object obj) {
        ResultResponse resultResponse = (ResultResponse) obj;
        int requestIds=this.presenter.requestId;

        // A mismatched id marks this reply as stale, so nothing is shown.
        if(requestId==requestIds){
            if (this.presenter.isReadyToShow()) {
                if (AppHelper.isSuccessResponse(resultResponse)) {
                    resultResponse.isSuccess();
                }
                ((MainView) this.presenter.getUI()).showError(message);
            }
        }

    }

    /**
     * Errors get the same message as successes; the Throwable itself is never shown.
     */
    @Override
    public void onError(Throwable th) {
        int requestIds=this.presenter.requestId;

        if(requestId==requestIds) {
            if (this.presenter.isReadyToShow()) {
                ((MainView) this.presenter.getUI()).showError(this.message);
            }
        }
    }
}
