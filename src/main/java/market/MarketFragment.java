/*
 * Favorites market screen that turns a token map into one MarketListFragment page per token and
 * leaves data loading to a FavoriteTokenPresenter. updateTabs rebuilds the tab list and, on the
 * first build, creates the pager adapter and wires the ViewPager, TabLayout and page listener;
 * later builds only notify the adapter. Each page change asks the presenter to refresh the token
 * pages with its current favorites.
 */
package market;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import io.bhex.sdk.quote.bean.QuoteTokensBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import pager.PagerItem;
import app.callback.FavoriteTokenPresenter;
import app.callback.TokenFavoriteView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 自选市场
 */
public class MarketFragment extends BaseMarketTabFragment<FavoriteTokenPresenter, TokenFavoriteView> implements TokenFavoriteView {

    @Override
    public final void onDataInit() {

    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    @Override
    public final void updateTabs(LinkedHashMap tokenMap) {

        // Rebuilds only when there are no tabs yet or the token count has changed. A map with the
        // same number of tokens keeps the existing tabs and pages, even if the tokens differ.
        if (this.tabItems == null || this.tabItems.size() < 1 || this.tabItems.size() != tokenMap.size()) {
            this.tabItems = new ArrayList<>();

            for (Object entry : tokenMap.keySet()) {
                String key = (String) entry;
                QuoteTokensBean.TokenItem tabToken = (QuoteTokensBean.TokenItem) tokenMap.get(key);

                tabToken.setTabName(tabToken.getTokenName());
                Fragment fragment = new MarketListFragment();
                Bundle bdl = new Bundle();
                // Each page gets trade type 0 and its own token through the arguments Bundle.
                bdl.putSerializable("tradeType", 0);
                bdl.putSerializable("tabToken", tabToken);
                fragment.setArguments(bdl);

                tabToken.setTabName(tabToken.getTokenName());
                this.tabItems.add(new PagerItem(tabToken, fragment));
            }

            if (this.pagerAdapter != null) {
                this.pagerAdapter.notifyDataSetChanged();
            } else {
                this.pagerAdapter = new MarketPagerAdapter(this, getChildFragmentManager());
                this.viewPager.setAdapter(this.pagerAdapter);
                this.tabLayout.setupWithViewPager(this.viewPager);
                this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                this.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                this.tabLayout.post(new androidx.activity.UiTask(6, this));
                this.tabLayout.post(new androidx.activity.UiTask(5, this));
                this.viewPager.addOnPageChangeListener(this);
                // The first page is selected explicitly only when there is more than one token.
                if(tokenMap.size() > 1) {
                    this.viewPager.setCurrentItem(0);
                }

            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
            if (this.pagerAdapter != null) {
                String key = (String)this.pagerAdapter.getPageTitle(this.viewPager.getCurrentItem());
            }
            // Runs on every page change, whatever page was picked.
            this.presenter.updateTokenFragment(this.presenter.favorites);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        return new FavoriteTokenPresenter();
    }

}
