/*
 * Implements Android's dialog OnDismissListener and keeps an integer type tag fixed at
 * construction. The no-argument constructor gives 1, and the two-argument form takes the value
 * passed in, as MarginTaskRunnable does with 0 for the margin safety panel.
 */
package io.bhex.app.trade.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int type;

    public DialogDismissListener(int type, Object owner) {
        this.type = type;
    }

    public DialogDismissListener() {
        this.type = 1;
    }

    private void onActionHook(DialogInterface dialog) {
    }

    private void onBackHook(DialogInterface dialog) {
    }

    private void onHideHook(DialogInterface dialog) {
    }

    private void onShowHook(DialogInterface dialog) {
    }

    private void onCancelHook(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int type = this.type;
    }
}
