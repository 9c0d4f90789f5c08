/*
 * Shows one verification method the user has bound: email, mobile or "ga". The method comes from
 * the "bindType" extra, and the value shown comes from "bindInfo". The change button opens the
 * matching change screen only when the stored user has at least two methods. Otherwise it shows an
 * action sheet listing the methods that are still missing. onResume asks for fresh user info each
 * time the screen comes back while the user is logged in and online.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import app.alertview.AlertView;
import io.bhex.app.account.presenter.AccountReceiverPresenter;
import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FontUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.UserInfoBean;
import app.handler.CallbackDispatcher;
import app.network.ToastUtils;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.support.UserManager;

import java.util.ArrayList;

public class BindInfoActivity extends BaseActivity<AccountReceiverPresenter, Object>
        implements View.OnClickListener {

    /**
     * Read once in onInitViews and used again in onClick. It stays null when the intent carries no
     * "bindType" extra.
     */
    public String bindType;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind_info_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountReceiverPresenter();
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.btn_change).setOnClickListener(this);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = (TopBar) viewFinder.find(R.id.topBar);
        Intent intent = getIntent();
        if (intent != null) {
            bindType = intent.getStringExtra("bindType");
            // When bindType is empty or not one of the three known values, the layout keeps its
            // default texts and visibility.
            if (!TextUtils.isEmpty(bindType)) {
                if (bindType.equals("email")) {
                    ((TextView) viewFinder.find(R.id.bind_type)).setText(getString(R.string.string_email_auth));
                    ((TextView) viewFinder.find(R.id.bind_tips)).setVisibility(View.GONE);
                    ((TextView) viewFinder.find(R.id.bind_description)).setVisibility(View.VISIBLE);
                    ((TextView) viewFinder.find(R.id.btn_change)).setText(getString(R.string.string_change_email));
                } else if (bindType.equals("mobile")) {
                    ((TextView) viewFinder.find(R.id.bind_type)).setText(getString(R.string.string_mobile_number));
                    ((TextView) viewFinder.find(R.id.bind_tips)).setVisibility(View.GONE);
                    ((TextView) viewFinder.find(R.id.bind_description)).setText(getString(R.string.string_mobile_binding_usage));
                    ((TextView) viewFinder.find(R.id.bind_type)).setTypeface(FontUtils.getMediumFont(this));
                    // Sets the line height of the bind_type text to 32, with the same boolean flag
                    // used for every line-height call in this class.
                    com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.find(R.id.bind_type), 32.0F, true);
                    ((TextView) viewFinder.find(R.id.bind_info)).setTypeface(FontUtils.getMediumFont(this));
                    ((TextView) viewFinder.find(R.id.bind_info)).setTextAppearance(R.style.XpSettingsSelectLabel);
                    com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.find(R.id.bind_description), 16.0F, true);
                    ((TextView) viewFinder.find(R.id.bind_description)).setVisibility(View.VISIBLE);
                    ((TextView) viewFinder.find(R.id.btn_change)).setText(getString(R.string.string_change_mobile));
                } else if (bindType.equals("ga")) {
                    ((TextView) viewFinder.find(R.id.bind_type)).setText(getString(R.string.string_authenticator));
                    ((TextView) viewFinder.find(R.id.bind_tips)).setVisibility(View.VISIBLE);
                    ((TextView) viewFinder.find(R.id.bind_description)).setText(getString(R.string.string_authenticator_binding_usage));
                    ((TextView) viewFinder.find(R.id.bind_description)).setVisibility(View.VISIBLE);
                    ((TextView) viewFinder.find(R.id.btn_change)).setText(getString(R.string.string_change_authenticator));
                }
            }
            // bindInfo replaces the default text only when it is non-empty.
            String bindInfo = intent.getStringExtra("bindInfo");
            if (!TextUtils.isEmpty(bindInfo)) {
                ((TextView) viewFinder.find(R.id.bind_info)).setText(bindInfo);
            }
            // For "ga", bind_info always shows the fixed authenticator string, even when a
            // "bindInfo" extra was passed. For "mobile", it gets a line height of 20.
            if ("ga".equals(bindType)) {
                ((TextView) viewFinder.find(R.id.bind_info)).setText(getString(R.string.string_authenticator_2fa));
            } else if ("mobile".equals(bindType)) {
                com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.find(R.id.bind_info), 20.0F, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_change) {

            // With no stored user info, the click does nothing.
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
            if (userInfoBean != null) {
                boolean isBindGA = userInfoBean.isBindGA();
                String mobile = userInfoBean.getMobile();
                String email = userInfoBean.getEmail();
                boolean mobileEmpty = TextUtils.isEmpty(mobile);
                boolean emailEmpty = TextUtils.isEmpty(email);
                // 至少绑定了两种验证方式才允许更换
                if ((!emailEmpty && !mobileEmpty) || (isBindGA && !emailEmpty) || (isBindGA && !mobileEmpty)) {
                    // If the user may change methods but bindType is empty, nothing opens and the
                    // screen stays.
                    if (!TextUtils.isEmpty(bindType)) {
                        if (bindType.equals("email")) {
                            Intent intent = new Intent();
                            intent.setClass(this, ChangeEmailActivity.class);
                            startActivity(intent);
                        } else if (bindType.equals("mobile")) {
                            Intent intent = new Intent();
                            intent.setClass(this, ChangeMobileActivity.class);
                            startActivity(intent);
                        } else if (bindType.equals("ga")) {
                            Intent intent = new Intent();
                            intent.setClass(this, ChangeGAActivity.class);
                            startActivity(intent);
                        }
                        // Finishing after the change screen starts takes this screen off the back
                        // stack.
                        finish();
                        return;
                    }
                } else {
                    // Only missing methods are listed: "ga" when it is not bound, email when it is
                    // empty, and mobile when it is empty.
                    ArrayList<String> optionsArrList = new ArrayList<>();
                    if (!isBindGA) {
                        optionsArrList.add(getString(R.string.string_auth_ga));
                    }
                    if (emailEmpty) {
                        optionsArrList.add(getString(R.string.string_auth_email));
                    }
                    if (mobileEmpty) {
                        optionsArrList.add(getString(R.string.string_verify_mobile));
                    }

                    // The sheet has a title, a cancel label and the options. Its
                    // CallbackDispatcher receives the same option list and this activity to handle
                    // the selection.
                    AlertView selectAlphabetView = new AlertView(getString(R.string.string_auth_alternative_tips1),
                            getString(R.string.string_cancel), null, optionsArrList, this, AlertView$Style.ActionSheet,
                            new CallbackDispatcher(this, optionsArrList, 12, false));
                    selectAlphabetView.show();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            androidx.appcompat.app.BasePresenter accountPresenter = presenter;
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                // When offline, a toast is shown and the user info request is skipped.
                if (!AppUtils.isNetworkAvailable((BaseCoreActivity) accountPresenter.activity)) {
                    BaseCoreActivity activity = (BaseCoreActivity) accountPresenter.activity;
                    ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
                    return;
                }
                // The response is handled by a ResponseHandler tagged 1.
                com.bumptech.glide.CommonHelper.requestUserInfo(new ResponseHandler(1));
            }
        }
    }
}
