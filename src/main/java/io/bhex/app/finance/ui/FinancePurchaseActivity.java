/*
 * Lets a logged-in user buy a coin-plus product. On each resume it requests the product named by
 * the intent's "productId" through FinanceProductCallback. showProduct stores that product and
 * asks for its token's free balance through FinancePurchaseCallback. showAvailableBalance then
 * caps the buyable amount by the daily quota left. The fields are public so the tasks and
 * callbacks can read and write them. The "all" shortcut copies maxAmount, which stays empty until
 * a balance has been shown.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.TagTextWatcher;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback2.FinancePurchaseCallback;
import app.callback2.FinancePurchasePresenter;
import app.callback2.FinancePurchaseView;
import app.finance.callbacks.FinanceProductCallback;
import app.finance.callbacks.FinancePurchaseTask;
import app.network.NetworkClient;
import app.request.AssetApi;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.FinanceBean;

/**
 * Purchase form for the coin-plus product named by the "productId" extra; FinancePurchaseTask
 * checks and submits it.
 */
public class FinancePurchaseActivity extends BaseActivity<FinancePurchasePresenter, FinancePurchaseView> implements FinancePurchaseView, View.OnClickListener {
    public TopBar topBar;
    public View clearButton;
    public TextView errorText;
    public Button purchaseButton;
    public CheckBox agreementCheck;
    public EditText amountInput;
    /**
     * Stays null when the activity starts without an intent, and then onResume fetches nothing.
     */
    public String productId;
    /**
     * Null until a product has been shown; until then showAvailableBalance caps by the balance
     * alone.
     */
    public FinanceBean financeBean;
    /** Free balance of the product's token. */
    public String balanceAmount = "";
    /** Most that may be bought now: the smaller of the balance and the product's daily quota left. */
    public String maxAmount = "";

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new FinancePurchasePresenter();
    }

    /**
     * The activity acts as its own view for the presenter.
     */
    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_finance_purchase_layout;
    }

    /**
     * The extra is read here because onResume, which runs after this, needs productId before it
     * can request anything.
     */
    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        initTopBarBack(topBar);
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("productId");
        }
        amountInput = (EditText) viewFinder.findView(R.id.purchase_amount_et);
        clearButton = viewFinder.findView(R.id.input_clear);
        agreementCheck = (CheckBox) viewFinder.findView(R.id.agreement);
        purchaseButton = (Button) viewFinder.findView(R.id.btn_purchase);
        errorText = (TextView) viewFinder.findView(R.id.error_text);
        // The button starts disabled, and this class itself never enables it.
        purchaseButton.setEnabled(false);
    }

    /**
     * Clicks on four views all go to onClick. The watcher is attached here, after onInitViews has
     * found amountInput.
     */
    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.btn_recharge).setOnClickListener(this);
        viewFinder.findView(R.id.btn_purchase).setOnClickListener(this);
        viewFinder.findView(R.id.input_clear).setOnClickListener(this);
        viewFinder.findView(R.id.amount_all).setOnClickListener(this);
        amountInput.addTextChangedListener(new TagTextWatcher(6, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The product is fetched again on every resume, so quota and limits stay current.
        if (!TextUtils.isEmpty(productId) && com.bumptech.glide.AppGlobals.isLoggedIn()) {
            // A product id and a login are both needed. Without either, the screen keeps whatever
            // it last showed.
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = com.bumptech.glide.OtcFinanceApi.financingProduct;
            builder.addParam(productId, "productId");
            // The FinanceBean reply goes to FinanceProductCallback kind 0, which holds this
            // presenter.
            NetworkClient.getInstance().enqueue(builder.build(), FinanceBean.class, new FinanceProductCallback(presenter, 0));
        }
    }

    @Override
    public void onClick(View v) {
        // Recharge and purchase wait for a login through requestLogin, each with its own
        // FinancePurchaseTask kind. Clear and "all" only set the text, which the attached
        // TextWatcher sees just as it sees typing.
        switch (v.getId()) {
            case R.id.btn_recharge:
                com.bumptech.glide.AppGlobals.requestLogin(this, new FinancePurchaseTask(this, 0));
                break;
            case R.id.btn_purchase:
                com.bumptech.glide.AppGlobals.requestLogin(this, new FinancePurchaseTask(this, 1));
                break;
            case R.id.input_clear:
                amountInput.setText("");
                break;
            case R.id.amount_all:
                // maxAmount is empty until a balance has arrived, so pressing "all" before then
                // empties the field.
                amountInput.setText(maxAmount);
                break;
        }
    }

    /**
     * Shows the product, then asks for the balance of its token (FinancePurchaseCallback).
     */
    public final void showProduct(FinanceBean bean) {
        // Stored first, so the balance reply this method triggers can cap by the product's daily
        // quota.
        financeBean = bean;
        topBar.setTitle(bean.getProductName());
        amountInput.setHint(getString(R.string.string_finance_no_less_min_trade_amount_format, bean.getTradeMinAmount(), bean.getToken()));
        // The balance request follows every product load, so each resume refreshes both the
        // product and the balance.
        AssetApi.queryAssetData(bean.getToken(), new FinancePurchaseCallback(presenter, bean.getToken()));
    }

    /** An empty balance counts as 0. */
    public final void showAvailableBalance(String asset, String amount) {
        // For example, an amount of "" becomes "0". Given balance "120" and a daily quota left of
        // "50", maxAmount is AppUtils.getLimitAmount("120", "50"). With no product or no quota,
        // maxAmount is "120".
        balanceAmount = TextUtils.isEmpty(amount) ? "0" : amount;
        maxAmount = financeBean == null || TextUtils.isEmpty(financeBean.getDailyLastLimit())
                ? balanceAmount : AppUtils.getLimitAmount(balanceAmount, financeBean.getDailyLastLimit());
        ((TextView) viewFinder.findView(R.id.avaliable_amount)).setText(getString(R.string.string_finance_avaliable_amount)
                + " " + AppUtils.formatAmount(8, balanceAmount) + " " + asset);
    }

    /** Shows a check's message under the amount. */
    public final void showErrorTip(String tip) {
        // Once shown, the tip stays visible, because nothing in this class hides it again.
        errorText.setText(tip);
        errorText.setVisibility(View.VISIBLE);
    }
}
