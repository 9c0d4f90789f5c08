/*
 * Drives the pair search screen. When the UI is ready, it requests all trading pairs through an
 * ActivityCallback of kind 0, and that callback stores them in results and then shows or filters
 * them. loadAllPairs shows results once they are present and fills the history list from the coin
 * pair cache. filterPairs matches a query against base and quote token names. The screen returned
 * by getUI must be a SearchActivity.
 */
package app.callback;

import android.text.TextUtils;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import io.bhex.app.market.ui.SearchActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.ArrayList;
import java.util.List;

public final class SearchPresenter extends BaseAppCompatActivity {
    /**
     * The last pair list received from the request; it stays null until the request succeeds.
     */
    public List results;
    /**
     * A reused buffer that each filter pass clears and then hands to showList.
     */
    public ArrayList filtered;

    public final void loadAllPairs() {
        // The results list shows all pairs again once loaded (the key is empty).
        if (results != null) {
            ((SearchActivity) ((SearchView) getUI())).showList(results, false);
        }
        List<CoinPairBean> data = AppUtils.getCoinPairCache().getData();
        if (data != null) {
            SearchActivity activity = (SearchActivity) ((SearchView) getUI());
            activity.historyList = data;
            activity.updateHistory();
        } else {
            SearchActivity activity2 = (SearchActivity) ((SearchView) getUI());
            // Falls back to an empty list so updateHistory always receives a list.
            activity2.historyList = new ArrayList();
            activity2.updateHistory();
        }
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (SearchView) view);
        DataManager.getInstance().runRequest(new ActivityCallback(this, false, "", 0), false);
        loadAllPairs();
    }

    public final void filterPairs(String query, List coinPairBeanList) {
        // A null or empty list leaves both the buffer and the displayed list as they were.
        if (coinPairBeanList != null && !coinPairBeanList.isEmpty()) {
            ArrayList filtered = this.filtered;
            filtered.clear();
            for (CoinPairBean pair : (List<CoinPairBean>) coinPairBeanList) {
                String quoteTokenName = pair.getQuoteTokenName();
                String baseTokenName = pair.getBaseTokenName();
                // For example, "btcusdt" becomes "BTCUSDT", which matches base BTC with quote USDT
                // only through the joined name.
                String key = !TextUtils.isEmpty(query) ? query.toUpperCase() : query;
                // Token names checked so far are upper-cased in place, so the combined check sees them upper-cased too
                if ((!TextUtils.isEmpty(baseTokenName) && (baseTokenName = baseTokenName.toUpperCase()).contains(key)) || ((!TextUtils.isEmpty(quoteTokenName) && (quoteTokenName = quoteTokenName.toUpperCase()).contains(key)) || (baseTokenName + quoteTokenName).contains(key))) {
                    filtered.add(pair);
                }
            }
            SearchActivity activity = (SearchActivity) ((SearchView) getUI());
            activity.showList(filtered, false);
        }
    }
}
