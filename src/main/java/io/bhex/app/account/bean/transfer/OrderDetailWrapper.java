/*
 * Adds one nested OrderDetailData to the shared fields; the order is null until setOrder is
 * called.
 */
package io.bhex.app.account.bean.transfer;

public final class OrderDetailWrapper extends InnerTransferData {
    private OrderDetailData order;

    public final OrderDetailData getOrder() {
        return this.order;
    }

    public final void setOrder(OrderDetailData order) {
        this.order = order;
    }
}
