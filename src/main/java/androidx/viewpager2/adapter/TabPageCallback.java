package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.bhex.app.trade.ui.HomeTradeFragment;

/**
 * Page-change callback for several pagers: kind picks the behaviour and target is the screen. Kinds
 * without a case do nothing.
 */
public final class TabPageCallback extends ViewPager2.OnPageChangeCallback {

    public final int kind;
    public final Object target;

    public TabPageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            case 3:
                // The tab indicator follows the pages while they move
                ((TabLayout) target).setScrollPosition(position, positionOffset, false);
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 2:
                // The tab row follows the page the user swiped to
                ((HomeTradeFragment) target).selectTab(position);
                return;
            case 3: {
                // The settled page's tab becomes the selected one
                TabLayout tabLayout = (TabLayout) target;
                if (tabLayout.getSelectedTabPosition() != position
                        && position < tabLayout.getTabCount()) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
                return;
            }
        }
    }
}
