/*
 * Lets a logged-in user redeem a coin-plus product. On each resume it sends two independent
 * requests for the intent's "productId": the product and the user's holding of it. Both replies go
 * through FinanceProductCallback with this presenter, kind 0 for the product and kind 1 for the
 * holding. showProduct sets the title and the minimum-redeem hint, and showWallet keeps the
 * holding. Redeem waits for a login through requestLogin, while "all" runs its
 * FinanceRedemptionTask at once.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.TagTextWatcher;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback2.StakingDetailPresenter;
import app.callback2.StakingDetailView;
import app.finance.callbacks.FinanceProductCallback;
import app.finance.callbacks.FinanceRedemptionTask;
import app.network.NetworkClient;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.AssetDetailResponse;
import io.bhex.sdk.finance.bean.FinanceBean;

/**
 * Redemption form for the coin-plus product named by the "productId" extra; FinanceRedemptionTask
 * checks and submits it.
 */
public class FinanceRedemptionActivity extends BaseActivity<StakingDetailPresenter, StakingDetailView> implements StakingDetailView, View.OnClickListener {
    public TopBar topBar;
    public View clearButton;
    public TextView errorText;
    public Button redeemButton;
    public EditText amountInput;
    /**
     * Stays null without an intent, and then onResume sends neither request.
     */
    public String productId;
    public FinanceBean financeBean;
    /**
     * Null until a holding arrives. A later null reply does not clear it.
     */
    public AssetDetailResponse.WalletInfo walletBean;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new StakingDetailPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_finance_redemption_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        initTopBarBack(topBar);
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("productId");
        }
        amountInput = (EditText) viewFinder.findView(R.id.redeem_amount_et);
        clearButton = viewFinder.findView(R.id.input_clear);
        redeemButton = (Button) viewFinder.findView(R.id.btn_redeem);
        errorText = (TextView) viewFinder.findView(R.id.error_text);
        // The button starts disabled, and this class itself never enables it.
        redeemButton.setEnabled(false);
    }

    /**
     * The watcher is attached after onInitViews has found amountInput, using a different kind (7)
     * from the purchase screen.
     */
    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.btn_redeem).setOnClickListener(this);
        viewFinder.findView(R.id.input_clear).setOnClickListener(this);
        viewFinder.findView(R.id.amount_all).setOnClickListener(this);
        amountInput.addTextChangedListener(new TagTextWatcher(7, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The product and the user's holding of it are fetched again on every resume.
        if (!TextUtils.isEmpty(productId) && com.bumptech.glide.AppGlobals.isLoggedIn()) {
            // The two replies can arrive in either order. showWallet does not read financeBean, so
            // neither one waits for the other.
            StakingDetailPresenter detailPresenter = presenter;
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = com.bumptech.glide.OtcFinanceApi.financingProduct;
            builder.addParam(productId, "productId");
            NetworkClient.getInstance().enqueue(builder.build(), FinanceBean.class, new FinanceProductCallback(detailPresenter, 0));
            PostParamsBuilder assetBuilder = com.bumptech.glide.CommonHelper.newPostParams();
            assetBuilder.url = com.bumptech.glide.OtcFinanceApi.financingAsset;
            assetBuilder.addParam(productId, "productId");
            // The holding comes back as AssetDetailResponse and goes to callback kind 1.
            NetworkClient.getInstance().enqueue(assetBuilder.build(), AssetDetailResponse.class, new FinanceProductCallback(detailPresenter, 1));
        }
    }

    @Override
    public void onClick(View v) {
        // Only redeem goes through requestLogin. "all" runs FinanceRedemptionTask kind 0 directly,
        // without a login check, and clear just empties the text.
        switch (v.getId()) {
            case R.id.btn_redeem:
                com.bumptech.glide.AppGlobals.requestLogin(this, new FinanceRedemptionTask(this, 1));
                break;
            case R.id.input_clear:
                amountInput.setText("");
                break;
            case R.id.amount_all:
                new FinanceRedemptionTask(this, 0).run();
                break;
        }
    }

    public final void showProduct(FinanceBean bean) {
        // Unlike on the purchase screen, no balance request follows here, because the holding
        // comes from the second resume request.
        financeBean = bean;
        topBar.setTitle(bean.getProductName());
        // The hint uses the redeem minimum, not the purchase minimum.
        amountInput.setHint(getString(R.string.string_finance_no_less_min_redeem_trade_amount_format, bean.getRedeemMinAmount(), bean.getToken()));
    }

    /** The holding that may be redeemed; a null wallet keeps the last one. */
    public final void showWallet(AssetDetailResponse.WalletInfo wallet) {
        if (wallet == null) {
            return;
        }
        // For example, a balance of "1.5" in token ABC shows the available label, then 1.5
        // formatted to 8 decimals, then ABC.
        walletBean = wallet;
        ((TextView) viewFinder.findView(R.id.avaliable_amount)).setText(getString(R.string.string_finance_avaliable_amount)
                + " " + AppUtils.formatAmount(8, wallet.getBalance()) + " " + wallet.getToken());
    }

    /** Shows a check's message under the amount. */
    public final void showErrorTip(String tip) {
        // Once shown, the tip stays visible, because nothing in this class hides it again.
        errorText.setText(tip);
        errorText.setVisibility(View.VISIBLE);
    }
}
