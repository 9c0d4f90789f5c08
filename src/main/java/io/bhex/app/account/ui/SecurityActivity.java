/*
 * Security center screen that sends each of six rows to a screen chosen from the cached user info.
 * onContentViewSet routes all six rows to this activity's onClick. onClick reads UserManager's
 * user info again on every tap, so a change to that info takes effect on the next tap without
 * rebuilding the screen. The email, mobile and Google Authenticator rows choose between
 * BindInfoActivity, given a bindType/bindInfo pair, and that factor's own bind screen. When user
 * info is present, the remaining rows open one fixed screen each.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.support.UserManager;
import io.bhex.app.account.presenter.SecurityPresenter;
import io.bhex.app.account.presenter.SecurityView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.account.bean.UserInfoBean;

/**
 * Security center: login password, email, mobile, Google Authenticator, anti-phishing code and
 * identity verification. A bound factor opens its info page; an unbound one opens its binding.
 */
public class SecurityActivity extends BaseActivity<SecurityPresenter, SecurityView> implements SecurityView, View.OnClickListener {

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SecurityPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_security_layout;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftOnClickListener(v -> finish());
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.security_login_passwd).setOnClickListener(this);
        viewFinder.find(R.id.security_email).setOnClickListener(this);
        viewFinder.find(R.id.security_mobile).setOnClickListener(this);
        viewFinder.find(R.id.security_ga).setOnClickListener(this);
        viewFinder.find(R.id.security_anti_phishing).setOnClickListener(this);
        viewFinder.find(R.id.security_kyc).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // With no user info cached, every row does nothing on tap, the login password row
        // included: no screen opens and no message is shown.
        if (userInfo == null) {
            return;
        }
        int id = v.getId();
        Intent intent = new Intent();
        if (id == R.id.security_login_passwd) {
            intent.setClass(this, ModifyPasswdActivity.class);
        } else if (id == R.id.security_email) {
            // A set email is bound (the one signed up with too), as on the withdrawal checklist.
            String email = userInfo.getEmail();
            // TextUtils.isEmpty treats null and an empty string alike, so a missing email goes to
            // BindEmailActivity.
            if (!TextUtils.isEmpty(email)) {
                intent.setClass(this, BindInfoActivity.class);
                intent.putExtra("bindType", "email");
                intent.putExtra("bindInfo", email);
            } else {
                intent.setClass(this, BindEmailActivity.class);
            }
        } else if (id == R.id.security_mobile) {
            String mobile = userInfo.getMobile();
            // As with email, a null or empty mobile opens BindMobileActivity instead of the info
            // page.
            if (!TextUtils.isEmpty(mobile)) {
                intent.setClass(this, BindInfoActivity.class);
                intent.putExtra("bindType", "mobile");
                intent.putExtra("bindInfo", mobile);
            } else {
                intent.setClass(this, BindMobileActivity.class);
            }
        } else if (id == R.id.security_ga) {
            // Google Authenticator has no stored value to show, so the info screen gets an empty
            // bindInfo, and only the isBindGA flag decides the branch.
            if (userInfo.isBindGA()) {
                intent.setClass(this, BindInfoActivity.class);
                intent.putExtra("bindType", "ga");
                intent.putExtra("bindInfo", "");
            } else {
                intent.setClass(this, BindGAActivity.class);
            }
        } else if (id == R.id.security_anti_phishing) {
            // The user info carries no anti-phishing state, so the screen opens in its set mode.
            intent.setClass(this, AntiPhishingCodeActivity.class);
        } else if (id == R.id.security_kyc) {
            intent.setClass(this, KycLevelsActivity.class);
        } else {
            // An id not wired in onContentViewSet reaches here and opens nothing, so a new row
            // needs both a click listener there and a branch above.
            return;
        }
        startActivity(intent);
    }
}
