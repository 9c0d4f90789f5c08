/*
 * Shows a created copy-trade project from values passed in the launching intent: name, deposit
 * string, profit share rate, max followers and avatar URL. Each value has a fallback when it is
 * missing or empty. The back arrow and the two buttons get ProjectCreateResultClickListener
 * instances tagged 0, 1 and 2.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.AccountTaskPresenter;
import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class ZalmeVikProjectCreateResultActivity extends BaseActivity<AccountTaskPresenter, Object> {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_copy_trade_project_create_result;
    }

    @Override
    public final void onInitViews() {
        // The success title gets a line height of 24, the deposit, profit and followers values get
        // 18, and the remaining labels, the name and both buttons get 20.
        com.bumptech.glide.CommonHelper.keepLineHeight(24.0f, (TextView) viewFinder.findView(R.id.tvCreateResultSuccess));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0f, (TextView) viewFinder.findView(R.id.tvCreateResultHint));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0f, (TextView) viewFinder.findView(R.id.tvCreateResultNameLabel));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0f, (TextView) viewFinder.findView(R.id.tvCreateResultDepositLabel));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0f, (TextView) viewFinder.findView(R.id.tvCreateResultShareLabel));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0f, (TextView) viewFinder.findView(R.id.tvCreateResultMaxLabel));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0f, (TextView) viewFinder.findView(R.id.tvResultName));
        com.bumptech.glide.CommonHelper.keepLineHeight(18.0f, (TextView) viewFinder.findView(R.id.tvResultDeposit));
        com.bumptech.glide.CommonHelper.keepLineHeight(18.0f, (TextView) viewFinder.findView(R.id.tvResultProfitShare));
        com.bumptech.glide.CommonHelper.keepLineHeight(18.0f, (TextView) viewFinder.findView(R.id.tvResultMaxFollowers));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0f, (TextView) viewFinder.findView(R.id.btnViewMyLeader));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0f, (TextView) viewFinder.findView(R.id.btnGoTrade));

        viewFinder.findView(R.id.ivBack).setOnClickListener(new ProjectCreateResultClickListener(this, 0));

        Intent intent = getIntent();
        String projectName = intent.getStringExtra("extra_copy_trade_project_name");
        String deposit = intent.getStringExtra("extra_copy_trade_project_deposit");
        // Missing int extras default to 0, which the code below shows as "--".
        int profitShareRateBp = intent.getIntExtra("extra_copy_trade_project_profit_share_bp", 0);
        int maxFollowers = intent.getIntExtra("extra_copy_trade_project_max_followers", 0);

        TextView nameView = (TextView) viewFinder.findView(R.id.tvResultName);
        TextView depositView = (TextView) viewFinder.findView(R.id.tvResultDeposit);
        TextView profitView = (TextView) viewFinder.findView(R.id.tvResultProfitShare);
        TextView maxView = (TextView) viewFinder.findView(R.id.tvResultMaxFollowers);

        // A missing or empty name shows "--".
        nameView.setText(TextUtils.isEmpty(projectName) ? "--" : projectName);

        // The deposit falls back to "0" when absent. Otherwise the raw string is stored first, so
        // if formatDecimal throws NumberFormatException on text such as "abc", that text is shown
        // unchanged.
        String displayDeposit = "0";
        if (!TextUtils.isEmpty(deposit)) {
            displayDeposit = deposit;
            try {
                displayDeposit = AppUtils.formatDecimal(2, deposit);
            } catch (NumberFormatException ignored) {
            }
        }
        depositView.setText(getString(R.string.copy_trade_project_create_result_deposit_format, displayDeposit));

        // Uses the same conversion from hundredths of a percent as the create screen: 2000 becomes
        // 20.00, then goes through formatNumber and gets "%".
        String profitValue = profitShareRateBp > 0 ? AppUtils.formatNumber(new BigDecimal(profitShareRateBp).movePointLeft(2).setScale(2, RoundingMode.DOWN).toPlainString()) + "%" : "--";
        profitView.setText(profitValue);

        // Unlike the create screen, a count of 0 shows "--" here.
        maxView.setText(maxFollowers > 0 ? String.valueOf(maxFollowers) : "--");

        String avatarUrl = intent.getStringExtra("extra_copy_trade_project_avatar");
        ImageView avatarView = (ImageView) viewFinder.findView(R.id.ivResultAvatar);
        // An empty URL skips Glide and sets the default icon. Otherwise a circle-cropped load uses
        // that icon as both placeholder and error image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(avatarUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).placeholder(R.mipmap.icon_copy_trade_avatar_default))
                    .error(R.mipmap.icon_copy_trade_avatar_default)).into(avatarView);
        } else {
            avatarView.setImageResource(R.mipmap.icon_copy_trade_avatar_default);
        }

        // The two buttons get listeners tagged 1 and 2, after the back arrow's 0.
        viewFinder.findView(R.id.btnViewMyLeader).setOnClickListener(new ProjectCreateResultClickListener(this, 1));
        viewFinder.findView(R.id.btnGoTrade).setOnClickListener(new ProjectCreateResultClickListener(this, 2));
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(29);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }
}
