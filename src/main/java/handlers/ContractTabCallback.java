package handlers;

import market.MarketTabsFragment;
import market.SelectableSource;

/**
 * Tells the contract market list whether the contract tab is the Market screen's current page.
 */
public final class ContractTabCallback implements SelectableSource {

    public final int kind;
    public final MarketTabsFragment owner;

    public ContractTabCallback(int kind, MarketTabsFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return owner.viewPager.getCurrentItem() == owner.tabFragments.indexOf(owner.contractTab);
    }
}
