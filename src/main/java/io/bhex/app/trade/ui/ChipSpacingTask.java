/*
 * Runs one of two deferred UI jobs on a CoinTradeFragment, chosen by the type code fixed at
 * construction. Type 0 asks the fragment to add its symbol title view. Any other type evens out
 * the spacing between the tabs of the fragment's order tab layout.
 */
package io.bhex.app.trade.ui;

import android.view.View;
import android.view.ViewGroup;

import app.di.DensityUtils;

public final class ChipSpacingTask implements Runnable {

    public final int type;

    public final CoinTradeFragment fragment;

    public ChipSpacingTask(CoinTradeFragment coinTradeFragment, int i) {
        this.type = i;
        this.fragment = coinTradeFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CoinTradeFragment.addSymbolTitleView(this.fragment);
                return;
            default:
                // Child 0 of the tab layout is treated as the strip that holds the tabs. If it is
                // absent, nothing is changed.
                ViewGroup viewGroup = (ViewGroup) this.fragment.orderTabLayout.getChildAt(0);
                if (viewGroup != null) {
                    int dpToPx = DensityUtils.dpToPx(8.0f);
                    // With three tabs the start margins become 0, 8dp and 8dp, and every end
                    // margin becomes 0. Each tab's layout params must be MarginLayoutParams, or
                    // the cast throws ClassCastException.
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                        marginLayoutParams.setMarginStart(i == 0 ? 0 : dpToPx);
                        marginLayoutParams.setMarginEnd(0);
                        childAt.setLayoutParams(marginLayoutParams);
                    }
                    // One layout pass after the loop applies every margin change together.
                    viewGroup.requestLayout();
                    return;
                }
                return;
        }
    }
}
