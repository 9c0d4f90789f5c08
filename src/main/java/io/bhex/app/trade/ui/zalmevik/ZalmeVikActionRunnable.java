/*
 * Runs a step of the flow that starts a new leader project. Mode 0 asks
 * AppUtils.requestZalmeVikApply to handle the application step, passing a mode-1 runnable as the
 * continuation. Any other mode opens ZalmeVikProjectCreateActivity, and skips that if the fragment
 * has no context.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Context;
import android.content.Intent;

import session.SessionGuard;

public final class ZalmeVikActionRunnable implements Runnable {
    public final int mode;
    public final LeaderActiveFragment fragment;

    public ZalmeVikActionRunnable(LeaderActiveFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                id.AppUtils.requestZalmeVikApply(fragment.getActivity(), fragment.getParentFragmentManager(), new ZalmeVikActionRunnable(fragment, 1), true);
                break;
            default: {
                Context context = fragment.getContext();
                if (context != null) {
                    context.startActivity(new Intent(context, ZalmeVikProjectCreateActivity.class));
                }
                break;
            }
        }
    }
}
