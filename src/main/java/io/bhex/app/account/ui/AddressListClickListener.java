/*
 * Handles clicks on the address list screen by the navType fixed at construction. navType 0 closes
 * the activity. Every other value, including 1, opens the add-coin-address screen.
 */
package io.bhex.app.account.ui;

import android.view.View;

public final class AddressListClickListener implements View.OnClickListener {
    public final int navType;
    public final AddressListActivity activity;

    public AddressListClickListener(final AddressListActivity activity, final int navType) {
        this.navType = navType;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Cases 1 and default do the same thing, so an unexpected navType still opens the
        // add-address screen and does not crash or do nothing.
        switch (this.navType) {
            case 0: {
                this.activity.finish();
                break;
            }
            case 1: {
                AddressListActivity.startAddCoinAddress(this.activity);
                break;
            }
            default: {
                AddressListActivity.startAddCoinAddress(this.activity);
                break;
            }
        }
    }
}
