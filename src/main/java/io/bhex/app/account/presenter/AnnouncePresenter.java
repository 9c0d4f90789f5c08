/*
 * Loads the announcement list page by page into the AnnounceActivity reached through getUI().
 * requestPage checks whether a refresh or load-more may start, bumps requestId, and sends a GET
 * for the page with pageSize 20. It tags the request with that id in an AnnouncePageCallback.
 * onPageLoaded closes the request only when its id is still current. It then finishes the
 * pull-to-refresh animation and sets the adapter's load-more state from hasMore. onUIDestroy bumps
 * requestId, so any response still in flight is dropped.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.NetworkClient;
import io.bhex.app.account.ui.AnnounceActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.utils.bean.AnnouncementsPageResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.ToastUtils;
public final class AnnouncePresenter extends BaseAppCompatActivity {
    /**
     * Id of the newest request; onPageLoaded ignores any call whose id differs.
     */
    public int requestId;
    /**
     * True from the start of requestPage until the matching onPageLoaded, including the offline
     * path.
     */
    public boolean loading;
    /**
     * Only read here: load-more is refused while false, and onPageLoaded ends paging when false.
     */
    public boolean hasMore;
    /**
     * True while the running request is a refresh of page 1 rather than a load-more.
     */
    public boolean refreshing;
    /**
     * Page sent on load-more; a value of 1 blocks load-more in requestPage.
     */
    public int page;

    @Override
    public final void onUIDestroy() {
        // A new id makes every pending response stale, and clearing loading lets a later
        // requestPage run.
        this.requestId++;
        this.loading = false;
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable view) {
        // The first page is requested as soon as the view is attached.
        super.onUIReady(baseCoreActivity, (AnnounceView) view);
        requestPage(false);
    }

    public final void onPageLoaded(int requestId, boolean loadMore, boolean success) {
        // Drops stale ids, requests already closed, and views that are gone or inactive.
        if (requestId == this.requestId && this.loading && getUI() != null && ((BaseCoreActivity) ((AnnounceView) getUI())).isActive()) {
            this.loading = false;
            AnnounceActivity announceActivity = (AnnounceActivity) getUI();
            // Read before any UI work so that the load-more outcome at the end uses it.
            boolean hasMore = this.hasMore;
            announceActivity.hideLoading();
            // Only a refresh drives the pull-to-refresh header; load-more uses the adapter footer.
            if (!loadMore) {
                SmartRefreshLayout refreshLayout = announceActivity.refreshLayout;
                long elapsed = System.currentTimeMillis() - refreshLayout.mLastOpenTime;
                // On success the refresh finishes no sooner than 300 ms after refreshLayout.mLastOpenTime, so
                // 120 ms elapsed gives a 180 ms delay. Failure finishes at once.
                refreshLayout.finishRefresh(success ? Math.min(Math.max(0, 300 - ((int) elapsed)), 300) : 0, success);
            }
            // A failure with nothing on screen turns the empty view into a retry prompt.
            if (!success && announceActivity.adapter.getData().isEmpty()) {
                announceActivity.emptyText.setText(R.string.string_retry);
            }
            BaseQuickAdapter baseQuickAdapter = announceActivity.adapter;
            // Load-more stays off until at least one item is shown.
            baseQuickAdapter.setEnableLoadMore(!baseQuickAdapter.getData().isEmpty());
            // A failed load-more shows the footer's failure state and skips the complete/end
            // choice below.
            if (loadMore && !success) {
                announceActivity.adapter.loadMoreFail();
                return;
            }
            if (hasMore) {
                announceActivity.adapter.loadMoreComplete();
            } else {
                announceActivity.adapter.loadMoreEnd(false);
            }
        }
    }

    public final void requestPage(boolean loadMore) {
        // Nothing is sent without an active view, so no request is left without a UI to update.
        if (getUI() == null || !((BaseCoreActivity) ((AnnounceView) getUI())).isActive()) {
            return;
        }
        // Load-more waits for any running request and needs hasMore with page other than 1. A
        // refresh is blocked only by another refresh, so it can start over a running load-more.
        // Its new requestId then makes the load-more result stale.
        if ((loadMore && (this.loading || !this.hasMore || this.page == 1)) || (!loadMore && this.loading && this.refreshing)) {
            return;
        }
        int id = this.requestId + 1;
        this.requestId = id;
        // A refresh always asks for page 1, whatever page holds.
        int page = loadMore ? this.page : 1;
        this.loading = true;
        this.refreshing = !loadMore;
        AnnounceActivity announceActivity = (AnnounceActivity) getUI();
        // A refresh resets and disables the load-more footer, so no load-more can fire until
        // onPageLoaded enables it again.
        if (!loadMore) {
            announceActivity.adapter.loadMoreComplete();
            announceActivity.adapter.setEnableLoadMore(false);
            if (announceActivity.adapter.getData().isEmpty()) {
                announceActivity.showLoadingHint("");
            }
        }
        // When offline, the failure runs through onPageLoaded with the same id, so loading is
        // cleared and the UI is updated as for a network error.
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            onPageLoaded(id, loadMore, false);
            return;
        }
        // The callback carries id, page and mode so the response can be matched to this request.
        AnnouncePageCallback announcePageCallback = new AnnouncePageCallback(this, id, page, loadMore);
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = app.common.AppUtils.announcementsPage;
        builder.addParam(page, "page");
        builder.addParam(20, "pageSize");
        NetworkClient.getInstance().enqueue(new GetParams(builder), AnnouncementsPageResponse.class, announcePageCallback);
    }
}
