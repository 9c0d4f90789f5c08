/*
 * Rebuilds the option market tabs from a coin pair list reply. When the option symbol list differs
 * from the last one, each optionQuoteToken becomes a tab keyed by its token id, and the view gets
 * the tabs. Each symbol with option data is then tagged with a show type and placed in the tab of
 * its quote token. Last, the pages are updated and the result is saved.
 */
package app.callback;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import market.BaseMarketTabFragment;

import java.util.LinkedHashMap;
import java.util.List;

public final class OptionCoinPairCallback extends JsonParseCallback {
    public final OptionCoinPairPresenter presenter;

    public OptionCoinPairCallback(OptionCoinPairPresenter optionCoinPairPresenter) {
        this.presenter = optionCoinPairPresenter;
    }

    @Override
    public final void onSuccess(Object object) {
        NewCoinPairListBean newCoinPairListBean = (NewCoinPairListBean) object;
        // Requires a passing checkResponse and a non-null optionQuoteToken.
        if (AppHelper.checkResponse(newCoinPairListBean, true) && newCoinPairListBean.optionQuoteToken != null) {
            OptionCoinPairPresenter presenter = this.presenter;
            // Only rebuild when the symbol list actually changed
            if (!presenter.joinSymbols(presenter.selectedTokens).equalsIgnoreCase(presenter.joinSymbols(newCoinPairListBean.optionSymbol))) {
                List<QuoteTokensBean.TokenItem> optionQuoteToken = newCoinPairListBean.optionQuoteToken;
                LinkedHashMap tokenItems = presenter.favorites;
                if (optionQuoteToken != null) {
                    tokenItems.clear();
                    for (QuoteTokensBean.TokenItem tokenItem : optionQuoteToken) {
                        tokenItem.getTokenId();
                        tokenItem.getTokenFullName();
                        tokenItems.put(tokenItem.getTokenId(), tokenItem);
                    }
                }
                ((BaseMarketTabFragment) presenter.getUI()).updateTabs(tokenItems);
                List<CoinPairBean> optionSymbol = newCoinPairListBean.optionSymbol;
                // Kept even when null or empty, for the next reply's comparison.
                presenter.selectedTokens = optionSymbol;
                if (optionSymbol != null && !optionSymbol.isEmpty()) {
                    for (CoinPairBean next : optionSymbol) {
                        CoinPairBean.BaseTokenOption baseTokenOption = next.baseTokenOption;
                        // Symbols without baseTokenOption get no show type and no tab.
                        if (baseTokenOption != null) {
                            // A dataCategory of 0 gives show type 1; any other value gives 2.
                            if (baseTokenOption.dataCategory == 0) {
                                next.setItemShowType(1);
                            } else {
                                next.setItemShowType(2);
                            }
                            String quoteTokenId = next.getQuoteTokenId();
                            // A symbol whose quote token has no tab is left out; for example,
                            // quote token id X with tabs only for Y and Z is skipped.
                            if (tokenItems.containsKey(quoteTokenId)) {
                                QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) tokenItems.get(quoteTokenId);
                                if (tokenItem != null) {
                                    // Keyed by base token id, so a later symbol with the same base
                                    // token in the same tab replaces the earlier one.
                                    tokenItem.getCoinPairMap().put(next.getBaseTokenId(), next);
                                }
                            }
                        }
                    }
                    presenter.updateTokenFragment(tokenItems);
                }
                presenter.saveFavorites();
            }
        }
    }
}
