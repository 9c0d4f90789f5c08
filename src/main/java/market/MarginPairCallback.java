/*
 * Builds the margin dialog's tabs, favorites and realtime subscription from a successful coin-pair
 * list response. Margin quote tokens that list at least one symbol become TokenItems in the
 * dialog's shared tokenItems map, placed after a favorites entry kept first under KEY_FAVORITE.
 * That map then drives the tab list, the pager adapter and the page shown. Saved favorites are
 * loaded into the data manager, and the favorites entry and each quote token are filled from the
 * global symbol map. The dialog is then asked to load the items, and all non-favorite pairs are
 * subscribed for realtime quotes.
 */
package market;

import android.text.TextUtils;
import android.util.Pair;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import app.socket.MarketSubscriptions;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FavoriteData;
import io.bhex.sdk.quote.bean.FavoriteItem;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import app.chars.AppHelper;
import app.dispatch3.DispatchListener;
import app.cookie2.GsonHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class MarginPairCallback extends request.JsonParseCallback {

    public final MarginCoinPairDialog fragment;

    public MarginPairCallback(MarginCoinPairDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        NewCoinPairListBean coinPairListBean = (NewCoinPairListBean) response;
        // Both an accepted response and a non-null marginQuoteToken list are required; otherwise
        // nothing changes.
        if (AppHelper.checkResponse(coinPairListBean, true) && coinPairListBean.marginQuoteToken != null) {
            // Stops here when getActivity() is null, because the resource lookups below go through it.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.tokenList = coinPairListBean.marginSymbol;
            List<QuoteTokensBean.TokenItem> tokenModels = coinPairListBean.marginQuoteToken;
            LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenModelMap = fragment.tokenItems;

            try {
                // Here the map is rebuilt on every response. An exception while filling it is only
                // printed, and the entries added before it are kept.
                tokenModelMap.clear();
                if (tokenModels != null) {
                    QuoteTokensBean.TokenItem favorModel = new QuoteTokensBean.TokenItem();
                    favorModel.setTokenId("KEY_FAVORITE");
                    favorModel.setTabName(fragment.getActivity().getResources().getString(R.string.string_favorite));
                    favorModel.setTokenName(fragment.getActivity().getResources().getString(R.string.string_favorite));
                    favorModel.setTokenFullName(fragment.getResources().getString(R.string.string_favorite));
                    // The favorites entry is put first, so in the LinkedHashMap it becomes tab 0.
                    tokenModelMap.put(favorModel.getTokenId(), favorModel);
                    for (QuoteTokensBean.TokenItem tokenModel : tokenModels) {
                        // Quote tokens with a null or empty symbol list get no tab.
                        if (tokenModel.getQuoteTokenSymbols() == null || tokenModel.getQuoteTokenSymbols().size() <= 0) {
                            continue;
                        }
                        tokenModel.setTabName(tokenModel.getTokenName());
                        tokenModelMap.put(tokenModel.getTokenId(), tokenModel);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            fragment.unusedList = new ArrayList<>();
            for (String tokenId : tokenModelMap.keySet()) {
                QuoteTokensBean.TokenItem tokenModel = tokenModelMap.get(tokenId);
                // The favorites entry gets the literal title KEY_FAVORITE; its tab text is
                // replaced below.
                String tabName = (tokenModel.getTokenId().equals("KEY_FAVORITE"))
                        ? "KEY_FAVORITE" : tokenModel.getTabName();
                fragment.unusedList.add(new Pair(tabName, tokenModel));
            }

            // The adapter is created after unusedList is complete, because it reads that list for
            // its count and titles.
            MarginPagerAdapter marginPagerAdapter = new MarginPagerAdapter(fragment, fragment.getChildFragmentManager());

            fragment.tabKeyProvider = marginPagerAdapter;
            fragment.viewPager.setAdapter(marginPagerAdapter);
            fragment.tabLayout.setupWithViewPager(fragment.viewPager);
            // The favorites tab shows an icon instead of a title
            if (tokenModelMap.size() > 0) {
                String tabName = "";
                fragment.tabLayout.getTabAt(0).setText(tabName);
                fragment.tabLayout.getTabAt(0).setIcon(R.mipmap.icon_favorite_checked);
            }
            fragment.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            fragment.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            AppUtils.setTabPadding(fragment.tabLayout, 15, 15);
            fragment.viewPager.addOnPageChangeListener(fragment);
            MMKV mmkv = (MMKV) SettingsManager.getInstance().storage;
            // decodeInt returns 0 when margintab has never been saved, which points at the
            // favorites tab.
            fragment.pageIndex = mmkv.decodeInt("margintab");
            // The saved index and favorites are applied only when there are at least two tabs. An
            // index past the end falls back to 0: for example, a saved 4 with 3 tabs becomes 0.
            if (fragment.unusedList.size() > 1) {
                if(fragment.pageIndex >= fragment.unusedList.size()){
                    fragment.pageIndex = 0;
                }
                FavoriteData favoriteData = null;
                try {
                    MMKV MKV2= (MMKV) SettingsManager.getInstance().storage;
                    // When MMKV has no FAVORITE_COINPAIR yet, a non-empty FAVORITE_COINPAIR value from
                    // com.bumptech.glide.AppGlobals.getStringPref is copied into MMKV before it is read.
                    if (!MKV2.containsKey("FAVORITE_COINPAIR")) {
                        String strPrefs = com.bumptech.glide.AppGlobals.getStringPref("FAVORITE_COINPAIR", "");
                        if (!TextUtils.isEmpty(strPrefs)) {
                            MKV2.encode("FAVORITE_COINPAIR", strPrefs);
                        }
                    }
                    String netFavorites = MKV2.decodeString("FAVORITE_COINPAIR", "");
                    // Gson parses an empty stored string to null, which is replaced by an empty
                    // FavoriteData. An exception leads to the same result.
                    favoriteData = GsonHolder.gson.fromJson(netFavorites, FavoriteData.class);
                    if (favoriteData != null) {
                        List<FavoriteItem> favorites = favoriteData.getData();
                        // Parsed favorites reach the data manager before the favorites tab is
                        // filled from its favorite map below.
                        DataManager.getInstance().updateFavorites(favorites);
                    } else {
                        favoriteData = new FavoriteData();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    favoriteData = new FavoriteData();
                }

                // Without favorites, open the first real tab instead of the favorites tab
                List<FavoriteItem> favoriteItems = favoriteData.getData();
                // For example, no saved favorites with a saved index of 0 gives page 1, the first
                // quote-token tab. A saved index of 2 is kept.
                if ((favoriteItems == null || favoriteItems.size() <= 0) && fragment.pageIndex == 0) {
                    fragment.pageIndex = 1;
                }
                fragment.viewPager.setCurrentItem(fragment.pageIndex);
                // A delayed task is posted on the tab layout 200 ms after the page is set.
                fragment.tabLayout.postDelayed(new androidx.activity.PostedTask(13, fragment), 200);
            }

            List<QuoteTokensBean.TokenItem> quoteTokenList = coinPairListBean.marginQuoteToken;
            HashMap<String, CoinPairBean> coinPairBeanModelHashMap = DataManager.getInstance().symbolMap;

            // The favorites entry is cleared and refilled on each response. The old preference
            // value is removed once MMKV holds FAVORITE_COINPAIR.
            HashMap<String, CoinPairBean> liveMap = tokenModelMap.get("KEY_FAVORITE").getCoinPairMap();
            if (liveMap != null) {
                liveMap.clear();
                if (mmkv.containsKey("FAVORITE_COINPAIR")) {
                    com.bumptech.glide.AppGlobals.removePref("FAVORITE_COINPAIR");
                }
            }
            LinkedHashMap<String, FavoriteItem> favoritesMap = DataManager.getInstance().getFavoriteMap();
            for (String symbolKey : favoritesMap.keySet()) {
                String symbolId = favoritesMap.get(symbolKey).getSymbolId();
                // Favorites whose symbol id is missing from the data manager's symbol map are
                // skipped.
                CoinPairBean dualSymbol = coinPairBeanModelHashMap.get(symbolId);
                if (dualSymbol != null) {
                    liveMap.put(symbolId, dualSymbol);
                }
            }

            for (QuoteTokensBean.TokenItem tEntity : quoteTokenList) {
                HashMap<String, CoinPairBean> latestCoinPair = tEntity.getCoinPairMap();
                List<CoinPairBean> shownCoinPair = tEntity.getQuoteTokenSymbols();
                if (shownCoinPair != null) {
                    for (CoinPairBean pairBean : shownCoinPair) {
                        // Only symbols with show status set are added. Each one uses the instance
                        // from the global symbol map, keyed by symbol id, and symbols absent from
                        // that map are skipped.
                        if (pairBean.isShowStatus()) {
                            String symbolId = pairBean.getSymbolId();
                            CoinPairBean shownBean = coinPairBeanModelHashMap.get(symbolId);
                            if (shownBean != null) {
                                latestCoinPair.put(symbolId, shownBean);
                            }
                        }
                    }
                }
            }
            // This is called only after every TokenItem's pair map has been filled.
            fragment.loadTokenItems(tokenModelMap);

            StringBuffer marketSubscriptions = new StringBuffer();
            // The string uses the comma-joined exchangeId.symbolId form over every tab except
            // KEY_FAVORITE. An empty map yields an empty string.
            for (String key : tokenModelMap.keySet()) {
                if (key.equals("KEY_FAVORITE"))
                    continue;
                QuoteTokensBean.TokenItem tokenItem = tokenModelMap.get(key);
                if (tokenItem != null) {
                    HashMap<String, CoinPairBean> coinPairBeanHashMap = tokenItem.getCoinPairMap();
                    if (coinPairBeanHashMap != null && !coinPairBeanHashMap.isEmpty()) {
                        for (String key2 : coinPairBeanHashMap.keySet()) {
                            CoinPairBean coinPairBean = coinPairBeanHashMap.get(key2);
                            String subscription = coinPairBean.getExchangeId() + "." + coinPairBean.getSymbolId();
                            if (marketSubscriptions.toString().length() > 0) {
                                marketSubscriptions.append("," + subscription);
                            } else {
                                marketSubscriptions.append(subscription);
                            }
                        }
                    }
                }
            }
            // The listener is built on the dialog, and a subscription is made on every accepted
            // response.
            DispatchListener dispatchListener = new DispatchListener(20, fragment);

            MarketSubscriptions.subscribeRealtimes(marketSubscriptions.toString(), dispatchListener);
        }
    }
}
