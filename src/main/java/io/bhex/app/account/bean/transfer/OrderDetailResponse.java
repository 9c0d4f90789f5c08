/*
 * Returns the OrderDetailWrapper from innerData, so the shared error and retry fields come from
 * the wrapper, not from the nested order.
 */
package io.bhex.app.account.bean.transfer;

import io.bhex.baselib.network.response.BaseResponse;

import app.util3.InnerTransferDataProvider;

public final class OrderDetailResponse extends BaseResponse implements InnerTransferDataProvider {
    private OrderDetailWrapper data;

    public final OrderDetailWrapper getData() {
        return this.data;
    }

    @Override
    public InnerTransferData innerData() {
        return this.data;
    }

    public final void setData(OrderDetailWrapper data) {
        this.data = data;
    }
}
