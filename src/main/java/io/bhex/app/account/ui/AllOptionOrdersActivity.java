/*
 * Builds an option orders screen with five tabs: current orders, current holdings, order history,
 * deal history and delivery history. Each is backed by a fragment in a ViewPager under a
 * scrollable, centered tab strip. The activity serves as its own view, and its click and page
 * change callbacks are empty.
 */
package io.bhex.app.account.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.MarginAssetView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;

import app.callback.AccountTaskPresenter;
import android.util.Pair;
import market.TabPagerAdapter;

import java.util.ArrayList;

public class AllOptionOrdersActivity extends BaseActivity<AccountTaskPresenter, MarginAssetView> implements MarginAssetView, View.OnClickListener, ViewPager.OnPageChangeListener {

    public SkinTabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList tabs;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_all_option_orders_layout;
    }

    @Override
    public final void onInitViews() {
        // The top bar is kept only in this local variable, and its back arrow closes the activity.
        TopBar topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftOnClickListener(v -> finish());
        tabLayout = viewFinder.find(R.id.tabLayout);
        viewPager = viewFinder.find(R.id.viewPager);

        tabs = new ArrayList<>();
        // The order in which tabs are added fixes the page positions, 0 through 4.
        tabs.add(new Pair(getString(R.string.string_current_entrust), new CurrentOptionEntrustOrderFragment()));
        tabs.add(new Pair(getString(R.string.string_current_hold), new CurrentOptionHoldOrderFragment()));


        tabs.add(new Pair(getString(R.string.string_history_entrust), new OptionHistoryOrderFragment()));
        tabs.add(new Pair(getString(R.string.string_history_deal), new OptionHistoryDealRecordFragment()));
        tabs.add(new Pair(getString(R.string.string_history_delivery), new OptionHistoryDeliverRecordFragment()));

        // The tabs list is complete before the adapter is created and attached.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 5);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Registering this listener has no effect because all three page callbacks below are
        // empty.
        viewPager.addOnPageChangeListener(this);
        // Pads the tab strip after setupWithViewPager has created the tabs.
        AppUtils.setTabPadding(tabLayout, 15, 15);
    }

    @Override
    public final AccountTaskPresenter createPresenter() {
        return new AccountTaskPresenter(5);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final MarginAssetView createView() {
        return this;
    }
}
