/*
 * When the watched view gains focus, this queues a UiUpdateRunnable of kind 1 for the leverage
 * dialog on that view's message queue; losing focus does nothing.
 */
package io.bhex.app.trade.ui;

import android.view.View;

public final class FocusPostListener implements View.OnFocusChangeListener {

    public final LeverageAdjustDialog dialog;

    public FocusPostListener(LeverageAdjustDialog leverageAdjustDialog) {
        dialog = leverageAdjustDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Posting defers the runnable until after this focus callback has returned.
            view.post(new UiUpdateRunnable(1, dialog));
        }
    }
}
