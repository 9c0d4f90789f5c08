/*
 * Handles the server's reply to an OTC token choice. The state, token and currency id are captured
 * when the callback is built. An accepted reply records the side and token in the shared
 * AppUtils.currentOtcSelection, then refreshes the fragment.
 */
package app.otc.presenter;

import app.chars.AppHelper;
import io.bhex.app.otc.ui.OtcFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.trade.CurrentOtcSelection;
import request.JsonParseCallback;

/**
 * Once the server has the OTC selection, it is kept as the current one and the token shown.
 */
public final class TokenSelectCallback extends JsonParseCallback {
    public final OtcTradeState state;
    public final OtcConfigResponse.TokenBean token;
    public final String currencyId;

    public TokenSelectCallback(OtcTradeState state, OtcConfigResponse.TokenBean token, String currencyId) {
        this.state = state;
        this.token = token;
        this.currencyId = currencyId;
    }

    @Override
    public final void onSuccess(Object o) {
        if (!AppHelper.checkResponse((ResultResponse) o, false)) {
            return;
        }
        // The shared selection is created on the first accepted reply and reused after that.
        if (AppUtils.currentOtcSelection == null) {
            AppUtils.currentOtcSelection = new CurrentOtcSelection();
        }
        // The side is read from state when the reply arrives, not when the request was sent.
        AppUtils.currentOtcSelection.isBuy = state.isBuy;
        AppUtils.currentOtcSelection.token = token.getTokenId();
        ((OtcFragment) state.getUI()).updateTokenInfo(token);
    }

    @Override
    public final void onError(Throwable th) {
    }
}
