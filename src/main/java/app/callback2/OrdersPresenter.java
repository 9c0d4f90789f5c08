/*
 * Builds and sends the paged finance-record request for the orders list and keeps the orders
 * loaded so far. loadData either starts over (refresh) or continues from an order id used as a
 * cursor, and hands the result to an OrdersCallback that updates orders and the fragment. Requests
 * go out only when the user is logged in and the network is available.
 */
package app.callback2;

import android.text.TextUtils;

import com.ie.exchange.R;

import util.StringUtils;
import app.network.NetworkClient;
import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.FinanceOrderListResponse;

import java.util.List;

public final class OrdersPresenter extends ListPresenter {

    /**
     * Orders shown so far. OrdersCallback appends to it or replaces it, and loadData reads it to
     * find the cursor for the next page.
     */
    public List orders;

    @Override
    public final void loadData(boolean loadmore) {
        OrdersCallback ordersCallback;
        String orderId = "";
        // When isLoggedIn() returns false, only a pending load-more is closed and no request is sent.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (loadmore) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }
            return;
        } else if (!AppUtils.isNetworkAvailable((BaseCoreActivity) activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            StringUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            if (loadmore) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }
            return;
        } else if (loadmore) {
            if (orders != null && !orders.isEmpty()) {
                // The order that StringUtils.getItem(1, orders) picks supplies the id later sent
                // as from_order_id.
                FinanceOrderListResponse.FinanceOrder lastOrder = (FinanceOrderListResponse.FinanceOrder) StringUtils.getItem(1, orders);
                keyword = lastOrder.id;
            }
        } else {
            // A refresh blanks keyword, so no from_order_id is sent.
            keyword = "";
        }
        // With a blank keyword, a load-more sends no from_order_id, yet OrdersCallback still appends the
        // result.
        if (loadmore && !TextUtils.isEmpty(keyword)) {
            orderId = keyword;
        }
        ordersCallback = new OrdersCallback(this, loadmore);
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            PostParamsBuilder params = com.bumptech.glide.CommonHelper.newPostParams();
            params.url = com.bumptech.glide.OtcFinanceApi.financingRecordList;
            // Page size 20, matching the size OrdersCallback compares against to detect the final
            // page.
            params.addParam(20, "limit");
            if (!TextUtils.isEmpty(orderId)) {
                params.addParam(orderId, "from_order_id");
            }
            NetworkClient.getInstance().enqueue(params.build(), FinanceOrderListResponse.class, ordersCallback);
        }
    }
}
