/*
 * Binds the "ga" code from googleCodeInput to the account. The user must also supply a
 * verification code, sent by email or SMS depending on how the account was registered.
 * createPresenter gives the presenter an empty orderId and a countdown. onInitViews sets up the
 * collapsing toolbar and the inputs, and decides the code channel. onClick either asks the
 * dispatcher for a code or validates the inputs and posts ga_code, order_id and verify_code to the
 * bind-ga endpoint. A paste button fills googleCodeInput, and the toolbar's up arrow closes the
 * screen.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TagTextWatcher;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ie.exchange.R;

import app.network.NetworkClient;
import app.network.ToastUtils;
import util.StringUtils;
import io.bhex.app.account.presenter.BindGACallback;
import io.bhex.app.account.presenter.BindGAPresenter;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.GABindView;
import io.bhex.app.account.presenter.GoogleAuthView;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.support.UserManager;
import app.di.DensityUtils;

public class BindGAActivity extends BaseActivity<BindGAPresenter, GABindView> implements GABindView, GoogleAuthView, View.OnClickListener {

    /**
     * Assigned 0 in the static block below and not read anywhere in this class.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public TextView getCodeButton;
    public InputView googleCodeInput;
    public InputView verifyCodeEt;
    public InputView accountInput;
    public ActionDispatcher dispatcher;
    /**
     * This flag is true only when stored user info exists and the register type is not 1. With no
     * user info it stays false, so the code request goes out as "sms".
     */
    public boolean isEmailBound;
    /**
     * Passed to the dispatcher as the callback for the code request in onClick.
     */
    public final MultiCallback callbackHandler = new MultiCallback(3, this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind_ga_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        BindGAPresenter bindGAPresenter = new BindGAPresenter();
        // Starts empty, and the submit branch of onClick refuses to post while it is still empty.
        bindGAPresenter.orderId = "";
        bindGAPresenter.countDown = new AccountInfoModel(1, bindGAPresenter);
        return bindGAPresenter;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.btn_sure).setOnClickListener(this);
        viewFinder.find(R.id.get_verify_code).setOnClickListener(this);
        // googleCodeInput and verifyCodeEt must already be set here, so onInitViews has to run
        // before this method.
        googleCodeInput.addTextWatcher(textWatcher);
        verifyCodeEt.addTextWatcher(textWatcher);
        //粘贴功能
        InputView pasteTarget = googleCodeInput;
        TextView pasteButton = (TextView) viewFinder.find(R.id.paste_google_code);
        // The layout-change listener and the click listener both get googleCodeInput, which is the
        // field a paste writes into.
        pasteButton.addOnLayoutChangeListener(new LayoutChangeHandler(2, pasteTarget));
        pasteButton.setOnClickListener(new app.clicks.ActionClickListener(12, pasteTarget));
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        dispatcher = new ActionDispatcher(this);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar);
        // The title gets the same toolbar color whether the bar is collapsed or expanded.
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(AppUtils.getToolbarTitleColor(this));
        mCollapsingToolbarLayout.setExpandedTitleColor(AppUtils.getToolbarTitleColor(this));
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow. onOptionsItemSelected handles its android.R.id.home click by
            // finishing the activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        googleCodeInput = (InputView) viewFinder.find(R.id.google_input);
        verifyCodeEt = (InputView) viewFinder.find(R.id.verify_code_et);
        accountInput = (InputView) viewFinder.find(R.id.account_input);
        verifyCodeEt = (InputView) viewFinder.find(R.id.verify_code_et);
        // Keeps 80dp, converted to pixels by DensityUtils, free on the right side of the code
        // field's text.
        verifyCodeEt.setPaddingRight(DensityUtils.dp2px(80.0F));
        getCodeButton = (TextView) viewFinder.find(R.id.get_verify_code);

        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getRegisterType() == 1) {//注册用户 1  手机注册
                isEmailBound = false;
                String phone = userInfo.getMobile();
                accountInput.setInputString(phone);
            } else {
                isEmailBound = true;
                String email = userInfo.getEmail();
                accountInput.setInputString(email);
            }
        }

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.get_verify_code) {
            // The code channel follows isEmailBound, which onInitViews sets from the register type.
            dispatcher.sendEmptyCaptchaToken(isEmailBound ? "email" : "sms", callbackHandler);
        } else if (id == R.id.btn_sure) {
            // The checks run in this order: verification code, the "ga" code, network, and then
            // the order id. Each failing check shows one toast and returns.
            String verifyCode = verifyCodeEt.getInputString();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.input_verify));
                return;
            }
            verifyCodeEt.setError("");
            String googleInput = googleCodeInput.getInputString();
            if (TextUtils.isEmpty(googleInput)) {
                ToastUtils.showToast(this, getResources().getString(R.string.input_google_verify_code));
                return;
            }
            googleCodeInput.setError("");
            if (!AppUtils.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }

            // 需要先获取到验证码的 order id
            if (TextUtils.isEmpty(presenter.orderId)) {
                ToastUtils.showToast((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_verify_code_invalid));
                return;
            }
            String orderId = presenter.orderId;
            // Only the "ga" code goes onto the builder by name. order_id and verify_code are added
            // when the final params are built, and the result is handled by the callback tagged 1.
            BindGACallback callback = new BindGACallback(presenter, 1);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.bindGa;
            builder.addParam(googleInput, "ga_code");
            PostParams params = StringUtils.buildPostParams(builder, "order_id", orderId, "verify_code", verifyCode);
            NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
        }
    }


    /**
     * Attached to both inputs in onContentViewSet. It is declared here but set during
     * construction, before any lifecycle method runs.
     */
    public final TagTextWatcher textWatcher = new TagTextWatcher(14, this);


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // After finishing, the item is still passed to super, so the base class also sees the
            // home click.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
