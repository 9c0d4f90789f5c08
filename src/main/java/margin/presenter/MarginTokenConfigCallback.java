/*
 * Rebuilds MarginActivity's map and list of borrowable tokens from the token config response, then
 * selects a token. A loading hint is shown while the request runs.
 */
package margin.presenter;

import android.text.TextUtils;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.List;

import app.chars.AppHelper;
import request.JsonParseCallback;

public final class MarginTokenConfigCallback extends JsonParseCallback {
    public final MarginPresenter presenter;

    public MarginTokenConfigCallback(MarginPresenter presenter) {
        this.presenter = presenter;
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
    public final void onSuccess(Object result) {
        MarginTokenConfigResponse response = (MarginTokenConfigResponse) result;
        if (AppHelper.checkResponse(response, true)) {
            List<MarginTokenConfigResponse.MarginTokenItem> tokenItems = response.getArray();
            if (tokenItems != null && tokenItems.size() > 0) {
                MarginActivity activity = (MarginActivity) presenter.getUI();
                // Both are cleared only when the response has items, so an empty response keeps
                // the earlier tokens.
                activity.tokenConfigMap.clear();
                activity.tokenList.clear();
                for (MarginTokenConfigResponse.MarginTokenItem item : tokenItems) {
                    if (!item.isCanBorrow())
                        continue;
                    // Ids are upper-cased for both the map key and the list, so lookups must use
                    // upper-case ids.
                    activity.tokenConfigMap.put(item.getTokenId().toUpperCase(), item);
                    activity.tokenList.add(item.getTokenId().toUpperCase());
                }

                if (activity.tokenList.size() > 0) {
                    // The current token is kept if it is still offered; otherwise storedKey is
                    // used, and failing that the first token. For example, with tokens BTC and
                    // ETH, a current token of XRP and a storedKey of ETH, ETH is chosen and token
                    // is set to it.
                    if (!TextUtils.isEmpty(activity.token) && activity.tokenList.contains(activity.token))
                        activity.selectToken(activity.token);
                    else if (activity.tokenList.contains(activity.storedKey)) {
                        activity.token = activity.storedKey;
                        activity.selectToken(activity.token);
                    } else
                        activity.selectToken((String) activity.tokenList.get(0));
                } else
                    activity.selectToken("");
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {

    }
}
