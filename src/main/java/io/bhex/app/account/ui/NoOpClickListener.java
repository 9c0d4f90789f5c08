package io.bhex.app.account.ui;

import android.view.View;

/**
 * Set on views whose taps should be absorbed rather than passed on to whatever lies beneath them.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        // consumes the click without doing anything
    }
}
