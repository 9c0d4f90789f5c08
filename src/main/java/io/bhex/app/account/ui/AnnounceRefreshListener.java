/*
 * Routes list events to the activity's presenter. A pull-to-refresh calls requestPage(false) and a
 * load-more calls requestPage(true), so that flag is the only difference between the two requests.
 */
package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.presenter.AnnouncePresenter;

public final class AnnounceRefreshListener implements app.refresh.LoadListener, BaseQuickAdapter.RequestLoadMoreListener {

    public final AnnounceActivity activity;

    public AnnounceRefreshListener(AnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.presenter.requestPage(false);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.presenter.requestPage(true);
    }
}
