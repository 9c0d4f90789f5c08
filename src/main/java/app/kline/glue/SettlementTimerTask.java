/*
 * Timer task that sends message 2 to the activity's helper once the coin pair's settlement time
 * has passed and the stored status is not yet SETTLE_DONE.
 */
package app.kline.glue;

import io.bhex.app.kline.ui.KlineActivity;
import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;

import java.util.TimerTask;

public final class SettlementTimerTask extends TimerTask {
	public final KlineActivity activity;

	public SettlementTimerTask(KlineActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		KlineActivity klineActivity = this.activity;
		long longValue = Long.valueOf(klineActivity.coinPair.baseTokenOption.settlementDate);
		long currentTimeMillis = System.currentTimeMillis();
		OptionSymbolStatusBean.OptionSymbolSettlement optionStatus = klineActivity.optionStatus;
		if (optionStatus != null) {
			String settleStatus = optionStatus.settleStatus;
			if (settleStatus != null && settleStatus.equalsIgnoreCase("SETTLE_DONE")) {
				return;
			}
		}
		// Each run after settlement sends message 2 again until the stored status becomes
		// SETTLE_DONE.
		if (longValue - currentTimeMillis <= 0) {
			klineActivity.helper.sendEmptyMessage(2);
		}
	}
}
