/*
 * Fills the repay list screen's coin filter with token ids from the margin token config, while the
 * loading hint is shown. On an accepted, non-empty response, the activity's coinFilterNames is
 * cleared and refilled with each item's token id in upper case, in response order. Errors are
 * ignored.
 */
package margin.presenter;

import app.chars.AppHelper;

import request.JsonParseCallback;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.ui.MarginToRepayActivity;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.List;

public final class TokenListCallback extends JsonParseCallback {

    public final MarginToRepayPresenter presenter;

    public TokenListCallback(MarginToRepayPresenter marginToRepayPresenter) {
        this.presenter = marginToRepayPresenter;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint("");
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public final void onSuccess(Object o) {
        MarginTokenConfigResponse marginTokenConfigResponse = (MarginTokenConfigResponse) o;
        if (AppHelper.checkResponse(marginTokenConfigResponse, true)) {
            List<MarginTokenConfigResponse.MarginTokenItem> array = marginTokenConfigResponse.getArray();
            // A null or empty list keeps the previous filter names instead of clearing them, so an
            // empty reply never blanks the filter.
            if (array != null && array.size() > 0) {
                MarginToRepayActivity activity = (MarginToRepayActivity) presenter.getUI();
                activity.coinFilterNames.clear();
                for (MarginTokenConfigResponse.MarginTokenItem marginTokenItem : array) {
                    // Each id is upper-cased before it is added; for example, "usdt" is added as
                    // "USDT".
                    activity.coinFilterNames.add(marginTokenItem.getTokenId().toUpperCase());
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
