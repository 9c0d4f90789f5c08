package app.kline.glue;

import android.widget.TextView;

import com.ie.exchange.R;

import app.clicks.SelectPopupListener;
import app.event.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import io.bhex.app.kline.bean.PriceDigits;
import io.bhex.app.kline.ui.KlineExtActivity;

public final class DigitsCallbackExt implements SelectPopupListener {
	public final KlineExtActivity activity;

	public DigitsCallbackExt(KlineExtActivity klineExtActivity) {
		this.activity = klineExtActivity;
	}

	@Override
	public final void onSelected(int i, String str) {
		KlineExtActivity klineExtActivity = this.activity;
		String digits = klineExtActivity.digitsItems.get(i).getDigits();
		// Posts MessageEvent code 6 with the picked step on the default bus, then shows the chosen label. i must be a
		// valid index into the activity's digitsItems.
		EventBus.getDefault().post(new MessageEvent(6, digits));
		((TextView) klineExtActivity.viewFinder.find(R.id.title_decimal_num)).setText(str);
	}
}
