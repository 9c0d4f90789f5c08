/*
 * Shows the result of a KYC verification, either failed or under review, from the status, tips and
 * level bean in the launching intent. onInitViews sets up the collapsing toolbar and picks the
 * image, text and button visibility for the status. The status button then uses the same status:
 * after a failure it opens the verification step for the bean's KYC level, or the general KYC
 * entry when there is no bean, and closes this screen; while under review it only closes it.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.CommonHelper;
import androidx.appcompat.app.ActionBar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ie.exchange.R;

import app.callback.AccountTaskPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
public class AuthStatusActivity extends BaseActivity<AccountTaskPresenter, Object>
        implements View.OnClickListener {

    /**
     * -1 when the extra is missing, which matches neither status branch, so the layout keeps its
     * defaults and the button does nothing.
     */
    public int verifyStatus;
    /**
     * May be null; onClick then falls back to NavigationUtils.goToKyc.
     */
    public KycLevelBean kycLevelBean;
    /**
     * Displayed only for a failed check.
     */
    public String verifyStatusTips;
    public Button statusButton;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(9);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.btn_status).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_auth_status_layout;
    }

    @Override
    public final void onInitViews() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(AppUtils.getTitleTextColor(this));
        mCollapsingToolbarLayout.setExpandedTitleColor(AppUtils.getTitleTextColor(this));

        // The toolbar becomes the action bar with an up arrow, and that up arrow reaches
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        statusButton = (Button) viewFinder.find(R.id.btn_status);

        Intent intent = getIntent();
        if (null != intent) {
            kycLevelBean = (KycLevelBean) intent.getSerializableExtra("levelBean");
            verifyStatus = intent.getIntExtra("verifyStatus", -1);
            verifyStatusTips = intent.getStringExtra("verifyStatusTips");

            // Failed: the result text, the tips and the button are shown. Under review: a
            // reviewing message shows, while the tips and the button are hidden.
            if (verifyStatus == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
                ((ImageView) viewFinder.find(R.id.auth_status_img)).setImageResource(R.drawable.xp_kyc_failed);
                ((TextView) viewFinder.find(R.id.auth_status_result)).setText(getString(R.string.string_verify_check_failed));
                CommonHelper.setLineHeight(((TextView) viewFinder.find(R.id.auth_status_result)), 20, true);
                ((TextView) viewFinder.find(R.id.auth_status_result_tips)).setText(verifyStatusTips);
                CommonHelper.setLineHeight(((TextView) viewFinder.find(R.id.auth_status_result_tips)), 20, true);
                ((TextView) viewFinder.find(R.id.auth_status_result_tips)).setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.VISIBLE);
            }else if (verifyStatus == VERIFY_STATUS.VERIFY_CHECKING.getmStatus()){
                ((ImageView) viewFinder.find(R.id.auth_status_img)).setImageResource(R.drawable.xp_kyc_reviewing);
                ((TextView) viewFinder.find(R.id.auth_status_result)).setText(getString(R.string.string_auth_checking_tips));
                ((TextView) viewFinder.find(R.id.auth_status_result_tips)).setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_status:
                if (verifyStatus == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
                    if (null != kycLevelBean) {
                        // restart the verification step that matches the failed KYC level
                        switch (kycLevelBean.getKycLevel()) {
                            // Level 10 starts AuthenticateActivity with no extras; levels 20 and
                            // 25 open the confirmation screen with the bean under "kycLevelBean";
                            // level 30 opens the video screen with it under "levelBean".
                            case 10:
                                Intent intent = new Intent();
                                intent.setClass(this, AuthenticateActivity.class);
                                startActivity(intent);
                                break;
                            case 20:
                            case 25:
                                Intent confirmIntent = new Intent();
                                confirmIntent.setClass(this, KycTwoComfirmInfoActivity.class);
                                confirmIntent.putExtra("kycLevelBean", kycLevelBean);
                                startActivity(confirmIntent);
                                break;
                            case 30:
                                Intent videoIntent = new Intent();
                                videoIntent.setClass(this, KycLevelVideoActivity.class);
                                videoIntent.putExtra("levelBean", kycLevelBean);
                                startActivity(videoIntent);
                                break;
                            // Other levels start nothing, but the screen is still closed below.
                            default:
                                break;
                        }
                    } else {
                        NavigationUtils.goToKyc(this);
                    }
                    // Closes this status screen whether or not a new step was started.
                    finish();

                } else if (verifyStatus == VERIFY_STATUS.VERIFY_CHECKING.getmStatus()) {
                    // Under review there is no action to take, so the button just closes the
                    // screen.
                    finish();
                }
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, yet the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
