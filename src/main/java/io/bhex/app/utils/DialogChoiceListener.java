/*
 * A click listener that closes an AlertDialog and then passes a callback an index fixed at
 * construction. The view that was actually clicked is ignored.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the dialog and reports the index of the clicked option to the callback.
 */
public final class DialogChoiceListener implements android.view.View.OnClickListener {
    /**
     * Set once in the constructor. onClick switches on this value, not on the clicked view, to
     * choose the number it reports.
     */
    public final int which;
    public final android.app.AlertDialog dialog;
    public final IntResultCallback callback;

    /**
     * The parameters come in a different order from the fields: dialog, callback, then index.
     */
    public DialogChoiceListener(AlertDialog p1, IntResultCallback p2, int p3) {
        which = p3;
        dialog = p1;
        callback = p2;
    }

    @Override
    public final void onClick(View p1) {
        // Every branch dismisses the dialog before calling back. Values 0 through 6 are passed
        // through unchanged.
        switch (which) {
            case 0:
                dialog.dismiss();
                callback.onItemSelected(0);
                return;
            case 1:
                dialog.dismiss();
                callback.onItemSelected(1);
                return;
            case 2:
                dialog.dismiss();
                callback.onItemSelected(2);
                return;
            case 3:
                dialog.dismiss();
                callback.onItemSelected(3);
                return;
            case 4:
                dialog.dismiss();
                callback.onItemSelected(4);
                return;
            case 5:
                dialog.dismiss();
                callback.onItemSelected(5);
                return;
            case 6:
                dialog.dismiss();
                callback.onItemSelected(6);
                return;
            // Any other value is reported as 7. For example, 9 and -1 both become 7, so larger
            // indices and negatives are not kept.
            default:
                dialog.dismiss();
                callback.onItemSelected(7);
                return;
        }
    }
}
