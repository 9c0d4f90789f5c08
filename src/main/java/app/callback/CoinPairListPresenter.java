/*
 * Presents the coin pair picker. Each resume asks DataManager for the coin pair list through
 * CoinPairListResultCallback, which rebuilds the tabs and subscribes realtime quotes; each pause
 * cancels those quotes. EventBus registration spans start to stop. updateSelectedItem finds the
 * token item for the current tab's title and hands it to that page's MarketListFragment.
 */
package app.callback;

import com.ie.exchange.R;

import event.FlagEvent;
import io.bhex.app.market.ui.CoinPairListActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import market.MarketListFragment;
import market.TabPagerAdapter;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.net.callback.CallbackWrapper;
import pager.PagerItem;
import app.socket.MarketSubscriptions;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CoinPairListPresenter extends BaseAppCompatActivity {
    /**
     * Filled by CoinPairListResultCallback, keyed by token id with the favorites entry first;
     * updateSelectedItem looks entries up by page title.
     */
    public LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenItemMap;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FlagEvent event) {
        throw null;
    }

    @Override
    public final void onUIPause() {
        // Stops the realtime subscription the result callback starts, so quotes stop while the
        // screen is not in front.
        MarketSubscriptions.cancelRealtimes();
    }

    @Override
    public final void onUIResume() {
        // Runs on every resume, so the tabs and the subscription are rebuilt after each pause.
        DataManager.getInstance().runRequest(CallbackWrapper.wrap(getUI(), new CoinPairListResultCallback(this)), false);
    }

    @Override
    public final void onUIStart() {
        // Registered only between start and stop, so events arrive only while the screen is
        // started and the bus lets go of the presenter afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onUIStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        super.onUIReady(baseCoreActivity, (CoinPairListView) activeCheckable);
    }

    public final void updateSelectedItem(LinkedHashMap<String, QuoteTokensBean.TokenItem> linkedHashMap) {
        CoinPairListActivity activity = (CoinPairListActivity) getUI();
        TabPagerAdapter tabPagerAdapter = activity.pagerAdapter;
        CharSequence pageTitle;
        String tabName;
        // The lookup key is the current page's title. With no adapter yet, or a null title, it
        // falls back to the favorites string, which is also that tab's id and name.
        if (tabPagerAdapter != null && (pageTitle = tabPagerAdapter.getPageTitle(activity.viewPager.getCurrentItem())) != null) {
            tabName = pageTitle.toString();
        } else {
            tabName = activity.getString(R.string.string_favorite);
        }
        // The map is keyed by token id while this key is a page title, so a match needs the two to
        // be equal, as they are for favorites.
        QuoteTokensBean.TokenItem tokenItem = linkedHashMap.get(tabName);
        CoinPairListActivity currentActivity = (CoinPairListActivity) getUI();
        // The same page index reads pairList, so pairList must hold a page for every tab. A null
        // tokenItem is still passed on to loadQuotes.
        if (((PagerItem) currentActivity.pairList.get(currentActivity.viewPager.getCurrentItem())).fragment != null) {
            MarketListFragment fragment = (MarketListFragment) ((PagerItem) currentActivity.pairList.get(currentActivity.viewPager.getCurrentItem())).fragment;
            fragment.tokenItem = tokenItem;
            if (tokenItem != null) {
                tokenItem.getTokenName();
            }
            fragment.loadQuotes(fragment.tokenItem);
        }
    }
}
