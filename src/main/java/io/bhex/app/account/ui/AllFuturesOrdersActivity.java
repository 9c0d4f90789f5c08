/*
 * Builds the futures orders screen from three intent extras, "defaultTab", "projectId" and
 * "historyTabsOnly". onInitViews fills the tabs list with title and fragment pairs, and each
 * fragment gets projectId in its arguments. It then attaches the pager adapter, selects the
 * starting page and replaces every tab's view with a custom view. Each custom view is coloured by
 * its selection state. styleTabView restyles a single tab's custom view after that and relies on
 * the views that onInitViews inflated.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.PaddingTask;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.AllFuturesOrdersView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.view.TopBar;

import app.callback.AccountTaskPresenter;
import app.clicks.TabStyler;
import app.di.DensityUtils;
import android.util.Pair;
import market.TabPagerAdapter;
import market.TabSelectListener;

import java.util.ArrayList;

public class AllFuturesOrdersActivity extends BaseActivity<AccountTaskPresenter, AllFuturesOrdersView> implements AllFuturesOrdersView, View.OnClickListener, ViewPager.OnPageChangeListener {

    public TopBar topBar;
    public SkinTabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList tabs;
    /**
     * Index of the page shown first. It is read from the "defaultTab" extra and is 0 when that
     * extra is absent.
     */
    public int defaultTab = 0;
    /**
     * Stays 0 when the "projectId" extra is absent. A positive value switches the fund flow and
     * funding fee tabs to the leader fragments.
     */
    public long projectId = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_all_futures_orders_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftOnClickListener(v -> finish());
        tabLayout = viewFinder.find(R.id.tabLayout);
        viewPager = viewFinder.find(R.id.viewPager);

        if (getIntent() != null && getIntent().hasExtra("defaultTab")) {
            defaultTab = getIntent().getIntExtra("defaultTab", 0);
        }

        if (getIntent() != null && getIntent().hasExtra("projectId")) {
            projectId = getIntent().getLongExtra("projectId", 0);
            // The title changes whenever the extra is present, even if its value is 0. It does not
            // depend on the leader check further down.
            topBar.setTitle(getString(R.string.copy_trade_leader_orders));
        }

        tabs = new ArrayList<>();
        // With "historyTabsOnly" set there are two pages, positions 0 and 1. Otherwise there are
        // six pages, and defaultTab indexes into whichever list is built here.
        if (getIntent() != null && getIntent().getBooleanExtra("historyTabsOnly", false)) {
            tabs.add(new Pair(getString(R.string.string_history_entrust), withProjectId(new FuturesHistoryEntrustFragment(), projectId)));
            tabs.add(new Pair(getString(R.string.string_history_deal), withProjectId(new FundingHistoryFragment(), projectId)));
        } else {
            tabs.add(new Pair(getString(R.string.string_current_entrust), withProjectId(new FuturesEntrustOrderFragment(), projectId)));
            tabs.add(new Pair(getString(R.string.string_current_hold), withProjectId(new ProjectListFragment(), projectId)));

            tabs.add(new Pair(getString(R.string.string_history_entrust), withProjectId(new FuturesHistoryEntrustFragment(), projectId)));
            tabs.add(new Pair(getString(R.string.string_history_deal), withProjectId(new FundingHistoryFragment(), projectId)));

            // Only a positive projectId selects the leader variants of the fund flow and funding fee
            // pages. Every fragment still receives projectId in its arguments, even when it is 0.
            if (projectId > 0) {
                tabs.add(new Pair(getString(R.string.string_fund_flow), withProjectId(new LeaderBalanceFlowFragment(), projectId)));
                tabs.add(new Pair(getString(R.string.string_funding_fee), withProjectId(new LeaderFundingFeeFragment(), projectId)));
            } else {
                tabs.add(new Pair(getString(R.string.string_fund_flow), withProjectId(new FuturesBalanceFlowFragment(), projectId)));
                tabs.add(new Pair(getString(R.string.string_funding_fee), withProjectId(new FuturesFundingFeeFragment(), projectId)));
            }
        }

        // The tabs list is complete before the adapter is created and attached.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Runs after setupWithViewPager, so the matching tab becomes selected before the styling
        // loop below reads isSelected.
        viewPager.setCurrentItem(defaultTab);

        // Each tab gets a freshly inflated item_futures_order_top_tab view carrying the tab's
        // title. For example, with defaultTab 2 only the third tab gets xp_ds_text_primary and
        // every other tab gets xp_ds_text_secondary.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from(this).inflate(R.layout.item_futures_order_top_tab, null);
                tab.setCustomView(customView);
                TextView textView = customView.findViewById(R.id.item_content);
                textView.setText(tab.getText());
                int color = getResources().getColor(tab.isSelected() ? R.color.xp_ds_text_primary : R.color.xp_ds_text_secondary);
                textView.setTextColor(color);
            }
        }
        int left = DensityUtils.dpToPx(16f);
        // Posted to the tab layout's message queue so it runs after the current layout pass. The
        // 16dp inset is converted to pixels first.
        tabLayout.post(new PaddingTask(left, 6, this));
        int i = getResources().getColor(R.color.xp_ds_bg_brand);
        TabStyler.setupTabs(tabLayout, i);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(4, this));
    }

    /**
     * Attaches the project id as the fragment's arguments.
     */
    private static Fragment withProjectId(Fragment fragment, long projectId) {
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Updates the text and color of a tab's custom view for its selection state.
     */
    public static void styleTabView(AllFuturesOrdersActivity ctx, TabLayout.Tab tab, boolean selected) {
        // Looks up item_content inside the tab's view. This only finds the text view once
        // onInitViews has attached the custom layout to the tab.
        TextView textView = tab.view.findViewById(R.id.item_content);
        textView.setTextColor(ctx.getResources()
                .getColor(selected ? R.color.xp_ds_text_primary : R.color.xp_ds_text_secondary));
        textView.setText(tab.getText());
    }

    @Override
    public final AccountTaskPresenter createPresenter() {
        return new AccountTaskPresenter(4);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final AllFuturesOrdersView createView() {
        // The activity is its own view for the presenter.
        return this;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The activity is registered as a page listener in onInitViews, but all three callbacks are
     * empty, so page changes do nothing here.
     */
    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
