/*
 * Shows three asset record tabs, deposit, withdraw and other, in a scrollable, centred TabLayout
 * tied to a ViewPager. Each tab is an AssetRecordFragment that differs only by its RECORD_TAB_TYPE
 * of 0, 1 or 2. The activity also listens for page changes, but its callbacks do nothing.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.callback.AccountTaskPresenter;
import market.TabPagerAdapter;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import pager.PagerItem;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;

import java.util.ArrayList;

public class AssetRecordActivity extends BaseActivity<AccountTaskPresenter, Object> implements ViewPager.OnPageChangeListener {

    public ArrayList<PagerItem> tabItems;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(7);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_asset_record_layout;
    }

    @Override
    public final void onInitViews() {
        viewPager = (ViewPager) viewFinder.findView(R.id.viewPager);
        tabLayout = (TabLayout) viewFinder.findView(R.id.tab);

        // Tabs are added in the order deposit, withdraw, other, matching the RECORD_TAB_TYPE
        // values 0, 1 and 2.
        tabItems = new ArrayList<>();

        // Unlike the asset detail screen, these fragments get no tokenId argument, only the record
        // type.
        Fragment assetsFragment = new AssetRecordFragment();
        Bundle assetsBundle = new Bundle();
        assetsBundle.putInt("RECORD_TAB_TYPE", 0);
        assetsFragment.setArguments(assetsBundle);

        Fragment withdrawFragment = new AssetRecordFragment();
        Bundle withdrawBundle = new Bundle();
        withdrawBundle.putInt("RECORD_TAB_TYPE", 1);
        withdrawFragment.setArguments(withdrawBundle);

        Fragment otherFragment = new AssetRecordFragment();
        Bundle otherBundle = new Bundle();
        otherBundle.putInt("RECORD_TAB_TYPE", 2);
        otherFragment.setArguments(otherBundle);

        tabItems.add(new PagerItem(getString(R.string.string_recharge_coin), assetsFragment));
        tabItems.add(new PagerItem(getString(R.string.string_withdraw_coin), withdrawFragment));
        tabItems.add(new PagerItem(getString(R.string.string_other), otherFragment));
        // The adapter is created and tied to the tabs only on the first call. Later calls just
        // refresh it.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 8);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            // Registers this activity as a page listener, but its three callbacks below are empty.
            viewPager.addOnPageChangeListener(this);
        } else {
            //刷新adpater
            pagerAdapter.notifyDataSetChanged();
        }

        // Runs on every call, after the tabs exist, so the spacing is applied even when only the
        // adapter was refreshed.
        AppUtils.setTabSpacing(tabLayout,15, 15);
    }

    /**
     * Left empty; page scrolling and selection trigger no extra work here.
     */
    @Override
    public final void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public final void onPageSelected(int i) {

    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }
}
