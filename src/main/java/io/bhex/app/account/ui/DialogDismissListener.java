/*
 * Closes an AlertDialog when clicked. Action 0 also posts an OrderChangedEvent on the default
 * EventBus so subscribers can refresh their orders, while every other action only dismisses the
 * dialog.
 */
package io.bhex.app.account.ui;

import android.app.AlertDialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import orders.OrderChangedEvent;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;
    
    public DialogDismissListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                // The event is posted after the dismiss, so subscribers react once the dialog is
                // already closed.
                EventBus.getDefault().post(new OrderChangedEvent());
                break;
            }
            case 3:
            case 1: {
                dialog.dismiss();
                break;
            }
            default:{
                dialog.dismiss();
                break;
            }
        }
    }
    
    public DialogDismissListener(AlertDialog dialog, Object o, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
