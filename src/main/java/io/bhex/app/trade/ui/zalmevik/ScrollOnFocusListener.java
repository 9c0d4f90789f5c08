/*
 * When a field on a transfer screen gains focus, scrolls its NestedScrollView to the bottom by
 * posting a ScrollToBottomRunnable with a 250 ms delay. Index 0 and any other index take the same
 * steps and pass their index on to the runnable.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollOnFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final NestedScrollView scrollView;

    public ScrollOnFocusListener(NestedScrollView scrollView, 
                          int index) {
        this.index = index;
        this.scrollView = scrollView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        NestedScrollView sv = this.scrollView;
        switch (this.index) {
            case 0: {
                int i = ZalmeVikFollowerTransferActivity.DEFAULT_VALUE;
                if (hasFocus) {
                    // postDelayed runs the scroll on the view's thread after 250 ms rather than at
                    // once; losing focus posts nothing.
                    sv.postDelayed(new ScrollToBottomRunnable(sv, 0), 250L);
                }
                return;
            }
            default: {
                int i = ZalmeVikLeaderTransferActivity.DEFAULT_VALUE;
                if (hasFocus) {
                    sv.postDelayed(new ScrollToBottomRunnable(sv, 1), 250L);
                }
            }
        }
    }
}
