/*
 * Handles the network results for the futures order history lists, with type picking the list: 0
 * for limit orders, 1 for stop orders, and any other value for take-profit/stop-loss orders. Each
 * valid result is stored in the matching list on the shared HistoryEntrustPresenterState and
 * passed to FuturesHistoryEntrustFragment with its entrust type. Each result then ends the list's
 * load-more state. The append flag separates a first load or refresh from a load-more page. A
 * first load or refresh shows and dismisses loading and replaces the stored list, while a
 * load-more page extends the list and reports its own failures.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import base.mvp.BaseListFragment;
import base.mvp.BaseMvpFragment;
import io.bhex.app.account.ui.FuturesHistoryEntrustFragment;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;
import app.chars.AppHelper;
import java.util.List;

public final class FuturesHistoryEntrustCallback extends JsonParseCallback {

    /**
     * True for a load-more page, which appends to the stored list; false for a first load or
     * refresh, which replaces the list and drives the loading view.
     */
    public final boolean append;
    public final HistoryEntrustPresenterState presenter;
    /**
     * Picks the order list: 0 limit, 1 stop, any other value take-profit/stop-loss; every callback
     * method switches on it.
     */
    public final int type;

    public FuturesHistoryEntrustCallback(HistoryEntrustPresenterState entrustOrderModel, boolean z, int i) {
        this.type = i;
        this.presenter = entrustOrderModel;
        this.append = z;
    }

    /**
     * Only a load-more request reports failure to the list here; a failed refresh gets no call, so
     * the list keeps what it already showed.
     */
    @Override
    public final void onError(Throwable th) {
        switch (type) {
            case 0:
                if (append) {
                    ((BaseListFragment) ((FuturesHistoryEntrustView) presenter.getUI())).finishLoadMoreWithFail();
                    return;
                }
                return;

            case 1:
                if (append) {
                    ((BaseListFragment) ((FuturesHistoryEntrustView) presenter.getUI())).finishLoadMoreWithFail();
                    return;
                }
                return;

            default:
                if (append) {
                    ((BaseListFragment) ((FuturesHistoryEntrustView) presenter.getUI())).finishLoadMoreWithFail();
                }
                return;
        }
    }

    /**
     * Pairs with onStart: loading shown for a non-append request is dismissed here, and append
     * requests never showed it.
     */
    @Override
    public final void onFinish() {
        switch (type) {
            case 0:
                if (!append) {
                    ((BaseMvpFragment) ((FuturesHistoryEntrustView) presenter.getUI())).dismissLoading();
                    return;
                }
                return;

            case 1:
                if (!append) {
                    ((BaseMvpFragment) ((FuturesHistoryEntrustView) presenter.getUI())).dismissLoading();
                    return;
                }
                return;

            default:
                if (!append) {
                    ((BaseMvpFragment) ((FuturesHistoryEntrustView) presenter.getUI())).dismissLoading();
                    return;
                }
                return;
        }
    }

    /**
     * Only non-append requests show loading; a load-more page is tracked by the finishLoadMore
     * calls instead.
     */
    @Override
    public final void onStart() {
        switch (type) {
            case 0:
                if (!append) {
                    ((BaseMvpFragment) ((FuturesHistoryEntrustView) presenter.getUI())).showMessage("");
                    return;
                }
                return;

            case 1:
                if (!append) {
                    ((BaseMvpFragment) ((FuturesHistoryEntrustView) presenter.getUI())).showMessage("");
                    return;
                }
                return;

            default:
                if (!append) {
                    ((BaseMvpFragment) ((FuturesHistoryEntrustView) presenter.getUI())).showMessage("");
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object t) {
        // Each branch follows the same steps: validate with AppHelper.checkResponse, store or
        // append the page, show it, then set the load-more state; a rejected response ends with
        // finishLoadMoreWithFail, even on a refresh.
        switch (type) {
            case 0:
                EntrustOrderResponse orderResponse = (EntrustOrderResponse) t;
                boolean checkResponse = AppHelper.checkResponse(orderResponse, true);
                HistoryEntrustPresenterState presenter2 = presenter;
                if (checkResponse) {
                    // Limit orders page by two cursors, one for contract orders and one for trial
                    // orders, both kept on the presenter state.
                    presenter2.contractFromOrderId = orderResponse.getContractFromOrderId();
                    presenter2.trialFromOrderId = orderResponse.getTrialFromOrderId();
                    List<FuturesOrderResponse> list = orderResponse.getList();
                    if (list != null) {
                        if (append) {
                            presenter2.limitOrders.addAll(list);
                        } else {
                            // On refresh the old list is emptied and the presenter then holds the
                            // response's own list object, so later load-more pages are appended to
                            // that list.
                            presenter2.limitOrders.clear();
                            presenter2.limitOrders = list;
                        }
                        ((FuturesHistoryEntrustFragment) ((FuturesHistoryEntrustView) presenter2.getUI())).showEntrustOrders(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType(), presenter2.limitOrders);
                        // More data exists while either cursor source reports more; only when both
                        // are exhausted is the list marked as having no more data.
                        if (orderResponse.isHasMoreContract() || orderResponse.isHasMoreTrial()) {
                            ((BaseListFragment) ((FuturesHistoryEntrustView) presenter2.getUI())).finishLoadMore();
                            return;
                        } else {
                            ((BaseListFragment) ((FuturesHistoryEntrustView) presenter2.getUI())).finishLoadMoreWithNoMoreData();
                            return;
                        }
                    } else {
                        ((BaseListFragment) ((FuturesHistoryEntrustView) presenter2.getUI())).finishLoadMore();
                        return;
                    }
                }
                ((BaseListFragment) ((FuturesHistoryEntrustView) presenter2.getUI())).finishLoadMoreWithFail();
                return;

            case 1:
                EntrustOrderResponse orderResponse2 = (EntrustOrderResponse) t;
                boolean checkResponse2 = AppHelper.checkResponse(orderResponse2, true);
                HistoryEntrustPresenterState presenter3 = presenter;
                if (checkResponse2) {
                    // Stop orders arrive in the array field and carry no cursors, so the end of
                    // data is judged by page size instead.
                    List<FuturesOrderResponse> array = orderResponse2.getArray();
                    if (array != null) {
                        if (append) {
                            presenter3.stopOrders.addAll(array);
                        } else {
                            presenter3.stopOrders.clear();
                            presenter3.stopOrders = array;
                        }
                        ((FuturesHistoryEntrustFragment) ((FuturesHistoryEntrustView) presenter3.getUI())).showEntrustOrders(ORDER_ENTRUST_TYPE.STOP.getEntrustType(), presenter3.stopOrders);
                        // a page shorter than 20 entries is the last one
                        if (array.size() < 20) {
                            ((BaseListFragment) ((FuturesHistoryEntrustView) presenter3.getUI())).finishLoadMoreWithNoMoreData();
                            return;
                        } else {
                            ((BaseListFragment) ((FuturesHistoryEntrustView) presenter3.getUI())).finishLoadMore();
                            return;
                        }
                    } else {
                        ((BaseListFragment) ((FuturesHistoryEntrustView) presenter3.getUI())).finishLoadMore();
                        return;
                    }
                }
                ((BaseListFragment) ((FuturesHistoryEntrustView) presenter3.getUI())).finishLoadMoreWithFail();
                return;

            default:
                EntrustOrderResponse orderResponse3 = (EntrustOrderResponse) t;
                boolean checkResponse3 = AppHelper.checkResponse(orderResponse3, true);
                HistoryEntrustPresenterState presenter4 = presenter;
                if (checkResponse3) {
                    // Take-profit/stop-loss orders also come in the array field and use the same
                    // page-size rule as stop orders.
                    List<FuturesOrderResponse> array2 = orderResponse3.getArray();
                    if (array2 != null) {
                        if (append) {
                            presenter4.profitLossOrders.addAll(array2);
                        } else {
                            presenter4.profitLossOrders.clear();
                            presenter4.profitLossOrders = array2;
                        }
                        ((FuturesHistoryEntrustFragment) ((FuturesHistoryEntrustView) presenter4.getUI())).showEntrustOrders(ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType(), presenter4.profitLossOrders);
                        // Example: a page of 20 entries keeps load-more enabled, while 13 entries,
                        // or an empty page, marks no more data.
                        if (array2.size() < 20) {
                            ((BaseListFragment) ((FuturesHistoryEntrustView) presenter4.getUI())).finishLoadMoreWithNoMoreData();
                            return;
                        } else {
                            ((BaseListFragment) ((FuturesHistoryEntrustView) presenter4.getUI())).finishLoadMore();
                            return;
                        }
                    } else {
                        ((BaseListFragment) ((FuturesHistoryEntrustView) presenter4.getUI())).finishLoadMore();
                        return;
                    }
                }
                ((BaseListFragment) ((FuturesHistoryEntrustView) presenter4.getUI())).finishLoadMoreWithFail();
                return;
        }
    }
}
