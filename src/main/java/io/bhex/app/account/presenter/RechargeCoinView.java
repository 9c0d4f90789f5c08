package io.bhex.app.account.presenter;

import java.util.List;

import app.base.fragment.ActiveCheckable;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

/**
 * View type of the deposit coin list: the presenter shows loading, the coins it loaded (or the
 * ones matching the search keyword), or a failed load through it.
 */
public interface RechargeCoinView extends ActiveCheckable {

    /** The coin list is loading: search and list wait, the loading view shows. */
    void showCoinsLoading();

    void showCoins(List<QuoteTokensBean.TokenItem> coins, List<QuoteTokensBean.TokenItem> popular, boolean searching, String keyword);

    /** The reply came back without coins. */
    void showLoadFailed();

    /** The request itself failed. */
    void showLoadError(Throwable error);
}
