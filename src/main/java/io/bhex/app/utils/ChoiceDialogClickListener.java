/*
 * Dismisses an alert dialog on click and then, if a callback is set, reports the choice: modes 0
 * and 1 both call onCancel2, and any other mode calls onConfirm.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.view.View;

public class ChoiceDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final AlertDialog dialog;
    public final ActionCallback callback;

        public ChoiceDialogClickListener (AlertDialog dialog, ActionCallback callback, int mode){
            this.mode = mode;
            this.dialog = dialog;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Dismissal always comes before the callback, and a null callback leaves only the
            // dismissal; for example mode 2 dismisses and then confirms.
            switch (mode){
                case 0:
                    this.dialog.dismiss();
                    if (this.callback != null) {
                        this.callback.onCancel2();
                    }
                    break;
                case 1:
                    this.dialog.dismiss();
                    if (this.callback != null) {
                        this.callback.onCancel2();
                    }
                    break;
                default:
                    this.dialog.dismiss();
                    if (this.callback != null) {
                        this.callback.onConfirm();
                    }
            }

        }
    }
