/*
 * Handles the confirm tap of two password dialogs, chosen by option. Option 0 checks the typed
 * fund password, dismisses the dialog held in target and hands the password to a string callback.
 * Any other option posts the quick-authorize request with the request id held by a GeneralHelper
 * and the password passed through id.AppUtils.md5Hex. Its reply goes to a ResponseCallback built
 * on the login screen's presenter and the AlertDialog held in callback.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.callback2.ResponseCallback;
import io.bhex.app.account.presenter.LoginPresenter;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.view.InputView;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.data_manager.GeneralHelper;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.common.AppUtils;

public final class PasswordConfirmClickListener implements View.OnClickListener {

    public final int option;
    public final InputView inputView;
    public final Context context;
    /**
     * Its type depends on option: a Dialog for 0 and a GeneralHelper otherwise; any other type
     * fails at the cast in onClick.
     */
    public final Object target;
    /**
     * A StringResultCallback, which may be null, for option 0; otherwise the AlertDialog handed to
     * the response callback.
     */
    public final Object callback;

    public PasswordConfirmClickListener(InputView inputView, Context context, Object target, Object callback, int option) {
        this.option = option;
        this.inputView = inputView;
        this.context = context;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            case 0: {
                // getInputString trims, so a password made only of spaces counts as empty, and
                // surrounding spaces are never passed on.
                String password = inputView.getInputString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(context.getResources().getString(R.string.input_finance_passwd));
                    return;
                }
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                StringResultCallback confirmCallback = (StringResultCallback) callback;
                if (confirmCallback != null) {
                    confirmCallback.onResult(password);
                }
                return;
            }
            default: {
                String password = inputView.getInputString();
                if (TextUtils.isEmpty(password)) {
                    // On this path context must be the LoginActivity, whose presenter the response
                    // callback also uses.
                    ToastUtils.showToast(((LoginActivity) context).getResources().getString(R.string.input_pwd));
                    return;
                }
                GeneralHelper generalHelper = (GeneralHelper) target;
                LoginPresenter loginPresenter = ((LoginActivity) generalHelper.secondary).presenter;
                ResponseCallback callbackHelper = new ResponseCallback(6, loginPresenter, (AlertDialog) callback);
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = AppUtils.quickAuthorizeAdvance;

                String requestId = (String) generalHelper.primary;
                builder.addParam(requestId, "request_id");

                String md5 = id.AppUtils.md5Hex(password);
                builder.addParam(md5, "password");

                PostParams request = builder.build();
                NetworkClient.getInstance().enqueue(request, UserInfoBean.class, new ResponseRouter(13, callbackHelper));
            }
        }
    }
}
