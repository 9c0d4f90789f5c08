/*
 * updateTabs builds the contract market's pager the first time it gets a non-empty category map:
 * one page per map entry in the map's iteration order, then the adapter, the tab strip and the
 * page listener. Because the fragment registers itself as the pager's listener, each page change
 * runs onPageSelected, which hands the presenter's favorites back to updateTokenFragment.
 */
package market;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.callback.FuturesCoinPairPresenter;
import app.callback.FuturesCoinPairView;
import pager.PagerItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Contract market: one tab per futures category, each page a MarketListFragment of tradeType 2.
 */
public class ContractFragment extends BaseMarketTabFragment<FuturesCoinPairPresenter, FuturesCoinPairView>
        implements FuturesCoinPairView {

    @Override
    public final ActiveCheckable createView() {
        // The fragment serves as its own view, since it implements FuturesCoinPairView.
        return this;
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        // Returns a new presenter on every call; nothing here keeps a reference to it.
        return new FuturesCoinPairPresenter();
    }

    @Override
    public final void updateTabs(LinkedHashMap tokenMap) {
        // Tabs are built once; later category maps only refresh the pages' lists.
        if (tabItems == null || tabItems.size() < 1) {
            // If the map is empty, tabItems stays an empty list and the next call builds the tabs
            // again.
            tabItems = new ArrayList();
            for (Object key : tokenMap.keySet()) {
                // The map key is not used; only each entry's TokenItem goes into the page's
                // arguments and its PagerItem.
                QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) tokenMap.get(key);
                Fragment fragment = new MarketListFragment();
                Bundle arg = new Bundle();
                arg.putSerializable("tradeType", 2);
                arg.putSerializable("tabToken", tokenItem);
                fragment.setArguments(arg);
                tabItems.add(new PagerItem(tokenItem, fragment));
            }
            pagerAdapter = new MarketPagerAdapter(this, getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            // A single category needs no strip.
            if (tabItems.size() <= 1) {
                tabLayout.setVisibility(android.view.View.GONE);
            }
            tabLayout.post(new androidx.activity.UiTask(7, this));
            viewPager.addOnPageChangeListener(this);
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Any page change hands the presenter's category map back to updateTokenFragment.
     */
    @Override
    public final void onPageSelected(int i) {
        FuturesCoinPairPresenter tokenPresenter = presenter;
        // The selected index i is ignored; the same favorites map is passed back on every page
        // change.
        tokenPresenter.updateTokenFragment(tokenPresenter.favorites);
    }
}
