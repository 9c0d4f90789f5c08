/*
 * Handles the reply to the repayment post made by RepayPresenter.repay. Every hook switches on
 * type, and each branch does the same work. The loading hint is shown on start and hidden on
 * finish. An accepted reply shows a success toast and finishes the activity, which closes the
 * repay screen. A failed request shows a server-error toast and leaves the screen open.
 */
package margin.presenter;

import com.ie.exchange.R;

import util.StringUtils;
import app.chars.AppHelper;

import request.JsonParseCallback;

import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;

public final class RepaySubmitCallback extends JsonParseCallback {

    /**
     * Chooses the branch in each hook. RepayPresenter passes 0, and any other value takes the
     * default branch.
     */
    public final int type;
    public final RepayPresenter presenter;

    public RepaySubmitCallback(RepayPresenter repayPresenter, int type) {
        this.type = type;
        this.presenter = repayPresenter;
    }

    @Override
    public final void onStart() {
        switch (type) {
            case 0:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                return;
            default:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (type) {
            case 0:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;
            default:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (this.type) {
            case 0:
                if (AppHelper.checkResponse((ResultResponse) o, true)) {
                    androidx.appcompat.app.BasePresenter holder = this.presenter;
                    // The activity comes from the presenter's activity field, not from getUI as in
                    // onStart and onFinish.
                    BaseCoreActivity activity = (BaseCoreActivity) holder.activity;
                    // The toast is raised before finish() is called on the same activity. A reply
                    // rejected by checkResponse gets neither the success toast nor the close.
                    StringUtils.showToast(activity, R.string.margin_repay_succeed, activity);
                    ((BaseCoreActivity) holder.activity).finish();
                }
                return;
            default:
                if (AppHelper.checkResponse((ResultResponse) o, true)) {
                    androidx.appcompat.app.BasePresenter holder = this.presenter;
                    BaseCoreActivity activity = (BaseCoreActivity) holder.activity;
                    StringUtils.showToast(activity, R.string.margin_repay_succeed, activity);
                    ((BaseCoreActivity) holder.activity).finish();
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.type) {
            case 0:
                {
                    // onError only shows the server_error toast. It does not finish the activity,
                    // so the amount entered stays on screen.
                    BaseCoreActivity activity = (BaseCoreActivity) presenter.activity;
                    StringUtils.showToast(activity, R.string.server_error, activity);
                    return;
                }
            default:
                {
                    BaseCoreActivity activity = (BaseCoreActivity) presenter.activity;
                    StringUtils.showToast(activity, R.string.server_error, activity);
                    return;
                }
        }
    }
}
