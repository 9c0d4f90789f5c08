/*
 * Hosts the perpetual contract and option trade pages as tabs of a NoScrollViewPager, with a
 * segment tab bar above it. initViews2 builds the tab list from the basic functions config and
 * links the bar and the pager through listener objects. It then selects a tab from currentIndex,
 * or from a type remembered by selectTab. selectTab can run before or after the views exist,
 * because it always stores the type in pendingTabType for initViews2 to read. When the fragment
 * becomes visible, the page on screen asks its presenter for fresh data and then subscribes.
 */
package io.bhex.app.trade.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.trade.presenter.EtfPricePresenter;
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.NoScrollViewPager;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;

import app.stepper.TabPagerAdapter;
import base.mvp.BaseMvpFragment;
import market.PageChangeListener;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import pager.PagerItem;
import app.callback.TokenIntroPresenter;

import java.util.ArrayList;

public class ContractTradeFragment extends BaseMvpFragment<TokenIntroPresenter, Object> implements ActiveCheckable {

    public NoScrollViewPager viewPager;
    /**
     * Raw list of PagerItem, one per enabled page, in the order perpetual then option; its indexes
     * are the pager and tab positions.
     */
    public ArrayList fragmentTabs;
    public CoinPairBean coinPair;
    public PerpetualContractTradeV2Fragment perpetualFragment;
    public OptionTradeFragment optionFragment;
    public BasicFunctionsConfig functionsConfig;
    public SegmentTabLayout tabLayout;
    public PagerItem perpetualTab;
    public PagerItem optionTab;
    /**
     * Pager position to show; initViews2 selects it and selectTab overwrites it.
     */
    public int currentIndex = 0;
    /**
     * Tab type last asked for by selectTab: 0 perpetual, 1 option, -1 none. initViews2 uses it to
     * re-select that tab.
     */
    public int pendingTabType = -1;
    public View tabLine;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contract_trade_layout, null, false);
    }

    @Override
    public void initViews2() {
        functionsConfig = AppUtils.getBasicFunctionsConfig();
        viewPager = (NoScrollViewPager) viewFinder.findView(R.id.viewPager);
        viewPager.setScanScroll(false);
        tabLayout = (SegmentTabLayout) viewFinder.findView(R.id.tab);
        tabLine = viewFinder.findView(R.id.tabline);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Pair passed in under "symbols". It reaches the perpetual page only when it is a
            // perpetual contract pair with futures data.
            coinPair = (CoinPairBean) bundle.getSerializable("symbols");
        }

        // A previous list is emptied before a new one is made, so anything still holding the old
        // list sees it empty.
        if (null != fragmentTabs) {
            fragmentTabs.clear();
        }

        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Fragment> arrayFragment = new ArrayList<>();

        fragmentTabs = new ArrayList<>();
        // The perpetual tab is added only when isFuture() returns false, and a matching pair from
        // the arguments is handed to it before it is shown.
        if (!functionsConfig.isFuture()) {
            perpetualFragment = new PerpetualContractTradeV2Fragment();
            perpetualTab = new PagerItem(getString(R.string.string_trade_perpetual_contract), perpetualFragment);
            if (null != coinPair && coinPair.getCoinType() == COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType() && coinPair.baseTokenFutures != null) {
                perpetualFragment.coinPairBean = coinPair;
            }
            perpetualFragment.switchListener = new MultiCallback(29, this);
            fragmentTabs.add(perpetualTab);
        }

        // The option tab is added only when isOption() returns false, so with both tabs perpetual
        // is at 0 and option at 1.
        if (!functionsConfig.isOption()) {
            optionFragment = new OptionTradeFragment();
            optionTab = new PagerItem(getString(R.string.string_trade_option), optionFragment);
            optionFragment.setSelectedProvider(new ActionDispatcher(0, this));
            fragmentTabs.add(optionTab);
        }

        // Two tabs show the bar and its divider, and one tab hides them. With no tabs the method
        // returns before any adapter is set, leaving the pager empty and the bar as the layout has
        // it.
        if (fragmentTabs.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLine.setVisibility(View.VISIBLE);
        }else if (fragmentTabs.isEmpty()) {
            return;
        }else {
            tabLayout.setVisibility(View.GONE);
            tabLine.setVisibility(View.GONE);
        }

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentTabs, 1);
        viewPager.setAdapter(tabPagerAdapter);

        // Titles are taken from each item's item field in list order, so tab i matches pager page
        // i.
        for (PagerItem item : (ArrayList<PagerItem>) fragmentTabs) {
            arrayList.add((String) item.item);
            arrayFragment.add(item.fragment);
        }

        String[] titles = arrayList.toArray(new String[arrayList.size()]);
        tabLayout.setTabData(titles);

        tabLayout.setOnTabSelectListener(new TaggedTradeCallback(1, this));

        viewPager.addOnPageChangeListener(new PageChangeListener(7, this));

        // 有上次选择 直接选上次选择的Tab
        if (pendingTabType != -1 && null != this.fragmentTabs) {
            // A remembered type replaces currentIndex with that tab's position in the list; other
            // values keep currentIndex.
            switch (pendingTabType) {
                case 0:
                    currentIndex = this.fragmentTabs.indexOf(this.perpetualTab);
                    break;
                case 1:
                    currentIndex = this.fragmentTabs.indexOf(this.optionTab);
                    break;
            }
        }

        // Marks each page's isSelect argument first, then moves the pager to the same position.
        updateSelectState(currentIndex);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public FragmentCallbacks createPresenter() {
        return new TokenIntroPresenter(1);
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    /**
     * Example: with both tabs, selectTab(1) gives index 1 and selectTab(0) gives index 0. Before
     * initViews2 has run, fragmentTabs is null and index stays 0. The pager is moved only once
     * tabLayout exists and index is below its tab count.
     */
    public void selectTab(int type){
        this.pendingTabType = type;
        int index = 0;
        if (null != fragmentTabs) {
            switch (type) {
                case 0:
                    index = this.fragmentTabs.indexOf(this.perpetualTab);
                    break;
                case 1:
                    index = this.fragmentTabs.indexOf(this.optionTab);
                    break;
            }
        }

        if (null != tabLayout && index < tabLayout.getTabCount()) {
            viewPager.setCurrentItem(index);
        }
        currentIndex = index;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果当前可见，且当前页为期权，更新期权tab下的最新数据
        if (isVisibleToUser) {
            if (optionFragment != null && viewPager.getCurrentItem() == fragmentTabs.indexOf(optionTab)) {
                if (null != optionFragment.presenter){
                    ((EtfPricePresenter) optionFragment.presenter).requestLatestData();
                }
                if (null != optionFragment.presenter){
                    ((EtfPricePresenter) optionFragment.presenter).subscribeData();
                }
            } else if (perpetualFragment != null && viewPager.getCurrentItem() == fragmentTabs.indexOf(perpetualTab)) {
                if (null != perpetualFragment.presenter){
                    perpetualFragment.presenter.loadQuoteSnapshot();
                }
                if (null != perpetualFragment.presenter){
                    perpetualFragment.presenter.subscribeQuote();
                }
            }
        }
    }

    /**
     * Gives every tab's fragment a new arguments Bundle that holds only isSelect, true at position
     * and false elsewhere, replacing any arguments it had. An exception, such as setArguments on a
     * fragment whose state is already saved, is printed and stops the loop for the remaining tabs.
     */
    public void updateSelectState(int position) {
        try {
            // 更新选中状态
            if (null != fragmentTabs) {
                for (int i = 0; i < fragmentTabs.size(); i++) {
                    PagerItem item = (PagerItem) fragmentTabs.get(i);
                    if (item != null) {
                        Fragment fragment = item.fragment;
                        if (fragment != null) {
                            Bundle bundle = new Bundle();
                            if (position == i) {
                                bundle.putBoolean("isSelect", true);
                            } else {
                                bundle.putBoolean("isSelect", false);
                            }
                            fragment.setArguments(bundle);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the selected tab text colour on each resume so it follows night mode:
        // dark_night when night mode is on, white otherwise.
        tabLayout.setTextSelectColor(getResources().getColor(AppUtils.isNightMode() ? R.color.dark_night : R.color.white));
    }
}
