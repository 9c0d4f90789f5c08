package handlers;

import market.MarketFragment2;
import market.SelectableSource;

/**
 * Tells the contract market list whether the contract tab is the Market screen's current page.
 */
public final class ContractTabCallback implements SelectableSource {

    public final int kind;
    public final MarketFragment2 owner;

    public ContractTabCallback(int kind, MarketFragment2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return owner.viewPager.getCurrentItem() == owner.tabFragments.indexOf(owner.contractTab);
    }
}
