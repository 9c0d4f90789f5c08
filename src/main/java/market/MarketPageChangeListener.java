package market;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A page change on the Market screen selects the matching tab, marks which page is selected and
 * shows the edit button only on the favorites page.
 */
public final class MarketPageChangeListener implements ViewPager.OnPageChangeListener {

    public final int kind;
    public final MarketTabsFragment owner;

    public MarketPageChangeListener(int kind, MarketTabsFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = owner.tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
        owner.notifyTabSelected(position);
        owner.updateEditButton(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
