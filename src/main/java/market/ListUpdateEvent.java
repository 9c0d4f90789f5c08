package market;

import java.util.ArrayList;

/**
 * Event carrying an item list; the list is kept as given, not copied.
 */
public final class ListUpdateEvent extends LedgerRefreshListener {
    public final ArrayList items;

    public ListUpdateEvent(ArrayList arrayList) {
        this.items = arrayList;
    }
}
