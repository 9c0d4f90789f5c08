/*
 * Event that carries a list of CoinPairBean items in a final field; the constructor keeps the
 * reference it is given.
 */
package market;

import java.util.ArrayList;

public final class ListUpdateEvent extends LedgerRefreshListener {
    public final ArrayList<io.bhex.sdk.quote.bean.CoinPairBean> items;

    public ListUpdateEvent(ArrayList<io.bhex.sdk.quote.bean.CoinPairBean> arrayList) {
        this.items = arrayList;
    }
}
