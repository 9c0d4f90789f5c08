/*
 * Stores in the extended kline screen's optionStatus the settlement entry from a parsed option
 * status reply whose symbol id matches that screen's coin pair, ignoring case.
 */
package app.kline.glue;

import android.text.TextUtils;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;

import java.util.List;

public final class OptionStatusCallbackExt extends JsonParseCallback {
	public final KlineExtActivity activity;

	public OptionStatusCallbackExt(KlineExtActivity klineExtActivity) {
		this.activity = klineExtActivity;
	}

	@Override
	public final void onSuccess(Object result) {
		OptionSymbolStatusBean optionSymbolStatusBean = (OptionSymbolStatusBean) result;
		if (AppHelper.checkResponse(optionSymbolStatusBean, false)) {
			List<OptionSymbolStatusBean.OptionSymbolSettlement> list = optionSymbolStatusBean.array;
			if (list != null) {
				// A reply that fails checkResponse or has a null array changes nothing; null
				// entries are skipped, and when several match, the last one is kept.
				for (OptionSymbolStatusBean.OptionSymbolSettlement optionSymbolSettlement : list) {
					if (optionSymbolSettlement != null) {
						KlineExtActivity klineExtActivity = this.activity;
						if (!TextUtils.isEmpty(klineExtActivity.coinPair.getSymbolId()) && klineExtActivity.coinPair.getSymbolId().equalsIgnoreCase(optionSymbolSettlement.symbolId)) {
							klineExtActivity.optionStatus = optionSymbolSettlement;
						}
					}
				}
			}
		}
	}
}
