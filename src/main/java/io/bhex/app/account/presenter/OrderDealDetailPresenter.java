/*
 * Requests one page of up to 20 option trades for the current account from optionMyTrades, with
 * replies handled by OptionHistoryDealCallback. Paging uses the inherited keyword field as a
 * cursor. A load-more takes a trade id from the current orders list, and a first load clears the
 * cursor.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import util.StringUtils;
import app.network.NetworkClient;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import app.support.UserManager;
import java.util.List;

public final class OrderDealDetailPresenter extends ListPresenter {
    public List orders;

    @Override
    public final void loadData(boolean isRefresh) {
        String start = "";
        // Login is checked before network, and both guards only end a pending load-more before
        // returning.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (isRefresh) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }
            return;
        }

        if (!AppUtils.isNetworkConnected((BaseCoreActivity) activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            StringUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            if (isRefresh) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }
            return;
        }

        // On load-more, an empty orders list leaves the previous keyword as the cursor.
        if (isRefresh) {
            if (orders != null && !orders.isEmpty()) {
                OrderDealDetailResponse.DealDetail entity = (OrderDealDetailResponse.DealDetail) StringUtils.getItem(1, orders);
                keyword = entity.getTradeId();
            }
        } else {
            keyword = "";
        }

        final String fromId;
        // fromId is the cursor only for a load-more with a non-empty keyword; otherwise it falls
        // back to start, and an empty value leaves from_balance_id out of the request.
        if (isRefresh && !TextUtils.isEmpty(keyword)) {
            fromId = keyword;
        } else {
            fromId = start;
        }

        OptionHistoryDealCallback jsonCallback = new OptionHistoryDealCallback(this, isRefresh);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.optionMyTrades;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(20, "limit");
        if (!TextUtils.isEmpty(start)) {
            builder.addParam(start, "symbol_id");
        }
        if (!TextUtils.isEmpty(fromId)) {
            builder.addParam(fromId, "from_balance_id");
        }

        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, OrderDealDetailResponse.class, jsonCallback);
    }
}
