package market;

import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.LinkedHashMap;

/**
 * The picker's tabs in order: "favorite" first, then one per quote token.
 */
public final class TabsUpdateEvent extends LedgerRefreshListener {
    public final LinkedHashMap<String, QuoteTokensBean.TokenItem> tokens;

    public TabsUpdateEvent(LinkedHashMap<String, QuoteTokensBean.TokenItem> tokens) {
        this.tokens = tokens;
    }
}
