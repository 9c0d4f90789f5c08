/*
 * Presenter for the token picker. When the UI is ready it requests the quote tokens, and
 * TokenListCallback stores the answer in tokenList and shows it. search matches the keyword
 * against token names and shows the hits; an empty keyword shows the saved history and the full
 * list instead.
 */
package app.callback;

import android.text.TextUtils;

import io.bhex.app.market.ui.TokenListActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.net.callback.CallbackWrapper;
import app.request.AssetApi;

import java.util.ArrayList;
import java.util.List;

public final class TokenListPresenter extends BaseAppCompatActivity {

    public List tokenList;

    public ArrayList filteredList;

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (TokenListView) view);
        // The request starts here, so tokenList stays null until the response arrives.
        AssetApi.queryQuoteTokens(CallbackWrapper.wrap(getUI(), new TokenListCallback(this)));
    }

    /**
     * Splits the "SP_RECHARGE_COIN_HISTORY" preference on commas and drops empty pieces. For
     * example "BTC,,ETH" gives [BTC, ETH], and an empty value gives an empty list.
     */
    public static ArrayList loadSearchHistory() {
        ArrayList history = new ArrayList();
        String historyString = com.bumptech.glide.AppGlobals.getStringPref("SP_RECHARGE_COIN_HISTORY", "");
        if (!TextUtils.isEmpty(historyString)) {
            for (String item : historyString.split(",")) {
                if (!TextUtils.isEmpty(item)) {
                    history.add(item);
                }
            }
        }
        return history;
    }

    public final void search(String keyword) {
        ArrayList arrayList;
        // Empty keyword: shows the history, plus the full list if it has loaded.
        if (TextUtils.isEmpty(keyword)) {
            TokenListActivity tokenListView = (TokenListActivity) getUI();
            arrayList = loadSearchHistory();
            tokenListView.showHistory(arrayList);
            if (tokenList != null) {
                ((TokenListActivity) getUI()).showTokens(tokenList);
            }
            return;
        }
        ((TokenListActivity) getUI()).showHistory(new ArrayList());

        List list = tokenList;
        // With no tokens loaded yet it returns, and the shown list stays as it was.
        if (list == null || list.isEmpty()) {
            return;
        }

        // Reused across searches and cleared first, so only this keyword's matches are shown.
        filteredList.clear();

        for (int i = 0; i < list.size(); i++) {
            QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) list.get(i);
            String tokenName = tokenItem.getTokenName();
            if (!TextUtils.isEmpty(keyword)) {
                keyword = keyword.toUpperCase();
            }
            // Both sides are uppercased for a substring match, so "eth" matches "ETH" and "WETH";
            // tokens without a name never match.
            if (!TextUtils.isEmpty(tokenName) && tokenName.toUpperCase().contains(keyword)) {
                filteredList.add(tokenItem);
            }
        }

        ((TokenListActivity) getUI()).showTokens(filteredList);
    }
}
