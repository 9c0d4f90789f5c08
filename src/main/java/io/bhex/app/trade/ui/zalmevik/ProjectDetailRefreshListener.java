/*
 * Serves as both the pull-to-refresh handler and the unclosed-leader confirm handler for the
 * project-detail screen. A refresh always reloads the project detail. The tab list is reset and
 * reloaded only when the second tab is selected.
 */
package io.bhex.app.trade.ui.zalmevik;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.trade.presenter.ProjectDetailPresenter;
import io.bhex.app.utils.NavigationUtils;

public final class ProjectDetailRefreshListener implements app.refresh.LoadListener, UnclosedConfirmListener {
    public final ZalmeVikProjectDetailActivity activity;

    public ProjectDetailRefreshListener(ZalmeVikProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        activity.presenter.loadProjectDetail();
        TabLayout tabLayout = activity.tabLayout;
        if (tabLayout != null && tabLayout.getSelectedTabPosition() == 1) {
            // Paging state is cleared before the list is reset, so the reload starts again from
            // the beginning.
            activity.hasMore = false;
            activity.loading = false;
            activity.resetTabList();
            activity.presenter.loadTabData();
        }
        ((SmartRefreshLayout) layout).finishRefresh(500, true);
    }

    @Override
    public void onConfirm() {
        // Confirm from UnclosedLeaderDialogFragment opens the copy-trade container, passing 2.
        NavigationUtils.startZalmeVikContainer(activity, 2);
    }
}
