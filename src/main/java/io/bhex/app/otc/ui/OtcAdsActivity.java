/*
 * Hosts two tabs of OTC ads. Each tab is an OtcAdsFragment, and the two differ only in their
 * "orderStatus" argument: 0 for the processing tab, 1 for the finished tab. onInitViews sets up
 * the top bar's right action, builds the pager items, and backs the ViewPager with a
 * TabPagerAdapter. It then builds the TabLayout with the same two titles and adds a page-change
 * listener. The activity also serves as its own view for the SharePresenter.
 */
package io.bhex.app.otc.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.stepper.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import market.PageChangeListener;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.otc.presenter.SharePresenter;
import pager.PagerItem;

import java.util.ArrayList;

public class OtcAdsActivity extends BaseActivity<SharePresenter, ActiveCheckable> {

    public TopBar topBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ArrayList<PagerItem> tabPages;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(0);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_otc_ads_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setRightTextColor(getResources().getColor(R.color.xp_ds_brand_text));
        // The right-hand text is colored with the brand text color, and its clicks go to an
        // ActionClickListener that holds this activity.
        topBar.setRightOnClickListener(new ActionClickListener(1, this));

        tabLayout = (TabLayout) viewFinder.findView(R.id.tabLayout);
        viewPager = (ViewPager) viewFinder.findView(R.id.viewPager);

        // The order of the list sets the page index: page 0 is processing and page 1 is finished.
        tabPages = new ArrayList<>();
        Fragment processingFragment = new OtcAdsFragment();
        Bundle bundle1 = new Bundle();
        // The fragment reads this argument to tell which tab it is.
        bundle1.putInt("orderStatus", 0);
        processingFragment.setArguments(bundle1);

        Fragment finishedFragment = new OtcAdsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("orderStatus", 1);
        finishedFragment.setArguments(bundle2);

        tabPages.add(new PagerItem(getString(R.string.string_otc_order_processing), processingFragment));
        tabPages.add(new PagerItem(getString(R.string.string_otc_order_finished), finishedFragment));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabPages, 1);
        viewPager.setAdapter(adapter);

        // The titles must keep the same order as tabPages so that tab i matches page i.
        String[] titles = {getString(R.string.string_otc_order_processing), getString(R.string.string_otc_order_finished)};
        // The tabs are built from this titles array, not from the adapter's page titles.
        AppUtils.setupTabs(this, tabLayout, titles, new MultiCallback(18, this));

        viewPager.addOnPageChangeListener(new PageChangeListener(5, this));

    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    @Override
    public final int getStatusBarColor2() {
        // The status bar takes the primary background color.
        return getResources().getColor(R.color.xp_ds_bg_primary);
    }
}
