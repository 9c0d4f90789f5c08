/*
 * Dialog action callback that does its work only when onCancel2 is called. It then posts a
 * cancel-withdrawal request for the record held by its click listener, with the response routed to
 * the record fragment through a ResponseHandler.
 */
package io.bhex.app.account.ui;

import app.callback.ResponseHandler;
import io.bhex.app.utils.ActionCallback;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import app.network.NetworkClient;
public final class CancelWithdrawCallback implements ActionCallback {

    public final CancelWithdrawClickListener clickListener;

    public CancelWithdrawCallback(CancelWithdrawClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Nothing happens here. The cancel request is sent only from onCancel2.
     */
    @Override
    public final void onConfirm() {

    }

    // Sends the request that cancels the withdrawal order of this record.
    @Override
    public final void onCancel2() {
        // The fragment is reached in two steps: the listener's adapter, then that adapter's
        // fragment field, which is also the handler's target.
        AssetRecordFragment recordFragment = clickListener.fragment.fragment;
        String orderId = clickListener.record.getOrderId();
        ResponseHandler handler = new ResponseHandler(12, recordFragment);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.cancelWithdrawalOrder;
        // addParam takes the value first and the key second, so the order id is sent under the key
        // order_id.
        builder.addParam(orderId, "order_id");
        PostParams params = builder.build();
        // The outcome arrives through the handler, not as a return value of this method.
        NetworkClient.getInstance().enqueue(params, ResultResponse.class, handler);
    }
}
