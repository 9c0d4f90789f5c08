/*
 * Maps a picked list position back to a payment term. The name at that index in payWayItems is the
 * key into selectionMap, and a PaymentTermListBean found there goes to bindPaymentTerm.
 */
package io.bhex.app.otc.ui;

import app.alertview.OnItemSelectedListener;

/**
 * Payment option selection listener.
 */
public final class OtcBuyPaymentSelectListener implements OnItemSelectedListener {
    private final OtcBuyActivity activity;

    public OtcBuyPaymentSelectListener(OtcBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // -1 means nothing was chosen, and it is ignored before payWayItems is indexed.
        if (position != -1) {
            String payName = activity.payWayItems[position];
            io.bhex.sdk.otc.bean.OtcOrderInfoResponse.PaymentTermListBean payment =
                (io.bhex.sdk.otc.bean.OtcOrderInfoResponse.PaymentTermListBean) activity.selectionMap.get(payName);
            if (payment != null) {
                activity.bindPaymentTerm(payment);
            }
        }
    }
}
