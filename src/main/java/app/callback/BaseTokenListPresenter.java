/*
 * Drives a market tab's favourite-token list. On resume, and whenever the tab becomes visible, it
 * checks whether the host tab is selected: it asks the fragment's SelectableSource, or else reads
 * the "isSelect" argument, which defaults to true. On resume it clears selectedTokens and calls
 * the subclass's loadTokens. On becoming visible it calls saveFavorites, which subscribes realtime
 * quotes for every coin pair held in favorites, or reloads when favorites is empty.
 * CustomTokenCallback fills favorites and selectedTokens, then calls updateTokenFragment and
 * saveFavorites.
 */
package app.callback;

import android.os.BaseBundle;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import market.BaseMarketTabFragment;
import market.MarketListFragment;
import market.SelectableSource;
import pager.PagerItem;
import quote.Success;
import app.socket.MarketSubscriptions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseTokenListPresenter extends FragmentCallbacks {

    /**
     * Last value passed to onVisibilityChanged; it starts false, so onResume reloads nothing until
     * the tab has been reported visible.
     */
    public boolean visible;
    /**
     * Token id to QuoteTokensBean.TokenItem in insertion order. CustomTokenCallback clears and
     * refills it and never stores the "KEY_FAVORITE" id.
     */
    public final LinkedHashMap favorites = new LinkedHashMap();
    /**
     * Coin pair list of the last applied response. CustomTokenCallback skips replies that join to
     * the same string, so setting it to null forces the next non-empty reply to be applied.
     */
    public List selectedTokens;

    @Override
    public final void onResume() {
        BaseMarketTabFragment marketActivity = (BaseMarketTabFragment) getUI();
        SelectableSource source = marketActivity.selectableSource;
        boolean isSelect;
        if (source != null) {
            isSelect = source.isSelected();
        } else {
            BaseBundle arguments = marketActivity.getArguments();
            isSelect = arguments != null ? arguments.getBoolean("isSelect", true) : true;
        }
        if (isSelect && visible) {
            // Cleared first so the reload is not dropped as unchanged: joinSymbols(null) gives "",
            // which differs from any reply holding a pair.
            selectedTokens = null;
            loadTokens();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visibility) {
        // Stored before the check so a later onResume sees it; hiding the tab only records false.
        visible = visibility;
        toString();

        if (visible) {
            BaseMarketTabFragment marketActivity = (BaseMarketTabFragment) getUI();
            SelectableSource source = marketActivity.selectableSource;
            boolean isSelect;
            if (source != null) {
                isSelect = source.isSelected();
            } else {
                BaseBundle arguments = marketActivity.getArguments();
                isSelect = arguments != null ? arguments.getBoolean("isSelect", true) : true;
            }
            if (isSelect) {
                saveFavorites();
            }
        }
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        // The cast means a view that does not implement FavoriteView fails here with
        // ClassCastException.
        super.onUIReady(activity, (FavoriteView) view);
    }

    /**
     * Starts the request whose response refills favorites; reached from onResume, refresh and
     * saveFavorites when favorites is empty.
     */
    public abstract void loadTokens();

    @Override
    public void onStart() {
    }

    /**
     * Joins each non-null CoinPairBean as "exchangeId.symbolId" with commas, and a null or empty
     * list gives "". For example, exchange E with symbols A and B gives "E.A,E.B".
     * CustomTokenCallback compares these strings, so list order matters.
     */
    public final String joinSymbols(List list) {
        StringBuffer symbols = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CoinPairBean data = (CoinPairBean) list.get(i);
                if (data != null) {
                    String symbolName = data.getExchangeId() + "." + data.getSymbolId();
                    // A comma goes only before names after the first, so null entries at the start
                    // leave no leading comma.
                    if (symbols.toString().length() > 0) {
                        symbols.append("," + symbolName);
                    } else {
                        symbols.append(symbolName);
                    }
                }
            }
        }
        return symbols.toString();
    }

    public final void saveFavorites() {
        // With nothing to subscribe it reloads instead; the response handler calls back here once
        // favorites is filled.
        if (favorites == null || favorites.size() == 0) {
            loadTokens();
            return;
        }

        StringBuffer allSymbols = new StringBuffer();
        Iterator favoriteTokenIterator = favorites.keySet().iterator();
        while (favoriteTokenIterator.hasNext()) {
            String tokenItem = (String) favoriteTokenIterator.next();
            if (!tokenItem.equals("KEY_FAVORITE")) {
                QuoteTokensBean.TokenItem myQuoteToken = (QuoteTokensBean.TokenItem) favorites.get(tokenItem);
                if (myQuoteToken != null) {
                    // Each token's pairs come from its HashMap, so their order within one token is
                    // not fixed; null pairs are skipped.
                    HashMap infoMap = myQuoteToken.getCoinPairMap();
                    if (infoMap != null && !infoMap.isEmpty()) {
                        Iterator symbolIterator = infoMap.keySet().iterator();
                        while (symbolIterator.hasNext()) {
                            String symbol = (String) symbolIterator.next();
                            CoinPairBean coinPairBean = (CoinPairBean) infoMap.get(symbol);
                            if (coinPairBean != null) {
                                String symbolName = coinPairBean.getExchangeId() + "." + coinPairBean.getSymbolId();
                                if (allSymbols.toString().length() > 0) {
                                    allSymbols.append("," + symbolName);
                                } else {
                                    allSymbols.append(symbolName);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Subscribes the whole joined list in one call; it is "" when no favourite token holds a
        // pair.
        Success success = new Success(18, this);
        MarketSubscriptions.subscribeRealtimes(allSymbols.toString(), success);
    }

    public final void updateTokenFragment(HashMap map) {
        // Does nothing for a null or empty map, or when the pager's current page has no fragment
        // yet.
        if (map != null && map.size() > 0) {
            // A current token id missing from map leaves the fragment's tokenItem null, and
            // loadQuotes then receives null.
            QuoteTokensBean.TokenItem currentTokenItem = (QuoteTokensBean.TokenItem) map.get(((BaseMarketTabFragment) getUI()).getCurrentTokenId());
            BaseMarketTabFragment marketActivity = (BaseMarketTabFragment) getUI();
            if (((PagerItem) marketActivity.tabItems.get(marketActivity.viewPager.getCurrentItem())).fragment != null) {
                MarketListFragment fragment = (MarketListFragment) ((PagerItem) marketActivity.tabItems.get(marketActivity.viewPager.getCurrentItem())).fragment;
                fragment.tokenItem = currentTokenItem;
                if (currentTokenItem != null) {
                    currentTokenItem.getTokenName();
                }
                fragment.loadQuotes(fragment.tokenItem);
            }
        }
    }

    /** Reloads the token list, as when the coin pair config changes. */
    public final void refresh() {
        loadTokens();
    }
}
