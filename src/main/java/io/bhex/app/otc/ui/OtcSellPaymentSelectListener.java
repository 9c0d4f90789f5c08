/*
 * Resolves a selected position to a payment term. The name at that index in payNames is the key
 * into cachedMap, and a PaymentTermListBean found there is passed to showPaymentDetails.
 */
package io.bhex.app.otc.ui;

import app.alertview.OnItemSelectedListener;

/**
 * Payment option selection listener.
 */
public final class OtcSellPaymentSelectListener implements OnItemSelectedListener {
    private final OtcSellActivity activity;

    public OtcSellPaymentSelectListener(OtcSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // -1 means nothing was chosen, and the method returns before payNames is indexed.
        if (position == -1) {
            return;
        }
        String payName = activity.payNames[position];
        io.bhex.sdk.otc.bean.OtcOrderInfoResponse.PaymentTermListBean payment =
            (io.bhex.sdk.otc.bean.OtcOrderInfoResponse.PaymentTermListBean) activity.cachedMap.get(payName);
        if (payment != null) {
            activity.showPaymentDetails(payment);
        }
    }
}
