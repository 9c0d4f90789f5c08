/*
 * Reacts to a pick from the landscape minutes popup by highlighting that tab, showing the chosen
 * label and selecting the matching minute tab; it also forwards screenshot URIs to the activity.
 */
package app.kline.glue;

import android.net.Uri;

import com.ie.exchange.R;

import app.clicks.SelectPopupListener;
import app.uri.UriListener;
import io.bhex.app.kline.ui.KlineActivity;

public final class MinuteTabCallback implements SelectPopupListener, UriListener {
	public final KlineActivity activity;

	public MinuteTabCallback(KlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int i, String str) {
		String[] strArr = KlineActivity.SCREENSHOT_KEYWORDS;
		KlineActivity klineActivity = this.activity;
		klineActivity.highlightLandTab(R.id.tab_land_minutes);
		// The label is read before the index check, so i must be a valid index into minuteLabels
		// even when no tab matches.
		String str2 = klineActivity.minuteLabels[i];
		klineActivity.landMinutesText.setText(str2);
		// Indexes map in reverse order: 0 selects tab_minute_thirty with 4, 1 fifteen with 3, 2
		// five with 2, and 3 tab_minute with 1; other values stop after the label.
		if (i != 0) {
			if (i != 1) {
				if (i != 2) {
					if (i != 3) {
						return;
					}
					klineActivity.selectTab(R.id.tab_minute, 1);
					return;
				}
				klineActivity.selectTab(R.id.tab_minute_five, 2);
				return;
			}
			klineActivity.selectTab(R.id.tab_minute_fifteen, 3);
			return;
		}
		klineActivity.selectTab(R.id.tab_minute_thirty, 4);
	}

	@Override
	public void onUriChanged(Uri uri) {
		KlineActivity.processScreenshot(this.activity, uri);
	}
}
