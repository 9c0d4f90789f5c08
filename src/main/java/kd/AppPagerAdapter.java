package kd;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The adapter type an AutoPlayViewPager takes: its pages are what the pager steps through.
 */
public abstract class AppPagerAdapter extends PagerAdapter {
}
