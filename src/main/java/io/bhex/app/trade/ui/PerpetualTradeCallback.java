/*
 * An ActionCallback that places an order on the perpetual fragment with the stored label and code
 * when onCancel2 fires. onConfirm places nothing.
 */
package io.bhex.app.trade.ui;

import io.bhex.app.utils.ActionCallback;

public final class PerpetualTradeCallback implements ActionCallback {


    public final int type;
    public final PerpetualContractTradeV2Fragment fragment;
    public final String label;
    public final String code;

    public PerpetualTradeCallback(PerpetualContractTradeV2Fragment f, String str, String str2, int i) {
        this.type = i;
        this.fragment = f;
        this.label = str;
        this.code = str2;
    }

    private final void noOpFirst() {}

    private final void noOpSecond() {}

    /**
     * Both branches make the same placeOrder call, so type does not change the outcome.
     */
    @Override
    public final void onCancel2() {
        switch (type) {
            case 0:
                this.fragment.placeOrder(this.label, this.code);
                break;
            default:
                this.fragment.placeOrder(this.label, this.code);
                break;
        }
    }

    /**
     * Confirm leaves the order unplaced; type is read and nothing else happens.
     */
    @Override
    public final void onConfirm() {
        int current = this.type;
    }


}
