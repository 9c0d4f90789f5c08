/*
 * Exposes its OrderListData through innerData as the shared base type, returning null when no data
 * was set.
 */
package io.bhex.app.account.bean.transfer;

import io.bhex.baselib.network.response.BaseResponse;

import app.util3.InnerTransferDataProvider;

public final class OrderListResponse extends BaseResponse implements InnerTransferDataProvider {
    private OrderListData data;

    public final OrderListData getData() {
        return this.data;
    }

    @Override
    public InnerTransferData innerData() {
        return this.data;
    }

    public final void setData(OrderListData data) {
        this.data = data;
    }
}
