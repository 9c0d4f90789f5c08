/*
 * Loads OTC orders for the status string in the host's "orderStatus" argument. Status "0" fetches
 * the pending list in one request, and any other value fetches history 20 orders per page. Only
 * status "0" turns on autoRefresh. While it is on, onVisibilityChanged starts a Timer running a
 * HeartbeatTask when the fragment becomes visible and cancels both when it is hidden. orderList
 * and page are public so OrderListCallback can update them.
 */
package app.otc.presenter;

import android.os.BaseBundle;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.otc.bean.OrderHistoryResponse;
import io.bhex.sdk.otc.bean.OrderPendingListResponse;

import java.util.List;
import java.util.Timer;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.NetworkClient;
import socket.HeartbeatTask;

public final class OrderListPresenter extends FragmentCallbacks {
    public List orderList;
    /**
     * Used only for history; the pending request sends no page.
     */
    public int page;

    public String orderStatus;

    public Timer refreshTimer;
    public boolean autoRefresh ;
    public HeartbeatTask refreshTask;

    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
       super.onUIReady(activity, (OrderHistoryView) view);
       BaseBundle arguments = host.getArguments();
        if(arguments != null){
            orderStatus = arguments.getString("orderStatus");
            // Once arguments exist, orderStatus must be present: getString returns null for a
            // missing key and equals would then throw.
            autoRefresh = orderStatus.equals("0");
            loadOrders(orderStatus, false);
        }
    }

    public void loadOrders(String status, boolean loadMore) {
        // The pending branch sends no page or size, so loadMore only decides whether the callback
        // shows the loading message.
        if (status.equals("0")) {
            OrderListCallback observer = new OrderListCallback(this, loadMore, 0);
            // 构建并执行 POST 请求
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = com.bumptech.glide.OtcFinanceApi.otcOrderPendingList;
            PostParams params = builder.build();
            NetworkClient.getInstance().enqueue(params, OrderPendingListResponse.class, observer);
        } else {
            // A fresh history load starts at page 1; a load-more keeps the page the callback
            // advanced to.
            if (!loadMore) {
                page = 1;
            }

            OrderListCallback observer = new OrderListCallback(this, loadMore, 1);
            // 构建并执行 POST 请求
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = com.bumptech.glide.OtcFinanceApi.otcOrderList;
            builder.addParam(page, "page");
            // Must match the 20-row check in OrderListCallback that ends load-more.
            builder.addParam(20, "size");
            PostParams params = builder.build();
            NetworkClient.getInstance().enqueue(params, OrderHistoryResponse.class, observer);
        }
    }
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (!autoRefresh) {
            return;
        }
        // Each time the fragment becomes visible a new Timer and task are created; the hidden
        // branch cancels both, and cancelling the Timer ends its thread.
        if (isVisible) {
            refreshTimer = new Timer();
            refreshTask = new HeartbeatTask(11, OrderListPresenter.this);
            // First run after 500 ms, then repeated with a 3000 ms delay between runs.
            refreshTimer.schedule(refreshTask, 500, 3 * 1000);
        } else {
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        }
    }
}
