/*
 * Holds a ValidateReceiverData payload and returns it from innerData typed as InnerTransferData,
 * or null when none was set.
 */
package io.bhex.app.account.bean.transfer;

import io.bhex.baselib.network.response.BaseResponse;

import app.util3.InnerTransferDataProvider;

public final class ValidateReceiverResponse extends BaseResponse implements InnerTransferDataProvider {
    private ValidateReceiverData data;

    public final ValidateReceiverData getData() {
        return this.data;
    }

    @Override
    public InnerTransferData innerData() {
        return this.data;
    }

    public final void setData(ValidateReceiverData data) {
        this.data = data;
    }
}
