/*
 * Deferred UI task whose type picks both the cast of target and the action. Type 0 posts a
 * ZalmeVikConfigUpdatedEvent on the default EventBus from a ZalmeVikContainerActivity, 1 stops the
 * refresh spinner of a FollowerDashboardFragment, and any other type does the same for a
 * LeaderDashboardFragment. A target of the wrong class for its type throws ClassCastException.
 */
package io.bhex.app.trade.ui.zalmevik;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.flags.ZalmeVikConfigUpdatedEvent;

public final class ZalmeVikRunnable implements Runnable {

    public final int type;
    public final Object target;

    public ZalmeVikRunnable(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                final ZalmeVikContainerActivity a = (ZalmeVikContainerActivity) target;
                // The event is not posted once the activity is finishing or destroyed.
                if (!a.isFinishing() && !a.isDestroyed()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ZalmeVikConfigUpdatedEvent());
                }
                break;
            }
            case 1: {
                final SwipeRefreshLayout swipeRefresh = ((FollowerDashboardFragment) target).swipeRefresh;
                // A null swipeRefresh is skipped, so the task does nothing in that case.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                break;
            }
            default: {
                final SwipeRefreshLayout swipeRefresh = ((LeaderDashboardFragment) target).swipeRefresh;
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                break;
            }
        }
    }
}
