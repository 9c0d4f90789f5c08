/*
 * Feeds one of the kline activity's two page lists to a ViewPager: type 0 uses klinePages and any
 * other type uses bottomPages. Each entry is a Pair whose first is the tab title and whose second
 * is the fragment, so count, item and title all read the same list by index.
 */
package app.kline.glue;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.bhex.app.kline.ui.KlineActivity;

public final class KlinePagerAdapter extends FragmentStatePagerAdapter {
	public final int type;
	public final KlineActivity activity;

	public KlinePagerAdapter(KlineActivity activity, FragmentManager fragmentManager, int i) {
		super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
		this.type = i;
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int i) {
		switch (this.type) {
			case 0:
				// Returns the fragment already stored in the list rather than a new one; i must
				// lie in 0..size-1.
				return (Fragment) ((Pair) this.activity.klinePages.get(i)).second;
			default:
				return (Fragment) ((Pair) this.activity.bottomPages.get(i)).second;
		}
	}

	@Override
	public final int getCount() {
		switch (this.type) {
			case 0:
				return this.activity.klinePages.size();
			default:
				return this.activity.bottomPages.size();
		}
	}

	@Override
	public final CharSequence getPageTitle(int i) {
		switch (this.type) {
			case 0:
				return (CharSequence) ((Pair) this.activity.klinePages.get(i)).first;
			default:
				return (CharSequence) ((Pair) this.activity.bottomPages.get(i)).first;
		}
	}
}
