/*
 * Mode 0 dismisses the dialog and calls onConfirm on the presenter; any other mode dismisses it
 * and calls onCancel2.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.view.View;

import io.bhex.app.account.presenter.MultiCallback;

/**
 * Dismisses the dialog and forwards the click to the presenter.
 */
public class PresenterDialogClickListener implements View.OnClickListener {

        public final int mode;

        public final AlertDialog dialog;
        public final MultiCallback presenter;

        public PresenterDialogClickListener (AlertDialog dialog, MultiCallback presenter, int mode){
            this.mode = mode;
            this.dialog = dialog;
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            // The presenter is called without a null check, so it must be set; dismissal always
            // comes before the call.
            switch (mode){
                case 0:
                    dialog.dismiss();
                    presenter.onConfirm();
                    break;
                default:
                    dialog.dismiss();
                    presenter.onCancel2();
            }
        }
    }
