/*
 * Runs one of two steps in creating a project from the square fragment, chosen by mode. Mode 0
 * passes a mode 1 instance of this class to requestZalmeVikApply, and any other mode opens
 * ZalmeVikProjectCreateActivity.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Context;
import android.content.Intent;

import session.SessionGuard;

public final class ZalmeVikProjectCreateRunnable implements Runnable {

    public final int mode;
    public final ZalmeVikSquareFragment fragment;

    public ZalmeVikProjectCreateRunnable(ZalmeVikSquareFragment f, int i) {
        this.mode = i;
        this.fragment = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ZalmeVikSquareFragment squareFragment = this.fragment;
        switch (this.mode) {
            case 0:
                id.AppUtils.requestZalmeVikApply(squareFragment.getActivity(), squareFragment.getParentFragmentManager(), new ZalmeVikProjectCreateRunnable(squareFragment, 1), false);
                return;
            default:
                Context context = squareFragment.getContext();
                // No screen opens when the fragment has no context, as after it is detached.
                if (context != null) {
                    int initialIndex = ZalmeVikProjectCreateActivity.INITIAL_INDEX;
                    context.startActivity(new Intent(context, ZalmeVikProjectCreateActivity.class));
                    return;
                }
                return;
        }
    }
}
