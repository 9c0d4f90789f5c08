package market;

import com.google.android.material.tabs.TabLayout;

/**
 * The Market screen's tab strip is built by hand, not bound to the pager: a tab tap moves the
 * pager to the same position.
 */
public final class MarketTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final int kind;
    public final MarketTabsFragment owner;

    public MarketTabSelectedListener(int kind, MarketTabsFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (owner.viewPager.getCurrentItem() != tab.getPosition()) {
            owner.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
