/*
 * Closes an alert dialog when a view is clicked. Every mode, including values outside 0 to 9,
 * takes the same dismissal path, so mode changes nothing about the result, and the three-argument
 * constructor behaves like the two-argument one.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

        /**
         * Selects a switch branch in onClick; all branches act alike.
         */
        public final int mode;

        public final AlertDialog dialog;

        public DismissClickListener(AlertDialog dialog, int mode) {
            this.mode = mode;
            this.dialog = dialog;
        }

    /**
     * The extra argument is not used.
     */
    public DismissClickListener(AlertDialog dialog, Object action, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

        @Override
        public void onClick(View v) {
            // Each case dismisses the same dialog and ends; the dialog must be non-null, since
            // dismiss is called without a check.
            switch (this.mode){
                case 0:
                    this.dialog.dismiss();
                    break;
                case 1:
                    this.dialog.dismiss();
                    break;
                case 2:
                    this.dialog.dismiss();
                    break;
                case 3:
                    this.dialog.dismiss();
                    break;
                case 4:
                    this.dialog.dismiss();
                    break;
                case 5:
                    this.dialog.dismiss();
                    break;
                case 6:
                    this.dialog.dismiss();
                    break;
                case 7:
                    this.dialog.dismiss();
                    break;
                case 8:
                    this.dialog.dismiss();
                    break;
                case 9:
                    this.dialog.dismiss();
                    break;
                default:
                    this.dialog.dismiss();
            }
        }
    }
