/*
 * List presenter that pages futures position orders into a list fragment. loadData does nothing
 * unless the user is logged in and the network is up. It then fetches 20 orders per page through
 * FuturesApi, and RequestObserver stores the results through getDataList and setDataList. A
 * refresh clears the inherited keyword cursor. Load more takes the cursor from the current list.
 * The presenter refreshes whenever its view becomes visible. The attached view must be an
 * OrderView.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import app.api.FuturesApi;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import util.StringUtils;
import app.base.fragment.ActiveCheckable;
import base.mvp.BaseListFragment;
import base.mvp.BaseListView;
import base.mvp.ListPresenter;
import app.network.ToastUtils;
import java.util.List;

public final class PositionOrderPresenter extends ListPresenter {
    public long lastOrderId;

    public List<FuturesPositionOrder> positionOrders;

    @Override
    public final void loadData(boolean loadMore) {
        // A load-more request must still end the fragment's loading state on early return. A
        // refresh returns without touching the UI.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (loadMore) ((BaseListFragment) getUI()).finishLoadMore();
            return;
        }

        if (!AppUtils.isNetworkConnected((BaseCoreActivity) activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            if (loadMore) ((BaseListFragment) getUI()).finishLoadMore();
            return;
        }

        String positionId = "";
        // Paging cursor: cleared on refresh, taken from the loaded orders on load more
        if (loadMore) {
            if (positionOrders != null && !positionOrders.isEmpty()) {
                // The cursor is the position id of the order StringUtils.getItem returns for index
                // 1. If the list is empty or null, keyword keeps its earlier value.
                FuturesPositionOrder order = (FuturesPositionOrder) StringUtils.getItem(1, positionOrders);
                keyword = order.getPositionId();
            }
        } else {
            keyword = "";
        }
        // The cursor is sent only on load more with a non-empty keyword. Otherwise positionId, an
        // empty string, requests the first page. The tag 6 identifies this request to
        // RequestObserver.
        FuturesApi.fetchPositionOrders(loadMore && !TextUtils.isEmpty(keyword) ? keyword : positionId, 20, lastOrderId,
                new RequestObserver(this, loadMore, 6));
    }

    @Override
    public final void onUIReady(BaseCoreActivity context, BaseListView rootView) {
        // A rootView that is not an OrderView throws ClassCastException here.
        super.onUIReady(context, (OrderView) rootView);
    }

    @Override
    public final void onUIReady(BaseCoreActivity context, ActiveCheckable rootView) {
        // Plain attach goes through the BaseListView onUIReady, so rootView must also be an OrderView.
        super.onUIReady(context, (OrderView) rootView);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Becoming visible always reloads from the first page. Hiding the view does nothing.
        if (visible) {
            loadData(false);
        }
    }

    // RequestObserver fills the position list under this name.
    public final List<FuturesPositionOrder> getDataList() {
        return positionOrders;
    }

    public final void setDataList(List<FuturesPositionOrder> dataList) {
        positionOrders = dataList;
    }
}
