/*
 * Turns a successful coin-pair list response into the contract dialog's tabs, symbol lists and
 * realtime quote subscription. Futures underlying categories become TokenItems in the dialog's
 * shared tokenItems map. The tab list and ViewPager are built only the first time, while the
 * futures symbols are sorted into the map and the dialog is refreshed on each response. Finally,
 * every symbol held in the map is joined into one comma-separated string and handed to the socket
 * layer, together with a listener built on the dialog.
 */
package market;

import android.text.TextUtils;
import android.util.Pair;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import app.socket.MarketSubscriptions;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FontUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.OptionCategoryBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import app.chars.AppHelper;
import app.dispatch3.DispatchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FuturesPairCallback extends request.JsonParseCallback {

    public final ContractCoinPairDialog fragment;

    public FuturesPairCallback(ContractCoinPairDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        NewCoinPairListBean quoteTokensBean = (NewCoinPairListBean) response;
        // Nothing happens unless checkResponse accepts the response. A null futuresUnderlying also
        // skips everything below, including the subscription.
        if (AppHelper.checkResponse(quoteTokensBean, true)) {
            LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenModelMap = fragment.tokenItems;
            List<OptionCategoryBean> futuresUnderlying = quoteTokensBean.futuresUnderlying;
            if (futuresUnderlying != null) {
                // Clearing here drops pairs collected from an earlier response before the
                // categories are rebuilt. The LinkedHashMap's insertion order sets the tab order.
                tokenModelMap.clear();
                for (OptionCategoryBean category : futuresUnderlying) {
                    // Categories whose id is STOCK_INDEX get no tab.
                    if (!category.getId().equals("STOCK_INDEX")) {
                        QuoteTokensBean.TokenItem tokenItem = new QuoteTokensBean.TokenItem();
                        tokenItem.setTabName(category.getName());
                        tokenItem.setTokenId(category.getId());
                        tokenItem.setTabName(category.getName());
                        tokenItem.setTokenName(category.getName());
                        tokenItem.setTokenFullName(category.getName());
                        // Items are keyed by category id, so a repeated id replaces the earlier
                        // item while keeping its original position in the map.
                        tokenModelMap.put(tokenItem.getTokenId(), tokenItem);
                    }
                }

                // Tabs and the pager are set up only while coinPairs is still null or empty. Later
                // responses reuse the existing tabs, even if the categories changed.
                if (fragment.coinPairs == null || fragment.coinPairs.size() < 1) {
                    fragment.coinPairs = new ArrayList<>();
                    for (String key : tokenModelMap.keySet()) {
                        QuoteTokensBean.TokenItem tokenItem = tokenModelMap.get(key);
                        String tabName = tokenItem.getTabName();
                        // latestBean is read once per tab. When it or its exploreToken list is
                        // absent, the category name is used as the title unchanged.
                        NewCoinPairListBean coinPairList = DataManager.getInstance().latestBean;
                        List<String> exploreToken;
                        if (coinPairList != null) {
                            exploreToken = coinPairList.exploreToken;
                        } else {
                            exploreToken = null;
                        }
                        // Tabs matching an explore token get the shared explore title
                        if (exploreToken != null && exploreToken.size() > 0) {
                            for (String token : exploreToken) {
                                // Matching is by substring. For example, a tab named BTC-USDT is
                                // retitled if any explore token is BTC.
                                if (!TextUtils.isEmpty(tabName) && tabName.contains(token)) {
                                    tabName = fragment.getString(R.string.string_exploretoken);
                                }
                            }
                        }
                        fragment.coinPairs.add(new Pair(tabName, tokenItem));
                    }
                    // The adapter reads coinPairs directly, so it is created only after the list
                    // is complete. It is also stored in tabKeyProvider.
                    ContractPagerAdapter contractPagerAdapter = new ContractPagerAdapter(fragment, fragment.getChildFragmentManager());
                    fragment.tabKeyProvider = contractPagerAdapter;
                    fragment.viewPager.setAdapter(contractPagerAdapter);
                    fragment.tabLayout.setupWithViewPager(fragment.viewPager);
                    FontUtils.applyTabFontPadding(fragment.tabLayout, R.style.XpDsBodyLargeMedium);
                    fragment.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    fragment.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                    AppUtils.setTabPadding(fragment.tabLayout, 15, 15);
                    fragment.viewPager.addOnPageChangeListener(fragment);
                    MMKV mmkv = (MMKV) SettingsManager.getInstance().storage;
                    // The last saved tab index is read from MMKV under contractTab. decodeInt
                    // yields 0 when the key is absent.
                    fragment.pageIndex = mmkv.decodeInt("contractTab");
                    // With one tab or none, the saved index is not applied. An index beyond the
                    // list is reset to 0 before the page is selected: for example, a saved 5 with
                    // 3 tabs becomes 0.
                    if (fragment.coinPairs.size() > 1) {
                        if (fragment.pageIndex >= fragment.coinPairs.size()) {
                            fragment.pageIndex = 0;
                        }
                        fragment.viewPager.setCurrentItem(fragment.pageIndex);
                        // A delayed task is queued on the tab layout 200 ms after the page is
                        // selected.
                        fragment.tabLayout.postDelayed(new androidx.activity.PostedTask(15, fragment), 200);
                    }

                }
                fragment.tokenList = quoteTokensBean.futuresSymbol;
                if (fragment.tokenList != null && !fragment.tokenList.isEmpty()) {
                    for (CoinPairBean tmpCoinPairBean : fragment.tokenList) {
                        // Every symbol is given item show type 4 before it is placed in a tab.
                        tmpCoinPairBean.setItemShowType(4);
                        tmpCoinPairBean.getExchangeId();

                        // Non-reverse symbols are collected under the first tab only
                        LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenModels = fragment.tokenItems;
                        for (Map.Entry<String, QuoteTokensBean.TokenItem> entry : tokenModels.entrySet()) {
                            QuoteTokensBean.TokenItem tokenItem = entry.getValue();
                            if (tokenItem != null && !tmpCoinPairBean.isReverse()) {
                                // Entries are keyed by base token id, so of two non-reverse
                                // symbols that share a base token, only the later one is kept.
                                tokenItem.getCoinPairMap().put(tmpCoinPairBean.getBaseTokenId(), tmpCoinPairBean);
                            }
                            break;
                        }
                    }
                    // refreshCoinPairs runs only when the response carried at least one symbol.
                    fragment.refreshCoinPairs(fragment.tokenItems);
                }

                // Entries take the form exchangeId.symbolId and come from every tab except
                // KEY_FAVORITE. For example, two pairs give E1.S1,E1.S2.
                StringBuffer marketSubscriptions = new StringBuffer();
                LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenItemMap = fragment.tokenItems;
                for (String key : tokenItemMap.keySet()) {
                    if (key.equals("KEY_FAVORITE")) {
                        continue;
                    }
                    QuoteTokensBean.TokenItem tokenItem = tokenItemMap.get(key);
                    if (tokenItem != null) {
                        HashMap<String, CoinPairBean> coinPairBeanHashMap = tokenItem.getCoinPairMap();
                        if (coinPairBeanHashMap != null && !coinPairBeanHashMap.isEmpty()) {
                            for (String key2 : coinPairBeanHashMap.keySet()) {
                                CoinPairBean coinPairBean = coinPairBeanHashMap.get(key2);
                                if (coinPairBean != null) {
                                    String subscription = coinPairBean.getExchangeId() + "." + coinPairBean.getSymbolId();
                                    // A comma is added only after the first entry, so the string
                                    // never starts with one. With no pairs it stays empty and is
                                    // still passed to subscribeRealtimes.
                                    if (marketSubscriptions.toString().length() > 0) {
                                        marketSubscriptions.append("," + subscription);
                                    } else {
                                        marketSubscriptions.append(subscription);
                                    }
                                }
                            }
                        }
                    }
                }

                // A new subscription is made on every response that carried categories.
                DispatchListener dispatchListener = new DispatchListener(22, fragment);
                MarketSubscriptions.subscribeRealtimes(marketSubscriptions.toString(), dispatchListener);
            }
        }
    }
}
