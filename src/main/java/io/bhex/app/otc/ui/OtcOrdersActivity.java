/*
 * Shows the user's OTC orders as two swipeable tabs, each holding an OtcOrdersFragment. The two
 * fragments differ only in their "orderStatus" argument, "0" or "1". The titles given to the tab
 * layout must stay in the same order as the pager items so each tab label matches its page. Tab
 * selection and page changes are wired through ActionRouter and PageChangeListener with this
 * activity.
 */
package io.bhex.app.otc.ui;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.stepper.TabPagerAdapter;
import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import market.PageChangeListener;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.otc.presenter.SharePresenter;
import pager.PagerItem;

import java.util.ArrayList;

public class OtcOrdersActivity extends BaseActivity<SharePresenter, ActiveCheckable> {

    public TopBar topBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Pager entries in display order; index 0 is the processing tab and index 1 the finished tab.
     */
    public ArrayList<PagerItem> tabItems;

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_otc_orders_layout;
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(1);
    }

    @Override
    public final void onInitViews() {

        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        // Wires the top bar's back action before the right-side listener is attached.
        initTopBarBack(topBar);
        topBar.setRightOnClickListener(new CodeClickListener(0));
        tabLayout = (TabLayout) viewFinder.findView(R.id.tabLayout);
        viewPager = (ViewPager) viewFinder.findView(R.id.viewPager);

        tabItems = new ArrayList<>();

        androidx.fragment.app.Fragment processing = new OtcOrdersFragment();
        Bundle bundle = new Bundle();
        // The status goes in as a string; it is the only thing that tells the two fragments apart.
        bundle.putString("orderStatus", "0");
        processing.setArguments(bundle);

        androidx.fragment.app.Fragment finished = new OtcOrdersFragment();
        // A fresh Bundle for each fragment; reusing the first one would make both fragments read
        // "1".
        bundle = new Bundle();
        bundle.putString("orderStatus", "1");
        finished.setArguments(bundle);

        tabItems.add(new PagerItem(getString(R.string.string_otc_order_processing), processing));
        tabItems.add(new PagerItem(getString(R.string.string_otc_order_finished), finished));

        // Builds the page adapter from tabItems with the fragment manager; the last argument 1
        // goes to TabPagerAdapter unchanged.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems, 1);
        viewPager.setAdapter(pagerAdapter);

        // Titles must line up with tabItems by index, or tab labels would sit over the wrong
        // pages.
        String[] titleArr = new String[2];
        titleArr[0] = getString(R.string.string_otc_order_processing);
        titleArr[1] = getString(R.string.string_otc_order_finished);


        AppUtils.setupTabs(this, tabLayout, titleArr, new ActionRouter(24, this));

        ViewPager.OnPageChangeListener pageListener = new PageChangeListener(6, this);

        viewPager.addOnPageChangeListener(pageListener);

    }

}
