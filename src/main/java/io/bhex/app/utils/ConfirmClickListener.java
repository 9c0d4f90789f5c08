/*
 * Dismisses an alert dialog on click, then notifies an optional callback: mode 0 means cancel
 * through onCancel2, and any other mode means confirm through onConfirm.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final int mode;
    public final AlertDialog dialog;
        public final ActionCallback callback;

        public ConfirmClickListener(AlertDialog dialog, ActionCallback callback, int mode) {
            this.mode = mode;
            this.dialog = dialog;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // A null callback is allowed and only closes the dialog; modes 1, 5 or -1 all take the
            // confirm branch.
            switch (mode) {
                case 0 :
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onCancel2();
                    }
                    break;
                default :
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onConfirm();
                    }
            }
        }
    }
