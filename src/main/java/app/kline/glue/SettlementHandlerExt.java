/*
 * Runs the option delivery countdown for the extended kline screen through two message codes. Code
 * 1 refreshes the exercise point and writes the time left until settlement into
 * option_delivery_time. Code 2 asks for the option's settlement status, and
 * OptionStatusCallbackExt saves the match in optionStatus, which code 1 checks after settlement
 * time. Other codes are ignored.
 */
package app.kline.glue;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.ie.exchange.R;

import app.request.OrderApi;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;

public final class SettlementHandlerExt extends Handler {
	public final KlineExtActivity activity;

	public SettlementHandlerExt(KlineExtActivity klineExtActivity) {
		super();
		this.activity = klineExtActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		int i = message.what;
		KlineExtActivity klineExtActivity = this.activity;
		if (i != 1) {
			if (i == 2) {
				CoinPairBean coinPairBean = klineExtActivity.coinPair;
				if (coinPairBean != null) {
					OrderApi.queryOptionSymbolStatus(coinPairBean.getSymbolId(), new OptionStatusCallbackExt(klineExtActivity));
					return;
				}
				return;
			}
			return;
		}
		// Any exception on the code 1 path, such as a settlement date that is not a number, is
		// swallowed and leaves the text as it was.
		try {
			KlineExtActivity.refreshExercisePoint(klineExtActivity);
			CoinPairBean.BaseTokenOption baseTokenOption = klineExtActivity.coinPair.baseTokenOption;
			if (baseTokenOption != null) {
				long longValue = Long.valueOf(baseTokenOption.settlementDate);
				long currentTimeMillis = System.currentTimeMillis();
				long j = longValue - currentTimeMillis;
				// At or past settlement, SETTLE_DONE shows the finished text; no status, or any
				// other status, shows the delivering text.
				if (j <= 0) {
					OptionSymbolStatusBean.OptionSymbolSettlement optionStatus = klineExtActivity.optionStatus;
					if (optionStatus != null) {
						String settleStatus = optionStatus.settleStatus;
						if (settleStatus != null && settleStatus.equalsIgnoreCase("SETTLE_DONE")) {
							((TextView) klineExtActivity.viewFinder.find(R.id.option_delivery_time)).setText(klineExtActivity.getString(R.string.string_option_over_delivery));
							return;
						}
					}
					((TextView) klineExtActivity.viewFinder.find(R.id.option_delivery_time)).setText(klineExtActivity.getString(R.string.string_option_over_deliverying));
					return;
				}
				// Whole days come from plain division and hours, minutes and seconds from
				// remainders, e.g. 90,061,000 ms gives 1 day, so only days are shown; under one
				// day, the h:m:s form is used.
				int round = Math.round(j / 1000L / 60L / 60L / 24L);
				int round2 = Math.round(j / 1000L / 60L / 60L % 24L);
				int round3 = Math.round(j / 1000L / 60L % 60L);
				int round4 = Math.round(j / 1000L % 60L);
				if (round > 0) {
					((TextView) klineExtActivity.viewFinder.find(R.id.option_delivery_time)).setText(klineExtActivity.getString(R.string.string_option_delivery_timer) + round + klineExtActivity.getString(R.string.string_option_d));
				} else {
					((TextView) klineExtActivity.viewFinder.find(R.id.option_delivery_time)).setText(klineExtActivity.getString(R.string.string_option_delivery_timer) + String.format(klineExtActivity.getString(R.string.string_option_h_m_s), Integer.valueOf(round2), Integer.valueOf(round3), Integer.valueOf(round4)));
				}
			}
		} catch (Exception unused) {
		}
	}
}
