/*
 * Handles the reply to one cashflow page request for ZalmeVikLeaderCashflowActivity. A reply with
 * code "0" and data fills the activity's adapter: a refresh replaces the rows and any other load
 * appends them. It then records the page number, sets isLoading from the page size and updates the
 * empty view. A failed reply or an error clears the rows only on a refresh. Every path ends in
 * finishLoading, which stops the refresh or load-more indicator of the activity's refreshLayout.
 */
package io.bhex.app.trade.ui.zalmevik;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.sdk.trade.zalmevik.bean.LeaderCashflowResponse;

import java.util.ArrayList;
import java.util.List;

import request.JsonParseCallback;

public final class CashflowLoadCallback extends JsonParseCallback {

    public final ZalmeVikLeaderCashflowActivity activity;
    public final boolean refresh;
    /**
     * Page number this request asked for; it is written to activity.pageNumber only after a
     * successful reply.
     */
    public final int page;

    public CashflowLoadCallback(ZalmeVikLeaderCashflowActivity activity, boolean refresh, int page) {
        this.activity = activity;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onSuccess(Object obj) {
        LeaderCashflowResponse response = (LeaderCashflowResponse) obj;
        if (response != null && "0".equals(response.getCode()) && response.getData() != null) {
            List<LeaderCashflowResponse.CashflowEntry> newItems = response.getData().getList();
            // A missing list counts as an empty page, so the adapter calls and the size check
            // below never see null.
            if (newItems == null) {
                newItems = new ArrayList<>();
            }
            if (refresh) {
                activity.cashflowAdapter.setNewData(newItems);
            } else {
                activity.cashflowAdapter.addData(newItems);
            }
            activity.pageNumber = page;
            // True when the page is short of 20 entries: 12 rows gives true, and 20 rows gives
            // false.
            activity.isLoading = newItems.size() < 20;
            ZalmeVikLeaderCashflowActivity.updateEmptyView(activity);
            finishLoading();
            return;
        }
        // On a failed load-more the rows already shown are kept; only a refresh empties them.
        if (refresh) {
            activity.cashflowAdapter.setNewData(new ArrayList<>());
            ZalmeVikLeaderCashflowActivity.updateEmptyView(activity);
        }
        finishLoading();
    }

    @Override
    public void onError(Throwable t) {
        if (refresh) {
            activity.cashflowAdapter.setNewData(new ArrayList<>());
            ZalmeVikLeaderCashflowActivity.updateEmptyView(activity);
        }
        finishLoading();
    }

    // Ends the refresh, or the load-more with a delay of at most 300 ms since the last open.
    public void finishLoading() {
        if (refresh) {
            activity.refreshLayout.finishRefresh();
        } else if (activity.isLoading) {
            SmartRefreshLayout layout = activity.refreshLayout;
            layout.getClass();
            // Delay is 300 minus the milliseconds elapsed since layout.mLastOpenTime, clamped to 0–300. For
            // example, 120 ms elapsed gives 180, and 400 ms gives 0.
            layout.finishLoadMore(Math.min(Math.max(0, 300 - (int) (System.currentTimeMillis() - layout.mLastOpenTime)), 300), true);
        } else {
            SmartRefreshLayout layout = activity.refreshLayout;
            layout.getClass();
            layout.finishLoadMore(Math.min(Math.max(0, 300 - (int) (System.currentTimeMillis() - layout.mLastOpenTime)), 300), false);
        }
    }
}
