/*
 * Shows one finance product passed in the "detail" intent extra. onInitViews fills the title, the
 * token logo, a rules tab and a Q&A tab with custom views, and a trade tips text formatted from
 * the product's limits. onContentViewSet adds the tab listener and the purchase button click, and
 * a purchase click goes through requestLogin with an ActionTask. Each onResume requests the
 * product again by id from financingProduct, and a ResponseHandler bound to the presenter handles
 * the reply. The activity registers with ActivityStack on create and is finished through it on
 * destroy.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.callback.ResponseHandler;

import market.TabSelectListener;

import com.bumptech.glide.request.RequestOptions;

import app.callback2.PurchaseResultView;
import app.callback2.ReceiverPresenter;

import app.finance.callbacks.ActionTask;

import app.clicks.TabStyler;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.ActivityStack;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.finance.bean.FinanceBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;

public class FinanceDetailActivity
        extends BaseActivity<ReceiverPresenter, PurchaseResultView>
        implements PurchaseResultView, View.OnClickListener {
    /**
     * Null when the intent or its "detail" extra is missing; onInitViews and onResume then skip
     * everything that depends on the product.
     */
    public FinanceBean financeBean;
    public TabLayout tabLayout;
    /**
     * Holds the unformatted rules string until a product is present, then the formatted one.
     */
    public String securityRules;
    public TextView returnRateView;
    public TextView surplusAmountView;
    public TextView tradeTipsView;
    public TopBar topBar;

    /**
     * Unlike the FinanceListActivity version, tab.getCustomView() is not null-checked, so this must only run for
     * tabs given a custom view in onInitViews.
     */
    public static void updateTabText(FinanceDetailActivity activity, TabLayout.Tab tab, boolean isSelected) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.item_content);
        textView.setTextColor(isSelected ? AppUtils.getSelectedTextColor(activity) : AppUtils.getUnselectedTextColor(activity));
        textView.setText(tab.getText());
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new ReceiverPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // tabLayout is assigned in onInitViews, so this depends on onInitViews running first.
        this.tabLayout.addOnTabSelectedListener(new TabSelectListener(1, this));
        viewFinder.find(R.id.btn_purchase).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_finance_detail_layout;
    }

    @Override
    public final void onInitViews() {
        this.topBar = (TopBar) viewFinder.find(R.id.topBar);
        Intent intent = getIntent();
        if (intent != null) {
            this.financeBean = (FinanceBean) intent.getSerializableExtra("detail");
            // Without a product, the top bar title, tvTitle and logo keep their layout defaults.
            if (this.financeBean != null) {
                this.topBar.setTitle(this.financeBean.getProductName());
                ((TextView) viewFinder.find(R.id.tvTitle)).setText(this.financeBean.getProductName());
                QuoteTokensBean.TokenItem tokenItem = DataManager.getInstance().getTokenItem(this.financeBean.getToken());
                // Stays empty unless the token is known and has an icon URL; if loading fails, the
                // circle_usdt_bg drawable is shown.
                String logoUrl = "";
                if (tokenItem != null && !TextUtils.isEmpty(tokenItem.getIconUrl())) {
                    logoUrl = tokenItem.getIconUrl();
                }
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(logoUrl).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).error(R.drawable.circle_usdt_bg)).into((ImageView) viewFinder.find(R.id.ivLogo));
            }
        }
        this.tabLayout = (TabLayout) viewFinder.find(R.id.tabLayout);
        TabLayout.Tab tab = this.tabLayout.newTab();
        tab.setText(getResources().getString(R.string.string_finance_product_rules));
        TabLayout.Tab financeProductQuestionTab = this.tabLayout.newTab();
        financeProductQuestionTab.setText(getResources().getString(R.string.string_finance_qa));
        // Both tabs are added before the loop below, so the loop gives each of them a custom view.
        this.tabLayout.addTab(tab);
        this.tabLayout.addTab(financeProductQuestionTab);
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab rulesTab = this.tabLayout.getTabAt(i);
            if (rulesTab != null) {
                View customView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
                rulesTab.setCustomView(customView);
                TextView textView = (TextView) customView.findViewById(R.id.item_content);
                textView.setText(rulesTab.getText());
                textView.setTextAppearance(R.style.XpDsBodyRegularMedium);
                // The colour is set once from the tab's selection state at this point, before
                // tab.select() runs.
                textView.setTextColor(rulesTab.isSelected() ? AppUtils.getSelectedTextColor(this) : AppUtils.getUnselectedTextColor(this));
            }
        }
        TabStyler.setupTabs(this.tabLayout, getResources().getColor(R.color.ui_accent_1_xp));
        // Selecting the rules tab after styling makes it the initial tab.
        tab.select();
        this.returnRateView = (TextView) viewFinder.find(R.id.returnRate);
        this.surplusAmountView = (TextView) viewFinder.find(R.id.surplusAmount);
        this.tradeTipsView = (TextView) viewFinder.find(R.id.finance_trade_tips_content);
        // Fallback used when no product is present; in that case tradeTipsView is not set here.
        this.securityRules = getString(R.string.string_finance_security_rules);
        if (this.financeBean != null) {
            AppUtils.validateScale(this.financeBean.getTradeScale());
            // Arguments go in the order user limit, token, minimum trade amount, token, trade
            // scale, token, so the template's six placeholders must follow that order.
            this.securityRules = String.format(getString(R.string.string_finance_security_rules), this.financeBean.getUserLimit(), this.financeBean.getToken(), this.financeBean.getTradeMinAmount(), this.financeBean.getToken(), this.financeBean.getTradeScale(), this.financeBean.getToken());
            this.tradeTipsView.setText(this.securityRules);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_purchase) {
            com.bumptech.glide.AppGlobals.requestLogin(this, new ActionTask(0, this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the finishActivity call in onDestroy.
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
        // Runs on every resume, including the first, so the product is fetched again each time the
        // screen returns to the foreground; it is skipped when no product was passed.
        if (this.financeBean != null) {
            ReceiverPresenter receiverPresenter = this.presenter;
            String financeBeanId = this.financeBean.getId();
            ResponseHandler responseHandler = new ResponseHandler(2, receiverPresenter);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = com.bumptech.glide.OtcFinanceApi.financingProduct;
            // The product id is sent with the key "id" to the financingProduct endpoint, and the
            // reply is parsed as FinanceBean.
            builder.addParam(financeBeanId, "id");
            PostParams build = builder.build();
            NetworkClient.getInstance().enqueue(build, FinanceBean.class, responseHandler);
        }
    }
}
