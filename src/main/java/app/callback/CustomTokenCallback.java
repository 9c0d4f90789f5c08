/*
 * Handles the favourites response requested by FavoriteTokenPresenter.loadTokens. It drops
 * responses that AppHelper.checkResponse rejects and those without customQuoteToken, and it also
 * drops a reply whose symbol list joins to the same string as the presenter's selectedTokens.
 * Otherwise it refills favorites, updates the tabs, records the new symbol list and fills each
 * token's coin pair map from DataManager's symbolMap. It then updates the current list fragment
 * and subscribes quotes through saveFavorites.
 */
package app.callback;

import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import app.chars.AppHelper;
import market.BaseMarketTabFragment;
import request.JsonParseCallback;

import java.util.HashMap;
import java.util.List;

public final class CustomTokenCallback extends JsonParseCallback {

    public final FavoriteTokenPresenter presenter;

    public CustomTokenCallback(FavoriteTokenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object object) {
        NewCoinPairListBean result = (NewCoinPairListBean) object;
        if (!AppHelper.checkResponse(result, true) || result.customQuoteToken == null) {
            return;
        }
        FavoriteTokenPresenter p = presenter;
        String selected = p.joinSymbols(p.selectedTokens);
        String symbol = p.joinSymbols(result.symbol);
        // The comparison ignores case, so "E.A,E.B" and "e.a,e.b" count as unchanged; nothing is
        // then redrawn or resubscribed.
        if (selected.equalsIgnoreCase(symbol)) {
            return;
        }
        List<QuoteTokensBean.TokenItem> customQuoteToken = result.customQuoteToken;
        if (customQuoteToken != null) {
            // Cleared before refilling so tokens missing from this reply disappear from the tabs.
            p.favorites.clear();
            for (QuoteTokensBean.TokenItem tokenItem : customQuoteToken) {
                tokenItem.getTokenId();
                tokenItem.getTokenFullName();
                if (!tokenItem.getTokenId().equals("KEY_FAVORITE")) {
                    p.favorites.put(tokenItem.getTokenId(), tokenItem);
                }
            }
        }
        ((BaseMarketTabFragment) p.getUI()).updateTabs(p.favorites);
        // Recorded after the tabs update so the next reply is compared against this one.
        p.selectedTokens = result.symbol;
        List<QuoteTokensBean.TokenItem> tokens = result.customQuoteToken;
        HashMap<String, CoinPairBean> infoMap = DataManager.getInstance().symbolMap;
        for (QuoteTokensBean.TokenItem myQuoteToken : tokens) {
            HashMap<String, CoinPairBean> coinMap = myQuoteToken.getCoinPairMap();
            List<CoinPairBean> coinPairs = myQuoteToken.getQuoteTokenSymbols();
            if (coinPairs != null) {
                for (CoinPairBean coinPair : coinPairs) {
                    // Only pairs with show status are put, keyed by symbolId, with the value taken
                    // from the global symbolMap; that value is null when symbolMap lacks the id.
                    if (coinPair.isShowStatus()) {
                        String coinPairKey = coinPair.getSymbolId();
                        coinMap.put(coinPairKey, infoMap.get(coinPairKey));
                    }
                }
            }
        }
        // Runs after the coin maps are filled, because both this call and saveFavorites read those
        // maps.
        p.updateTokenFragment(p.favorites);
        p.saveFavorites();
    }
}
