/*
 * Enables the host fragment's pull-to-refresh only while the app bar reports a vertical offset of
 * zero, that is, fully expanded. Any collapse disables refresh until the bar is expanded again.
 */
package io.bhex.app.trade.ui.zalmevik;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 偏移回调：仅在完全展开时允许下拉刷新。
 */
public final class AppBarOffsetListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {

    public final FollowerDashboardFragment host;

    public AppBarOffsetListener(FollowerDashboardFragment host) {
        this.host = host;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        SwipeRefreshLayout swipeRefresh = host.swipeRefresh;
        // If the host has no swipeRefresh reference, the offset change is ignored.
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(verticalOffset == 0);
        }
    }
}
