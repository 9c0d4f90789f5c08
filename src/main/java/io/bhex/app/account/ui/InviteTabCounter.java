/*
 * Writes an item count into one of the invite screen's tab titles, chosen by mode.
 */
package io.bhex.app.account.ui;

import com.ie.exchange.R;

public final class InviteTabCounter {
    public final int mode;
    public final InviteManageActivity activity;

    public final void showTab(int count) {
        // Mode 0 fills tab 0 with string_broker_list_tab and returns. Any other mode leaves the
        // switch and fills tab 1; for example, count 3 in mode 1 formats
        // string_broker_unupgraded_tab with 3.
        switch (mode) {
            case 0:
                activity.updateTabTitle(0, activity.getString(R.string.string_broker_list_tab, new Object[]{Integer.valueOf(count)}));
                return;
            default:
        }
        activity.updateTabTitle(1, activity.getString(R.string.string_broker_unupgraded_tab, new Object[]{Integer.valueOf(count)}));
    }

    public InviteTabCounter(InviteManageActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }
}
