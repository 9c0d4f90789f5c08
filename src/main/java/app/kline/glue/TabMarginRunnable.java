/*
 * Resets horizontal margins on every tab of the activity's tab layout: the first tab gets none and
 * each later tab gets a 16 dp left margin, so space appears only between tabs.
 */
package app.kline.glue;

import android.view.View;
import android.view.ViewGroup;

import app.di.DensityUtils;
import io.bhex.app.kline.ui.BaseKlineActivity;
import io.bhex.app.kline.ui.KlineExtActivity;

public final class TabMarginRunnable implements Runnable {
	public final KlineExtActivity activity;

	public TabMarginRunnable(KlineExtActivity klineExtActivity) {
		this.activity = klineExtActivity;
	}

	@Override
	public final void run() {
		int i = 0;
		while (true) {
			BaseKlineActivity baseKlineActivity = this.activity;
			// The tab count is read again on each pass, so the loop follows the layout's current
			// number of tabs.
			if (i >= baseKlineActivity.tabLayout.getTabCount()) {
				return;
			}
			com.google.android.material.tabs.TabLayout.Tab tab = baseKlineActivity.tabLayout.getTabAt(i);
			// Tabs that are null, or whose view is null, are skipped.
			if (tab != null && tab.view != null) {
				View view = tab.view;
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
				if (i == 0) {
					marginLayoutParams.leftMargin = 0;
					marginLayoutParams.rightMargin = 0;
				} else {
					marginLayoutParams.leftMargin = DensityUtils.dp2px(16.0f);
					marginLayoutParams.rightMargin = 0;
				}
				// Setting the params back is what applies the changed margins to the view.
				view.setLayoutParams(marginLayoutParams);
			}
			i++;
		}
	}
}
