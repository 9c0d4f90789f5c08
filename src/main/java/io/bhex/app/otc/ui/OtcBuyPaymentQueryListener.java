/*
 * Submits a payment confirmation for the presenter's current order through OtcOrderApi.confirmPay.
 * It uses the id of the activity's selectedPaymentTerm and hands the response to a
 * PaymentQueryCallback bound to the same presenter.
 */
package io.bhex.app.otc.ui;

import io.bhex.app.otc.api.OtcOrderApi;
import android.text.TextUtils;

import app.otc.presenter.OtcBuyPresenter;
import app.otc.presenter.PaymentQueryCallback;
import io.bhex.app.utils.StringResultCallback;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

/**
 * 選択中の支払方法で注文の支払情報を照会するコールバック。
 */
public final class OtcBuyPaymentQueryListener implements StringResultCallback {

    private final OtcBuyActivity activity;

    public OtcBuyPaymentQueryListener(OtcBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String code) {
        OtcBuyActivity a = this.activity;
        OtcBuyPresenter presenter = a.presenter;
        OtcOrderInfoResponse.PaymentTermListBean payment = a.selectedPaymentTerm;
        // Without an orderId there is no order to confirm, so no request is sent.
        if (TextUtils.isEmpty(presenter.orderId)) {
            return;
        }
        // With no payment term selected, an empty id is sent in place of null.
        String paymentId = payment != null ? payment.getId() : "";
        OtcOrderApi.confirmPay(presenter.orderId, paymentId,
                new PaymentQueryCallback(presenter));
    }
}
