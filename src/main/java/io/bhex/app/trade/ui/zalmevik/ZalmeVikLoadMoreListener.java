/*
 * Requests the next page of follows when the adapter reaches the list end, using the ACTIVE or
 * ENDED page counter of the presenter reached through the fragment's pendingRefresh.
 */
package io.bhex.app.trade.ui.zalmevik;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.trade.presenter.ZalmeVikPresenter;

/**
 * 跟单列表加载更多监听器
 *
 * <p>列表滑动到底部时触发，按当前列表状态（ACTIVE / ENDED）请求下一页。
 */
public final class ZalmeVikLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final ZalmeVikFollowerListFragment owner;

    public ZalmeVikLoadMoreListener(ZalmeVikFollowerListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreRequested() {
        // With pendingRefresh null the request is dropped; otherwise the page asked for is the
        // counter plus one, e.g. activePage 2 asks for page 3.
        if (this.owner.pendingRefresh != null) {
            if (this.owner.isActive) {
                ZalmeVikPresenter p = this.owner.pendingRefresh.host.presenter;
                p.loadFollows("ACTIVE", p.activePage + 1, false);
            } else {
                ZalmeVikPresenter p = this.owner.pendingRefresh.host.presenter;
                p.loadFollows("ENDED", p.endedPage + 1, false);
            }
        }
    }
}
