package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.bhex.app.trade.ui.HomeTradeFragment;

/**
 * Page-change callback for several pagers: a picks the behaviour and b is the screen. Kinds
 * without a case do nothing.
 */
public final class c extends ViewPager2.OnPageChangeCallback {

    public final int a;
    public final Object b;

    public c(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (a) {
            case 3:
                // The tab indicator follows the pages while they move
                ((TabLayout) b).setScrollPosition(position, positionOffset, false);
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (a) {
            case 2:
                // The tab row follows the page the user swiped to
                ((HomeTradeFragment) b).selectTab(position);
                return;
            case 3: {
                // The settled page's tab becomes the selected one
                TabLayout tabLayout = (TabLayout) b;
                if (tabLayout.getSelectedTabPosition() != position
                        && position < tabLayout.getTabCount()) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
                return;
            }
        }
    }
}
