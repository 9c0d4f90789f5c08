/*
 * Click handler for a two-choice dialog: the option fixed at construction picks which index goes
 * to the MultiCallbackHandler, and the dialog is dismissed right after.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.view.View;

import io.bhex.app.account.ui.MultiCallbackHandler;

public final class AccountOptionClickListener implements View.OnClickListener {
    public final int option;
    public final MultiCallbackHandler selector;
    public final AlertDialog dialog;

    public AccountOptionClickListener(MultiCallbackHandler selector, AlertDialog dialog, int option) {
        this.option = option;
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only option 0 reports index 0; every other option value, including negative ones,
        // reports index 1.
        switch (option) {
            case 0:
                selector.onItemSelected(0);
                dialog.dismiss();
                return;
            default:
                selector.onItemSelected(1);
                dialog.dismiss();
                return;
        }
    }
}
