/*
 * Applies one page of history order results to the presenter and to the lists of
 * HistoryEntrustOrderFragment. Mode 0 reads an OpenOrderResponse into presenter.openOrders and
 * drives adapter. Any other mode reads a PlanOrderResponse into presenter.planOrders and drives
 * planAdapter. With append set, the page is added to the stored list; otherwise it replaces that
 * list. The fragment is then given the whole stored list, and the adapter's load-more state is set
 * from the page size. onFinish and onError also set the load-more state, so one request can reach
 * the adapter through more than one of these calls.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import io.bhex.app.account.ui.HistoryEntrustOrderFragment;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderResponse;
import app.chars.AppHelper;
import java.util.List;

public final class HistoryEntrustOrderCallback extends JsonParseCallback
{
    public final OpenOrderListPresenter presenter;

    /**
     * True when this page continues the shown list (load more), false when it starts the list
     * over.
     */
    public final boolean append;

    /**
     * 0 selects ordinary open orders; any other value selects plan orders.
     */
    public final int mode;

    public HistoryEntrustOrderCallback(OpenOrderListPresenter openOrderListPresenter, boolean bAppend, int mode) {
        super();
        this.mode = mode;
        presenter = openOrderListPresenter;
        append = bAppend;
    }

    private void onFailure(Throwable e)
    {

    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                // For ordinary orders the load-more state is completed on every finish, whether or
                // not the request appended; for plan orders only an appending request does this.
                if (((HistoryEntrustOrderFragment)presenter.getUI()).adapter != null) {
                    ((HistoryEntrustOrderFragment)presenter.getUI()).adapter.loadMoreComplete();
                }
                return;
            default:
                if (append && ((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter != null) {
                    ((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter.loadMoreComplete();
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object result)
    {
        switch (mode) {
            case 0:
                OpenOrderResponse openOrderResponse = (OpenOrderResponse)result;
                if (AppHelper.checkResponse(openOrderResponse, true)) {
                    List<OrderBean> list = openOrderResponse.getArray();
                    // A null array leaves the stored list as it was and only completes the
                    // load-more state.
                    if (list != null) {
                        if (append) {
                            presenter.openOrders.addAll(list);
                        } else {
                            // Clearing before reassigning empties the old list object itself, so
                            // any other holder of that same reference sees it empty; the page's
                            // own list then becomes the stored list, and later appends go into it.
                            presenter.openOrders.clear();
                            presenter.openOrders = list;
                        }
                        ((HistoryEntrustOrderFragment)presenter.getUI()).updateEntrustList(presenter.openOrders);
                        // A page shorter than the limit means there is nothing more to load.
                        if (list.size() < 20) {
                            // Worked case: a page of 20 calls loadMoreComplete so another page can
                            // be requested, while a page of 19 or fewer calls loadMoreEnd(true).
                            if (((HistoryEntrustOrderFragment)presenter.getUI()).adapter != null)
                                ((HistoryEntrustOrderFragment)presenter.getUI()).adapter.loadMoreEnd(true);
                        } else {
                            if (((HistoryEntrustOrderFragment)presenter.getUI()).adapter != null) {
                                ((HistoryEntrustOrderFragment)presenter.getUI()).adapter.loadMoreComplete();
                            }
                        }
                    } else if (((HistoryEntrustOrderFragment)presenter.getUI()).adapter != null) {
                        ((HistoryEntrustOrderFragment)presenter.getUI()).adapter.loadMoreComplete();
                        return;
                    }


                } else {
                    // A response that checkResponse rejects marks the load-more attempt as failed
                    // instead of completed.
                    if (((HistoryEntrustOrderFragment)presenter.getUI()).adapter != null) {
                        ((HistoryEntrustOrderFragment)presenter.getUI()).adapter.loadMoreFail();
                        return;
                    }
                }
                return;
            default:
                PlanOrderResponse planOrderResponse = (PlanOrderResponse)result;
                if (AppHelper.checkResponse(planOrderResponse, true))
                {
                    List<PlanOrderBean> planOrderList = planOrderResponse.getArray();
                    if (planOrderList != null) {
                        if (append) {
                            presenter.planOrders.addAll(planOrderList);
                        } else {
                            presenter.planOrders.clear();
                            presenter.planOrders = planOrderList;
                        }
                        ((HistoryEntrustOrderFragment)presenter.getUI()).updatePlanList(presenter.planOrders);
                        // Plan pages follow the same size rule: for example, 7 items end loading,
                        // while 20 keep it open.
                        if (planOrderList.size() < 20) {
                            if (((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter != null)
                                ((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter.loadMoreEnd(true);
                        } else {
                            if (((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter != null) {
                                ((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter.loadMoreComplete();
                            }
                        }
                    } else if (((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter != null) {
                        ((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter.loadMoreComplete();
                        return;
                    }
                } else {
                    if (((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter != null) {
                        ((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter.loadMoreFail();
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {
            default:
                // An error on ordinary orders changes nothing here; for plan orders only an
                // appending request is marked failed.
                if (append && ((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter != null) {
                    ((HistoryEntrustOrderFragment)presenter.getUI()).planAdapter.loadMoreFail();
                }
                break;
            case 0:
                break;
        }
    }
}
