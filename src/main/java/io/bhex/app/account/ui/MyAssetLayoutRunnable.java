/*
 * Deferred work for the asset fragment, chosen by mode. Mode 0 refreshes the margin overview, and
 * any other mode asks the futures list to lay out again.
 */
package io.bhex.app.account.ui;

import android.view.View;

public final class MyAssetLayoutRunnable implements Runnable {
    public final int mode;

    public final MyAssetFragment fragment;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.fragment.updateMarginOverview();
                return;
            default:
                this.fragment.futuresRecyclerView.requestLayout();
                // getParent returns a ViewParent, so the parent gets a layout request only when it
                // is also a View.
                if (this.fragment.futuresRecyclerView.getParent() instanceof View) {
                    ((View) this.fragment.futuresRecyclerView.getParent()).requestLayout();
                    return;
                }
                return;
        }
    }

    public MyAssetLayoutRunnable(MyAssetFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }
}
