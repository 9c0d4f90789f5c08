/*
 * Hosts the market pages in a ViewPager with a matching TabLayout. Favorites and contract pages
 * are always added, spot is added unless functionsConfig.isExchange(), and option unless
 * isOption(). initViews2 builds tabFragments, gives each child fragment its callback, and feeds
 * the same list to the pager adapter and the tab titles, so tab i names page i. notifyTabSelected
 * writes an "isSelect" flag into each child's arguments, and updateEditButton shows the edit
 * button only on page 0. Hiding this fragment cancels realtime market subscriptions.
 */
package market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.stepper.TabPagerAdapter;
import base.mvp.BaseMvpFragment;
import callbacks.SpotTabCallback;
import handlers.ContractTabCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FontUtils;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import pager.PagerItem;
import app.callback.TokenIntroPresenter;
import app.socket.MarketSubscriptions;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public class MarketTabsFragment extends BaseMvpFragment<TokenIntroPresenter, Object> implements ActiveCheckable {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * PagerItem entries in page order; the index in this list is the page index and the tab index.
     */
    public ArrayList tabFragments;
    public PagerItem contractTab;
    public ContractFragment contractFragment;
    public View searchBar;
    /**
     * Read at the start of initViews2; decides whether the spot and option pages exist.
     */
    public BasicFunctionsConfig functionsConfig;
    public PagerItem spotTab, favoriteTab;
    public MarketFragment spotFragment;
    public FavoriteFragment favoriteFragment;
    public OptionDeliveryTabFragment optionFragment;
    public PagerItem optionTab;
    public ImageView editOptionalBtn;
    public View tabLine;

    @Override
    public final void notifyVisibilityChanged(boolean isVisible) {
        super.notifyVisibilityChanged(isVisible);
        // When shown, it resyncs the edit button with the current page and shows the search bar.
        // When hidden, it cancels realtime subscriptions through MarketSubscriptions.
        if (isVisible) {
            updateEditButton(viewPager.getCurrentItem());
            if (null != searchBar) {
                searchBar.setVisibility(View.VISIBLE);
            }
        } else {
            MarketSubscriptions.cancelRealtimes();
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_layout, null, false);
    }

    @Override
    public final void onDataInit() {
        // The search bar and edit button share SwitchClickListener with codes 0 and 1. Each is
        // skipped if its view was not found.
        if (searchBar != null) {
            searchBar.setOnClickListener(new SwitchClickListener(this, 0));
        }

        if (editOptionalBtn != null) {
            editOptionalBtn.setOnClickListener(new SwitchClickListener(this, 1));
        }
    }

    @Override
    public final void initViews2() {
        functionsConfig = AppUtils.getFunctionsConfig();

        viewPager = (ViewPager) viewFinder.findView(R.id.viewPager);
        tabLayout = (TabLayout) viewFinder.findView(R.id.tab);
        tabLine = viewFinder.findView(R.id.tabline);
        searchBar = viewFinder.findView(R.id.search_bar);
        editOptionalBtn = (ImageView) viewFinder.findView(R.id.editOptionalBtn);

        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        tabFragments = new ArrayList<>();

        //收藏
        {
            favoriteFragment = new FavoriteFragment();
            QuoteTokensBean.TokenItem tokenItem = new QuoteTokensBean.TokenItem();
            tokenItem.setTabName("KEY_FAVORITE");

            // MarketListFragment reads these keys as "tradeType" and "tabToken"; tradeType 0 gives
            // the favorites list the tradeType 0 behaviour.
            Bundle bundle = new Bundle();
            bundle.putSerializable("tradeType", 0);
            bundle.putSerializable("tabToken", tokenItem);
            favoriteFragment.setArguments(bundle);
            favoriteTab = new PagerItem(getString(R.string.string_favorite), favoriteFragment);

            favoriteFragment.tabListener = new TabSelectedCondition(this, 0);

            // Favorites is added first, so it is always page 0, which is the page where
            // updateEditButton shows the edit button.
            tabFragments.add(favoriteTab);
        }

        //spot
        if (!functionsConfig.isExchange()) {
            //现货
            spotFragment = new MarketFragment();
            spotTab = new PagerItem(getString(R.string.string_msg_adl_contract_spot), spotFragment);

            spotFragment.selectableSource = new SpotTabCallback(21, this);

            tabFragments.add(spotTab);
        }

        DataManager.getInstance().runRequest(null, true);

        //永续
        {
            contractFragment = new ContractFragment();
            contractTab = new PagerItem(getString(R.string.string_contract), contractFragment);

            contractFragment.selectableSource = new ContractTabCallback(21, this);

            tabFragments.add(contractTab);
        }

        // option
        if (!functionsConfig.isOption()) {
            optionFragment = new OptionDeliveryTabFragment();
            optionTab = new PagerItem(getString(R.string.string_option), optionFragment);

            optionFragment.selectableSource = new TabSelectedCondition(this, 1);
            tabFragments.add(optionTab);
        }

        if (tabFragments.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            tabLine.setVisibility(View.GONE);
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabFragments, 1);
        viewPager.setAdapter(pagerAdapter);
        // Every tab page stays alive: the adapter hands back the same fragments, so a page saved
        // and restored would name child fragments that are gone.
        viewPager.setOffscreenPageLimit(tabFragments.size());

        // Titles are collected in tabFragments order so that each tab lines up with its pager
        // page.
        for (Object obj : tabFragments) {
            PagerItem item = (PagerItem) obj;
            tabTitles.add((String) item.item);
            fragments.add(item.fragment);
        }

        // Cleared before adding, so building the tabs again does not duplicate them.
        tabLayout.removeAllTabs();
        for (String title : tabTitles) {
            com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }

        FontUtils.applyTabFontPadding(tabLayout, R.style.HomeTabLayoutTextStyle);

        tabLayout.addOnTabSelectedListener(new MarketTabSelectedListener(0, this));
        viewPager.addOnPageChangeListener(new MarketPageChangeListener(0, this));

        if (tabFragments.size() > 1) {
            // open the favorites tab only when there are favorites
            AbstractMap favoriteMap = DataManager.getInstance().favoriteMap;
            // Example: a favoriteMap with 3 entries opens page 0 (favorites). A null or empty map
            // opens page 1, which is spot when spot is present and contract when isExchange()
            // dropped spot.
            int currentPageIndex = (favoriteMap != null && favoriteMap.size() > 0) ? 0 : 1;
            // The "isSelect" arguments and the edit button are set before the pager moves to the
            // chosen page.
            notifyTabSelected(currentPageIndex);
            updateEditButton(currentPageIndex);

            if (null != searchBar) {
                searchBar.setVisibility(View.VISIBLE);
            }
            viewPager.setCurrentItem(currentPageIndex);
        }

    }

    /**
     * Only the fragment at selectPostion gets "isSelect" true; every other fragment gets false. A
     * fragment without arguments receives a new Bundle holding only this flag.
     */
    public final void notifyTabSelected(int selectPostion) {
        if (tabFragments == null) {
            return;
        }

        for (int i = 0; i < tabFragments.size(); i++) {
            PagerItem item = (PagerItem) tabFragments.get(i);
            if (item != null) {
                Fragment fragment = item.fragment;
                if (fragment != null) {
                    Bundle bundle = fragment.getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    if (selectPostion == i) {
                        bundle.putBoolean("isSelect", true);
                    } else {
                        bundle.putBoolean("isSelect", false);
                    }
                    fragment.setArguments(bundle);
                }
            }
        }
    }

    public final void updateEditButton(int currentPageIndex) {
        if (editOptionalBtn != null) {
            if (currentPageIndex == 0) {
                editOptionalBtn.setVisibility(View.VISIBLE);
            } else {
                editOptionalBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        return new TokenIntroPresenter(0);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reapplies tab text colors on each resume: the secondary color for normal tabs and the
        // primary color for the selected tab.
        final int colorTextDefault = getResources().getColor(R.color.xp_ds_text_secondary);
        final int colorTextPressed = getResources().getColor(R.color.xp_ds_text_primary);
        tabLayout.setTabTextColors(colorTextDefault, colorTextPressed);
    }
}
