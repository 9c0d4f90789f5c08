/*
 * Rebuilds the futures market tabs from a coin pair list reply. When the futures symbol list
 * differs from the one last seen, each underlying category except STOCK_INDEX becomes a tab item
 * in the presenter's favorites map. The tabs are then pushed to the view and every non-reverse
 * contract is put into the first tab. Last, the pages are updated and the result is saved.
 */
package app.callback;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.OptionCategoryBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import market.BaseMarketTabFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FuturesCoinPairCallback extends JsonParseCallback {
    public final FuturesCoinPairPresenter presenter;

    public FuturesCoinPairCallback(FuturesCoinPairPresenter futuresCoinPairPresenter) {
        this.presenter = futuresCoinPairPresenter;
    }

    @Override
    public final void onSuccess(Object object) {
        NewCoinPairListBean newCoinPairListBean = (NewCoinPairListBean) object;
        // Needs both a passing checkResponse and a non-null futuresUnderlying; otherwise nothing
        // changes.
        if (AppHelper.checkResponse(newCoinPairListBean, true) && newCoinPairListBean.futuresUnderlying != null) {
            FuturesCoinPairPresenter presenter = this.presenter;
            // Only rebuild when the symbol list actually changed
            if (!presenter.joinSymbols(presenter.selectedTokens).equalsIgnoreCase(presenter.joinSymbols(newCoinPairListBean.futuresSymbol))) {
                List<OptionCategoryBean> futuresUnderlying = newCoinPairListBean.futuresUnderlying;
                LinkedHashMap tokenItems = presenter.favorites;
                if (futuresUnderlying != null) {
                    tokenItems.clear();
                    for (OptionCategoryBean optionCategoryBean : futuresUnderlying) {
                        optionCategoryBean.getId();
                        optionCategoryBean.getName();
                        if (!optionCategoryBean.getId().equals("STOCK_INDEX")) {
                            QuoteTokensBean.TokenItem build = new QuoteTokensBean.TokenItem();
                            build.setTokenId(optionCategoryBean.getId());
                            build.setTabName(optionCategoryBean.getName());
                            build.setTokenName(optionCategoryBean.getName());
                            build.setTokenFullName(optionCategoryBean.getName());
                            // Each tab item uses the category id as its key and the category name
                            // as tab, token and full name; a repeated id replaces the earlier
                            // item.
                            tokenItems.put(build.getTokenId(), build);
                        }
                    }
                }
                ((BaseMarketTabFragment) presenter.getUI()).updateTabs(tokenItems);
                List<CoinPairBean> futuresSymbol = newCoinPairListBean.futuresSymbol;
                // Stored even when null or empty, so the next reply compares against it.
                presenter.selectedTokens = futuresSymbol;
                if (futuresSymbol != null && !futuresSymbol.isEmpty()) {
                    for (CoinPairBean next : futuresSymbol) {
                        next.setItemShowType(4);
                        // Non-reverse contracts all go into the first tab
                        if (tokenItems != null && !tokenItems.isEmpty()) {
                            QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) ((Map.Entry) tokenItems.entrySet()
                                    .iterator().next()).getValue();
                            if (tokenItem != null && !next.isReverse()) {
                                // Keyed by base token id, so of two non-reverse contracts on the
                                // same base token only the later one stays; reverse contracts go
                                // into no tab here.
                                tokenItem.getCoinPairMap().put(next.getBaseTokenId(), next);
                            }
                        }
                    }
                    presenter.updateTokenFragment(tokenItems);
                }
                // Saves whether or not any contracts were placed.
                presenter.saveFavorites();
            }
        }
    }
}
