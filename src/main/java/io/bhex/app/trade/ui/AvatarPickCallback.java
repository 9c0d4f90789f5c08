package io.bhex.app.trade.ui;

import app.support.Listener;
import io.bhex.app.utils.NavigationUtils;

/**
 * Runs once the user is logged in after tapping a trade page's "all orders" link: opens the
 * all-orders screen.
 */
public final class AvatarPickCallback extends Listener {

    public final BaseTradeFragment fragment;

    public AvatarPickCallback(BaseTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NavigationUtils.goToOrders(fragment.getActivity());
    }
}
