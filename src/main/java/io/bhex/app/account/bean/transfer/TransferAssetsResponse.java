/*
 * Wraps a TransferAssetsData payload; innerData hands back that object as its InnerTransferData
 * base, or null if data was never set.
 */
package io.bhex.app.account.bean.transfer;

import io.bhex.baselib.network.response.BaseResponse;

import app.util3.InnerTransferDataProvider;

public final class TransferAssetsResponse extends BaseResponse implements InnerTransferDataProvider {
    private TransferAssetsData data;

    public final TransferAssetsData getData() {
        return this.data;
    }

    @Override
    public InnerTransferData innerData() {
        return this.data;
    }

    public final void setData(TransferAssetsData data) {
        this.data = data;
    }
}
