/*
 * Lets the user enter how many lots of a staking product to buy; the product id arrives as the
 * "productId" extra. onResume asks StakingPurchasePresenter for that product.
 * updateAvailableAmount stores the user's balance and calls updateMaxAmount, which shows the
 * smallest of three limits: the product's remaining lots, the user's remaining quota and the lots
 * the balance covers. The "all" button fills the input from those same three limits. Recharge and
 * purchase both go through a login request that carries a StakingPurchaseTask with a different
 * code. The fields product, availableAmount and maxAmount link these steps.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.TagTextWatcher;

import com.ie.exchange.R;

import app.callback2.PurchaseView;
import app.callback2.StakingPurchasePresenter;
import app.clicks.DecimalPlacesFilter;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.finance.callbacks.StakingPurchaseTask;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.ActivityStack;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.finance.bean.ProductsBean;

public class StakingPurchaseActivity extends BaseActivity<StakingPurchasePresenter, PurchaseView> implements PurchaseView, View.OnClickListener {
    public TopBar topBar;
    public View clearButton;
    public TextView errorText;
    public Button purchaseButton;
    public CheckBox agreementCheck;
    public EditText amountInput;
    /**
     * Read in onInitViews; when it is missing or empty, onResume sends no request.
     */
    public String productId;
    public ProductsBean product;
    public DecimalPlacesFilter amountFilter;
    /**
     * Stays 0 until both a product and a balance are known, and is reset to 0 when either is
     * missing.
     */
    public int maxAmount;
    /**
     * Balance kept as a string; while it is empty, the "all" button clears the input and maxAmount
     * is 0.
     */
    public String availableAmount;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new StakingPurchasePresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.agreement_finance).setOnClickListener(this);
        viewFinder.findView(R.id.btn_recharge).setOnClickListener(this);
        viewFinder.findView(R.id.btn_purchase).setOnClickListener(this);
        viewFinder.findView(R.id.input_clear).setOnClickListener(this);
        viewFinder.findView(R.id.amount_all).setOnClickListener(this);
        // amountInput is assigned in onInitViews, so that method has to run first.
        amountInput.addTextChangedListener(new TagTextWatcher(8, this));
        AppUtils.setupAmountInput(amountInput);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_staking_purchase_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        initTopBarBack(topBar);
        Intent intent=getIntent();
        if (intent!=null){
            productId = intent.getStringExtra("productId");
        }
        topBar.setTitleGravity();
        amountInput = (EditText) viewFinder.findView(R.id.purchase_amount_et);
        clearButton = viewFinder.findView(R.id.input_clear);
        agreementCheck = (CheckBox) viewFinder.findView(R.id.agreement);
        viewFinder.findView(R.id.agreement_finance);
        purchaseButton = (Button) viewFinder.findView(R.id.btn_purchase);
        errorText = (TextView) viewFinder.findView(R.id.error_text);

        // The same filter object is installed first with 2 places; the later assignment of 0
        // changes that installed object.
        amountFilter = new DecimalPlacesFilter(false);
        amountFilter.decimalPlaces = 2;
        amountInput.setFilters(new InputFilter[]{amountFilter});

        amountFilter.decimalPlaces = 0;
        ((TextView) viewFinder.findView(R.id.tv_price_value)).
                setText(getString(R.string.string_purchase_price, getString(R.string.string_placeholder), ""));
        ((TextView) viewFinder.findView(R.id.tv_purchase_amount_hint)).
                setText(getString(R.string.string_purchase_input_amount_format, getString(R.string.string_placeholder)));
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_finance:
                // The agreement page opens only when a product is loaded and its protocol URL is
                // non-empty; otherwise the tap does nothing.
                if (product != null && !TextUtils.isEmpty(product.getProtocolUrl())) {
                    WebActivity.launch(this,
                            getResources().getString(R.string.string_staking_purchase_agreement), product.getProtocolUrl());
                }
                break;
            case R.id.amount_all:
                // Without a balance or a product the input is cleared instead of filled.
                if (TextUtils.isEmpty(availableAmount) || product == null) {
                    amountInput.setText("");
                } else {
                    // Whenever canBuyLots exceeds the user's remaining quota, the input gets
                    // either remainLots or remainBuyLots, depending on how those two compare.
                    // Otherwise, if canBuyLots exceeds remainLots, it gets remainLots. Otherwise
                    // it gets canBuyLots: for example, with 5 lots affordable, 40 left in the
                    // quota and 100 left in the product, the input becomes 5.
                    double remainLots = AppUtils.subtract(product.getUpLimitLots(), product.getSoldLots());
                    double remainBuyLots = AppUtils.subtract(product.getPerUsrUpLots(), product.getUsrSubscribeLots());
                    String canBuyLots = AppUtils.formatDecimal(AppUtils.quotient(product.getPerLotAmount(), availableAmount), 0);
                    if (AppUtils.subtract(canBuyLots, remainBuyLots + "") > 0 && AppUtils.difference(remainBuyLots, remainLots) > 0) {
                        amountInput.setText(AppUtils.formatNumber(AppUtils.truncate(remainLots, 0)));
                    } else if (AppUtils.subtract(canBuyLots, remainBuyLots + "") > 0) {
                        amountInput.setText(AppUtils.formatNumber(AppUtils.truncate(remainBuyLots, 0)));
                    } else if (AppUtils.subtract(canBuyLots, remainLots + "") > 0) {
                        amountInput.setText(AppUtils.formatNumber(AppUtils.truncate(remainLots, 0)));
                    } else {
                        amountInput.setText(AppUtils.formatNumber(
                                AppUtils.formatAmount(0, canBuyLots)));
                    }
                }
                break;
            case R.id.btn_recharge:
                // Recharge passes code 0 and purchase passes code 1 to the same task type, and
                // both are gated behind login.
                com.bumptech.glide.AppGlobals.requestLogin(this, new StakingPurchaseTask(this, 0));
                break;
            case R.id.btn_purchase:
                com.bumptech.glide.AppGlobals.requestLogin(this, new StakingPurchaseTask(this, 1));
                break;
            case R.id.input_clear:
                amountInput.setText("");
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so the product is fetched again each time the screen returns to
        // the foreground.
        if (!TextUtils.isEmpty(productId)) {
            StakingPurchasePresenter presenter = this.presenter;
            presenter.requestProduct(productId);
        }
    }

    public final void updateAvailableAmount(ProductsBean item, String availableAmount) {
        // The balance is stored only when the item's token matches the loaded product.
        // updateMaxAmount still runs either way, using whatever balance was stored before.
        if (product != null && product.getTokenId().equals(item.getTokenId())) {
            this.availableAmount = availableAmount;
            ((TextView) viewFinder.findView(R.id.avaliable_amount)).
                    setText(getString(R.string.string_finance_avaliable_amount) + " " +
                            AppUtils.formatAmount(8, TextUtils.isEmpty(availableAmount) ? "0.00" : availableAmount) + " " + item.getTokenName());
        }
        updateMaxAmount();
    }

    /**
     * Each limit is cast to int, which drops fractions, for example 2.9 lots becomes 2. With 100
     * lots remaining, 40 left in the quota and 25 affordable, maxAmount ends at 25.
     */
    public final void updateMaxAmount() {
        if (product != null && !TextUtils.isEmpty(availableAmount)) {
            int remainLots = (int) AppUtils.subtract(product.getUpLimitLots(), product.getSoldLots());
            int remainBuyLots = (int) AppUtils.subtract(product.getPerUsrUpLots(), product.getUsrSubscribeLots());
            int canBuyLots = (int) AppUtils.quotient(product.getPerLotAmount(), availableAmount);

            maxAmount = remainLots;
            if (remainLots > remainBuyLots) {
                maxAmount = remainBuyLots;
            }
            if (maxAmount > canBuyLots) {
                maxAmount = canBuyLots;
            }
            ((TextView) viewFinder.findView(R.id.tv_remain_avail_amount_value)).setText(maxAmount + "");
        } else {
            // Without a product or a balance the label shows 0.
            maxAmount = 0;
            ((TextView) viewFinder.findView(R.id.tv_remain_avail_amount_value)).setText(maxAmount + "");
        }
    }
}
