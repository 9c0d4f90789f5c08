/*
 * Reports whether the fragment's pager is showing the favorites tab for index 0, or the option tab
 * for any other index.
 */
package market;

public final class TabSelectedCondition implements SelectableSource {

    public final MarketTabsFragment owner;
    public final int index;

    public TabSelectedCondition(MarketTabsFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        switch (index) {
            case 0:
                // indexOf returns -1 for a tab missing from tabFragments, which never equals the
                // current item, so the result is then false.
                return owner.viewPager.getCurrentItem() == owner.tabFragments.indexOf(owner.favoriteTab);
            default:
                return owner.viewPager.getCurrentItem() == owner.tabFragments.indexOf(owner.optionTab);
        }
    }
}
