/*
 * Shows the level-two KYC information for confirmation, with an appended "authenticate again"
 * link, and refreshes the KYC levels whenever the screen resumes. The KycLevelBean comes from the
 * Intent under "kycLevelBean"; while it is null, both the resume refresh and the confirm button do
 * nothing. Confirm opens KycHighAuthActivity. A RESULT_OK result with request code 21 closes this
 * screen.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.CommonHelper;
import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import app.callback2.ResponseCallback;
import app.network.NetworkClient;
import io.bhex.app.account.presenter.AccountListView;
import io.bhex.app.account.presenter.MarginRiskPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.account.bean.kyc.KycLevelsResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import util.StringUtils;

public class KycTwoComfirmInfoActivity extends BaseActivity<MarginRiskPresenter, AccountListView> implements AccountListView, View.OnClickListener {

    /**
     * Set once in onInitViews and left null when the extra is absent; onResume and onClick both
     * check it before acting.
     */
    public KycLevelBean levelBean;

    @Override
    public BaseAppCompatActivity createPresenter() {
        return new MarginRiskPresenter();
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_level_two_comfirm_info_layout;
    }

    @Override
    public void onInitViews() {
        Intent intent = getIntent();
        if (intent!= null){
            levelBean = (KycLevelBean) intent.getSerializableExtra("kycLevelBean");
        }
        TextView btnAuthAgain = (TextView) findViewById(R.id.btnReAuthKycOne);
        String infoDoubtText = getString(R.string.string_kyc_info_doubt);
        String authenticateAgainText = getString(R.string.string_auth_basic_again);
        // The styled range starts at the length of the first string and ends at the full length,
        // so it covers exactly the appended text; a 12-character doubt text plus a 4-character
        // link gives the range 12 to 16.
        SpannableString fullText = new SpannableString(StringUtils.concat(infoDoubtText, authenticateAgainText));
        int authenticateStart = infoDoubtText.length();
        int authenticateEnd = fullText.length();
        fullText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                this, R.color.xp_ds_brand_text
        )), authenticateStart, authenticateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fullText.setSpan(new UnderlineSpan(), authenticateStart, authenticateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour, underline and tap span share the same range, so the whole link text both
        // looks and acts as one link.
        fullText.setSpan(new AuthenticateLinkSpan(this), authenticateStart, authenticateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnAuthAgain.setText(fullText);
        CommonHelper.setLineHeight(btnAuthAgain, 20f, true);
        // Spans in a TextView receive taps only through a link movement method, so without this
        // line the link span would not react.
        btnAuthAgain.setMovementMethod(LinkMovementMethod.getInstance());
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.kyc_tips), 20f, true);
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.kyc_tips_title), 24f, true);
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.title1), 20f, true);
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.title20), 20f, true);
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.titleEnglishName), 20f, true);
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.title5), 20f, true);
    }

    @Override
    public void onContentViewSet() {
        viewFinder.findView(R.id.btnSure).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from KycHighAuthActivity, so the levels
        // are fetched again after each visit there.
        if (levelBean != null){
            // Refresh the KYC levels for the current bean
            ResponseCallback responseHandler = new ResponseCallback(4, presenter, levelBean);
            GetParamsBuilder builder = CommonHelper.newGetParams();
            builder.url = app.common.AppUtils.kycLevel;
            GetParams params = new GetParams(builder);
            NetworkClient.getInstance().enqueue(params, KycLevelsResponse.class, responseHandler);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            // Only an OK result for request 21 ends this screen; every other result leaves it
            // open.
            if (requestCode == 21){
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a level bean the tap is ignored, so the user cannot move on before the bean has
        // loaded.
        if (v.getId() == R.id.btnSure){
            if (levelBean != null){
                Intent intent = new Intent();
                intent.setClass(this, KycHighAuthActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finishing, the method still falls through and returns the value from super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
