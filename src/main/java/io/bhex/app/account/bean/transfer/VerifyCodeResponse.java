/*
 * Response body that holds a VerifyCodeData and hands the same object out through both getData()
 * and innerData().
 */
package io.bhex.app.account.bean.transfer;

import io.bhex.baselib.network.response.BaseResponse;

import app.util3.InnerTransferDataProvider;

public final class VerifyCodeResponse extends BaseResponse
    implements InnerTransferDataProvider
{
    private VerifyCodeData data;
    
    public final VerifyCodeData getData() {
        return this.data;
    }
    
    @Override
    public InnerTransferData innerData() {
        // This returns the field getData() returns, so VerifyCodeData must be an
        // InnerTransferData.
        return this.data;
    }
    
    public final void setData(final VerifyCodeData data) {
        this.data = data;
    }
}
