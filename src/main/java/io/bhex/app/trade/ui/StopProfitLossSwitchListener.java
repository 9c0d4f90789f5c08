/*
 * Passes a switch's checked state to the stop profit/loss activity. Kind 0 updates the stop-profit
 * views and any other kind updates the stop-loss views, each with the activity's
 * stopProfitLossInfo, and refreshViews runs after either one.
 */
package io.bhex.app.trade.ui;

import android.widget.CompoundButton;

public final class StopProfitLossSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final StopProfitLossActivity activity;

    public final int kind;

    public StopProfitLossSwitchListener(StopProfitLossActivity stopProfitLossActivity, int i) {
        kind = i;
        activity = stopProfitLossActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only 0 is tested, so any other kind, not just 1, goes to the stop-loss branch.
        switch (kind) {
            case 0:
                activity.updateStopProfitViews(z, activity.stopProfitLossInfo);
                activity.refreshViews();
                return;
            default:
                activity.updateStopLossViews(z, activity.stopProfitLossInfo);
                activity.refreshViews();
        }
    }
}
