/*
 * Handles two clicks on the extended kline screen, chosen by the type passed in: type 0 closes the
 * activity, and any other type shares the kline image.
 */
package app.kline.glue;

import android.view.View;

import com.ie.exchange.R;

import app.chars.AppHelper;
import io.bhex.app.kline.ui.KlineExtActivity;

public final class KlineClickListener implements View.OnClickListener {
	public final int type;
	public final KlineExtActivity activity;

	public KlineClickListener(KlineExtActivity klineExtActivity, int i) {
		this.type = i;
		this.activity = klineExtActivity;
	}

	@Override
	public final void onClick(View view) {
		KlineExtActivity klineExtActivity = this.activity;
		switch (this.type) {
			case 0:
				int tabIndex2 = KlineExtActivity.DEFAULT_TAB_INDEX;
				klineExtActivity.finish();
				return;
			default:
				int tabIndex = KlineExtActivity.DEFAULT_TAB_INDEX;
				String[] strArr = new String[0];
				// Sharing waits on permission: if the check fails, a request goes out with code 2
				// and the file read/write hint, and nothing is shared on this click.
				if (!AppHelper.hasPermissions(klineExtActivity, strArr)) {
					AppHelper.requestPermissions(klineExtActivity, klineExtActivity.getString(R.string.file_read_write_permission_hint), 2, strArr);
					return;
				} else {
					klineExtActivity.shareKlineImage();
					return;
				}
		}
	}
}
