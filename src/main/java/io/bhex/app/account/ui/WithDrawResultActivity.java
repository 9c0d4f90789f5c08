/*
 * Shows the summary of a submitted withdrawal using only the extras of the launching intent: token
 * name, arrival amount, destination address, optional tag and fee with its unit. Address, tag and
 * back button each get a WithdrawCopyClickListener built with this activity and a distinct index,
 * 0, 1 or 2. Nothing is fetched here; every value shown comes from those extras.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import app.callback.AccountTaskPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.trade.bean.AssetListResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

public class WithDrawResultActivity extends BaseActivity<AccountTaskPresenter, Object> {
    public static final int NONE;

    static {
        NONE = 0;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(26);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // The index is what tells the three shared listener instances apart.
        dataManager.findView(R.id.wd_b_address).setOnClickListener(new WithdrawCopyClickListener(this, 0));
        dataManager.findView(R.id.wd_b_tag).setOnClickListener(new WithdrawCopyClickListener(this, 1));
        dataManager.findView(R.id.btnBack).setOnClickListener(new WithdrawCopyClickListener(this, 2));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_withdraw_result_layout;
    }

    @Override
    public final void onInitViews() {
        ((TopBar) dataManager.findView(R.id.topBar)).setTitleAppearance(R.style.XpDsHeading3Medium);
        Intent intent = getIntent();
        // Without an intent the layout's own text stays on screen.
        if (intent != null) {
            // Token name and arrival amount are filled only when the "assetItem" bean is present,
            // because the token name comes from that bean.
            AssetListResponse.BalanceBean balanceBean = (AssetListResponse.BalanceBean) intent.getSerializableExtra("assetItem");
            String withdrawAmount = intent.getStringExtra("withDrawAmount");
            String arriveAmount = intent.getStringExtra("arrivalAmount");
            String address = intent.getStringExtra("address");
            String tag = intent.getStringExtra("tag");
            String fee = intent.getStringExtra("fee");
            String feeToken = intent.getStringExtra("feeUnit");

            if (balanceBean != null) {
                String tokenName = balanceBean.getTokenName();
                ((TextView) dataManager.findView(R.id.wd_b_name)).setText(tokenName);
                ((TextView) dataManager.findView(R.id.wd_arrival_amount)).setText(AppUtils.formatAmount(arriveAmount) + " " + tokenName);
            }

            ((TextView) dataManager.findView(R.id.wd_b_address)).setText(address);
            // The tag row is shown only for a non-empty tag and hidden otherwise. The fee line
            // below is always set, joining the formatted fee, a space and the "feeUnit" extra.
            if (!TextUtils.isEmpty(tag)) {
                dataManager.findView(R.id.tagRela).setVisibility(View.VISIBLE);
                ((TextView) dataManager.findView(R.id.wd_b_tag)).setText(tag);
            } else {
                dataManager.findView(R.id.tagRela).setVisibility(View.GONE);
            }

            ((TextView) dataManager.findView(R.id.wd_b_fee)).setText(AppUtils.formatAmount(fee) + " " + feeToken);
        }
    }
}
