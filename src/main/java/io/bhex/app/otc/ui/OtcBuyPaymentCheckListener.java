/*
 * When a payment radio button becomes checked, its String tag is used as the key into
 * OtcBuyActivity.selectionMap. The PaymentTermListBean found there is passed to bindPaymentTerm.
 * Unchecking is ignored.
 */
package io.bhex.app.otc.ui;

/**
 * Payment radio button checked listener.
 */
public final class OtcBuyPaymentCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    private final OtcBuyActivity activity;

    public OtcBuyPaymentCheckListener(OtcBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            String payName = (String) buttonView.getTag();
            io.bhex.sdk.otc.bean.OtcOrderInfoResponse.PaymentTermListBean payment =
                (io.bhex.sdk.otc.bean.OtcOrderInfoResponse.PaymentTermListBean) activity.selectionMap.get(payName);
            // A tag with no entry in selectionMap leaves the current binding unchanged.
            if (payment != null) {
                activity.bindPaymentTerm(payment);
            }
        }
    }
}
