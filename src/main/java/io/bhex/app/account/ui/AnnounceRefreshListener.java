package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.presenter.AnnouncePresenter;

public final class AnnounceRefreshListener implements j9.b, BaseQuickAdapter.RequestLoadMoreListener {

    public final AnnounceActivity activity;

    public AnnounceRefreshListener(AnnounceActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh reloads with requestPage(false), and load-more at the list end uses
     * requestPage(true).
     */
    @Override
    public void C(e9.g_2 refreshLayout) {
        ((AnnouncePresenter) activity.presenter).requestPage(false);
    }

    @Override
    public void onLoadMoreRequested() {
        ((AnnouncePresenter) activity.presenter).requestPage(true);
    }
}
