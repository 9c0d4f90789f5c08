/*
 * Recomputes the OptionOrderHelper's result when a watched input changes, with the mode choosing
 * which TextWatcher callback triggers the refresh.
 */
package io.bhex.app.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class OrderInputWatcher implements TextWatcher {
    public final int mode;
    public final OptionOrderHelper owner;

    public OrderInputWatcher(OptionOrderHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * No work is needed before the text changes.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // mode 0 refreshes after the change, every other mode while it happens
        if (mode != 0)
            OptionOrderHelper.refreshResult(owner);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The two callbacks test opposite conditions on mode, so each edit refreshes exactly once.
        if (mode == 0)
            OptionOrderHelper.refreshResult(owner);
    }
}
