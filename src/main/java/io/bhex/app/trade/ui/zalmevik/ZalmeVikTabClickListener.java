/*
 * Switches the container activity's tab on a tap by mapping the fixed index to a showTab position.
 * Indexes 0 and 1 map to the same number, index 2 maps to tab 3, and any other index maps to tab
 * 2, so the order of the views and the tab numbers differ for the last two.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

public final class ZalmeVikTabClickListener implements View.OnClickListener {
    public final int index;
    public final ZalmeVikContainerActivity activity;

    public ZalmeVikTabClickListener(ZalmeVikContainerActivity activity, 
                              int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ZalmeVikContainerActivity act = this.activity;
        switch (this.index) {
            case 0: {
                int i = ZalmeVikContainerActivity.DEFAULT_TAB;
                act.showTab(0);
                return;
            }
            case 1: {
                int i = ZalmeVikContainerActivity.DEFAULT_TAB;
                act.showTab(1);
                return;
            }
            case 2: {
                int i = ZalmeVikContainerActivity.DEFAULT_TAB;
                // Index 2 opens tab 3, not 2; swapping these numbers would open the wrong tab for
                // this view.
                act.showTab(3);
                return;
            }
            default: {
                int i = ZalmeVikContainerActivity.DEFAULT_TAB;
                act.showTab(2);
            }
        }
    }
}
