package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import request.JsonParseCallback;
import io.bhex.app.account.ui.HistoryMarginOrderFragment;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderResponse;
import app.chars.AppHelper;
import java.util.List;

/**
 * Feeds one page of margin order history into HistoryMarginOrderFragment and drives its load-more
 * state. The type picks the list. With 0, OpenOrderResponse goes into presenter.openOrders and the
 * entrust adapter. Any other value sends PlanOrderResponse into presenter.planOrders and the plan
 * orders adapter. A page is appended when loadMore is set and otherwise replaces the list, and the
 * fragment is then given the whole list. A page shorter than 20 ends the data, a full page lets
 * another load run, and a failed check reports a load failure.
 */
public class MarginOrderHistoryCallback extends JsonParseCallback {


    public final MarginOrderPresenter presenter;
    /**
     * True for a next-page request. It decides between appending and replacing, and limits
     * plan-order finish and error handling to these requests.
     */
    public final boolean loadMore;
    public final int type;

    public MarginOrderHistoryCallback(MarginOrderPresenter presenter, boolean loadMore, int type) {
        this.type = type;
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
        switch (type) {
            case 0:
                ((HistoryMarginOrderFragment) presenter.getUI()).finishEntrustLoadMore();
                break;
            default:
                if (loadMore) {
                    BaseQuickAdapter adapter = ((HistoryMarginOrderFragment) presenter.getUI()).planOrdersAdapter;
                    if (adapter != null && adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (type) {
            case 0:
                OpenOrderResponse response = (OpenOrderResponse) o;
                boolean success = AppHelper.checkResponse(response, true);
                if (success) {
                    List<OrderBean> array = response.getArray();
                    if (array != null) {
                        if (loadMore) {
                            presenter.openOrders.addAll(array);
                        } else {
                            // Empties the old list object before taking the response's list as the
                            // new one. Anything still holding the old list sees it empty, and
                            // later pages are appended to the response's list.
                            presenter.openOrders.clear();
                            presenter.openOrders = array;
                        }
                        ((HistoryMarginOrderFragment) presenter.getUI()).updateEntrustList(presenter.openOrders);
                        // Page size is 20, so a page of 20 may have more behind it. A page of 7 is
                        // the last one, and loadMoreEnd stops further loading.
                        if (array.size() < 20) {
                            BaseQuickAdapter adapter = ((HistoryMarginOrderFragment) presenter.getUI()).historyEntrustAdapter;
                            if (adapter != null) {
                                adapter.loadMoreEnd();
                            }

                        } else {
                            ((HistoryMarginOrderFragment) presenter.getUI()).finishEntrustLoadMore();
                        }
                    } else {
                        ((HistoryMarginOrderFragment) presenter.getUI()).finishEntrustLoadMore();
                    }
                } else {
                    // A response failing its check marks the load as failed, even on a first-page
                    // request.
                    BaseQuickAdapter adapter = ((HistoryMarginOrderFragment) presenter.getUI()).historyEntrustAdapter;
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
                break;
            default:
                PlanOrderResponse planResponse = (PlanOrderResponse) o;
                boolean result = AppHelper.checkResponse(planResponse, true);
                if (result) {
                    List<PlanOrderBean> array = planResponse.getArray();
                    if (array != null) {
                        if (loadMore) {
                            presenter.planOrders.addAll(array);
                        } else {
                            presenter.planOrders.clear();
                            presenter.planOrders = array;
                        }
                        ((HistoryMarginOrderFragment) presenter.getUI()).updatePlanOrderList(presenter.planOrders);
                        if (array.size() < 20) {
                            BaseQuickAdapter adapter = ((HistoryMarginOrderFragment) presenter.getUI()).planOrdersAdapter;
                            if (adapter != null) {
                                adapter.loadMoreEnd();
                            }

                        } else {
                            BaseQuickAdapter adapter = ((HistoryMarginOrderFragment) presenter.getUI()).planOrdersAdapter;
                            if (adapter != null) {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A null array with a passing check is treated as a completed load, not as
                        // the end of the data.
                        BaseQuickAdapter adapter = ((HistoryMarginOrderFragment) presenter.getUI()).planOrdersAdapter;
                        if (adapter != null) {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    BaseQuickAdapter adapter = ((HistoryMarginOrderFragment) presenter.getUI()).planOrdersAdapter;
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (type) {
            case 0:
                break;
            default:
                if (loadMore) {
                    BaseQuickAdapter adapter = ((HistoryMarginOrderFragment) presenter.getUI()).planOrdersAdapter;
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
                break;
        }
    }

    private void showError(Throwable error) {
    }
}
