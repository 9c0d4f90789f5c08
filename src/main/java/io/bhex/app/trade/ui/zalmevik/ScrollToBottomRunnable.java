/*
 * Scrolls a NestedScrollView to its bottom with fullScroll(FOCUS_DOWN) when run; both index
 * branches do the same, and the index only mirrors the one held by ScrollOnFocusListener.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollToBottomRunnable implements Runnable {
    public final int index;
    public final NestedScrollView scrollView;

    public ScrollToBottomRunnable(NestedScrollView scrollView, 
                           int index) {
        this.index = index;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        NestedScrollView sv = this.scrollView;
        switch (this.index) {
            case 0: {
                int i = ZalmeVikFollowerTransferActivity.DEFAULT_VALUE;
                // FOCUS_DOWN scrolls to the end of the content, not by one page.
                sv.fullScroll(View.FOCUS_DOWN);
                return;
            }
            default: {
                int i = ZalmeVikLeaderTransferActivity.DEFAULT_VALUE;
                sv.fullScroll(View.FOCUS_DOWN);
            }
        }
    }
}
