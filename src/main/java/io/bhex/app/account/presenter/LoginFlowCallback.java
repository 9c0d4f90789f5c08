/*
 * Runs the login screen's network callbacks, with type picking the request. Type 0 is a password
 * login returning user info, 1 a user info check with no loading view, and 2 a quick-auth create
 * that may demand the password again. Any other value stores an order id response and starts the
 * code countdown. Successes first pass AppHelper.checkResponse, then either finish the login via
 * LoginPresenter.finishLogin, notify LoginActivity, open a password dialog, or disable the send
 * button and start the countdown. Loading hints shown in onStart are hidden in onFinish, and
 * onError turns failures into toasts.
 */
package io.bhex.app.account.presenter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.di.DensityUtils;
import app.network.ToastUtils;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.PasswordConfirmClickListener;
import io.bhex.app.utils.DismissClickListener;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.exception.NetException;
import io.bhex.sdk.account.bean.QuickAuthCreateResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import app.support.UserManager;
import app.chars.AppHelper;
import java.io.IOException;

public final class LoginFlowCallback extends JsonParseCallback {

    public final LoginPresenter presenter;
    public final int type;

    public LoginFlowCallback(LoginPresenter loginPresenter, int i) {
        this.type = i;
        this.presenter = loginPresenter;
    }

    private void clearState() {
    }

    /**
     * Types 0, 2 and 3 show a loading hint, type 0 alone with the localized loading text; other
     * types show none.
     */
    @Override
    public void onStart() {
        switch (type) {
            case 0:
                LoginPresenter loginPresenter = presenter;
                ((BaseActivity) loginPresenter.getUI()).showLoadingHint(((BaseCoreActivity) loginPresenter.activity).getResources().getString(R.string.string_loading_hint_text));
                return;

            case 2:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                return;

            case 3:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                return;

            default:
                return;
        }
    }

    /**
     * Type 1 shows no loading and so hides none; every other type hides it.
     */
    @Override
    public final void onFinish() {
        switch (type) {
            case 0:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;

            case 1:
                return;

            case 2:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;

            default:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;
        }
    }

    /**
     * Type 0 tells three failures apart: a NetException shows its code and message, e.g. code 1
     * with message Bad gives "1:Bad"; an IOException shows the no-network text; anything else
     * shows the server error text.
     */
    @Override
    public final void onError(Throwable th) {
        switch (type) {
            case 0:
                boolean z = th instanceof NetException;
                LoginPresenter loginPresenter = presenter;
                if (z) {
                    NetException netException = (NetException) th;
                    ToastUtils.showToast((BaseCoreActivity) loginPresenter.activity, netException.getCode() + ":" + netException.getShowMessage());
                    return;
                } else if (th instanceof IOException) {
                    ToastUtils.showResToast((BaseCoreActivity) loginPresenter.activity, R.string.hint_network_not_connect, (BaseCoreActivity) loginPresenter.activity);
                    return;
                } else {
                    ToastUtils.showResToast((BaseCoreActivity) loginPresenter.activity, R.string.server_error, (BaseCoreActivity) loginPresenter.activity);
                    return;
                }

            // Type 1 reports every failure as no network, without checking the exception type.
            case 1:
                ToastUtils.showResToast((BaseCoreActivity) presenter.activity, R.string.hint_network_not_connect, (BaseCoreActivity) presenter.activity);
                return;

            // Type 2 has no IOException branch, so a network failure shows the server error text.
            case 2:
                boolean z2 = th instanceof NetException;
                LoginPresenter loginPresenter2 = presenter;
                if (z2) {
                    NetException netException2 = (NetException) th;
                    ToastUtils.showToast((BaseCoreActivity) loginPresenter2.activity, netException2.getCode() + ":" + netException2.getShowMessage());
                    return;
                }
                ToastUtils.showResToast((BaseCoreActivity) loginPresenter2.activity, R.string.server_error, (BaseCoreActivity) loginPresenter2.activity);
                return;

            // Other types show the net exception text through showGlobalToast, which takes no
            // activity.
            default:
                ToastUtils.showGlobalToast(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_net_exception));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (type) {
            case 0:
                // The user info is saved through UserManager before the login is finished; a
                // rejected response leaves the screen as it is.
                UserInfoBean userInfoBean = (UserInfoBean) obj;
                if (AppHelper.checkResponse(userInfoBean, true)) {
                    UserManager.getInstance().saveUserInfo(userInfoBean);
                    LoginPresenter.finishLogin(presenter);
                    return;
                }
                return;

            case 1:
                if (AppHelper.checkResponse((UserInfoBean) obj, true)) {
                    // The login state is set and DensityUtils.needReload is cleared only on first
                    // login; handleLoginSuccess runs either way.
                    if (UserManager.getInstance().firstLogin) {
                        UserManager.getInstance().setLoginState(true);
                        DensityUtils.needReload = false;
                    }
                    ((LoginActivity) presenter.getUI()).handleLoginSuccess();
                    return;
                }
                return;

            case 2:
                QuickAuthCreateResponse quickAuthCreateResponse = (QuickAuthCreateResponse) obj;
                // When the server requires the password again, a custom dialog collects it for a
                // GeneralHelper bound to the request id; otherwise the quick auth suffices and the
                // login finishes.
                if (AppHelper.checkResponse(quickAuthCreateResponse, true)) {
                    if (quickAuthCreateResponse.isNeedCheckPassword()) {
                        LoginActivity passwordActivity = (LoginActivity) presenter.getUI();
                        String requestId = quickAuthCreateResponse.getRequestId();
                        String title = passwordActivity.getString(R.string.string_login_passwd);
                        GeneralHelper passwordVerifier = new GeneralHelper(passwordActivity, requestId, 13, false);
                        AlertDialog dialog = new AlertDialog.Builder(passwordActivity).create();
                        // The dialog can be dismissed with Back but not by touching outside it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        // show() comes before the window layout and content are set, because the
                        // AlertDialog builds its own content when first shown; setting content
                        // afterwards replaces that.
                        dialog.show();
                        View view = (LinearLayout) ((LayoutInflater) passwordActivity.getSystemService("layout_inflater"))
                                .inflate(R.layout.dialog_login_passwd_layout, null);
                        TextView titleView = (TextView) view.findViewById(R.id.title);
                        // The title row is hidden when the string resource resolves to empty text.
                        if (TextUtils.isEmpty(title)) {
                            titleView.setVisibility(View.GONE);
                        } else {
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setText(title);
                        }
                        TextView messageView = (TextView) view.findViewById(R.id.msg);
                        if (TextUtils.isEmpty("")) {
                            messageView.setVisibility(View.GONE);
                        } else {
                            messageView.setVisibility(View.VISIBLE);
                            messageView.setText("");
                        }
                        InputView inputView = (InputView) view.findViewById(R.id.input_et);
                        Button confirmButton = (Button) view.findViewById(R.id.btnConfirm);
                        if (!TextUtils.isEmpty("")) {
                            confirmButton.setText("");
                        }
                        confirmButton.setOnClickListener(new PasswordConfirmClickListener(inputView, passwordActivity, passwordVerifier, dialog, 1));
                        ((TextView) view.findViewById(R.id.btnCancel))
                                .setOnClickListener(new DismissClickListener(dialog, passwordVerifier, 0));
                        // Cancel and forgot-password both use DismissClickListener with the same
                        // dialog and verifier, told apart only by its last argument.
                        view.findViewById(R.id.btn_forget_pwd)
                                .setOnClickListener(new DismissClickListener(dialog, passwordVerifier, 1));
                        // Width is the screen width minus the dip_30 dimension and height -2 is
                        // WRAP_CONTENT; e.g. 1080px minus 90px gives a 990px-wide dialog.
                        int screenWidth = DensityUtils.getScreenWidth();
                        dialog.getWindow()
                                .setLayout((int) (screenWidth - passwordActivity.getResources().getDimension(R.dimen.dip_30)), -2);
                        dialog.getWindow().setContentView(view);
                        // clear FLAG_ALT_FOCUSABLE_IM so the soft keyboard can open for the password input
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        return;
                    } else {
                        LoginPresenter.finishLogin(presenter);
                        return;
                    }
                }
                return;

            default:
                OrderIdParamResponse orderIdParamResponse = (OrderIdParamResponse) obj;
                if (AppHelper.checkResponse(orderIdParamResponse, true)) {
                    LoginPresenter loginPresenter = presenter;
                    // The response is kept on the presenter alongside its countdown timer.
                    loginPresenter.orderIdResponse = orderIdParamResponse;
                    LoginActivity loginActivity = (LoginActivity) loginPresenter.getUI();
                    // The send button is disabled and greyed before the presenter's countdown
                    // starts, so it can't be tapped again.
                    loginActivity.verifyCodeButton.setEnabled(false);
                    loginActivity.verifyCodeButton.setTextColor(AppUtils.getDisabledColor(loginActivity));
                    loginPresenter.countDownTimer.start();
                    return;
                }
                return;
        }
    }
}
