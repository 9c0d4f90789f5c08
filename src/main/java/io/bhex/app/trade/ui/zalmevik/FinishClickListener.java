package io.bhex.app.trade.ui.zalmevik;

import android.content.DialogInterface;

/**
 * Closes the project create screen when the dialog button is clicked.
 */
public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final ZalmeVikProjectCreateActivity activity;

    public FinishClickListener(ZalmeVikProjectCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes the screen whichever dialog button was pressed.
        activity.finish();
    }
}
