/*
 * A click listener for one tab on InnerTransferRecordActivity. The index fixed at construction
 * chooses the filter string passed to switchTab.
 */
package io.bhex.app.account.ui.transfer;

import android.view.View;

public final class TransferTabClickListener implements View.OnClickListener {

    public final InnerTransferRecordActivity activity;
    public final int tabIndex;

    /**
     * The index cannot change after construction, so each tab view needs its own listener.
     */
    public TransferTabClickListener(InnerTransferRecordActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        // Index 0 shows ALL and 1 shows IN. Every other index, not just 2, shows OUT.
        switch (tabIndex) {
            case 0:
                activity.switchTab("ALL");
                break;
            case 1:
                activity.switchTab("IN");
                break;
            default:
                activity.switchTab("OUT");
                break;
        }
    }
}
