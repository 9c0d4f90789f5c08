/*
 * Records one past receiver: the identifier and its type, a nested ReceiverView, and
 * last_success_at, a primitive long that reads 0 when unset.
 */
package io.bhex.app.account.bean.transfer;

import java.io.Serializable;

public final class RecentReceiverItem implements Serializable {
    private String identifier;
    private String identifier_type;
    private long last_success_at;
    /**
     * Held by reference and may be null; the identifier fields here are stored separately and are
     * not checked against it.
     */
    private ReceiverView receiver;

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getIdentifier_type() {
        return this.identifier_type;
    }

    public final long getLast_success_at() {
        return this.last_success_at;
    }

    public final ReceiverView getReceiver() {
        return this.receiver;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final void setIdentifier_type(String identifier_type) {
        this.identifier_type = identifier_type;
    }

    public final void setLast_success_at(long last_success_at) {
        this.last_success_at = last_success_at;
    }

    public final void setReceiver(ReceiverView receiver) {
        this.receiver = receiver;
    }
}
