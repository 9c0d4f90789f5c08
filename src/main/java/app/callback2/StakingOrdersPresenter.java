/*
 * Builds and sends the paged staking-order request and keeps the orders loaded so far. loadData
 * requires login and a network connection. It picks a from_order_id cursor for a load-more, or
 * none for a refresh, and passes the result to a StakingOrdersCallback that updates orders and the
 * fragment.
 */
package app.callback2;

import android.text.TextUtils;

import com.ie.exchange.R;

import util.StringUtils;
import app.network.NetworkClient;
import app.common.AppUtils;
import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

import java.util.List;

public final class StakingOrdersPresenter extends ListPresenter {

    /**
     * Cursor for the next page. A refresh clears it, and a load-more with no orders keeps whatever
     * value it already held.
     */
    public String lastOrderId;
    public List orders;

    public final void setEnabled(boolean enable) {
    }

    @Override
    public final void loadData(boolean zz) {
        StakingOrdersCallback ordersCallback;
        String fromOrderId = "";
        // When isLoggedIn() returns false, only a pending load-more is closed and no request is sent.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (zz) {
                ((BaseListFragment) getUI()).finishLoadMore();
                return;
            }
            return;
        } else if (!io.bhex.app.utils.AppUtils.isNetworkAvailable((BaseCoreActivity) activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            StringUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            if (zz) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }
            return;
        } else {
            if (zz) {
                if (!(orders == null || orders.isEmpty())) {
                    // The id of the order that StringUtils.getItem(1, orders) returns becomes the
                    // next from_order_id.
                    StakingOrderListResponse.ArrayBean orde = (StakingOrderListResponse.ArrayBean) StringUtils.getItem(1, orders);
                    lastOrderId = orde.getOrderId();
                }
            } else {
                lastOrderId = "";
            }
            fromOrderId = lastOrderId;
        }
        ordersCallback = new StakingOrdersCallback(this, zz);
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            PostParamsBuilder params = com.bumptech.glide.CommonHelper.newPostParams();
            params.url = AppUtils.stakingFixedCurrent;
            // 20 per page, the size StakingOrdersCallback uses to decide whether more pages
            // remain.
            params.addParam(20, "limit");
            if (!TextUtils.isEmpty(fromOrderId)) {
                params.addParam(fromOrderId, "from_order_id");
            }
            NetworkClient.getInstance().enqueue(params.build(), StakingOrderListResponse.class, ordersCallback);
        }
    }
}
