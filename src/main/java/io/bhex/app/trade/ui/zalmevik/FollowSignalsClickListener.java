/*
 * Runs a click action that is bound to a signals fragment and an action code. Code 0 opens the
 * leader transfer screen with direction 0. Every other code opens the all-futures-orders screen
 * for the fragment's projectId.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Context;
import android.content.Intent;

import app.support.Listener;
import io.bhex.app.account.ui.AllFuturesOrdersActivity;

public final class FollowSignalsClickListener extends Listener {
    public final int action;
    public final FollowTradeSignalsFragment fragment;

    public FollowSignalsClickListener(FollowTradeSignalsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FollowTradeSignalsFragment signalsFragment = fragment;
        switch (action) {
            case 0: {
                // requireContext throws if the fragment is no longer attached when the click runs.
                Intent intent2 = new Intent(signalsFragment.requireContext(), ZalmeVikLeaderTransferActivity.class);
                // This listener only ever puts 0 into this extra.
                intent2.putExtra("extra_copy_trade_leader_transfer_direction", 0);
                signalsFragment.startActivity(intent2);
                break;
            }
            case 1: {
                Intent intent = new Intent();
                long projectId = signalsFragment.projectId;
                Context context = signalsFragment.requireContext();
                intent.putExtra("projectId", projectId);
                intent.setClass(context, AllFuturesOrdersActivity.class);
                // This branch starts the screen from the context rather than through the fragment,
                // as case 0 does.
                context.startActivity(intent);
                break;
            }
            // Any code other than 0 or 1 does exactly what case 1 does.
            default: {
                Intent intent = new Intent();
                long projectId = signalsFragment.projectId;
                Context context = signalsFragment.requireContext();
                intent.putExtra("projectId", projectId);
                intent.setClass(context, AllFuturesOrdersActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
