package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import app.request.OrderApi;
import util.StringUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.bean.OrderBean;
import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import app.network.ToastUtils;
import java.util.List;

public final class OrderCancelPresenter extends ListPresenter {
    public List<OrderBean> orders;

    @Override
    public final void loadData(boolean loadMore) {
        // When this check returns false, no request is sent. A pending load-more is still finished
        // so its footer stops.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (loadMore) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }

            return;
        }

        if (!AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            if (loadMore) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }
            return;
        }

        // Paging resumes from the last order's id. A fresh load resets keyword so the query starts
        // from the top.
        if (loadMore) {
            List<OrderBean> orders = this.orders;
            if (orders != null && !orders.isEmpty()) {
                keyword = ((OrderBean) StringUtils.getItem(1, this.orders)).getOrderId();
            }
        } else {
            keyword = "";
        }

        // An empty keyword is sent as "", so a load-more with no orders yet asks for the first
        // page.
        OrderApi.queryOpenOrders("", loadMore && !TextUtils.isEmpty(keyword) ? keyword : "", new RequestObserver(this, loadMore, 8));
    }

    public OrderCancelPresenter() {

    }

}
