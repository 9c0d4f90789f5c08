/*
 * Shows option delivery pairs as a market tab that adds a button for delivery history. The base
 * tab fragment gets this instance as its view and a new OptionCoinPairPresenter as its presenter.
 * updateTabs builds one MarketListFragment page per quote token, but only on its first non-empty
 * call, and gives tokens in the explore list a display-name tab. Selecting a page asks the
 * presenter to refresh the token fragment with its favorites.
 */
package market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import io.bhex.app.trade.ui.HistoryOptionDeliveryActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import app.base.fragment.FragmentCallbacks;
import app.base.fragment.ActiveCheckable;
import pager.PagerItem;
import app.callback.BaseTokenListPresenter;
import app.callback.OptionCoinPairPresenter;
import app.callback.OptionCoinPairView;
import util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OptionDeliveryTabFragment extends BaseMarketTabFragment<OptionCoinPairPresenter, OptionCoinPairView>
        implements OptionCoinPairView {

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        return new OptionCoinPairPresenter();
    }

    @Override
    public final void onDataInit() {
        viewFinder.findView(R.id.option_history).setOnClickListener(this);
    }

    @Override
    public final void initViews2() {
        super.initViews2();
        viewFinder.findView(R.id.option_history).setVisibility(View.VISIBLE);
    }

    @Override
    public final void updateTabs(LinkedHashMap tokenMap) {
        if (tabItems == null || tabItems.size() < 1) {
            tabItems = new ArrayList();
            for (String tokenId : (String[]) tokenMap.keySet().toArray(new String[tokenMap.keySet().size()])) {
                QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) tokenMap.get(tokenId);

                // The token name is the default tab label; explore tokens may replace it below.
                tokenItem.setTabName(tokenItem.getTokenName());
                Fragment fragment = new MarketListFragment();
                Bundle arg = new Bundle();
                // Each page fragment receives trade type 1 and its own TokenItem as arguments.
                arg.putSerializable("tradeType", 1);
                arg.putSerializable("tabToken", tokenItem);
                fragment.setArguments(arg);
                String tokenId2 = tokenItem.getTokenId();
                NewCoinPairListBean dataBeanX = DataManager.getInstance().latestBean;
                List<String> exploreToken = null;
                if (dataBeanX != null) {
                    exploreToken = dataBeanX.exploreToken;
                }
                // For an explore token the label becomes the first non-empty value among full
                // name, name and id, checked in that order, with a string resource as the
                // fallback. For example, id "T" with an empty name and full name "Token T" gives
                // the label "Token T" and maps "Token T" to "T" in tokenNameMap.
                if (exploreToken != null && exploreToken.size() > 0) {
                    for (String st : exploreToken) {
                        if (!TextUtils.isEmpty(tokenId2) && tokenId2.equals(st)) {
                            String tokenName = getString(R.string.string_exploretoken);
                            if (!TextUtils.isEmpty(tokenItem.getTokenId())) {
                                tokenName = tokenItem.getTokenId();
                            }

                            if (!TextUtils.isEmpty(tokenItem.getTokenName())) {
                                tokenName = tokenItem.getTokenName();
                            }

                            if (!TextUtils.isEmpty(tokenItem.getTokenFullName())) {
                                tokenName = tokenItem.getTokenFullName();
                            }
                            DataManager.getInstance().tokenNameMap.put(tokenName, tokenId2);
                            tokenItem.setTabName(tokenName);
                            // After a match, later explore entries are compared against the new
                            // label instead of the id.
                            tokenId2 = tokenName;
                        }
                    }
                }
                tabItems.add(new PagerItem(tokenItem, fragment));
            }
            pagerAdapter = new MarketPagerAdapter(this, getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            // A single page hides the tab strip; the pager still shows that page.
            if (tabItems.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            }
            AppUtils.styleTabItems(tabLayout, 15, 15);
            tabLayout.post(new androidx.activity.UiTask(6, this));
            viewPager.addOnPageChangeListener(this);
            // Always opens at the first page, whatever page was shown before.
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public final void onClick(View v) {
        v.getId();
        if (v.getId() == R.id.option_history) {
            StringUtils.openActivity(getContext(), HistoryOptionDeliveryActivity.class);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        if (pagerAdapter != null) {
            String title = (String) pagerAdapter.getPageTitle(viewPager.getCurrentItem());
        }
        BaseTokenListPresenter tokenPresenter = presenter;
        tokenPresenter.updateTokenFragment(tokenPresenter.favorites);
    }
}
