package io.bhex.app.trade.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * Fills the amount field with currentAmount() and moves the cursor to the end. Both modes run the
 * same code.
 */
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
                MarginAdjustHelper p = presenter;
                // An empty current amount leaves whatever is already typed.
                if (!TextUtils.isEmpty(p.currentAmount())) {
                    p.amountInput.setText(p.currentAmount());
                    p.amountInput.setSelection(p.amountInput.length());
                    return;
                }
                return;
            default:
                MarginAdjustHelper p2 = presenter;
                if (!TextUtils.isEmpty(p2.currentAmount())) {
                    p2.amountInput.setText(p2.currentAmount());
                    p2.amountInput.setSelection(p2.amountInput.length());
                    return;
                }
                return;
        }
    }
}
