/*
 * Holds the list of RecentReceiverItem entries, stored as given and null until set.
 */
package io.bhex.app.account.bean.transfer;

import java.util.List;

public final class RecentReceiversData extends InnerTransferData {
    private List<RecentReceiverItem> receivers;

    public final List<RecentReceiverItem> getReceivers() {
        return this.receivers;
    }

    public final void setReceivers(List<RecentReceiverItem> receivers) {
        this.receivers = receivers;
    }
}
