package app.quote;

import app.base.fragment.ActiveCheckable;
import bean.IndexPriceInfo;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.invite.bean.InviteResponse;
import io.bhex.sdk.quote.bean.TickerBean;

/**
 * The K-line screen as KlinePresenter sees it: the pair it shows, and the live data pushed to it.
 */
public interface KlineView extends ActiveCheckable {

    String getSymbolId();

    String getExchangeId();

    void updateTicker(TickerBean ticker);

    /** Index price of an option pair's underlying. */
    void onIndexUpdated(IndexPriceInfo info);

    void showShareConfig(ShareConfigBean config);

    void onInviteLoaded(InviteResponse response);
}
