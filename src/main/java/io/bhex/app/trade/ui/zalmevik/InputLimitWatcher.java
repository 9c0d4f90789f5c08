/*
 * Watches a text field on the project edit screen and, after each change, refreshes a character
 * counter and the confirm button state. Kind 0 uses a limit of 20 characters and any other kind
 * uses 200.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.Editable;
import android.widget.TextView;

public final class InputLimitWatcher extends AbstractTextWatcher {

    public final int kind;

    public final ZalmeVikProjectEditActivity activity;

    public final TextView countView;

    public InputLimitWatcher(ZalmeVikProjectEditActivity zalmeVikProjectEditActivity, TextView textView, int i) {
        super(2);
        this.kind = i;
        this.activity = zalmeVikProjectEditActivity;
        this.countView = textView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0:
                int i = ZalmeVikProjectEditActivity.DEFAULT_VALUE;
                // Passes the current length and the cap of 20 to updateCounter, then re-evaluates
                // the confirm state so the button follows every edit.
                this.activity.updateCounter(this.countView, s.length(), 20);
                this.activity.updateConfirmState();
                break;
            default:
                int i2 = ZalmeVikProjectEditActivity.DEFAULT_VALUE;
                this.activity.updateCounter(this.countView, s.length(), 200);
                this.activity.updateConfirmState();
                break;
        }
    }
}
