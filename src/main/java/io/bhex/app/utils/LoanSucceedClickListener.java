/*
 * Handles a dialog button click by closing the dialog and then telling the handler which button
 * was pressed: option 0 calls onCancel2 and any other option calls onConfirm.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.view.View;

import io.bhex.app.trade.ui.MultiTypeHandler;

public final class LoanSucceedClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the cancel path; every other value, negatives included, confirms.
     */
    public final int option;
    public final AlertDialog dialog;
    public final MultiTypeHandler callback;

    public LoanSucceedClickListener(AlertDialog dialog, MultiTypeHandler callback, int option) {
        this.option = option;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            case 0: {
                dialog.dismiss();
                callback.onCancel2();
                return;
            }
            // The dialog is dismissed before the handler runs, in both branches.
            default:
                dialog.dismiss();
                callback.onConfirm();
                return;
        }
    }
}
