package market;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * State of the spot pair picker: the tabs (favorites, then one per quote token), the chosen tab's
 * pairs and the search filter over all spot pairs.
 */
public final class LedgerClickListener extends ViewModel {
    public final MutableLiveData<LedgerRefreshListener> state = new MutableLiveData<>();
    public final LinkedHashMap<String, QuoteTokensBean.TokenItem> tokens = new LinkedHashMap<>();
    public String selectedTab = "favorite";

    /** The spot list arrived: spot pairs are grouped under their quote token's tab. */
    public void onPairsLoaded(NewCoinPairListBean bean) {
        NewCoinPairListBean source = bean != null && bean.symbol != null ? bean : DataManager.getInstance().latestBean;
        tokens.clear();
        tokens.put("favorite", new QuoteTokensBean.TokenItem());
        if (source != null && source.customQuoteToken != null) {
            for (QuoteTokensBean.TokenItem token : source.customQuoteToken) {
                token.getCoinPairMap().clear();
                tokens.put(token.getTokenId(), token);
            }
        }
        if (source != null && source.symbol != null) {
            for (CoinPairBean pair : source.symbol) {
                QuoteTokensBean.TokenItem token = tokens.get(pair.getQuoteTokenId());
                if (token != null && !"favorite".equals(pair.getQuoteTokenId())) {
                    token.getCoinPairMap().put(pair.getSymbolId(), pair);
                }
            }
        }
        state.setValue(new TabsUpdateEvent(tokens));
    }

    /** Shows the pairs of a tab; "favorite" lists the user's favourite pairs in their order. */
    public void selectTab(String key) {
        selectedTab = key;
        ArrayList<CoinPairBean> items = new ArrayList<>();
        if ("favorite".equals(key)) {
            DataManager dataManager = DataManager.getInstance();
            for (String symbolId : dataManager.favoriteMap.keySet()) {
                CoinPairBean pair = dataManager.symbolMap.get(symbolId);
                if (pair != null) {
                    items.add(pair);
                }
            }
        } else {
            QuoteTokensBean.TokenItem token = tokens.get(key);
            if (token != null) {
                items.addAll(token.getCoinPairMap().values());
            }
        }
        state.setValue(new ListUpdateEvent(items));
    }

    /** Pairs of every tab whose base or quote token name contains the text; empty text shows the tab again. */
    public void filter(String query) {
        if (TextUtils.isEmpty(query)) {
            selectTab(selectedTab);
            return;
        }
        String upper = query.toUpperCase(Locale.getDefault());
        ArrayList<CoinPairBean> items = new ArrayList<>();
        for (QuoteTokensBean.TokenItem token : tokens.values()) {
            for (CoinPairBean pair : token.getCoinPairMap().values()) {
                String name = pair.getBaseTokenName() + "/" + pair.getQuoteTokenName();
                if (name.toUpperCase(Locale.getDefault()).contains(upper)) {
                    items.add(pair);
                }
            }
        }
        state.setValue(new ListUpdateEvent(items));
    }
}
