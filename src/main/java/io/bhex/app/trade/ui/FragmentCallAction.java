/*
 * Passes a pair of strings from an ActionCallback to a PerpetualContractTradeV2Fragment. The
 * strings and a type code are fixed at construction, and when onCancel2 fires the type code
 * decides which of the fragment's two actions receives both strings.
 */
package io.bhex.app.trade.ui;

import io.bhex.app.utils.ActionCallback;

public final class FragmentCallAction implements ActionCallback {
    public final String name;
    public final String namin;
    public final int type;
    public final PerpetualContractTradeV2Fragment fragment;

    public FragmentCallAction(PerpetualContractTradeV2Fragment fragment, String str, String str2, int i) {
        this.type = i;
        this.fragment = fragment;
        this.name = str;
        this.namin = str2;
    }

    @Override
    public final void onConfirm() {
        int i = this.type;
    }

    private final void handleStart() {
    }

    private final void handleStop() {
    }

    @Override
    public final void onCancel2() {
        // Only type 0 runs the primary action; every other value, negative ones included, runs the
        // secondary action.
        switch (this.type) {
            case 0:
                this.fragment.runPrimaryAction(this.name, this.namin);
                return;
            default:
                this.fragment.runSecondaryAction(this.name, this.namin);
                return;
        }
    }
}
