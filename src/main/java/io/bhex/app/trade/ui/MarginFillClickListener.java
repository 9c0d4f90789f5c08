/*
 * Fills the margin amount field with MarginAdjustHelper.currentAmount() and moves the cursor to
 * the end; both mode branches do the same thing, and an empty current amount leaves the field
 * unchanged.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;
import android.view.View;

public final class MarginFillClickListener implements View.OnClickListener {

    public final MarginAdjustHelper presenter;
    public final int mode;

    public MarginFillClickListener(MarginAdjustHelper helper, int m) {
        this.mode = m;
        this.presenter = helper;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                if (!TextUtils.isEmpty(presenter.currentAmount())) {
                    presenter.amountInput.setText(presenter.currentAmount());
                    // Puts the cursor at the end so further typing appends to the filled value.
                    presenter.amountInput.setSelection(presenter.amountInput.length());
                    return;
                }
                return;
            default:
                if (!TextUtils.isEmpty(presenter.currentAmount())) {
                    presenter.amountInput.setText(presenter.currentAmount());
                    presenter.amountInput.setSelection(presenter.amountInput.length());
                    return;
                }
                return;
        }
    }
}
