/*
 * Drives the loading state and outcomes of an inner-transfer verification screen, with the
 * behaviour picked by the mode set at construction. Modes 0 and 1 handle a SecurityCodeResponse
 * when a code is resent, passing its pre-apply data to the activity or reporting a resend failure.
 * Any other mode handles the VerifyCodeResponse of the final submit, opening the result screen on
 * success or reporting a submit failure. Every UI call first checks that the presenter still has a
 * view, and all modes show loading on start and hide it on finish.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import io.bhex.app.account.bean.transfer.InnerTransferData;
import io.bhex.app.account.bean.transfer.PreApplyData;
import io.bhex.app.account.bean.transfer.SecurityCodeResponse;
import io.bhex.app.account.bean.transfer.VerifyCodeResponse;
import io.bhex.app.account.ui.transfer.InnerTransferResultActivity;
import io.bhex.app.account.ui.transfer.InnerTransferVerifyActivity;
import support.ImageDecoder;
import app.chars.AppHelper;
public final class InnerTransferCallback extends JsonParseCallback {

    /**
     * 0 and 1 run identical code for the resend response; every other value runs the submit
     * branch, which expects a VerifyCodeResponse.
     */
    public final int mode;
    public final AccountPresenterEmpty presenter;

    public InnerTransferCallback(AccountPresenterEmpty presenterAbstract, int type) {
        mode = type;
        presenter = presenterAbstract;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0: {
                AccountView transferView = (AccountView) presenter.getUI();
                // getUI() can return null here, so each UI step is skipped in that case instead of
                // throwing on the cast.
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).showLoading();
                }
                return;
            }
            case 1: {
                AccountView transferView = (AccountView) presenter.getUI();
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).showLoading();
                }
                return;
            }
            default: {
                AccountView transferView = (AccountView) presenter.getUI();
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).showLoading();
                }
            }
        }
    }



    @Override
    public void onFinish() {
        switch (mode) {
            case 0: {
                AccountView transferView = (AccountView) presenter.getUI();
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).hideLoading();
                }
                return;
            }
            case 1: {
                AccountView transferView = (AccountView) presenter.getUI();
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).hideLoading();
                }
                return;
            }
            default: {
                AccountView transferView = (AccountView) presenter.getUI();
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).hideLoading();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (mode) {
            case 0: {
                SecurityCodeResponse securityCodeResponse = (SecurityCodeResponse) obj;
                PreApplyData data = securityCodeResponse != null ? securityCodeResponse.getData() : null;

                // A null response, a non-success code and a missing data payload all count as
                // failure. The code and message are passed on when the response exists; otherwise
                // both are null.
                if (securityCodeResponse == null || !AppHelper.isSuccessResponse(securityCodeResponse) || data == null) {
                    AccountView transferView = (AccountView) presenter.getUI();
                    if (transferView != null) {
                        String errorCode = securityCodeResponse != null ? securityCodeResponse.getCode() : null;
                        String message = securityCodeResponse != null ? securityCodeResponse.getMsg() : null;
                        ((InnerTransferVerifyActivity) transferView).onInnerTransferResendFailed(errorCode, message);
                    }
                } else {
                    AccountView transferView = (AccountView) presenter.getUI();
                    // On success, the pre-apply data is handed to the activity.
                    if (transferView != null) {
                        ((InnerTransferVerifyActivity) transferView).applyPreApplyData(data);
                    }
                }
                return;
            }
            case 1: {
                SecurityCodeResponse securityCodeResponse = (SecurityCodeResponse) obj;
                PreApplyData data = securityCodeResponse != null ? securityCodeResponse.getData() : null;

                if (securityCodeResponse == null || !AppHelper.isSuccessResponse(securityCodeResponse) || data == null) {
                    AccountView transferView = (AccountView) presenter.getUI();
                    if (transferView != null) {
                        String errorCode = securityCodeResponse != null ? securityCodeResponse.getCode() : null;
                        String message = securityCodeResponse != null ? securityCodeResponse.getMsg() : null;
                        ((InnerTransferVerifyActivity) transferView).onInnerTransferResendFailed(errorCode, message);
                    }
                } else {
                    AccountView transferView = (AccountView) presenter.getUI();
                    if (transferView != null) {
                        ((InnerTransferVerifyActivity) transferView).applyPreApplyData(data);
                    }
                }
                return;
            }
            default: {
                VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) obj;
                InnerTransferData data = verifyCodeResponse != null ? verifyCodeResponse.getData() : null;

                // Success needs a non-null response, a success code, data and a non-empty order
                // number. Any miss falls through to the submit-failed report below.
                if (!(verifyCodeResponse == null || !AppHelper.isSuccessResponse(verifyCodeResponse) || data == null)) {
                    String orderNo = data.getOrder_no();
                    if (!(orderNo == null || orderNo.length() == 0)) {
                        AccountView transferView = (AccountView) presenter.getUI();
                        if (transferView != null) {
                            InnerTransferVerifyActivity transferVerifyActivity = (InnerTransferVerifyActivity) transferView;
                            // Marks the activity finished, then starts the result screen with the
                            // order number. It also passes on the receiver, coin, amount, fee and
                            // token precision extras the activity was started with, where
                            // precision defaults to 0. Finally it closes itself.
                            transferVerifyActivity.finished = true;
                            int requestCode = InnerTransferResultActivity.REQUEST_CODE;
                            String resultOrderNo = data.getOrder_no();
                            ImageDecoder.startTransferResult(transferVerifyActivity, resultOrderNo == null ? "" : resultOrderNo, transferVerifyActivity.getIntent().getStringExtra("key_receiver"), transferVerifyActivity.getIntent().getStringExtra("key_coin"), transferVerifyActivity.getIntent().getStringExtra("key_amount"), transferVerifyActivity.getIntent().getStringExtra("key_fee"), transferVerifyActivity.getIntent().getIntExtra("key_token_precision", 0));
                            transferVerifyActivity.finish();
                            return;
                        }
                        // A success with no view shows nothing and does not fall into the failure
                        // report.
                        return;
                    }
                }
                // Reached for every failed verify response, including one whose data has a null or
                // empty order number.
                AccountView transferView = (AccountView) presenter.getUI();
                if (transferView != null) {
                    String errorCode = verifyCodeResponse != null ? verifyCodeResponse.getCode() : null;
                    String message = verifyCodeResponse != null ? verifyCodeResponse.getMsg() : null;
                    ((InnerTransferVerifyActivity) transferView).onInnerTransferSubmitFailed(errorCode, message);
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (mode) {
            case 0: {
                AccountView transferView = (AccountView) presenter.getUI();
                if (transferView != null) {
                    if (error != null) {
                        error.getMessage();
                    }
                    ((InnerTransferVerifyActivity) transferView).showSendFailed();
                }
                return;
            }
            case 1: {
                AccountView transferView = (AccountView) presenter.getUI();
                if (transferView != null) {
                    if (error != null) {
                        error.getMessage();
                    }
                    ((InnerTransferVerifyActivity) transferView).showSendFailed();
                }
                return;
            }
            default: {
                AccountView transferView = (AccountView) presenter.getUI();
                if (transferView != null) {
                    // Submit errors pass no error code, only the throwable's message, or null when
                    // the throwable itself is null.
                    String message = error != null ? error.getMessage() : null;
                    ((InnerTransferVerifyActivity) transferView).onInnerTransferSubmitFailed(null, message);
                }
            }
        }
    }
}
