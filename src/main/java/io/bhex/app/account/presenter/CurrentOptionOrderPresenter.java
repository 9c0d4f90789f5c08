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

/**
 * Presenter of the current option orders tab: loads the open option orders page by page; the
 * result is shown by RequestObserver type 2.
 */
public final class CurrentOptionOrderPresenter extends ListPresenter {
    public List<OrderBean> orders;

    @Override
    public final void loadData(boolean loadMore) {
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

        // Paging resumes from the last order's id; a fresh load starts from the top.
        if (loadMore) {
            if (orders != null && !orders.isEmpty()) {
                keyword = ((OrderBean) StringUtils.getItem(1, orders)).getOrderId();
            }
        } else {
            keyword = "";
        }

        OrderApi.queryOptionOpenOrders("", loadMore && !TextUtils.isEmpty(keyword) ? keyword : "", new RequestObserver(this, loadMore, 2));
    }
}
