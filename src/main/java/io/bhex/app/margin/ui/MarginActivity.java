/*
 * Cross-margin borrowing screen where the user picks a token, sees its leverage, minimum loan and
 * available amounts, and enters how much to borrow. onInitViews binds the views, installs a
 * decimal-places input filter and reads the preselected token from the intent; onContentViewSet
 * then wires the refresh layout and each button to a dedicated listener object. selectToken resets
 * the "+" multiplier state, looks the token up in tokenConfigMap to set precision, leverage, hint
 * and preset amounts, and, when logged in, queues two requests whose responses go to the
 * presenter. tokenConfigMap must already hold a token's config for that config-driven part of the
 * UI to update.
 */
package io.bhex.app.margin.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.margin.listeners.MarginActionClickListener;
import app.margin.listeners.MarginAmountFillClickListener;
import app.margin.listeners.MarginQuantityResetClickListener;
import app.margin.listeners.Preset100ClickListener;
import app.margin.listeners.Preset10ClickListener;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.network.NetworkClient;
import margin.presenter.MarginFundingCallback;
import margin.presenter.MarginPresenter;
import margin.presenter.MarginView;
import app.captcha2.StreamAdapter;
import app.clicks.DecimalPlacesFilter;
import app.clicks.ShadowDrawable;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.margin.bean.MarginFundingCrossResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.MarginUserInterestResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 全仓借币
 */
public class MarginActivity extends BaseActivity<MarginPresenter, MarginView>
        implements MarginView, View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;

    public TopBar topBar;
    public TextView coinNameText;
    public EditText amountEdit;
    public TextView addButton;
    public TextView tenfoldButton;
    public TextView hundredfoldButton;
    public TextView unitText;
    public SmartRefreshLayout refreshLayout;
    public String token;//准备借的币种

    /**
     * Raw list created empty in onInitViews.
     */
    public ArrayList tokenList;

    /**
     * Reset to 0 by selectToken each time a token is chosen.
     */
    public double multiplier = 0;

    /**
     * One filter instance is shared with the amount field, so changing its decimalPlaces in
     * selectToken takes effect without reinstalling it.
     */
    public DecimalPlacesFilter amountFilter;
    public String selectedTokenName;
    public String storedKey;

    public MarginTokenConfigResponse.MarginTokenItem tokenConfig;

    /**
     * Keyed by token id and kept in insertion order; selectToken reads it with the name it
     * receives.
     */
    public final LinkedHashMap<String,MarginTokenConfigResponse.MarginTokenItem> tokenConfigMap = new LinkedHashMap<>();

    /**
     * Reset to false together with multiplier and the "+" button's look whenever a token is
     * selected.
     */
    public boolean hasMultiplier = false;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new MarginPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }


    @Override
    public final void onContentViewSet() {
        // Refresh events are handled by a StreamAdapter wrapping this activity rather than by the
        // activity itself.
        refreshLayout.setOnRefreshListener(new StreamAdapter(this));
        // The same listener class serves several controls and tells them apart by the integer
        // code: 1 here, 2 for the confirm button, 0 for the top bar icon.
        dataManager.findView(R.id.select_token_rela)
                .setOnClickListener(new MarginActionClickListener(this, 1));
        dataManager.findView(R.id.btn_sure)
                .setOnClickListener(new MarginActionClickListener(this, 2));

        // The preset buttons show ten and one hundred times the token's minimum quantity, as set
        // in selectToken.
        dataManager.findView(R.id.tv_hundredfold).setOnClickListener(
                new Preset100ClickListener(this));
        dataManager.findView(R.id.tv_tenfold).setOnClickListener(new Preset10ClickListener(this));
        dataManager.findView(R.id.tv_add).setOnClickListener(new MarginAmountFillClickListener(this));

        //点击全部按钮
        dataManager.findView(R.id.tv_all).setOnClickListener(new MarginQuantityResetClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_margin_laon_layout;
    }

    @Override
    public final void onInitViews() {
        storedKey = DataManager.getInstance().getString("keyS");
        amountFilter = new DecimalPlacesFilter(false);

        refreshLayout = (SmartRefreshLayout) dataManager.findView(R.id.swipeRefresh);
        tokenList = new ArrayList();

        ShadowDrawable.applyDefaultShadow(dataManager.findView(R.id.margin_amount_rela));

        topBar = (TopBar) dataManager.findView(R.id.topBar);
        topBar.getDivider().setVisibility(View.GONE);
        topBar.setRightImg(com.ie.exchange.R.mipmap.icon_record);
        Intent intent = getIntent();
        if (intent != null) {
            // The token extra may be absent, leaving token null; it is not passed to selectToken
            // here.
            token = intent.getStringExtra("token");
        }

        topBar.setRightOnClickListener(new MarginActionClickListener(this, 0));

        coinNameText = (TextView) dataManager.findView(R.id.item_asset_coin_name);

        unitText = (TextView) dataManager.findView(R.id.token_margin_amount_unit);

        amountEdit = (EditText) dataManager.findView(R.id.token_margin_amount_et);
        // setFilters replaces any existing filters, so amountFilter is the only filter on this
        // field.
        amountEdit.setFilters(new InputFilter[]{amountFilter});
        AppUtils.setupEditText(amountEdit);

        addButton = (TextView) dataManager.findView(R.id.tv_add);

        tenfoldButton = (TextView) dataManager.findView(R.id.tv_tenfold);

        hundredfoldButton = (TextView) dataManager.findView(R.id.tv_hundredfold);

    }

    //用户选择借币的币种
    public final void selectToken(String tokenName) {
        // Choosing a token always starts from a clean state: multiplier cleared and the "+" button
        // restored to its default colours and text.
        token = tokenName;
        multiplier = 0;
        hasMultiplier = false;
        addButton.setBackgroundResource(R.drawable.bg_corner_dark5);
        addButton.setTextColor(getResources().getColor(AppUtils.isNightMode() ?
                R.color.third_text_color_night : R.color.third_text_color));
        addButton.setText("+");
        // A null or empty name clears tokenConfig, shows placeholders in every value field and
        // returns before any request is sent.
        if (TextUtils.isEmpty(tokenName)) {
            tokenConfig = null;
            coinNameText.setText(getString(R.string.string_placeholder));
            unitText.setText(getString(R.string.string_placeholder));
            ((TextView) dataManager.findView(R.id.loan_amount_value)).setText(getString(R.string.string_placeholder));
            ((TextView) dataManager.findView(R.id.daily_interest_value)).setText(getString(R.string.string_placeholder));
            ((TextView) dataManager.findView(R.id.margin_loan_available_value)).setText(getString(R.string.string_placeholder));
            ((TextView) dataManager.findView(R.id.asset_available)).setText(getString(R.string.string_margin_available) + " " + getString(R.string.string_placeholder));
            ((TextView) dataManager.findView(R.id.leverage_tv)).setText(getString(R.string.string_placeholder));
            return;
        }

        QuoteTokensBean.TokenItem tokenItem = io.bhex.sdk.data_manager.DataManager.getInstance().getTokenItem(tokenName);
        // The displayed name falls back to the raw token id when no token item is found or its
        // name is empty.
        final String name = tokenItem == null ? "" : tokenItem.getTokenName();
        coinNameText.setText(TextUtils.isEmpty(name) ? tokenName : name );
        unitText.setText(TextUtils.isEmpty(name) ? tokenName : name);


        // When no config exists for the token, precision, leverage, hint and preset labels keep
        // the previous token's values.
        tokenConfig = tokenConfigMap.get(tokenName);

        if (tokenConfig != null) {
            amountFilter.decimalPlaces = tokenConfig.getQuantityPrecision();
            ((TextView) dataManager.findView(R.id.leverage_tv)).setText(getString(R.string.string_margin_lever_format, tokenConfig.getLeverage() + ""));
            // Clears any amount typed for the previous token.
            amountEdit.setText("");
            amountEdit.setHint(getString(R.string.string_min_loan_hint, (tokenConfig.getMinQuantity())));
            // With a minimum quantity of 0.01 the presets read 0.1 and 1.
            tenfoldButton.setText(AppUtils.formatDisplay("" + AppUtils.multiply(tokenConfig.getMinQuantity(), "10")));
            hundredfoldButton.setText(AppUtils.formatDisplay("" + AppUtils.multiply(tokenConfig.getMinQuantity(), "100")));
        }

        //请求杠杆可借金额等信息
        //获取全仓可用余额
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            MarginFundingCallback fundingCallback = new MarginFundingCallback(presenter);
            PostParamsBuilder fundingBuilder = com.bumptech.glide.CommonHelper.newPostParams();
            fundingBuilder.url = app.common.AppUtils.fundingCross;
            // The selected token is sent under the token_id parameter.
            fundingBuilder.addParam(tokenName, "token_id");
            PostParams fundingParams = fundingBuilder.build();
            // The funding response is parsed as MarginFundingCrossResponse and handed to the
            // presenter through MarginFundingCallback.
            NetworkClient.getInstance().enqueue(fundingParams, MarginFundingCrossResponse.class, fundingCallback);
        }
        // 获取全仓的利息率
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            // ResponseRouter with code 17 forwards the interest response to the presenter; the two
            // requests are queued independently and may complete in either order.
            ResponseRouter interestCallback = new ResponseRouter(17, presenter);
            PostParamsBuilder interestBuilder = com.bumptech.glide.CommonHelper.newPostParams();
            interestBuilder.url = app.common.AppUtils.marginUserInterest;
            interestBuilder.addParam(tokenName, "token_id");
            PostParams interestParams = interestBuilder.build();
            NetworkClient.getInstance().enqueue(interestParams, MarginUserInterestResponse.class, interestCallback);
        }


    }


    /**
     * Clicks on this screen's controls go to the listeners attached in onContentViewSet and
     * onInitViews, not to this method.
     */
    @Override
    public void onClick(View v) {
    }


}
