/*
 * Wraps a JSON callback for the copy-trade config request and forwards start, finish and error
 * unchanged. On success it first checks that the reply belongs to the current account, user and
 * endpoint. It then copies three copy-trade flags from a valid reply into static fields of the
 * trade view helper and passes the reply on.
 */
package app.lanledor;

import app.connectivity.AppHelper;

import request.JsonParseCallback;

import app.tls.AppUtils;
import app.tls.TradeViewHelper;

import io.bhex.sdk.trade.zalmevik.bean.ZalmeVikConfigResponse;

public final class ZalmeVikConfigCallback extends JsonParseCallback {

	public final JsonParseCallback delegate;
	public final String configUrl;
	public final long accountId;
	public final String brokerId;
	public final long userId;

	public ZalmeVikConfigCallback(long accountId, String brokerId, long userId, String configUrl, JsonParseCallback callback) {
		this.accountId = accountId;
		this.brokerId = brokerId;
		this.userId = userId;
		this.configUrl = configUrl;
		this.delegate = callback;
	}

	@Override
	public void onStart() {
		if(delegate != null) delegate.onStart();
	}

	@Override
	public void onFinish() {
		if(delegate != null) delegate.onFinish();
	}

	@Override
	public void onSuccess(Object data) {
		final ZalmeVikConfigResponse response = (ZalmeVikConfigResponse) data;
		// The reply is used only for a negative account id, or for a self-trader account whose
		// user id matches the stored one and whose URL is the config endpoint. Otherwise neither
		// the flags nor the delegate see it.
		if(      accountId < 0
			|| (AppUtils.isSelfTrader(accountId, brokerId)
			     && userId == TradeViewHelper.getStoredUserId()
			     && configUrl.equals(AppHelper.joinWithBase("rest/mapi/v1/copy-trade/config")))) {

			final boolean valid = response != null
				                    && "0".equals(response.getCode())
				                    && response.getData() != null;

			if(valid) {
				TradeViewHelper.haveFollow = response.getData().isHaveFollow();
				TradeViewHelper.globalEnabled = response.getData().isGlobalEnabled();
				TradeViewHelper.haveLeader = response.getData().isHaveLeader();
			}

			// The delegate still gets a reply that failed validation, for example one whose code
			// is not "0".
			if(delegate != null) delegate.onSuccess(response);
		}
	}

	@Override
	public void onError(Throwable t) {
		if(delegate != null) delegate.onError(t);
	}
}
