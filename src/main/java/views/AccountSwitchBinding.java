/*
 * Holds the views of the account-switch sheet as final fields that the constructor sets once: the
 * root, a funding row and a spot row, and the sheet title. Each row has its own title, total,
 * available and frozen text.
 */
package views;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of bottom_sheet_inner_account_switch, looked up by the sheet and handed over in one piece.
 */
public final class AccountSwitchBinding {

    public final LinearLayout root;
    public final LinearLayout fundingItem;
    public final LinearLayout spotItem;
    public final TextView accountSwitchTitle;
    public final TextView fundingAvailable;
    public final TextView fundingFrozen;
    public final TextView fundingTitle;
    public final TextView fundingTotal;
    public final TextView spotAvailable;
    public final TextView spotFrozen;
    public final TextView spotTitle;
    public final TextView spotTotal;

    /**
     * The arguments are matched by position, and most of them share a type, so swapping two
     * TextViews still compiles but fills the wrong field. The order is root, the two rows, the
     * title, then the funding texts, then the spot texts, each as available, frozen, title, total.
     */
    public AccountSwitchBinding(LinearLayout root, LinearLayout fundingItem, LinearLayout spotItem, TextView accountSwitchTitle, TextView fundingAvailable, TextView fundingFrozen, TextView fundingTitle, TextView fundingTotal, TextView spotAvailable, TextView spotFrozen, TextView spotTitle, TextView spotTotal) {
        this.root = root;
        this.fundingItem = fundingItem;
        this.spotItem = spotItem;
        this.accountSwitchTitle = accountSwitchTitle;
        this.fundingAvailable = fundingAvailable;
        this.fundingFrozen = fundingFrozen;
        this.fundingTitle = fundingTitle;
        this.fundingTotal = fundingTotal;
        this.spotAvailable = spotAvailable;
        this.spotFrozen = spotFrozen;
        this.spotTitle = spotTitle;
        this.spotTotal = spotTotal;
    }
}
