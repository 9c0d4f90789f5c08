/*
 * Handles the coin pair list response for the coin pair dialog. Once AppHelper.checkResponse
 * passes, it picks the option or futures lists by the dialog's marketType and rebuilds the
 * dialog's tokenMap from the token list. It then builds the tabs from that map, binds the matching
 * symbol list and subscribes to all symbols. Any other marketType, or a null token list, leaves
 * tokenMap and the tabs unchanged.
 */
package market;

import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.OptionCategoryBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import request.JsonParseCallback;
import app.chars.AppHelper;
import java.util.List;

/**
 * 币对列表回调
 */

public final class CoinPairListCallback extends JsonParseCallback {
    public final CoinPairDialog fragment;

    public CoinPairListCallback(CoinPairDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        NewCoinPairListBean resp = (NewCoinPairListBean) response;
        if (AppHelper.checkResponse(resp, true)) {
            switch (fragment.marketType) {
                case 1:
                    List<QuoteTokensBean.TokenItem> optionQuoteToken = resp.optionQuoteToken;
                    if (optionQuoteToken != null) {
                        // Entries are keyed by token id, while each tab name takes the short token
                        // name.
                        fragment.tokenMap.clear();
                        for (QuoteTokensBean.TokenItem item : optionQuoteToken) {
                            String tokenId = item.getTokenId();
                            String tokenName = item.getTokenFullName();
                            item.setTabName(item.getTokenName());
                            fragment.tokenMap.put(item.getTokenId(), item);
                        }
                        fragment.setupTabs(fragment.tokenMap);
                        CoinPairDialog.bindCoinPairs(fragment, resp.optionSymbol);

                        fragment.subscribeAllSymbols();
                    }
                    break;
                case 0: {
                    List<OptionCategoryBean> futuresUnderlying = resp.futuresUnderlying;
                    if (futuresUnderlying != null) {
                        fragment.tokenMap.clear();
                        for (OptionCategoryBean item : futuresUnderlying) {
                            final String tokenId = item.getId();
                            final String tokenName = item.getName();
                            // Futures categories have no token item of their own, so one is built
                            // with the category id as token id and the category name in every name
                            // field, giving the tabs the same shape as option tokens.
                            QuoteTokensBean.TokenItem tokenItem = new QuoteTokensBean.TokenItem();
                            tokenItem.setTabName(item.getName());
                            tokenItem.setTokenId(item.getId());
                            tokenItem.setTabName(item.getName());
                            tokenItem.setTokenName(item.getName());
                            tokenItem.setTokenFullName(item.getName());
                            fragment.tokenMap.put(tokenItem.getTokenId(), tokenItem);
                        }
                        fragment.setupTabs(fragment.tokenMap);
                        CoinPairDialog.bindCoinPairs(fragment, resp.futuresSymbol);
                        fragment.subscribeAllSymbols();
                    }
                    break;
                }
            }
        }
    }
}
