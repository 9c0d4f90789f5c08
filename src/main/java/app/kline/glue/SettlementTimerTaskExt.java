/*
 * Timer task for the extended kline screen: it reads the coin pair's settlement time and, when
 * that time has passed and optionStatus is not SETTLE_DONE, sends empty message 2 to shareHelper.
 */
package app.kline.glue;

import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;

import java.util.TimerTask;

public final class SettlementTimerTaskExt extends TimerTask {
	public final KlineExtActivity activity;

	public SettlementTimerTaskExt(KlineExtActivity klineExtActivity) {
		super();
		this.activity = klineExtActivity;
	}

	@Override
	public final void run() {
		KlineExtActivity klineExtActivity = this.activity;
		long longValue = Long.valueOf(klineExtActivity.coinPair.baseTokenOption.settlementDate);
		long currentTimeMillis = System.currentTimeMillis();
		OptionSymbolStatusBean.OptionSymbolSettlement optionStatus = klineExtActivity.optionStatus;
		if (optionStatus != null) {
			String settleStatus = optionStatus.settleStatus;
			// A SETTLE_DONE status ends the run early, so nothing is sent once delivery is done,
			// whatever the time.
			if (settleStatus != null && settleStatus.equalsIgnoreCase("SETTLE_DONE")) {
				return;
			}
		}
		if (longValue - currentTimeMillis <= 0) {
			klineExtActivity.shareHelper.sendEmptyMessage(2);
		}
	}
}
