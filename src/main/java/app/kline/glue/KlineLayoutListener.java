/*
 * Runs on the share view's first global layout and unregisters itself at once, so later layout
 * passes do not call it again.
 */
package app.kline.glue;

import android.view.ViewTreeObserver;

import io.bhex.app.kline.ui.KlineActivity;

public final class KlineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final KlineActivity activity;

	public KlineLayoutListener(KlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		KlineActivity klineActivity = this.activity;
		klineActivity.shareView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		String[] strArr = KlineActivity.SCREENSHOT_KEYWORDS;
		klineActivity.getClass();
	}
}
