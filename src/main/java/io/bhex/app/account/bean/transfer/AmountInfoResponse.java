/*
 * Wraps an AmountInfoData payload and exposes it through innerData as its InnerTransferData base
 * type, returning null when no data was set.
 */
package io.bhex.app.account.bean.transfer;

import io.bhex.baselib.network.response.BaseResponse;

import app.util3.InnerTransferDataProvider;

public final class AmountInfoResponse extends BaseResponse implements InnerTransferDataProvider {
    private AmountInfoData data;

    public final AmountInfoData getData() {
        return this.data;
    }

    @Override
    public InnerTransferData innerData() {
        return this.data;
    }

    public final void setData(AmountInfoData data) {
        this.data = data;
    }
}
