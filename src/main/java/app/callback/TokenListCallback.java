/*
 * Receives the quote token list that TokenListPresenter requests. It stores the list as the
 * presenter's tokenList, which search later filters, then shows it on TokenListActivity. Start,
 * error and finish events are ignored.
 */
package app.callback;

import io.bhex.app.market.ui.TokenListActivity;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import request.JsonParseCallback;

import java.util.List;

public final class TokenListCallback extends JsonParseCallback {

    public final TokenListPresenter presenter;

    public TokenListCallback(TokenListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(Object object) {
        List<QuoteTokensBean.TokenItem> tokens = (List<QuoteTokensBean.TokenItem>) object;
        TokenListPresenter p = presenter;
        // Stored before it is shown so a search made afterwards filters this list.
        p.tokenList = tokens;
        ((TokenListActivity) p.getUI()).showTokens(p.tokenList);
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onFinish() {
    }
}
