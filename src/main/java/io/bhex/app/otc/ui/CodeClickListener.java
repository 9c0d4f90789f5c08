package io.bhex.app.otc.ui;

import android.view.View;

/**
 * Set on list rows that take no action: the row consumes the click, so nothing behind it reacts.
 * kind only tells the rows apart.
 */
public final class CodeClickListener implements View.OnClickListener {
    public final int kind;

    public CodeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
