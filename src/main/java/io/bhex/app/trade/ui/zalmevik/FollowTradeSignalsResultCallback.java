package io.bhex.app.trade.ui.zalmevik;

import android.content.Context;
import android.content.Intent;

import io.bhex.app.utils.IntResultCallback;

/**
 * Results on the lead-trading page, by kind: 3 is the time-in-force pick; 4 runs once the
 * leader-apply check allows the user to lead and opens project creation; 5 runs once the check
 * passes and sends the order form.
 */
public final class FollowTradeSignalsResultCallback implements Runnable, IntResultCallback {
    public final FollowTradeSignalsFragment fragment;
    public final int kind;

    public FollowTradeSignalsResultCallback(FollowTradeSignalsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int position) {
        if (kind == 3) {
            new FollowTradeSignalsListener(fragment, 3).onItemSelected(position);
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                Context context = fragment.getContext();
                // Without a context, nothing opens.
                if (context != null) {
                    context.startActivity(new Intent(context, ZalmeVikProjectCreateActivity.class));
                }
                return;
            }
            case 5:
                fragment.createOrder();
                return;
            default:
                return;
        }
    }
}
