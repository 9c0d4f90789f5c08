/*
 * Handles the result of two different account requests in one callback, chosen by the mode each
 * constructor fixes: toggling a trading pair's favorite state (mode 0) and the find-password check
 * (mode 1). The three Object fields and the flag hold different types per mode, and onSuccess
 * casts them back to what the matching constructor stored. In mode 0 a toast reports success or
 * failure, and the listener is told only on success. In mode 1 the response decides between a
 * two-factor screen opened for result and going straight to password reset. The start, finish and
 * error hooks take no action in either mode.
 */
package app.account.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ie.exchange.R;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.app.account.presenter.CaptchaPresenter;
import io.bhex.app.account.ui.FindPwd2FAActivity;
import io.bhex.app.account.ui.ForgetPasswdActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.FindPwdCheckResponse;
import io.bhex.sdk.quote.bean.CoinPairBean;

/**
 * 切换收藏
 * 检查FindPwd
 */
public final class AccountActionCallback extends JsonParseCallback {
    /**
     * 0, 为收藏  1, 为找回密码检查
     */
    public final int mode;
    /**
     * Holds a Context in mode 0 and the account string in mode 1. onSuccess casts it by mode, so
     * the constructor used must match the mode.
     */
    public final Object contextOrAccount;
    /**
     * Holds a CoinPairBean in mode 0 and a CaptchaPresenter in mode 1.
     */
    public final Object pairOrPresenter;
    /**
     * Holds a FavoriteListener in mode 0 and the national code string in mode 1.
     */
    public final Object listenerOrNationalCode;
    /**
     * In mode 0 this is isFavorite: true picks the cancel-favorite toasts and false the
     * add-favorite ones. In mode 1 it is isEmail, passed on to the next screen.
     */
    public final boolean flag;

    /**
     * 切换收藏，构造方法
     *
     * @param activity
     * @param isFavorite
     * @param callback
     * @param coinPairBean
     */
    public AccountActionCallback(Context activity,
                                 boolean isFavorite,
                                 FavoriteListener callback,
                                 CoinPairBean coinPairBean) {
        super();
        mode = 0;
        this.contextOrAccount = activity;
        this.flag = isFavorite;
        this.listenerOrNationalCode = callback;
        this.pairOrPresenter = coinPairBean;
    }

    /**
     * 检查找回密码，构造方法
     *
     * @param presenter
     * @param isEmail
     * @param account
     * @param nationalCode
     */
    public AccountActionCallback(CaptchaPresenter presenter,
                                 boolean isEmail,
                                 String account,
                                 String nationalCode) {
        super();
        mode = 1;
        this.pairOrPresenter = presenter;
        this.flag = isEmail;
        this.contextOrAccount = account;
        this.listenerOrNationalCode = nationalCode;
    }

    /**
     * 失败时来这里
     *
     * @param error
     */
    @Override
    public void onError(Throwable error) {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
        }
    }

    /**
     * 成功时来这里
     *
     * @param obj
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (mode) {
            case 0: {
                ResultResponse result = (ResultResponse) obj;
                boolean isFav = flag;
                Context activity = (Context) contextOrAccount;
                FavoriteListener listener = (FavoriteListener) listenerOrNationalCode;
                // Both the helper's check and the response's own success flag must pass; otherwise
                // the failure toast shows and the listener is not called.
                if (AppHelper.isSuccessResponse(result) && result.isSuccess()) {
                    //设置成功
                    AppUtils.showToast(activity, activity.getString(isFav ? R.string.string_favorite_cancel_success : R.string.string_favorite_add_success),
                            false, 0);

                    ((CoinPairBean) pairOrPresenter).getSymbolId();
                    //更新UI显示
                    listener.onFavoriteChanged();
                } else {
                    //设置失败
                    AppUtils.showToast(activity, activity.getString(isFav ? R.string.string_favorite_cancel_failed : R.string.string_favorite_add_failed),
                            false, 0);
                }
                // Returning here keeps mode 0 from reaching the find-password branch.
                return;
            }

            // Any mode other than 0 lands here, and only the find-password constructor sets such a
            // mode.
            default: {
                FindPwdCheckResponse response = (FindPwdCheckResponse) obj;
                if (AppHelper.checkResponse(response, true)) {
                    CaptchaPresenter captchaPresenter = (CaptchaPresenter) pairOrPresenter;
                    // The presenter's UI must be a ForgetPasswdActivity, or this cast throws
                    // ClassCastException.
                    ForgetPasswdActivity passwdActivity = (ForgetPasswdActivity) captchaPresenter.getUI();
                    // A null response leaves the switch with no navigation.
                    if (response == null) {
                        break;
                    }
                    boolean isEmail = this.flag;
                    String account = (String) this.contextOrAccount;
                    String nationCode = (String) this.listenerOrNationalCode;
                    if (response.isNeed2FA()) {
                        //需要二次验证
                        Intent intent = new Intent();
                        intent.setClass(passwdActivity, FindPwd2FAActivity.class);
                        // The two-factor screen gets the same account data, plus the whole
                        // response, under these extra keys.
                        intent.putExtra("isEmail", isEmail);
                        intent.putExtra("account", account);
                        intent.putExtra("nationalCode", nationCode);
                        intent.putExtra("findPwdCheckResponse", response);
                        // Request code 22 identifies this launch when the result comes back to the
                        // activity's onActivityResult.
                        passwdActivity.startActivityForResult(intent, 22);
                    } else {
                        String requestId = response.getRequestId();
                        // Without a request id neither screen opens, and the user stays on the
                        // current page.
                        if (!TextUtils.isEmpty(requestId)) {
                            //无需二次验证，进入下一步
                            NavigationUtils.startResetPassword(passwdActivity, isEmail, account, nationCode, requestId);
                        }
                    }
                }
                return;
            }
        }
    }

    private final void finishRequest() {
    }

    private final void prepareRequest() {
        switch (mode) {
            case 0: {
                break;
            }

            case 1: {
                break;
            }
        }
    }

    private final void handleFailure(Throwable error) {
        switch (mode) {
            case 0: {
                break;
            }

            case 1: {
                break;
            }
        }
    }

    private final void resetState() {
        switch (mode) {
            case 0: {
                break;
            }

            case 1: {
                break;
            }
        }
    }

    /**
     * 在开始后来这里
     */
    @Override
    public void onStart() {
        switch (mode) {
            case 0: {
                break;
            }

            case 1: {
                break;
            }
        }
    }

    /**
     * 在完成后来这里
     */
    @Override
    public final void onFinish() {
        switch (mode) {
            case 0: {
                break;
            }

            case 1: {
                break;
            }
        }
    }
}
