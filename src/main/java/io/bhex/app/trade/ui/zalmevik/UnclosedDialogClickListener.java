/*
 * Handles the two buttons of the unclosed-leader dialog: index 0 (cancel) only closes it, and any
 * other index (confirm) first notifies the dialog's listener. The dialog passes 0 for its cancel
 * button and 1 for confirm.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

public final class UnclosedDialogClickListener implements View.OnClickListener {
    public final int index;
    public final UnclosedLeaderDialogFragment dialog;

    public UnclosedDialogClickListener(UnclosedLeaderDialogFragment dialog, 
                                int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // The listener is not told about a cancel.
                this.dialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                UnclosedLeaderDialogFragment frag;
                UnclosedConfirmListener listener;
                // Confirm notifies the listener, if one is set, before dismissAllowingStateLoss(). Cancel only calls
                // dismissAllowingStateLoss().
                if ((listener = (frag = this.dialog).listener) != null) {
                    listener.onConfirm();
                }
                frag.dismissAllowingStateLoss();
            }
        }
    }
}
