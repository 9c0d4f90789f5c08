/*
 * Lists finance products in tabs over a ViewPager and shows a staking banner. onInitViews reads
 * the bonus flag from the DataManager functions and adds a current-product tab title only when it
 * is set. It then builds the pager, the tabs and their custom views, and creates the handler and
 * timer task last. Pull to refresh requests the product list only when bonus is on and always asks
 * the presenter for staking settings; showStakingBanner applies those settings to the banner.
 * onDestroy removes the pending timer task and cancels the list adapter's countdown timers.
 * onResume and onDestroy use fields set in onInitViews, so it must run first.
 */
package io.bhex.app.finance.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.PostedTask;
import androidx.appcompat.app.ScreenClickListener;
import androidx.media.MessageDispatcher;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import market.PageChangeListener;
import market.TabPagerAdapter;
import market.TabSelectListener;

import app.callback2.FinanceListCallback;
import app.callback2.FinanceListPresenter;
import app.callback2.FinanceListView;

import app.clicks.TabStyler;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.adapter.FinanceListAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.finance.bean.FinanceListResponse;

import app.refresh.LoadListener;

import java.util.ArrayList;
import java.util.HashMap;

import beans.StakingSettings;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;

public class FinanceListActivity
        extends BaseActivity<FinanceListPresenter, FinanceListView>
        implements FinanceListView, LoadListener {
    /**
     * Titles for the pager tabs; onInitViews adds only the current-product title, and only when
     * isBonus is set.
     */
    public final ArrayList tabTitles = new ArrayList();
    /**
     * Cached from DataManager in onInitViews and read again on every refresh.
     */
    public boolean isBonus;
    public final HashMap productCache = new HashMap();
    public SmartRefreshLayout refreshLayout;
    public TabPagerAdapter pagerAdapter;
    public RecyclerView currentRecyclerView;
    public RecyclerView regularRecyclerView;

    public RecyclerView holdRecyclerView;

    public FinanceListAdapter listAdapter;

    public MessageDispatcher handler;

    /**
     * Created at the end of onInitViews; onDestroy removes it from handler.
     */
    public PostedTask timerRunnable;

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public final HashMap timerCache = new HashMap();
    public static final int DEFAULT_TAB = 0;

    /**
     * Tabs without a custom view are left unchanged; otherwise the tab's text and its selected or
     * unselected colour are refreshed.
     */
    public static void updateTabText(FinanceListActivity activity, TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = (TextView) customView.findViewById(R.id.item_content);
            textView.setTextColor(isSelected ? AppUtils.getSelectedTextColor(activity) : AppUtils.getUnselectedTextColor(activity));
            textView.setText(tab.getText());
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        // Only bonus builds fetch the product list, from the financingProductList endpoint with no
        // extra parameters and through a FinanceListCallback bound to the presenter.
        if (this.isBonus) {
            FinanceListPresenter financeListPresenter = this.presenter;
            FinanceListCallback financeListCallback = new FinanceListCallback(financeListPresenter, 1);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = com.bumptech.glide.OtcFinanceApi.financingProductList;
            PostParams build = builder.build();
            NetworkClient.getInstance().enqueue(build, FinanceListResponse.class, financeListCallback);
        }
        // Staking settings are reloaded on every refresh, whether or not the list was requested.
        this.presenter.loadStakingSettings();
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new FinanceListPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.rl_bill).setOnClickListener(new ScreenClickListener(10, this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_finance_list_layout;
    }

    @Override
    public final void onInitViews() {
        // Read once here, so a change to the flag while the screen is open is not seen by
        // onRefresh.
        this.isBonus = DataManager.getInstance().getFunctions().isBonus();
        TopBar topBar = (TopBar) viewFinder.find(R.id.topBar);
        this.refreshLayout = (SmartRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        SmartRefreshLayout swipeRefreshLayout = this.refreshLayout;
        swipeRefreshLayout.setOnRefreshListener(this);
        this.tabLayout = (TabLayout) viewFinder.find(R.id.tabLayout);
        this.currentRecyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);
        this.regularRecyclerView = (RecyclerView) viewFinder.find(R.id.regular_recyclerView);
        this.holdRecyclerView = (RecyclerView) viewFinder.find(R.id.hold_recyclerView);
        // Only bonus builds make the current-products list visible here and add its tab title.
        if (this.isBonus) {
            this.tabTitles.add(getString(R.string.string_staking_product_current));
            this.currentRecyclerView.setVisibility(View.VISIBLE);
        }
        this.pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 2);
        this.viewPager = (ViewPager) viewFinder.find(R.id.viewPager);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabStyler.setupTabs(this.tabLayout, getResources().getColor(R.color.ui_accent_1_xp));
        this.tabLayout.addOnTabSelectedListener(new TabSelectListener(2, this));
        this.viewPager.addOnPageChangeListener(new PageChangeListener(1, this));
        // With no titles, setCurrentItem is skipped; for example, when isBonus is false, tabTitles
        // is still empty at this point.
        if (this.tabTitles.size() > 0) {
            this.viewPager.setCurrentItem(0);
        }
        if (this.tabLayout != null) {
            // Each tab gets a custom item_tab_layout view whose text mirrors the tab title and
            // whose colour reflects whether the tab is selected at this moment.
            for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                TabLayout.Tab financeListTab = this.tabLayout.getTabAt(i);
                if (financeListTab != null) {
                    View customView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
                    financeListTab.setCustomView(customView);
                    TextView textView = (TextView) customView.findViewById(R.id.item_content);
                    textView.setText(financeListTab.getText());
                    textView.setTextAppearance(R.style.XpDsBodyRegularMedium);
                    textView.setTextColor(financeListTab.isSelected() ? AppUtils.getSelectedTextColor(this) : AppUtils.getUnselectedTextColor(this));
                }
            }
        }
        this.handler = new MessageDispatcher(10, this);
        this.timerRunnable = new PostedTask(18, this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copied to a local before the null check; if timerRunnable was never created, nothing is
        // removed.
        PostedTask timerRunnable = this.timerRunnable;
        if (timerRunnable != null) {
            this.handler.removeCallbacks(timerRunnable);
        }
        FinanceListAdapter financeListAdapter = this.listAdapter;
        if (financeListAdapter != null) {
            // A CountDownTimer keeps ticking until it is cancelled, so every timer in the
            // adapter's SparseArray is cancelled here. Iterating by index with keyAt visits every
            // entry even when keys are sparse; for example, keys 2 and 7 are reached at indices 0
            // and 1.
            SparseArray timerSparseArray = financeListAdapter.timers;
            if (timerSparseArray != null) {
                int size = timerSparseArray.size();
                for (int i = 0; i < size; i++) {
                    CountDownTimer countDownTimer = (CountDownTimer) timerSparseArray.get(timerSparseArray.keyAt(i));
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The background is applied again on every resume, so a night mode change made while the
        // screen was away is picked up.
        this.refreshLayout.setBackgroundResource(AppUtils.isNightMode() ? R.color.white_night : R.color.white);
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    public final void showStakingBanner(StakingSettings initParams) {
        // Nothing changes when the settings or their nested staking settings are null.
        if (!(initParams == null || initParams.getStakingSettings() == null)) {
            ImageView topBannerView = (ImageView) viewFinder.find(R.id.topBanner);
            // Title, description and background are each applied only when non-empty, so a missing
            // value keeps what the layout already shows.
            if (!TextUtils.isEmpty(initParams.getStakingSettings().getAppTitle())) {
                ((TextView) viewFinder.find(R.id.tv_title)).setText(initParams.getStakingSettings().getAppTitle());
            }
            if (!TextUtils.isEmpty(initParams.getStakingSettings().getWebDescription())) {
                ((TextView) viewFinder.find(R.id.tv_desc)).setText(initParams.getStakingSettings().getWebDescription());
            }
            // The background URL is loaded into topBanner with Glide, and icon_assets_staking_logo
            // is shown if that load fails.
            if (!TextUtils.isEmpty(initParams.getStakingSettings().getAppBackground())) {
                ((RequestBuilder) com.bumptech.glide.Glide.with(topBannerView).load(initParams.getStakingSettings().getAppBackground()).error(R.mipmap.icon_assets_staking_logo)).into(topBannerView);
            }
        }
    }
}
