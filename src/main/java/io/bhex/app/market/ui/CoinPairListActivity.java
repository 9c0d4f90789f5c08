/*
 * Shows a tabbed pager of coin pairs under a top bar: the base class sets up the back control, and
 * the right-hand search icon opens the search screen. onInitViews looks up the pager and tab views
 * and copies the exchange_id, symbol and from extras from the launching intent. createPresenter
 * gives the presenter an empty ordered map in tokenItemMap, and each page selection passes that
 * same map back to the presenter's updateSelectedItem.
 */
package io.bhex.app.market.ui;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.callback.CoinPairListPresenter;
import app.callback.CoinPairListView;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import market.TabPagerAdapter;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

/**
 * 币对列表
 */
public class CoinPairListActivity extends BaseActivity<CoinPairListPresenter, CoinPairListView> implements CoinPairListView, ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public ArrayList pairList;
    public TabPagerAdapter pagerAdapter;
    /**
     * Starts as an empty string, but onInitViews replaces it with the exchange_id extra whenever
     * an intent exists. getStringExtra returns null when that extra was not sent.
     */
    public String exchangeId = "";
    public String symbol;
    public String source;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_coinpair_list_layout;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = (TopBar) dataManager.findView(R.id.topBar);
        initTopBarBack(topBar);
        topBar.setRightImg(R.mipmap.icon_search);
        topBar.setRightOnClickListener(v -> NavigationUtils.goSearch(this));
        viewPager = (ViewPager) dataManager.findView(R.id.viewPager);
        tabLayout = (TabLayout) dataManager.findView(R.id.tab);
        final Intent intent = getIntent();
        // Without an intent, exchangeId keeps its empty default while symbol and source stay null.
        if(intent != null) {
            exchangeId = intent.getStringExtra("exchange_id");
            symbol = intent.getStringExtra("symbol");
            source = intent.getStringExtra("from");
        }
    }


    @Override
    public final BaseAppCompatActivity createPresenter() {
         CoinPairListPresenter presenter = new CoinPairListPresenter();
         // The map must be in place before any page is selected, because onPageSelected hands
         // presenter.tokenItemMap straight back to the presenter; a LinkedHashMap keeps entries in
         // insertion order.
         presenter.tokenItemMap = new LinkedHashMap<>();
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }


    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        if(pagerAdapter != null) {
            pagerAdapter.getPageTitle(viewPager.getCurrentItem()).toString();
        } else {
            getString(R.string.string_favorite);
        }
       // Runs on every page selection, whether or not pagerAdapter has been set.
       presenter.updateSelectedItem(presenter.tokenItemMap);
    }


    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
