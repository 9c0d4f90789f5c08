package app.kline.glue;

import android.widget.TextView;

import com.ie.exchange.R;

import app.clicks.SelectPopupListener;
import app.event.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import io.bhex.app.kline.bean.PriceDigits;
import io.bhex.app.kline.ui.KlineActivity;

public final class DigitsCallback implements SelectPopupListener {
	public final KlineActivity activity;

	public DigitsCallback(KlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelected(int i, String str) {
		KlineActivity klineActivity = this.activity;
		String digits = klineActivity.digitsItems.get(i).getDigits();
		// Posts MessageEvent code 6 with the picked step on the default bus, then shows the chosen label. i must be a
		// valid index into digitsItems.
		EventBus.getDefault().post(new MessageEvent(6, digits));
		((TextView) klineActivity.viewFinder.find(R.id.title_decimal_num)).setText(str);
	}
}
