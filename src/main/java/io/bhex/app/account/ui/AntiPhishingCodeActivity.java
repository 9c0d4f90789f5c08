/*
 * Lets the user set or reset an anti-phishing code in two steps: request an email verification
 * code, then submit it together with the new code. The get-code button checks that the code is 3
 * to 10 letters or digits and then asks for an order id of type 24, handled by presenter callback
 * 0. Submit sends the code, the email code and presenter.title as order_id to the edit endpoint,
 * handled by callback 1. Layout helpers keep the email input's clear button and text padding out
 * from under the get-code button.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.PostedTask;
import androidx.appcompat.widget.TagTextWatcher;
import androidx.appcompat.widget.DispatchingLayoutListener;

import com.bumptech.glide.CommonHelper;
import com.ie.exchange.R;

import app.di.DensityUtils;
import io.bhex.app.account.presenter.AccountPresenterCallback;
import io.bhex.app.account.presenter.AntiPhishingCodePresenter;
import io.bhex.app.account.presenter.AntiPhishingCodeView;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.network.NetworkClient;
import app.network.ToastUtils;
import util.StringUtils;
import app.chars.AppHelper;

import java.util.regex.Pattern;

public class AntiPhishingCodeActivity extends BaseActivity<AntiPhishingCodePresenter, AntiPhishingCodeView> implements AntiPhishingCodeView, View.OnClickListener {

    public InputView phishingCodeInput;
    public InputView emailVerifyInput;
    public TextView getCodeButton;
    public LinearLayout actionContainer;
    /**
     * Read from the hasSetAntiPhishingCode extra and false when absent; it only chooses the
     * confirm button's label.
     */
    public boolean isPhishingCodeSet;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Attached as a text watcher to the email code input in onContentViewSet; as a field
     * initializer it already exists by then.
     */
    public final TagTextWatcher layoutListener = new TagTextWatcher(12, this);

    @Override
    public final BaseAppCompatActivity createPresenter() {
        AntiPhishingCodePresenter presenter = new AntiPhishingCodePresenter();
        // title starts empty, and the model is created bound to this presenter.
        presenter.title = "";
        AccountInfoModel timer = new AccountInfoModel(0, presenter);
        presenter.model = timer;
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.get_email_verify_code).setOnClickListener(this);
        viewFinder.findView(R.id.btn_sure).setOnClickListener(this);
        // emailVerifyInput is assigned in onInitViews, so this relies on that method having run
        // first.
        emailVerifyInput.addTextWatcher(layoutListener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_anti_phishing_code_layout;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        isPhishingCodeSet = intent.getBooleanExtra("hasSetAntiPhishingCode", false);

        TextView btnSure = (TextView) viewFinder.findView(R.id.btn_sure);
        btnSure.setText(isPhishingCodeSet ? getString(R.string.string_reset) : getString(R.string.string_sure));

        TextView tipsText = (TextView) viewFinder.findView(R.id.phishing_code_tips);
        tipsText.setText(getString(R.string.string_phishing_code_tips));

        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.titleTv), 32.0F, true);
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.phishing_code_tips), 20.0F, true);

        phishingCodeInput = (InputView) viewFinder.findView(R.id.phishing_code_input);
        phishingCodeInput.setPaddingLeft(DensityUtils.dip2px(12.0F));

        emailVerifyInput = (InputView) viewFinder.findView(R.id.email_verify_code_et);
        emailVerifyInput.setPaddingLeft(DensityUtils.dip2px(12.0F));
        getCodeButton = (TextView) viewFinder.findView(R.id.get_email_verify_code);

        // The action area and the clear icon are looked up inside the input view. Their padding is
        // zeroed and the icon is fixed at 16dp wide, so the right margin set in
        // adjustClearButtonPadding alone decides where they sit.
        actionContainer = (LinearLayout) emailVerifyInput.findViewById(R.id.input_action);
        ImageView clearBtn = (ImageView) emailVerifyInput.findViewById(R.id.input_clear);

        actionContainer.setPadding(0, 0, 0, 0);
        clearBtn.setImageResource(R.drawable.xp_common_icon_clear);
        clearBtn.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams clearParams = (LinearLayout.LayoutParams) clearBtn.getLayoutParams();
        clearParams.width = DensityUtils.dip2px(16.0F);
        clearBtn.setLayoutParams(clearParams);

        // A layout-change listener and a posted task are both attached to the button, because the
        // width the padding depends on is known only after layout.
        getCodeButton.addOnLayoutChangeListener(new DispatchingLayoutListener(2, this));
        getCodeButton.post(new PostedTask(23, this));
    }

    // Keeps the clear button and the input text clear of the "get code" button
    public static void adjustClearButtonPadding(AntiPhishingCodeActivity activity) {
        // The right margin is 8dp plus the button width, and the text's right padding adds 28dp
        // more. At density 2 with a 200px button, the margin is 16 + 200 = 216px and the padding
        // is 56 + 216 = 272px. Before layout, getWidth is 0, giving 16 and 72.
        int getCodeWidth = activity.getCodeButton.getWidth();
        int clearRight = DensityUtils.dip2px(8.0F) + getCodeWidth;
        RelativeLayout.LayoutParams actionParams = (RelativeLayout.LayoutParams) activity.actionContainer.getLayoutParams();
        // Writes only when the value changed, because each setLayoutParams call requests another
        // layout pass.
        if (actionParams.rightMargin != clearRight) {
            actionParams.rightMargin = clearRight;
            activity.actionContainer.setLayoutParams(actionParams);
        }
        int paddingRight = DensityUtils.dip2px(28.0F) + clearRight;
        activity.emailVerifyInput.getEditText().setPadding(
                activity.emailVerifyInput.getEditText().getPaddingLeft(),
                activity.emailVerifyInput.getEditText().getPaddingTop(),
                paddingRight,
                activity.emailVerifyInput.getEditText().getPaddingBottom()
        );
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Submit checks, in order, that the code is filled, the email code is filled, the network
        // is up and an order id is present. The first failure shows a toast and returns.
        if (viewId == R.id.btn_sure) {
            String phishingCode = phishingCodeInput.getInputString();
            if (TextUtils.isEmpty(phishingCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.string_input_anti_phishing_code_hint));
                return;
            }
            // Clears any error shown on each field once it passes its check.
            phishingCodeInput.setError("");
            String verifyCode = emailVerifyInput.getInputString();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.string_input_email_verify_code));
                return;
            }
            emailVerifyInput.setError("");
            if (!AppUtils.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }
            AntiPhishingCodePresenter presenter = this.presenter;
            String title = presenter.title;
            // presenter.title is sent as order_id. It is empty from createPresenter, so submit
            // stays blocked until it is filled.
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showToast((BaseCoreActivity) presenter.ui, presenter.getString(R.string.string_verify_code_invalid));
                return;
            }
            AccountPresenterCallback callback = new AccountPresenterCallback(presenter, 1);
            PostParamsBuilder builder = CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.editAntiPhishingCode;
            // auth_type is sent as 2 alongside the anti-phishing code.
            StringUtils.putStringAndInt(builder, "anti_phishing_code", phishingCode, 2, "auth_type");
            PostParams params = util.StringUtils.addParamsAndBuild(builder, "order_id", title, "verify_code", verifyCode);
            NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
        } else if (viewId == R.id.get_email_verify_code) {
            String phishingCode = phishingCodeInput.getInputString();
            if (TextUtils.isEmpty(phishingCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.string_input_anti_phishing_code_hint));
                return;
            }
            // Accepts only 3 to 10 ASCII letters or digits: ab12 passes, while ab and ab-12 fail.
            // The same hint toast covers both empty and malformed input.
            if (!Pattern.matches("[0-9A-Za-z]{3,10}", phishingCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.string_input_anti_phishing_code_hint));
                return;
            }
            if (!AppUtils.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }
            AntiPhishingCodePresenter presenter = this.presenter;
            AppHelper.requestOrderIdByType(true, "24", new AccountPresenterCallback(presenter, 0));
        }
    }
}
