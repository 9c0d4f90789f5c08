package callbacks;

import market.MarketTabsFragment;
import market.SelectableSource;

/**
 * Tells the spot market list whether the spot tab is the Market screen's current page. An absent
 * tab gives indexOf -1, which never equals a page.
 */
public final class SpotTabCallback implements SelectableSource {

    public final int kind;
    public final MarketTabsFragment owner;

    public SpotTabCallback(int kind, MarketTabsFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return owner.viewPager.getCurrentItem() == owner.tabFragments.indexOf(owner.spotTab);
    }
}
