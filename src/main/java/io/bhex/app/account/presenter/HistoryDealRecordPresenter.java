/*
 * Loads the logged-in user's spot trades into HistoryDealRecordFragment when it attaches and on
 * each load-more. pageId is the cursor carried between calls: a fresh load resets it to empty and
 * sends no from_trade_id, while a load-more takes the trade id of the last deal in dealList. The
 * reply callback clears or extends dealList in place, shows it, and tells the adapter whether more
 * pages remain.
 */
package io.bhex.app.account.presenter;

import java.util.List;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.common.AppUtils;
import app.network.NetworkClient;
import app.support.UserManager;
import filter.OrderFilter;
import io.bhex.app.account.ui.HistoryDealRecordFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import request.JsonParseCallback;
import app.chars.AppHelper;

/**
 * Presenter of the spot trade history: 20 deals per page, a later page continuing from the last
 * deal's trade id.
 */
public final class HistoryDealRecordPresenter extends FragmentCallbacks {
    /**
     * Deals in the order they were received; the last entry's trade id is the cursor for the next
     * page. It is cleared and refilled in place, not replaced.
     */
    public List<OrderDealDetailResponse.DealDetail> dealList;
    /**
     * Empty after a first-page load; otherwise the trade id the last load-more continued from.
     */
    public String pageId;
    public OrderFilter filter;

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable view) {
        super.onUIReady(baseCoreActivity, view);
        // The first page loads as soon as the view is attached.
        loadDealRecords(false);
    }

    public final void loadDealRecords(final boolean loadMore) {
        final HistoryDealRecordFragment fragment = (HistoryDealRecordFragment) getUI();
        // Without a logged-in user nothing is requested, but the adapter's load-more state is
        // still ended so the list does not keep waiting.
        if (UserManager.getInstance().getUserInfo() == null) {
            if (fragment.adapter != null) {
                fragment.adapter.loadMoreComplete();
            }
            return;
        }
        if (!loadMore) {
            pageId = "";
        } else if (dealList != null && !dealList.isEmpty()) {
            pageId = dealList.get(dealList.size() - 1).getTradeId();
        }
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.myTrades;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam("", "symbol_id");
        builder.addParam(20, "limit");
        // The cursor is sent only on a load-more with a non-empty id, so a load-more with an empty
        // cursor asks for the first page again.
        if (loadMore && pageId != null && !pageId.isEmpty()) {
            builder.addParam(pageId, "from_trade_id");
        }
        NetworkClient.getInstance().enqueue(builder.build(), OrderDealDetailResponse.class, new JsonParseCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderDealDetailResponse deals = (OrderDealDetailResponse) response;
                // A failed check or a missing array leaves both the list and the adapter's loading
                // state as they are.
                if (!AppHelper.checkResponse(deals, true) || deals.getArray() == null) {
                    return;
                }
                if (!loadMore) {
                    // A first page replaces the earlier deals.
                    dealList.clear();
                }
                dealList.addAll(deals.getArray());
                fragment.showDeals(dealList);
                // A short page ends paging.
                if (deals.getArray().size() < 20) {
                    // For example, 13 deals end paging; exactly 20 keep it open, and the next
                    // request then decides.
                    fragment.adapter.loadMoreEnd();
                } else {
                    fragment.adapter.loadMoreComplete();
                }
            }
        });
    }
}
