package io.bhex.app.trade.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose canScrollVertically() always returns false. orientation goes straight to the
 * superclass.
 */
public final class LockedLinearLayoutManager extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public LockedLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /** The trade page's book list builds it from the orientation alone (the context goes unused). */
    public LockedLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
