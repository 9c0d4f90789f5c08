package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import app.zalmevik.SpotFunds;

/**
 * The follower transfer screen: it renders the transfer the presenter holds.
 */
public interface ZalmeVikFollowerTransferView extends ActiveCheckable {
    void showTransferInfo(SpotFunds transfer);
}
