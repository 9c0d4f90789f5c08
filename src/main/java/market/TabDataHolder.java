/*
 * Keeps the coin pair list it is given for a LedgerRefreshListener subclass, holding the same list
 * object rather than a copy.
 */
package market;

import java.util.ArrayList;

/**
 * 持有tab列表数据
 */

public final class TabDataHolder extends LedgerRefreshListener {
    public final ArrayList<io.bhex.sdk.quote.bean.CoinPairBean> tabs;

    public TabDataHolder(ArrayList<io.bhex.sdk.quote.bean.CoinPairBean> tabs) {
        this.tabs = tabs;
    }
}
