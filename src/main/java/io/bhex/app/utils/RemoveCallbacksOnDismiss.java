/*
 * Dialog dismiss listener that, when the dialog closes, calls removeCallbacks with a null argument
 * on the held layout.
 */
package io.bhex.app.utils;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

public final class RemoveCallbacksOnDismiss implements DialogInterface.OnDismissListener {

    public final LinearLayout view;

    public RemoveCallbacksOnDismiss(LinearLayout view) {
        this.view = view;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        View view = this.view;
        // A null layout makes dismissal a no-op.
        if (view != null) {
            view.removeCallbacks(null);
        }
    }
}
