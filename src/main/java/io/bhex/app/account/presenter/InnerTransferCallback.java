package io.bhex.app.account.presenter;

import errors.ResponseErrorUtils;
import request.JsonParseCallback;
import io.bhex.app.account.bean.transfer.InnerTransferData;
import io.bhex.app.account.bean.transfer.PreApplyData;
import io.bhex.app.account.bean.transfer.SecurityCodeResponse;
import io.bhex.app.account.bean.transfer.VerifyCodeResponse;
import io.bhex.app.account.ui.transfer.InnerTransferResultActivity;
import io.bhex.app.account.ui.transfer.InnerTransferVerifyActivity;
import navigation.TransferNavigator;
import app.chars.AppHelper;
public final class InnerTransferCallback extends JsonParseCallback {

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
                InnerTransferView transferView = (InnerTransferView) presenter.j();
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).showLoading();
                }
                return;
            }
            case 1: {
                InnerTransferView transferView = (InnerTransferView) presenter.j();
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).showLoading();
                }
                return;
            }
            default: {
                InnerTransferView transferView = (InnerTransferView) presenter.j();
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
                InnerTransferView transferView = (InnerTransferView) presenter.j();
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).hideLoading();
                }
                return;
            }
            case 1: {
                InnerTransferView transferView = (InnerTransferView) presenter.j();
                if (transferView != null) {
                    ((InnerTransferVerifyActivity) transferView).hideLoading();
                }
                return;
            }
            default: {
                InnerTransferView transferView = (InnerTransferView) presenter.j();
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

                if (securityCodeResponse == null || !AppHelper.isSuccessResponse(securityCodeResponse) || data == null) {
                    InnerTransferView transferView = (InnerTransferView) presenter.j();
                    if (transferView != null) {
                        String errorCode = securityCodeResponse != null ? ResponseErrorUtils.getErrorCode(securityCodeResponse) : null;
                        String message = securityCodeResponse != null ? securityCodeResponse.getMsg() : null;
                        ((InnerTransferVerifyActivity) transferView).handleSubmitError(errorCode, message);
                    }
                } else {
                    InnerTransferView transferView = (InnerTransferView) presenter.j();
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
                    InnerTransferView transferView = (InnerTransferView) presenter.j();
                    if (transferView != null) {
                        String errorCode = securityCodeResponse != null ? ResponseErrorUtils.getErrorCode(securityCodeResponse) : null;
                        String message = securityCodeResponse != null ? securityCodeResponse.getMsg() : null;
                        ((InnerTransferVerifyActivity) transferView).handleSubmitError(errorCode, message);
                    }
                } else {
                    InnerTransferView transferView = (InnerTransferView) presenter.j();
                    if (transferView != null) {
                        ((InnerTransferVerifyActivity) transferView).applyPreApplyData(data);
                    }
                }
                return;
            }
            default: {
                VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) obj;
                InnerTransferData data = verifyCodeResponse != null ? verifyCodeResponse.getData() : null;

                if (!(verifyCodeResponse == null || !AppHelper.isSuccessResponse(verifyCodeResponse) || data == null)) {
                    String orderNo = data.getOrder_no();
                    if (!(orderNo == null || orderNo.length() == 0)) {
                        InnerTransferView transferView = (InnerTransferView) presenter.j();
                        if (transferView != null) {
                            InnerTransferVerifyActivity transferVerifyActivity = (InnerTransferVerifyActivity) transferView;
                            transferVerifyActivity.finished = true;
                            int requestCode = InnerTransferResultActivity.REQUEST_CODE;
                            String resultOrderNo = data.getOrder_no();
                            TransferNavigator.startTransferResult(transferVerifyActivity, resultOrderNo == null ? "" : resultOrderNo, transferVerifyActivity.getIntent().getStringExtra("key_receiver"), transferVerifyActivity.getIntent().getStringExtra("key_coin"), transferVerifyActivity.getIntent().getStringExtra("key_amount"), transferVerifyActivity.getIntent().getStringExtra("key_fee"), transferVerifyActivity.getIntent().getIntExtra("key_token_precision", 0));
                            transferVerifyActivity.finish();
                            return;
                        }
                        return;
                    }
                }
                InnerTransferView transferView = (InnerTransferView) presenter.j();
                if (transferView != null) {
                    String errorCode = verifyCodeResponse != null ? ResponseErrorUtils.getErrorCode(verifyCodeResponse) : null;
                    String message = verifyCodeResponse != null ? verifyCodeResponse.getMsg() : null;
                    ((InnerTransferVerifyActivity) transferView).handleVerifyError(errorCode, message);
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (mode) {
            case 0: {
                InnerTransferView transferView = (InnerTransferView) presenter.j();
                if (transferView != null) {
                    if (error != null) {
                        error.getMessage();
                    }
                    ((InnerTransferVerifyActivity) transferView).showSendFailed();
                }
                return;
            }
            case 1: {
                InnerTransferView transferView = (InnerTransferView) presenter.j();
                if (transferView != null) {
                    if (error != null) {
                        error.getMessage();
                    }
                    ((InnerTransferVerifyActivity) transferView).showSendFailed();
                }
                return;
            }
            default: {
                InnerTransferView transferView = (InnerTransferView) presenter.j();
                if (transferView != null) {
                    String message = error != null ? error.getMessage() : null;
                    ((InnerTransferVerifyActivity) transferView).handleVerifyError(null, message);
                }
            }
        }
    }
}
