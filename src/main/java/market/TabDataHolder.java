package market;

import java.util.ArrayList;

/**
 * 持有tab列表数据
 */

public final class TabDataHolder extends LedgerRefreshListener {
    /**
     * Keeps the list exactly as passed; it is not copied.
     */
    public final ArrayList tabs;

    public TabDataHolder(ArrayList tabs) {
        this.tabs = tabs;
    }
}
