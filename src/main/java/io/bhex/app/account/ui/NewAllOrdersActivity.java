/*
 * Lists the user's order categories as tappable rows, each with its own OrderNavigationListener
 * number from 1 to 7, and gives the top bar's back action the number 0. Which rows appear depends
 * on the functions config from AppUtils and the functions object from DataManager, read once when
 * the views are set up.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.config.bean.FunctionsBean;
import io.bhex.sdk.data_manager.DataManager;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.callback.AccountTaskPresenter;

public class NewAllOrdersActivity extends BaseActivity {

    public TopBar topBar;
    /**
     * Read once in onInitViews; it decides whether the trade, futures, options and margin rows are
     * shown.
     */
    public BasicFunctionsConfig config;

    /**
     * May be null; when it is, the OTC, coin-plus and staking rows are hidden.
     */
    public FunctionsBean functions;

    @Override
    public final int getLayoutId() {
        return R.layout.new_all_orders_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(27);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        config = AppUtils.getFunctionsConfig();
        functions = DataManager.getInstance().getFunctions();

        // Each of these rows is hidden when its config flag returns true and shown when it returns
        // false; the margin row below follows the same rule.
        findViewById(R.id.trade_orders_layout).setVisibility(config.isExchange() ? View.GONE : View.VISIBLE);
        findViewById(R.id.futures_orders_layout).setVisibility(config.isFuture() ? View.GONE : View.VISIBLE);
        findViewById(R.id.option_orders_layout).setVisibility(config.isOption() ? View.GONE : View.VISIBLE);

        if (functions != null && functions.isOtc()) {
            findViewById(R.id.otc_orders_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.otc_orders_layout).setVisibility(View.GONE);
        }
        boolean bonusSupported = AppUtils.isBonusSupported(this);
        // Both the app-level check and the functions flag must be true; the one result controls
        // both the coin-plus and the staking rows.
        boolean supportBonus = bonusSupported && functions != null && functions.isBonus();
        findViewById(R.id.coinplus_orders_layout).setVisibility(supportBonus ? View.VISIBLE : View.GONE);
        findViewById(R.id.staking_orders_layout).setVisibility(supportBonus ? View.VISIBLE : View.GONE);

        findViewById(R.id.margin_orders_layout).setVisibility(config.isMargin() ? View.GONE : View.VISIBLE);

        topBar = findViewById(R.id.topBar);
        topBar.setTitleAppearance(R.style.XpDsHeading3Medium);
        // The numbers only tell the shared listener class which action to run: 0 for the back
        // action, and 1 to 7 for the rows in the order below.
        topBar.setLeftOnClickListener(new OrderNavigationListener(this, 0));

        findViewById(R.id.trade_orders_layout).setOnClickListener(new OrderNavigationListener(this, 1));
        findViewById(R.id.futures_orders_layout).setOnClickListener(new OrderNavigationListener(this, 2));
        findViewById(R.id.option_orders_layout).setOnClickListener(new OrderNavigationListener(this, 3));
        findViewById(R.id.otc_orders_layout).setOnClickListener(new OrderNavigationListener(this, 4));
        findViewById(R.id.coinplus_orders_layout).setOnClickListener(new OrderNavigationListener(this, 5));
        findViewById(R.id.margin_orders_layout).setOnClickListener(new OrderNavigationListener(this, 6));
        findViewById(R.id.staking_orders_layout).setOnClickListener(new OrderNavigationListener(this, 7));
    }
}
