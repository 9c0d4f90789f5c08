/*
 * Screen listing the security settings a user needs before withdrawing a token: trade password,
 * Google authenticator, email or mobile, and KYC. It reads the token id from the intent and the
 * cached user info at start, and refreshAuthStatus paints each row's bound state and decides
 * whether the withdraw button shows. The presenter reloads whenever the screen resumes while
 * logged in. Row taps open binding, verification or KYC screens depending on the stored fields,
 * and the withdraw button starts the withdrawal for the token.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.account.presenter.NetworkRetryPresenter;
import io.bhex.app.account.presenter.StakingView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.ToastUtils;
import app.support.UserManager;

public class WithDrawSecurityActivity extends BaseActivity<NetworkRetryPresenter, StakingView> implements StakingView, View.OnClickListener {

    /**
     * Passed on to the withdrawal screen; null when the intent has no "tokenId" extra.
     */
    public String tokenId;
    public UserInfoBean userInfo;
    public String email;
    public String mobile;
    /**
     * refreshAuthStatus keeps userInfo and fills email, mobile and isGABind from it, and onClick
     * reads them. They stay at their defaults while userInfo is null.
     */
    public boolean isGABind;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new NetworkRetryPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {

        // All five rows and the button send taps to onClick, which switches on the view id.
        dataManager.findView(R.id.finance_passwd_rela).setOnClickListener(this);
        dataManager.findView(R.id.ga_rela).setOnClickListener(this);
        dataManager.findView(R.id.msm_rela).setOnClickListener(this);
        dataManager.findView(R.id.email_rela).setOnClickListener(this);
        dataManager.findView(R.id.kyc_rela).setOnClickListener(this);
        dataManager.findView(R.id.btnWithdraw).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_withdraw_security_layout;
    }

    @Override
    public final void onInitViews() {

        Intent intent = getIntent();
        if (intent != null) {
            tokenId = intent.getStringExtra("tokenId");
        }

        // The cached user may be null; refreshAuthStatus then changes nothing, and the layout's
        // default states stay.
        userInfo = UserManager.getInstance().getUserInfo();
        refreshAuthStatus(userInfo);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.finance_passwd_rela:
                // With no user info yet, the tap retries loading instead of opening the password
                // screen.
                if (userInfo != null) {
                    NavigationUtils.navigateToFinancePassword(WithDrawSecurityActivity.this, userInfo.isBindTradePwd());
                } else {
                    presenter.reloadIfConnected();
                }
                break;

            case R.id.ga_rela:
                // Once GA is bound the row does nothing when tapped.
                if (!isGABind) {
                    NavigationUtils.navigateToGoogleAuth(WithDrawSecurityActivity.this);
                }
                break;

            // An empty or unset email opens binding; otherwise verification opens for the stored
            // email. The mobile row follows the same rule.
            case R.id.email_rela:
                if (TextUtils.isEmpty(email)) {
                    NavigationUtils.navigateToBindEmail(this);
                } else {
                    NavigationUtils.navigateToVerify(this, "email", email);
                }
                break;

            case R.id.msm_rela:
                if (TextUtils.isEmpty(mobile)) {
                    NavigationUtils.navigateToBindMobile(this);
                } else {
                    NavigationUtils.navigateToVerify(this, "mobile", mobile);
                }
                break;

            case R.id.kyc_rela:
                // A known user without a trade password gets a toast; with no user info at all the
                // KYC screen opens anyway.
                if (userInfo != null && !userInfo.isBindTradePwd()) {
                    ToastUtils.showToast(getString(R.string.string_input_trade_passwd_please));
                } else {
                    NavigationUtils.navigateToKyc(this);
                }

                break;

            case R.id.btnWithdraw:
                NavigationUtils.startWithdraw(this, tokenId, "");
                break;

        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Home closes the screen, and the super call still runs and its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Skipped when logged out, so the values set in onInitViews stay.
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            presenter.reloadIfConnected();
        }
    }

    /**
     * A null argument leaves every field and view untouched.
     */
    public final void refreshAuthStatus(UserInfoBean userInfo){

        if (userInfo != null) {
            // Kept for the rows' taps, which read the trade password from it.
            this.userInfo = userInfo;
            // Register type 1 shows only the email row; any other value shows only the mobile row.
            if (userInfo.getRegisterType() == 1) {
                dataManager.findView(R.id.msm_rela).setVisibility(View.GONE);
                dataManager.findView(R.id.email_rela).setVisibility(View.VISIBLE);
            } else {
                dataManager.findView(R.id.msm_rela).setVisibility(View.VISIBLE);
                dataManager.findView(R.id.email_rela).setVisibility(View.GONE);
            }

            // Saved for onClick, where a bound GA makes the GA row do nothing.
            isGABind = userInfo.isBindGA();
            if (isGABind) {
                ((TextView) dataManager.findView(R.id.auth_ga_status)).setTextColor(AppUtils.getBoundColor(this));
                ((TextView) dataManager.findView(R.id.auth_ga_status)).setText(getString(R.string.string_binded));
            } else {
                ((TextView) dataManager.findView(R.id.auth_ga_status)).setTextColor(AppUtils.getUnboundColor(this));
                ((TextView) dataManager.findView(R.id.auth_ga_status)).setText(getString(R.string.string_not_bind));
            }

            //电邮
            email = userInfo.getEmail();
            if (!TextUtils.isEmpty(email)) {
                ((TextView) dataManager.findView(R.id.auth_email_status)).setTextColor(AppUtils.getBoundColor(this));
                ((TextView) dataManager.findView(R.id.auth_email_status)).setText(getString(R.string.string_binded));
            } else {
                ((TextView) dataManager.findView(R.id.auth_email_status)).setTextColor(AppUtils.getUnboundColor(this));
                ((TextView) dataManager.findView(R.id.auth_email_status)).setText(getString(R.string.string_not_bind));
            }

            //手机
            mobile = userInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                ((TextView) dataManager.findView(R.id.auth_msm_status)).setTextColor(AppUtils.getBoundColor(this));
                ((TextView) dataManager.findView(R.id.auth_msm_status)).setText(getString(R.string.string_binded));
            }else {
                ((TextView) dataManager.findView(R.id.auth_msm_status)).setTextColor(AppUtils.getUnboundColor(this));
                ((TextView) dataManager.findView(R.id.auth_msm_status)).setText(getString(R.string.string_not_bind));
            }


            //交易密码
            if (userInfo.isBindTradePwd()) {
                ((TextView) dataManager.findView(R.id.finance_passed_oporate)).setTextColor(AppUtils.getBoundColor(this));
                ((TextView) dataManager.findView(R.id.finance_passed_oporate)).setText(getString(R.string.string_modify));
            } else {
                ((TextView) dataManager.findView(R.id.finance_passed_oporate)).setTextColor(AppUtils.getUnboundColor(this));
                ((TextView) dataManager.findView(R.id.finance_passed_oporate)).setText(getString(R.string.string_not_setting));
            }

            //KYC
            if (userInfo.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKED.getmStatus()) {
                ((TextView) dataManager.findView(R.id.auth_kyc_status)).setText(getString(R.string.string_had_auth));
                ((TextView) dataManager.findView(R.id.auth_kyc_status)).setTextColor(AppUtils.getBoundColor(this));
                // A verified user can't tap the KYC row; the unverified branch makes it tappable
                // again.
                dataManager.findView(R.id.kyc_rela).setClickable(false);
            } else {
                ((TextView) dataManager.findView(R.id.auth_kyc_status)).setText(getString(R.string.string_verify_no));
                ((TextView) dataManager.findView(R.id.auth_kyc_status)).setTextColor(AppUtils.getUnboundColor(this));
                dataManager.findView(R.id.kyc_rela).setClickable(true);
                // The check at the end can still show the button again, since it does not look at
                // the KYC status.
                dataManager.findView(R.id.btnWithdraw).setVisibility(View.GONE);
            }

            // The button shows only with a trade password and either both email and mobile, or GA
            // plus at least one of them. E.g. trade password, GA and email only: the first part
            // fails and the second holds, so it shows; trade password and email only without GA:
            // neither part holds. When the rule fails the visibility is left as it was, not
            // hidden.
            boolean mobileIsEmpty = TextUtils.isEmpty(mobile);
            boolean emailIsEmpty = TextUtils.isEmpty(email);
            boolean bindTradePwd = userInfo.isBindTradePwd();

            if (bindTradePwd && (!(emailIsEmpty || mobileIsEmpty) || (isGABind && (!emailIsEmpty || !mobileIsEmpty)))) {
                dataManager.findView(R.id.btnWithdraw).setVisibility(View.VISIBLE);
            }
        }
    }
}
