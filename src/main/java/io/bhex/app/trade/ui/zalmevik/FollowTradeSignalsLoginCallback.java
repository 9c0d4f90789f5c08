package io.bhex.app.trade.ui.zalmevik;

import app.support.Listener;

/**
 * Runs a lead-trading action once the user is logged in: kind 0 sends the order form, any other
 * kind opens the leader's transfer screen.
 */
public final class FollowTradeSignalsLoginCallback extends Listener {

    public final FollowTradeSignalsFragment fragment;
    public final int kind;

    public FollowTradeSignalsLoginCallback(FollowTradeSignalsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.createOrder();
                return;
            default:
                new FollowSignalsClickListener(fragment, 0).run();
        }
    }
}
