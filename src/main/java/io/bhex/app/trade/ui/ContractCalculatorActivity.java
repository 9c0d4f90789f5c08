/*
 * Hosts two calculator tabs, profit rate and liquidation price, for the trading pair passed in the
 * intent. onInitViews reads the pair from the "symbol" extra and hands it to both fragments
 * through one shared argument bundle. It wraps the fragments as titled PagerItems and, on first
 * setup, attaches a TabPagerAdapter to the ViewPager and links it to the styled tab layout. The
 * presenter is an AccountTaskPresenter, and the activity reports itself as an account page.
 */
package io.bhex.app.trade.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback.AccountTaskPresenter;
import app.clicks.TabStyler;
import app.stepper.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import pager.PagerItem;
import io.bhex.app.account.ui.TabPageChangeListener;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FontUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.ArrayList;

public class ContractCalculatorActivity extends BaseActivity<AccountTaskPresenter, Object> {

    public CoinPairBean coinPair;

    public ViewPager viewPager;
    public SkinTabLayout tabLayout;

    public CalculatorProfitFragment profitRateFragment;
    public LiquidationCalculatorFragment liquidationFragment;
    public TabPagerAdapter pagerAdapter;
    public ArrayList fragments;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contract_calculator_layout;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = (TopBar) viewFinder.find(R.id.topBar);
        setTopBarBack(topBar);
        viewPager = (ViewPager) viewFinder.find(R.id.viewPager);
        tabLayout = (SkinTabLayout) viewFinder.find(R.id.tab);

        // Normal and selected tab text colors come from AppUtils; the brand background color is
        // the accent passed to TabStyler.
        tabLayout.setTabTextColors(AppUtils.getNormalTextColor(this), AppUtils.getSelectedTextColor(this));
        int accent = getResources().getColor(R.color.xp_ds_bg_brand);
        TabStyler.setupTabs(tabLayout, accent);

        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, coinPair keeps its current value (null on a fresh activity), and
            // that value goes into the bundle as the fragments' symbol.
            coinPair = (CoinPairBean) intent.getSerializableExtra("symbol");
        }

        fragments = new ArrayList();
        // One bundle serves both fragments, so both receive the same "symbol" value.
        Bundle bundle = new Bundle();
        bundle.putSerializable("symbol", coinPair);
        profitRateFragment = new CalculatorProfitFragment();
        profitRateFragment.setArguments(bundle);
        liquidationFragment = new LiquidationCalculatorFragment();
        liquidationFragment.setArguments(bundle);
        fragments.add(new PagerItem(getString(R.string.string_calculate_profit_rate), profitRateFragment));
        fragments.add(new PagerItem(getString(R.string.string_calculate_liquidation_price), liquidationFragment));

        // The adapter is built only once. If this runs again with an adapter present, the adapter
        // created earlier is only notified of a change.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments,1);
            viewPager.setAdapter(pagerAdapter);

            tabLayout.setupWithViewPager(viewPager);

            FontUtils.applyTabFontPadding(tabLayout, R.style.XpDsBodyLargeMedium);
            // MODE_FIXED with GRAVITY_FILL spreads the two tabs evenly across the full width.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            viewPager.addOnPageChangeListener(new TabPageChangeListener(1));
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(28);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

}
