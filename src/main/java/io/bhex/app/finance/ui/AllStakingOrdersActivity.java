/*
 * Shows a staking order screen with two tabs over a ViewPager, one for unfinished and one for
 * finished orders. onInitViews picks the top bar title from whether staking is enabled, fills
 * pages with title and page pairs, attaches a TabPagerAdapter and links the tabs to the pager.
 * onContentViewSet then registers the activity as the page-change listener, and its three page
 * callbacks do nothing. onContentViewSet reads a field assigned in onInitViews, so onInitViews
 * must run first.
 */
package io.bhex.app.finance.ui;

import android.util.Pair;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.callback.AccountTaskPresenter;

import market.TabPagerAdapter;

import app.callback2.ProductView;

import app.finance.callbacks.StakingOrderListFragment;
import app.finance.callbacks.FinanceOrderListPresenter;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
public class AllStakingOrdersActivity
        extends BaseActivity<AccountTaskPresenter, ProductView>
        implements ProductView, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Raw list of Pair entries, each holding a tab title string and the object shown for that
     * page; list order is tab order, with unfinished orders first.
     */
    public ArrayList pages;
    public SkinTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(1);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // viewPager is only assigned in onInitViews, so this throws a NullPointerException if it
        // runs before that.
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_all_staking_orders_layout;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onInitViews() {
        CharSequence charSequence;
        TopBar topBar = (TopBar) viewFinder.find(R.id.topBar);
        // Staking-enabled builds get the staking order title, and all others get the generic order
        // title.
        if (AppUtils.isStakingEnabled(this)) {
            charSequence = getString(R.string.string_staking_order);
        } else {
            charSequence = getString(R.string.title_order);
        }
        topBar.setTitle(charSequence);
        this.tabLayout = (SkinTabLayout) viewFinder.find(R.id.tabLayout);
        this.viewPager = (ViewPager) viewFinder.find(R.id.viewPager);
        this.pages = new ArrayList();
        this.pages.add(new Pair(getString(R.string.string_unfinished_staking_order), new FinanceOrderListPresenter()));
        this.pages.add(new Pair(getString(R.string.string_finished_staking_order), new StakingOrderListFragment()));
        // The adapter receives the activity itself and the support fragment manager; pages is
        // already filled above before the adapter is attached.
        this.viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager(), 1));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Scrollable mode keeps each tab at its natural width instead of splitting the screen
        // width; the indicator then gets 15 of padding on each side.
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        AppUtils.setTabIndicatorPadding(this.tabLayout, 15, 15);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
