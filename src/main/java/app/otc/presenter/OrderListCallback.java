/*
 * Handles replies for OrderListPresenter.loadOrders, and type chooses how each reply is read. Type
 * 0 casts the reply to OrderPendingListResponse and shows its whole array at once. Any other value
 * casts it to OrderHistoryResponse and pages through its items, adding to the presenter's page and
 * replacing or extending orderList as loadMore says. A first load shows the loading message on
 * start and dismisses it on finish, and every finish calls finishLoadMore. type must match the
 * response class that was requested, or the cast fails.
 */
package app.otc.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.otc.ui.OtcOrdersFragment;
import io.bhex.sdk.otc.bean.OrderHistoryResponse;
import io.bhex.sdk.otc.bean.OrderPendingListResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.List;

import request.JsonParseCallback;
import app.chars.AppHelper;
import base.mvp.BaseMvpFragment;

// type 0: pending orders, otherwise order history
public final class OrderListCallback extends JsonParseCallback {

    public final int type;
    public final OrderListPresenter presenter;
    public final boolean loadMore;

    public OrderListCallback(OrderListPresenter presenter, boolean loadMore, int type) {
        this.type = type;
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onStart() {
        if (!loadMore) {
            ((BaseMvpFragment) presenter.getUI()).showMessage("");
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSuccess(Object objects) {
        switch (type) {
            case 0: {
                // Pending orders have no paging, so page and orderList stay unchanged and the
                // array is shown as received.
                OrderPendingListResponse response = (OrderPendingListResponse) objects;
                if (!AppHelper.checkResponse(response, true)) {
                    ((OtcOrdersFragment) presenter.getUI()).finishLoadMore();
                    return;
                }
                List<OtcOrderInfoResponse> orders = response.getArray();
                ((OtcOrdersFragment) presenter.getUI()).showOrders(orders);
                ((OtcOrdersFragment) presenter.getUI()).finishLoadMore();
                return;
            }
            default: {
                OrderHistoryResponse response = (OrderHistoryResponse) objects;
                // A rejected history page marks load-more as failed when the adapter exists;
                // onFinish still calls finishLoadMore afterwards.
                if (!AppHelper.checkResponse(response, true)) {
                    BaseQuickAdapter adapter = ((OtcOrdersFragment) presenter.getUI()).adapter;
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                    return;
                }
                List<OtcOrderInfoResponse> orders = response.getItems();
                if (orders != null) {
                    // Advances only for a non-null list, so a null items field leaves the next
                    // request on the same page.
                    presenter.page++;
                    if (loadMore) {
                        presenter.orderList.addAll(orders);
                    } else {
                        presenter.orderList = orders;
                    }
                    ((OtcOrdersFragment) presenter.getUI()).showOrders(presenter.orderList);
                    // Example: 20 rows means another page may exist and load-more is finished
                    // normally; 5 rows ends load-more through loadMoreEnd.
                    if (orders.size() < 20) {
                        BaseQuickAdapter adapter = ((OtcOrdersFragment) presenter.getUI()).adapter;
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        ((OtcOrdersFragment) presenter.getUI()).finishLoadMore();
                    }
                } else {
                    ((OtcOrdersFragment) presenter.getUI()).finishLoadMore();
                }
                return;
            }
        }
    }

    @Override
    public void onFinish() {
        if (!loadMore) {
            ((BaseMvpFragment) presenter.getUI()).dismissLoading();
        }
        ((OtcOrdersFragment) presenter.getUI()).finishLoadMore();
    }
}
