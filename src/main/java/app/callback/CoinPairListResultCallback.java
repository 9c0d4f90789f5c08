/*
 * Turns the coin pair list reply into the picker's tabs. Once the reply passes checkResponse and
 * has customQuoteToken, the callback refills the presenter's tokenItemMap and builds one
 * MarketListFragment page per entry. It then attaches a new adapter and tab layout, rebuilds the
 * favorites tab from DataManager's favorites and updates the selected page. Last, it subscribes
 * realtime quotes for the other tabs' pairs. The steps share the presenter's map and the
 * activity's pairList, and must run in this order because later steps read what earlier ones
 * wrote.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import request.JsonParseCallback;
import com.ie.exchange.R;
import app.dispatch2.ViewDispatcher;
import app.chars.AppHelper;
import io.bhex.app.market.ui.CoinPairListActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FavoriteItem;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import market.MarketListFragment;
import market.TabPagerAdapter;
import pager.PagerItem;
import app.socket.MarketSubscriptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class CoinPairListResultCallback extends JsonParseCallback {
    /**
     * The presenter whose map, strings and UI every step of onSuccess uses.
     */
    public final CoinPairListPresenter presenter;

    public CoinPairListResultCallback(CoinPairListPresenter coinPairListPresenter) {
        this.presenter = coinPairListPresenter;
    }

    @Override
    public final void onSuccess(Object object) {
        NewCoinPairListBean newCoinPairListBean = (NewCoinPairListBean) object;
        // A reply that fails checkResponse, or has no customQuoteToken, leaves the current tabs as
        // they are.
        if (AppHelper.checkResponse(newCoinPairListBean, true)) {
            List<QuoteTokensBean.TokenItem> customQuoteToken = newCoinPairListBean.customQuoteToken;
            if (customQuoteToken != null) {
                CoinPairListPresenter presenter = this.presenter;
                LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenItemMap = presenter.tokenItemMap;
                // Cleared before refilling, so tabs missing from this reply disappear.
                tokenItemMap.clear();
                // The favorites tab always comes first
                QuoteTokensBean.TokenItem favoriteTab = new QuoteTokensBean.TokenItem();
                favoriteTab.setTokenId(presenter.getString(R.string.string_favorite));
                favoriteTab.setTokenName(presenter.getString(R.string.string_favorite));
                favoriteTab.setTokenFullName(presenter.getString(R.string.string_favorite));
                // Inserting at index 0 changes the reply's own list, so that list must accept add.
                customQuoteToken.add(0, favoriteTab);
                for (QuoteTokensBean.TokenItem tokenItem : customQuoteToken) {
                    tokenItem.getTokenId();
                    tokenItem.getTokenFullName();
                    // Keyed by token id; a repeated id replaces the earlier item but keeps its
                    // first position in the LinkedHashMap.
                    tokenItemMap.put(tokenItem.getTokenId(), tokenItem);
                    // A token's page lists its shown pairs, as the market's spot tab does.
                    if (tokenItem.getQuoteTokenSymbols() != null) {
                        for (CoinPairBean pair : tokenItem.getQuoteTokenSymbols()) {
                            // Values come from DataManager.symbolMap, so an id missing there maps
                            // to null; the subscribe loop below skips such nulls.
                            if (pair.isShowStatus()) tokenItem.getCoinPairMap().put(pair.getSymbolId(), DataManager.getInstance().symbolMap.get(pair.getSymbolId()));
                        }
                    }
                }
                CoinPairListActivity activity = (CoinPairListActivity) presenter.getUI();
                // A fresh list is made each time, so pages from an earlier reply are not kept; its
                // order follows tokenItemMap, which puts favorites at page 0.
                activity.pairList = new ArrayList<>();
                for (String tabName : tokenItemMap.keySet()) {
                    QuoteTokensBean.TokenItem tokenItem = tokenItemMap.get(tabName);
                    Fragment fragment = new MarketListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("exchange_id", activity.exchangeId);
                    bundle.putString("symbol", activity.symbol);
                    // Every page gets the same exchange, symbol and source, plus its own tab key
                    // and the selectcoinpair flag set to true.
                    bundle.putString("tabname", tabName);
                    bundle.putString("from", activity.source);
                    bundle.putBoolean("selectcoinpair", true);
                    fragment.setArguments(bundle);
                    // The page title is the token name, which updateSelectedItem later uses as its
                    // lookup key.
                    activity.pairList.add(new PagerItem(tokenItem.getTokenName(), fragment));
                }
                TabPagerAdapter pagerAdapter = activity.pagerAdapter = new TabPagerAdapter(activity, activity.getSupportFragmentManager(), 0);
                activity.viewPager.setAdapter(pagerAdapter);
                activity.tabLayout.setupWithViewPager(activity.viewPager);
                activity.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                activity.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                // Removing before adding keeps the activity registered only once, even when
                // replies arrive again after later resumes.
                activity.viewPager.removeOnPageChangeListener(activity);
                activity.viewPager.addOnPageChangeListener(activity);
                AppUtils.setTabSpacing(activity.tabLayout, 15, 15);
                List<CoinPairBean> symbol = newCoinPairListBean.symbol;
                HashMap symbolMap = DataManager.getInstance().symbolMap;
                // Favorites and the selected page are refreshed only when the reply lists symbols;
                // a null or empty list skips both.
                if (symbol != null && !symbol.isEmpty()) {
                    LinkedHashMap<String, CoinPairBean> coinPairMap = tokenItemMap.get(presenter.getString(R.string.string_favorite))
                            .getCoinPairMap();
                    if (coinPairMap != null) {
                        coinPairMap.clear();
                        // The stored favorite pairs pref is removed along with the map before the
                        // map is refilled from DataManager's favorites.
                        com.bumptech.glide.AppGlobals.removePref("FAVORITE_COINPAIR");
                    }
                    LinkedHashMap favorites = DataManager.getInstance().getFavoriteMap();
                    for (String key : (Set<String>) favorites.keySet()) {
                        String symbolId = ((FavoriteItem) favorites.get(key)).getSymbolId();
                        CoinPairBean coinPairBean = (CoinPairBean) symbolMap.get(symbolId);
                        // Favorites whose symbol id is not in symbolMap are dropped.
                        if (coinPairBean != null) {
                            coinPairMap.put(symbolId, coinPairBean);
                        }
                    }
                    presenter.updateSelectedItem(tokenItemMap);
                }
                // Realtime quotes are subscribed for every symbol outside the favorites tab
                StringBuffer subscribeSymbols = new StringBuffer();
                for (String tabName : tokenItemMap.keySet()) {
                    if (!tabName.equals(presenter.getString(R.string.string_favorite))) {
                        QuoteTokensBean.TokenItem tokenItem = tokenItemMap.get(tabName);
                        if (tokenItem != null) {
                            LinkedHashMap<String, CoinPairBean> pairMap = tokenItem.getCoinPairMap();
                            if (pairMap != null && !pairMap.isEmpty()) {
                                for (String pairKey : pairMap.keySet()) {
                                    CoinPairBean coinPairBean = pairMap.get(pairKey);
                                    if (coinPairBean != null) {
                                        String symbolId = coinPairBean.getSymbolId();
                                        // The first id goes in bare and the rest get a leading
                                        // comma, so ids A, B and C from two tabs give A,B,C. An id
                                        // shown in two tabs appears twice.
                                        if (subscribeSymbols.toString().length() > 0) {
                                            subscribeSymbols.append("," + symbolId);
                                            continue;
                                        }
                                        subscribeSymbols.append(symbolId);
                                    }
                                }
                            }
                        }
                    }
                }
                // The ViewDispatcher gets code 17 and the presenter;
                // CoinPairListPresenter.onUIPause cancels these realtimes.
                MarketSubscriptions.subscribeRealtimes(subscribeSymbols.toString(), new ViewDispatcher(17, presenter));
            }
        }
    }
}
