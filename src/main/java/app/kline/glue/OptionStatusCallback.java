/*
 * Takes the parsed option status reply and stores in KlineActivity.optionStatus the settlement
 * entry for the activity's own symbol, which the settlement timer task and handler later read.
 */
package app.kline.glue;

import android.text.TextUtils;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.app.kline.ui.KlineActivity;
import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;

import java.util.List;

public final class OptionStatusCallback extends JsonParseCallback {
	public final KlineActivity activity;

	public OptionStatusCallback(KlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		OptionSymbolStatusBean optionSymbolStatusBean = (OptionSymbolStatusBean) result;
		if (AppHelper.checkResponse(optionSymbolStatusBean, false)) {
			List<OptionSymbolStatusBean.OptionSymbolSettlement> list = optionSymbolStatusBean.array;
			if (list != null) {
				// Null entries are skipped and the symbol match ignores case; if several entries
				// match, the last one wins, and an empty symbol id matches none.
				for (OptionSymbolStatusBean.OptionSymbolSettlement optionSymbolSettlement : list) {
					if (optionSymbolSettlement != null) {
						KlineActivity klineActivity = this.activity;
						if (!TextUtils.isEmpty(klineActivity.coinPair.getSymbolId()) && klineActivity.coinPair.getSymbolId().equalsIgnoreCase(optionSymbolSettlement.symbolId)) {
							klineActivity.optionStatus = optionSymbolSettlement;
						}
					}
				}
			}
		}
	}
}
