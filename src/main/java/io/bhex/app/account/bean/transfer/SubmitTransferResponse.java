/*
 * Shares its payload type, PreApplyData, with SecurityCodeResponse; innerData returns that object
 * upcast, or null when unset.
 */
package io.bhex.app.account.bean.transfer;

import io.bhex.baselib.network.response.BaseResponse;

import app.util3.InnerTransferDataProvider;

public final class SubmitTransferResponse extends BaseResponse implements InnerTransferDataProvider {
    private PreApplyData data;

    public final PreApplyData getData() {
        return this.data;
    }

    @Override
    public InnerTransferData innerData() {
        return this.data;
    }

    public final void setData(PreApplyData data) {
        this.data = data;
    }
}
