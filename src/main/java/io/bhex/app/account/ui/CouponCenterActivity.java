package io.bhex.app.account.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.callback.AccountTaskPresenter;
import pager.PagerItem;
import io.bhex.app.account.presenter.CouponView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import market.TabPagerAdapter;

import java.util.ArrayList;

/**
 * Coupon center: one voucher list tab per status. Tabs 0, 1 and 2 list vouchers waiting for
 * activation (status 1), claimable ones (status 0) and usable ones (status 2); each tab puts its
 * loaded count into its title through setTabTitle.
 */
public class CouponCenterActivity extends BaseActivity<AccountTaskPresenter, CouponView> implements CouponView, TabHostListener {

    public TopBar topBar;
    public View scrollView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<PagerItem> tabs;

    @Override
    public final AccountTaskPresenter createPresenter() {
        return new AccountTaskPresenter(0);
    }

    @Override
    public final CouponView createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_coupon_center_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftOnClickListener(v -> finish());
        scrollView = viewFinder.find(R.id.scrollView);
        tabLayout = viewFinder.find(R.id.tabLayout);
        viewPager = viewFinder.find(R.id.viewPager);

        tabs = new ArrayList<>();
        tabs.add(new PagerItem(getString(R.string.string_pending_activation), TabFragment.newInstance(0, 1)));
        tabs.add(new PagerItem(getString(R.string.string_claimable), TabFragment.newInstance(1, 0)));
        tabs.add(new PagerItem(getString(R.string.string_available_use), TabFragment.newInstance(2, 2)));
        viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager(), 9));
        // Every tab stays alive, so each hears a claim or an activation and keeps its count.
        viewPager.setOffscreenPageLimit(tabs.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Sets the text of the tab at position; positions without a tab are ignored.
     */
    public final void setTabTitle(int position, String title) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText(title);
        }
    }
}
