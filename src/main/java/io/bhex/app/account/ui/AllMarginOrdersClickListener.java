/*
 * Handles two clicks on the margin orders screen, chosen by mode. Mode 0 acts as back: it closes
 * an open filter panel first and finishes the activity only when no panel is open. Any other mode
 * toggles the filter panel. Both branches decide from the showFilter flag alone, so it must stay
 * in step with filterLayout's visibility.
 */
package io.bhex.app.account.ui;

import android.view.View;

public final class AllMarginOrdersClickListener implements View.OnClickListener {
    public final int mode;
    public final AllMarginOrdersActivity activity;

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                if (this.activity.showFilter) {
                    this.activity.hideKeyboard();
                    this.activity.showFilter = false;
                    this.activity.filterLayout.setVisibility(View.GONE);
                    return;
                }

                this.activity.finish();
                return;
            default:
                // The empty if body means a closed panel falls through to be opened below.
                if (!this.activity.showFilter) {}
                else {
                    this.activity.hideKeyboard();
                    this.activity.showFilter = false;
                    this.activity.filterLayout.setVisibility(View.GONE);
                    return;
                }

                this.activity.showFilter = true;
                this.activity.filterLayout.setVisibility(View.VISIBLE);
                return;
        }

    }

    public AllMarginOrdersClickListener(AllMarginOrdersActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }
}
