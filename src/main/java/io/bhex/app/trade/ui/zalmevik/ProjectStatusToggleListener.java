/*
 * On pull-to-refresh, reloads page 1 of the follow list for the visible tab: ENDED when the pager
 * is on index 1, otherwise ACTIVE. It also refetches follow-account assets and posts
 * ZalmeVikRunnable with code 1 on the refresh view after 1.5 seconds.
 */
package io.bhex.app.trade.ui.zalmevik;

import io.bhex.app.trade.presenter.ZalmeVikPresenter;
import io.bhex.app.trade.presenter.FollowerAssetsCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * 下拉刷新：按当前 Tab 重新加载第一页跟单列表。
 */
public final class ProjectStatusToggleListener implements OnRefreshListener {

    public final FollowerDashboardFragment host;

    public ProjectStatusToggleListener(FollowerDashboardFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        FollowerDashboardFragment dlg = host;
        // A null pager falls to the ACTIVE branch.
        if (dlg.viewPager != null && dlg.viewPager.getCurrentItem() == 1) {
            ZalmeVikPresenter p = dlg.presenter;
            p.endedPage = 1;
            // Only the ENDED branch sets loaded to true.
            p.loaded = true;
            app.tls.AppUtils.fetchFollowAccount(new FollowerAssetsCallback(p));
            p.loadFollows("ENDED", 1, true);
        } else {
            ZalmeVikPresenter p = dlg.presenter;
            p.activePage = 1;
            app.tls.AppUtils.fetchFollowAccount(new FollowerAssetsCallback(p));
            p.loadFollows("ACTIVE", 1, true);
        }
        dlg.swipeRefresh.postDelayed(new ZalmeVikRunnable(1, dlg), 1500L);
    }
}
