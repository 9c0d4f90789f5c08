/*
 * Shows the details of one staking product and sends the user on to buy it. The product arrives as
 * the serialized "detail" extra and is drawn by bindProduct at the end of onInitViews. Each
 * onResume then posts that product's id to the staking product endpoint, and the reply goes to a
 * ResponseHandler built on the presenter. bindProduct fills in the amounts, the sold ratio, the
 * dates and the return rate. It then uses the product status to choose which of the two buttons is
 * shown and which timeline stages are fully opaque. For status 0 it stores countdownMillis and
 * starts refreshTask; onDestroy removes refreshTask from the handler before the activity leaves
 * ActivityStack.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.PostedTask;
import androidx.media.MessageDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.callback.ResponseHandler;
import app.callback2.EmptyPresenter;
import app.callback2.FinanceTabView;
import market.TabSelectListener;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.network.NetworkClient;
import app.finance.callbacks.ActionTask;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.ActivityStack;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.ProductsBean;

/**
 * The activity is its own view, which createView returns, and its own click listener for the
 * purchase button.
 */
public class StakingProductDetailActivity extends BaseActivity<EmptyPresenter, FinanceTabView> implements FinanceTabView, View.OnClickListener {
    public TopBar topBar;
    public TabLayout tabLayout;
    public TextView returnRate, tradeTipsContent;
    public ProgressBar progressBar;
    public Button timePurchaseButton, purchaseButton;

    /**
     * Set from the intent in onInitViews. When the extra is missing, bindProduct is not called,
     * the amount titles get an empty token name and onResume sends no request.
     */
    public ProductsBean product;

    public MessageDispatcher handler;
    public PostedTask refreshTask;
    /**
     * Written only in the status 0 branch of bindProduct, just before refreshTask is started.
     */
    public long countdownMillis;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // tabLayout is assigned in onInitViews, so that method must run before this one or this
        // call has nothing to attach to.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(3, this));
        viewFinder.findView(R.id.btn_purchase).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_staking_product_detail_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        Intent intent=getIntent();
        if (intent!=null){
            // The extra is cast to ProductsBean, so an extra of any other Serializable type throws
            // ClassCastException here.
            product = (ProductsBean) intent.getSerializableExtra("detail");
            if (product != null){
                topBar.setTitle(product.getProductName());
            }
        }
        // Runs whether or not a title was set above.
        topBar.setTitleGravity();
        tabLayout = (TabLayout) viewFinder.findView(R.id.tabLayout);
        // Only one tab, the product rules, is created, and it is selected straight away.
        TabLayout.Tab tabItem1 = tabLayout.newTab();
        String productRules = getResources().getString(R.string.string_finance_product_rules);
        tabItem1.setText(productRules);
        tabLayout.addTab(tabItem1);
        AppUtils.setTabPadding(tabLayout, 15, 15);
        tabItem1.select();

        returnRate = (TextView) viewFinder.findView(R.id.returnRate);
        tradeTipsContent = (TextView) viewFinder.findView(R.id.finance_trade_tips_content);
        progressBar = (ProgressBar) viewFinder.findView(R.id.progressbar2);
        purchaseButton = (Button) viewFinder.findView(R.id.btn_purchase);
        timePurchaseButton = (Button) viewFinder.findView(R.id.btn_time_purchase);

        // The timeline icons and connector lines start dimmed; bindProduct raises them to 1f as
        // the status moves through its stages.
        viewFinder.findView(R.id.iv_lock_position).setAlpha(0.5f);
        viewFinder.findView(R.id.start_interest_date_line).setAlpha(0.4f);
        viewFinder.findView(R.id.iv_start_interest_date).setAlpha(0.5f);

        viewFinder.findView(R.id.end_date_line).setAlpha(0.4f);
        viewFinder.findView(R.id.iv_end_date).setAlpha(0.5f);

        // Both objects must exist before bindProduct runs, because the status 0 branch uses
        // handler and refreshTask.
        handler = new MessageDispatcher(11, this);
        refreshTask = new PostedTask(19, this);

        // With a product, bindProduct fills these titles with the token name; without one, they
        // are formatted with an empty string.
        if (product != null) {
            bindProduct(product);
            return;
        }
        ((TextView) viewFinder.findView(R.id.tv_amount_title)).
                setText(getString(R.string.string_product_amount, ""));
        ((TextView) viewFinder.findView(R.id.tv_remain_amount_title)).
                setText(getString(R.string.string_product_remain_amount, ""));
    }

    @Override
    public final int getStatusBarColor2() {
        return getResources().getColor(R.color.blue);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_purchase:
                // Purchasing passes through a login request that carries an ActionTask bound to
                // this activity.
                com.bumptech.glide.AppGlobals.requestLogin(this, new ActionTask(2, this));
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
        // Pending runs of refreshTask are taken off the handler so that none of them reaches a
        // destroyed activity.
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (product != null) {
            EmptyPresenter presenter = this.presenter;
            // The request carries the product id under "product_id", and the reply is parsed as a
            // ProductsBean for responseHandler.
            String productId = product.getProductId();
            // Request the latest product details
            ResponseHandler responseHandler = new ResponseHandler(7, presenter);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.stakingProduct;
            builder.addParam(productId, "product_id");
            PostParams params = builder.build();
            NetworkClient.getInstance().enqueue(params, ProductsBean.class, responseHandler);
        }
    }

    /**
     * Lot counts, days and amounts are read from item, while the description, token name, rate,
     * dates and status are read from the product field.
     */
    public final void bindProduct(ProductsBean item) {
        tradeTipsContent.setText(product.getProductDetails());
        ((TextView) viewFinder.findView(R.id.tv_days_value)).setText((item.getTimeLimit()) + "");

        // For example, a limit of 1000 lots with 250 sold leaves 750 lots; at 10 per lot that is
        // 7500 remaining out of 10000 in total, each truncated to 8 decimals before formatting.
        double remainLots = AppUtils.subtract(item.getUpLimitLots(), item.getSoldLots());
        double remainAmount = AppUtils.multiply(item.getPerLotAmount(), remainLots + "");
        double amount = AppUtils.multiply(item.getPerLotAmount(), item.getUpLimitLots());
        ((TextView) viewFinder.findView(R.id.tv_amount_value)).setText(AppUtils.formatNumber(AppUtils.truncate(amount, 8)));
        ((TextView) viewFinder.findView(R.id.tv_remain_amount_value)).setText(AppUtils.formatNumber(AppUtils.truncate(remainAmount, 8)));
        ((TextView) viewFinder.findView(R.id.tv_amount_title)).
                setText(getString(R.string.string_product_amount, product.getTokenName()));
        ((TextView) viewFinder.findView(R.id.tv_remain_amount_title)).
                setText(getString(R.string.string_product_remain_amount, product.getTokenName()));
        returnRate.setText(product.getReferenceApr() + "%");

        // The ratio is scaled by 100: a ratio of 0.25 gives a progress value of 25 and the text
        // "25.00%". The int cast drops any fraction of the progress value.
        String rePalaceBYperLotAmount = AppUtils.ratio(item.getUpLimitLots(), item.getSoldLots());
        progressBar.setProgress((int) AppUtils.multiply(rePalaceBYperLotAmount, "100"));

        progressBar.setProgress((int) AppUtils.multiply(rePalaceBYperLotAmount, "100"));
        ((TextView) viewFinder.findView(R.id.tv_sold_rate)).setText(AppUtils.formatDecimal(AppUtils.multiply(rePalaceBYperLotAmount, "100"), 2) + "%");

        ((TextView) viewFinder.findView(R.id.tv_lock_date)).setText(AppUtils.formatDate(product.getSubscribeEndDate(), "yyyy-MM-dd"));
        ((TextView) viewFinder.findView(R.id.tv_start_interest_date)).setText(AppUtils.formatDate(product.getInterestStartDate(), "yyyy-MM-dd"));
        ((TextView) viewFinder.findView(R.id.tv_end_date)).setText(AppUtils.formatDate(product.getProductEndDate(), "yyyy-MM-dd"));

        // Status 0 shows the countdown button. Status 1 shows an enabled purchase button. Status 3
        // shows a disabled sold-out button. Every other status shows a disabled finished button,
        // and only 2, 4 and 5 also change the timeline.
        if (product.getStatus() == 0) {
            timePurchaseButton.setVisibility(View.VISIBLE);
            purchaseButton.setVisibility(View.GONE);

            // Derived from the gap between the subscribe start time and the current time, passed
            // through AppUtils.divide with 1000.0 and a scale of 10, then cast to long.
            countdownMillis = (long) AppUtils.divide(1000.0,
                    AppUtils.subtract(product.getSubscribeStartDate(), "" + System.currentTimeMillis()), 10);
            // The countdown button first shows the placeholder string in place of the remaining
            // time.
            timePurchaseButton.setText(getString(R.string.string_product_remain_time_before_start,
                    getString(R.string.string_placeholder)));

            // Start the refresh task
            if (refreshTask != null) {
                // Pending callbacks are cleared first, then the task runs on a new thread.
                handler.removeCallbacks(refreshTask);
                new Thread(refreshTask).start();
            }
        } else if (product.getStatus() == 1) {
            purchaseButton.setVisibility(View.VISIBLE);
            timePurchaseButton.setVisibility(View.GONE);
            purchaseButton.setEnabled(true);
            purchaseButton.setText(getString(R.string.string_asset_coinplus_gobuy));
            return;
        } else if (product.getStatus() == 3) {
            purchaseButton.setVisibility(View.VISIBLE);
            timePurchaseButton.setVisibility(View.GONE);
            purchaseButton.setEnabled(false);
            purchaseButton.setText(getString(R.string.string_finance_status_sold_out));
            // Long.parseLong throws NumberFormatException if the subscribe end date is not a
            // numeric string. Once that time has passed, only the lock-position icon is brought to
            // full opacity.
            if (System.currentTimeMillis() > Long.parseLong(product.getSubscribeEndDate())) {
                viewFinder.findView(R.id.iv_lock_position).setAlpha(1f);
                viewFinder.findView(R.id.start_interest_date_line).setAlpha(0.4f);
                viewFinder.findView(R.id.iv_start_interest_date).setAlpha(0.5f);

                viewFinder.findView(R.id.end_date_line).setAlpha(0.4f);
                viewFinder.findView(R.id.iv_end_date).setAlpha(0.5f);
            }
            return;
        } else {
            // The stages light up in turn: status 2 lights the lock icon, 4 adds the
            // interest-start stage, and 5 lights the end stage as well.
            if (product.getStatus() == 2) {
                viewFinder.findView(R.id.iv_lock_position).setAlpha(1f);
                viewFinder.findView(R.id.start_interest_date_line).setAlpha(0.4f);
                viewFinder.findView(R.id.iv_start_interest_date).setAlpha(0.5f);

                viewFinder.findView(R.id.end_date_line).setAlpha(0.4f);
                viewFinder.findView(R.id.iv_end_date).setAlpha(0.5f);
            } else if (product.getStatus() == 4) {
                viewFinder.findView(R.id.iv_lock_position).setAlpha(1f);
                viewFinder.findView(R.id.start_interest_date_line).setAlpha(1f);
                viewFinder.findView(R.id.iv_start_interest_date).setAlpha(1f);

                viewFinder.findView(R.id.end_date_line).setAlpha(0.4f);
                viewFinder.findView(R.id.iv_end_date).setAlpha(0.5f);
            } else if (product.getStatus() == 5) {
                viewFinder.findView(R.id.iv_lock_position).setAlpha(1f);
                viewFinder.findView(R.id.start_interest_date_line).setAlpha(1f);
                viewFinder.findView(R.id.iv_start_interest_date).setAlpha(1f);

                viewFinder.findView(R.id.end_date_line).setAlpha(1f);
                viewFinder.findView(R.id.iv_end_date).setAlpha(1f);
            }
            purchaseButton.setVisibility(View.VISIBLE);
            timePurchaseButton.setVisibility(View.GONE);
            purchaseButton.setEnabled(false);
            purchaseButton.setText(getString(R.string.string_finance_status_finished));
            return;
        }
    }
}
