/*
 * Loads the staking order history page by page for the list fragment. loadData sends nothing when
 * the user is logged out or the network is unavailable, and in that case only closes a pending
 * load-more footer. Otherwise it asks for 20 orders, and for a load-more it adds from_order_id
 * taken from the current list. StakingOrderListCallback then writes the result back into orders,
 * which this class reads again on the next load-more.
 */
package app.callback2;

import android.text.TextUtils;

import com.ie.exchange.R;

import app.common.AppUtils;
import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import util.StringUtils;
import app.network.NetworkClient;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

import java.util.List;

public final class StakingOrderListPresenter extends ListPresenter {
    /**
     * Shared with the callback, which replaces or extends it; it stays null until the first
     * successful page arrives.
     */
    public List orders;
    public String lastOrderId;


    @Override
    public void loadData(final boolean loadMore) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (loadMore) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }
            return;
        }

        if (!io.bhex.app.utils.AppUtils.isNetworkAvailable((BaseCoreActivity) activity)) {
            StringUtils.showToast((BaseCoreActivity) activity, R.string.hint_network_not_connect,
                    (BaseCoreActivity) activity);
            if (loadMore) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }
            return;
        }

        if (loadMore) {
            if (orders != null && !orders.isEmpty()) {
                // The cursor comes from StringUtils.getItem(1, orders); if the list is null or
                // empty, lastOrderId keeps its previous value.
                lastOrderId = ((StakingOrderListResponse.ArrayBean) StringUtils.getItem(1, orders)).getOrderId();
            }
        } else {
            // A refresh clears the cursor, so its request carries no from_order_id.
            lastOrderId = "";
        }

        String fromOrderId = lastOrderId;
        StakingOrderListCallback callback = new StakingOrderListCallback(this, loadMore);
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            PostParamsBuilder params = com.bumptech.glide.CommonHelper.newPostParams();
            params.url = AppUtils.stakingFixedHistory;
            params.addParam(20, "limit");
            if (!TextUtils.isEmpty(fromOrderId)) {
                params.addParam(fromOrderId, "from_order_id");
            }
            NetworkClient.getInstance().enqueue(params.build(), StakingOrderListResponse.class, callback);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }
}
