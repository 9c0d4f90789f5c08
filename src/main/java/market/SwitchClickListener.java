/*
 * Opens the market search for action 0 and the favorite-pairs editor for any other action code, on
 * behalf of a MarketTabsFragment.
 */
package market;

import android.view.View;

import io.bhex.app.market.ui.EditOptionalActivity;
import io.bhex.app.utils.NavigationUtils;
import util.StringUtils;

public final class SwitchClickListener implements View.OnClickListener {

    public final MarketTabsFragment owner;
    public final int action;

    public SwitchClickListener(MarketTabsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any code other than 0 falls to the default branch.
        switch (action) {
            case 0:
                NavigationUtils.openSearch(owner.getActivity());
                return;
            default:
                StringUtils.startActivity(owner.getActivity(), EditOptionalActivity.class);
                return;
        }
    }
}
