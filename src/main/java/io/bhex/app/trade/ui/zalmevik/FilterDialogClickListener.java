/*
 * Click listener that calls dismissDialog on its FilterActionHandler both for action 0 and for
 * every other action, so the action value never changes what a click does.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

/**
 * Click handler for the dialog buttons; every button dismisses the dialog.
 */
public final class FilterDialogClickListener implements View.OnClickListener {
    public final int action;
    public final FilterActionHandler target;

    public FilterDialogClickListener(FilterActionHandler target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                target.dismissDialog();
                return;
            default:
                target.dismissDialog();
                return;
        }
    }
}
