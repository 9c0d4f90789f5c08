/*
 * Summarises one order as a list entry, with a subset of the details OrderDetailData carries.
 * Unlike that class it does not extend InnerTransferData, so it has no error or retry fields.
 */
package io.bhex.app.account.bean.transfer;

import java.io.Serializable;

public final class OrderItem implements Serializable {
    private String amount;
    private CounterpartyView counterparty;
    /**
     * A primitive long, so an entry built without a value reads 0 rather than null.
     */
    private long created_at;
    private String direction;
    /**
     * Declared here directly, whereas the Data classes inherit a field of the same name from
     * InnerTransferData.
     */
    private String order_no;
    private String status;
    private String token_id;
    /**
     * Defaults to 0 when unset, with no range check.
     */
    private int token_precision;

    public final String getAmount() {
        return this.amount;
    }

    public final CounterpartyView getCounterparty() {
        return this.counterparty;
    }

    public final long getCreated_at() {
        return this.created_at;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final String getOrder_no() {
        return this.order_no;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getToken_id() {
        return this.token_id;
    }

    public final int getToken_precision() {
        return this.token_precision;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCounterparty(CounterpartyView counterparty) {
        this.counterparty = counterparty;
    }

    public final void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public final void setDirection(String direction) {
        this.direction = direction;
    }

    public final void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public final void setToken_precision(int token_precision) {
        this.token_precision = token_precision;
    }
}
