/*
 * Handles the two network replies of fingerprint login for a FingerActivity. Mode 0 expects a
 * ResultResponse from the fingerprint check, and any other mode expects the UserInfoBean fetched
 * after that check succeeds. Both modes show the activity's loading indicator on start, hide it on
 * finish and pass errors to FingerActivity.handleFailure. A mode-0 success chains a mode-1
 * request. A mode-1 success stores the user, marks the session logged in, returns a result to the
 * activity and resets cached account data.
 */
package app.finger;

import android.app.Activity;
import android.content.Intent;

import app.compat.SocketHub;

import app.chars.AppHelper;

import id.AppUtils;
import app.di.DensityUtils;

import app.support.UserManager;

import com.bumptech.glide.CommonHelper;

import io.bhex.app.safe.bean.FingerSwitcher;
import io.bhex.app.safe.fingerprint.FingerActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.enums.ERROR_CODE;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.AssetCache;

import request.JsonParseCallback;

public final class FingerAuthCallback extends JsonParseCallback {
    public final int mode;
    public final FingerActivity activity;

    public FingerAuthCallback(FingerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0:
                this.activity.showLoading();
                return;
            default:
                this.activity.showLoading();
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                this.activity.dismissLoading();
                return;
            default:
                this.activity.dismissLoading();
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        FingerActivity fingerActivity = this.activity;
        // The reply is cast by mode, so mode 0 must receive a ResultResponse and other modes a
        // UserInfoBean, or a ClassCastException follows.
        switch (this.mode) {
            case 0:
                ResultResponse data = (ResultResponse) o;
                if (AppHelper.checkResponse(data, true)) {
                    if (data.isSuccess()) {
                        int defaultCode = FingerActivity.DEFAULT_CODE;
                        // Passes a new mode-1 callback to CommonHelper.requestUserInfo, so the next response
                        // is handled by the UserInfoBean branch.
                        CommonHelper.requestUserInfo(new FingerAuthCallback(fingerActivity, 1));
                        return;
                    } else {
                        FingerActivity.completeLogin(fingerActivity);
                        return;
                    }
                }
                // A failed check with the NO_LOGIN code ends in completeLogin; any other code
                // shows the server message and restarts fingerprint authentication.
                if (data.getCode().equals(ERROR_CODE.NO_LOGIN.getCode())) {
                    FingerActivity.completeLogin(fingerActivity);
                    return;
                } else {
                    String msg = data.getMsg();
                    int defaultCode = FingerActivity.DEFAULT_CODE;
                    fingerActivity.showError(msg);
                    fingerActivity.authenticate();
                    return;
                }

            default:
                UserInfoBean userInfoBean = (UserInfoBean) o;
                if (AppHelper.checkResponse(userInfoBean, true)) {
                    UserManager.getInstance().saveUserInfo(userInfoBean);
                    int defaultCode = FingerActivity.DEFAULT_CODE;
                    UserManager.getInstance().setLoggedIn(true);
                    DensityUtils.fingerEnabled = false;
                    // When the caller is the security screen, the result carries a FingerSwitcher
                    // marked successful under "fingerauth". Otherwise RESULT_OK is set and
                    // loginCallback is notified, but only when one is registered; with neither,
                    // finish runs with no result set.
                    if (fingerActivity.loginCaller.equals("finger_caller_security")) {
                        Intent intent = new Intent();
                        FingerSwitcher fingerSwitcher = new FingerSwitcher();
                        fingerSwitcher.setAuthSuccess(true);
                        intent.putExtra("fingerauth", fingerSwitcher);
                        fingerActivity.setResult(Activity.RESULT_OK, intent);
                    } else if (fingerActivity.loginCallback != null) {
                        fingerActivity.setResult(Activity.RESULT_OK);
                        fingerActivity.loginCallback.onSuccess();
                    }
                    fingerActivity.finish();
                    AppUtils.uploadPushToken();
                    // spotBalances is cleared through getInstance before the singleton field is
                    // nulled, so the old cache is emptied rather than only dropped.
                    AssetCache.getInstance().spotBalances.clear();
                    AssetCache.instance = null;
                    // The second cache is released and the field nulled before
                    // AppHelper.getSecondCache is called, so that call finds the field null.
                    SocketHub socketHub = AppHelper.secondCache;
                    if (socketHub != null) {
                        socketHub.release();
                        AppHelper.secondCache = null;
                    }
                    AppHelper.getSecondCache();
                    DataManager.getInstance().clear();
                    return;
                }
                if (userInfoBean.getCode().equals(ERROR_CODE.NO_LOGIN.getCode())) {
                    FingerActivity.completeLogin(fingerActivity);
                    return;
                } else {
                    String msg = userInfoBean.getMsg();
                    int defaultCode = FingerActivity.DEFAULT_CODE;
                    fingerActivity.showError(msg);
                    fingerActivity.authenticate();
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                FingerActivity.handleFailure(this.activity);
                return;
            default:
                FingerActivity.handleFailure(this.activity);
                return;
        }
    }
}
