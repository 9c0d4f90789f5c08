/*
 * Serves both network steps of the two-factor password-reset screen, chosen by kind. Kind 0 sends
 * a verify code, saves the returned order id and starts the presenter's countdown. Any other kind
 * checks the submitted code and, on success, opens the reset-password screen with the account,
 * account type, area code and verify token held by the activity. The presenter's UI must be a
 * FindPwd2FAActivity, and it is also cast to BaseActivity for the loading hint.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.chars.AppHelper;
import app.network.ToastUtils;
import util.StringUtils;
import io.bhex.app.account.ui.FindPwd2FAActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.FindPwdSend2FAVerifyCodeResponse;

public final class FindPwd2FACallback extends JsonParseCallback {
    // 0: send verify code, otherwise: verify
    public final int kind;
    public final AccountPresenterState presenter;

    public FindPwd2FACallback(AccountPresenterState presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    private final void onVerifyStart() {}

    private final void onVerifyFinish() {}

    @Override
    public final void onStart() {
        // Only the send-code request shows a loading hint here and hides it in onFinish; verifying
        // runs without one.
        switch (kind) {
            case 0:
                ((BaseActivity) presenter.getUI()).showLoadingHint(presenter.getString(R.string.string_loading_hint_text));
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                ((BaseActivity) presenter.getUI()).hideLoading();
                break;
        }
    }

    @Override
    public final void onSuccess(Object arg1) {
        FindPwdSend2FAVerifyCodeResponse findPwdSend2FAVerifyCodeResponse;
        switch (kind) {
            case 0: {
                findPwdSend2FAVerifyCodeResponse = (FindPwdSend2FAVerifyCodeResponse) arg1;
                if (AppHelper.checkResponse(findPwdSend2FAVerifyCodeResponse, true)) {
                    // The order id is kept in two places: presenter.piping and the activity's
                    // orderId field.
                    presenter.piping = findPwdSend2FAVerifyCodeResponse.getOrderId();
                    ((FindPwd2FAActivity) presenter.getUI()).orderId = presenter.piping;
                    FindPwd2FAActivity activity = (FindPwd2FAActivity) presenter.getUI();
                    // The send button is disabled and greyed before presenter.timer is started.
                    // Nothing in this class enables it again.
                    activity.codeButton.setEnabled(false);
                    activity.codeButton.setTextColor(AppUtils.getDisabledTextColor(activity));
                    presenter.timer.start();
                }
                break;
            }
            default: {
                ResultResponse response = (ResultResponse) arg1;
                // A reply that passes checkResponse can still report failure through isSuccess; in
                // that case a submit-failed toast is shown instead of navigating.
                if (AppHelper.checkResponse(response, true)) {
                    if (response.isSuccess()) {
                        FindPwd2FAActivity activity = (FindPwd2FAActivity) presenter.getUI();
                        NavigationUtils.goToResetPassword(activity, activity.userAccount, activity.accountType,
                                activity.areaCode, activity.verifyToken);
                    } else {
                        ToastUtils.showShort(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_submit_failed));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // Both kinds report any failure the same way, as a network-exception toast on the
        // presenter's activity.
        switch (kind) {
            case 0: {
                BaseCoreActivity activity = (BaseCoreActivity) presenter.activity;
                StringUtils.showToast(activity, R.string.string_net_exception,
                        activity);
                break;
            }
            default: {
                BaseCoreActivity activity = (BaseCoreActivity) presenter.activity;
                StringUtils.showToast(activity, R.string.string_net_exception,
                        activity);
                break;
            }
        }
    }
}
