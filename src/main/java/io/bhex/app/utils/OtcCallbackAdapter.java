/*
 * Adapter from the selection callback to OtcBuyPaymentQueryListener.
 */
package io.bhex.app.utils;

import io.bhex.app.otc.ui.OtcBuyPaymentQueryListener;
import io.bhex.app.otc.ui.OtcSelectCallback;

public final class OtcCallbackAdapter implements OtcSelectCallback {
    public final OtcBuyPaymentQueryListener target;

    public OtcCallbackAdapter(OtcBuyPaymentQueryListener target) {
        this.target = target;
    }

    @Override
    public void onSelected(String data) {
        // The selected data is dropped and the target always receives an empty string; a cancel
        // does nothing.
        target.onResult("");
    }

    @Override
    public void onCancel() {

    }
}
