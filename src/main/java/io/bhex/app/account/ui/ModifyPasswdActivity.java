/*
 * Lets a signed-in user change their password with three inputs: old, new and confirmation. All
 * three inputs share one text watcher that enables the confirm button only while none of them is
 * empty. A click on the button runs the checks in a fixed order (network, the three empty checks,
 * the new-password pattern, then new equals confirmation) and stops with a toast or an input error
 * at the first failure. When every check passes, each of the three values is passed through
 * id.AppUtils.md5Hex and sent in one POST to app.common.AppUtils.updatePwd, and the reply is
 * handed to a ResultCallback built on the presenter.
 */
package io.bhex.app.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.ie.exchange.R;

import util.StringUtils;
import io.bhex.app.account.presenter.EmptyAccountPresenter;
import io.bhex.app.account.presenter.ModifyPasswdView;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.network.NetworkClient;
import app.network.ToastUtils;

import java.util.regex.Pattern;

public class ModifyPasswdActivity extends BaseActivity<EmptyAccountPresenter, ModifyPasswdView> implements ModifyPasswdView, View.OnClickListener, TextWatcher {

    public InputView oldPasswdInput;
    public InputView newPasswdInput;
    public InputView confirmPasswdInput;
    public Button sureButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_modify_passwd_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new EmptyAccountPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = viewFinder.findView(R.id.topBar);
        // The back action in the top bar closes the screen without sending anything.
        topBar.setLeftOnClickListener(v -> finish());

        sureButton = viewFinder.findView(R.id.btn_sure);

        oldPasswdInput = viewFinder.findView(R.id.passwd_old);
        oldPasswdInput.setPaddingLeft(getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12));
        oldPasswdInput.setInputHint(getString(R.string.string_input_old_passwd));
        // All three inputs get the same padding, a hint and input mode 2, and differ only in their
        // hint text.
        oldPasswdInput.setInputMode(2);

        newPasswdInput = viewFinder.findView(R.id.passwd_new);
        newPasswdInput.setPaddingLeft(getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12));
        newPasswdInput.setInputHint(getString(R.string.string_set_new_passwd));
        newPasswdInput.setInputMode(2);

        confirmPasswdInput = viewFinder.findView(R.id.passwd_new2);
        confirmPasswdInput.setPaddingLeft(getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12));
        confirmPasswdInput.setInputHint(getString(R.string.string_confirm_new_passwd));
        confirmPasswdInput.setInputMode(2);
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.btn_sure).setOnClickListener(this);

        // One watcher serves all three inputs, so an edit to any of them makes onTextChanged look
        // at all three again.
        oldPasswdInput.addTextWatcher(this);
        newPasswdInput.addTextWatcher(this);
        confirmPasswdInput.addTextWatcher(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_sure) {
            return;
        }
        EmptyAccountPresenter accountPresenter = presenter;
        // The presenter's ui is cast to BaseCoreActivity and used as the context for every toast
        // and resource lookup below.
        BaseCoreActivity activity = (BaseCoreActivity) accountPresenter.ui;
        if (!AppUtils.isNetworkAvailable(activity)) {
            // Without a network the click stops here, before any input is checked.
            StringUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            return;
        }
        String oldPass = oldPasswdInput.getInputString();
        // Empty inputs are reported in order old, new, confirm, and only the first empty one gets
        // a toast.
        if (TextUtils.isEmpty(oldPass)) {
            ToastUtils.show(activity, accountPresenter.getString(R.string.string_input_old_passwd));
            return;
        }
        String newPass = newPasswdInput.getInputString();
        if (TextUtils.isEmpty(newPass)) {
            ToastUtils.show(activity, accountPresenter.getString(R.string.string_input_new_passwd));
            return;
        }
        String confirmPass = confirmPasswdInput.getInputString();
        if (TextUtils.isEmpty(confirmPass)) {
            ToastUtils.show(activity, accountPresenter.getString(R.string.string_input_confirm_passwd));
            return;
        }
        // at least one upper-case letter, one lower-case letter and one digit, 8 to 20 characters
        if (!Pattern.matches("^(?=.*?[A-Z])(?=(.*[a-z]){1,})(?=(.*[\\d]){1,}).{8,20}$", newPass)) {
            newPasswdInput.setError(activity.getResources().getString(R.string.input_pwd_reg_no_match));
            return;
        }
        // Clears an error left by an earlier failed attempt, and does so before the equality
        // check, so a mismatch is reported only by a toast.
        newPasswdInput.setError("");
        // Equality is checked only after the new password has passed the pattern, so a weak but
        // matching pair never gets this far.
        if (!newPass.equals(confirmPass)) {
            ToastUtils.show(activity, accountPresenter.getString(R.string.string_input_two_passwd_no_equal));
            return;
        }
        ResultCallback callback = new ResultCallback(19, accountPresenter);
        // addParam takes the value first and the field name second; the three fields are
        // old_password, password1 and password2.
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.updatePwd;
        builder.addParam(id.AppUtils.md5Hex(oldPass), "old_password");
        builder.addParam(id.AppUtils.md5Hex(newPass), "password1");
        builder.addParam(id.AppUtils.md5Hex(confirmPass), "password2");
        PostParams params = builder.build();
        // The reply is parsed as ResultResponse and passed to the callback built with 19 and the
        // presenter.
        NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
    }


    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The CharSequence parameter is ignored; the three inputs are read again, so it does not
        // matter which one changed.
        String oldPass = oldPasswdInput.getInputString();
        String newPass = newPasswdInput.getInputString();
        String confirmPass = confirmPasswdInput.getInputString();
        // Only emptiness is checked here; the pattern and the equality check run only after a
        // click.
        if (!TextUtils.isEmpty(oldPass) && !TextUtils.isEmpty(newPass) && !TextUtils.isEmpty(confirmPass)) {
            sureButton.setEnabled(true);
            return;
        }
        sureButton.setEnabled(false);
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
