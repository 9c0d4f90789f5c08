package io.bhex.app.account.presenter;

import java.util.List;

import app.api.FuturesApi;
import base.mvp.ListPresenter;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

/**
 * Presenter of the futures current orders list. entrustType picks the tab: limit orders (contract
 * and trial, paged by their two cursors), plan orders and stop-profit/loss orders (paged from the
 * last order's id), 20 per page. keyword, when set, limits the list to one symbol.
 */
public final class FuturesEntrustOrderPresenter extends ListPresenter implements TypedListPresenter {
    public List<FuturesOrderResponse> entrustOrders;
    public List<FuturesOrderResponse> stopOrders;
    public List<FuturesOrderResponse> stopProfitOrders;
    public String contractId = "";
    public String trialId = "";
    public String entrustType;
    public long projectId;

    @Override
    public final void loadData(boolean loadMore) {
        if (ORDER_ENTRUST_TYPE.STOP.getEntrustType().equals(entrustType)) {
            FuturesApi.fetchEntrustOrders(keyword, loadMore ? lastOrderId(stopOrders) : "", 20,
                    entrustType, projectId, new EntrustOrderCallback(this, loadMore, 1));
        } else if (ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType().equals(entrustType)) {
            FuturesApi.fetchEntrustHistory(keyword, loadMore ? lastOrderId(stopProfitOrders) : "", 20,
                    projectId, new EntrustOrderCallback(this, loadMore, 2));
        } else {
            FuturesApi.fetchContractTrialOrders(keyword, loadMore ? contractId : "", loadMore ? trialId : "", 20,
                    ORDER_ENTRUST_TYPE.LIMIT.getEntrustType(), projectId, new EntrustOrderCallback(this, loadMore, 0));
        }
    }

    /** The id of the last order of a page, "" for none; the next page starts after it. */
    static String lastOrderId(List<FuturesOrderResponse> orders) {
        return orders == null || orders.isEmpty() ? "" : orders.get(orders.size() - 1).getOrderId();
    }

    /** Limit orders (tab 0), from the first page unless loadMore. */
    @Override
    public final void loadFirstType(boolean loadMore) {
        entrustType = ORDER_ENTRUST_TYPE.LIMIT.getEntrustType();
        loadData(loadMore);
    }

    /** Plan orders (tab 1). */
    @Override
    public final void loadSecondType(boolean loadMore) {
        entrustType = ORDER_ENTRUST_TYPE.STOP.getEntrustType();
        loadData(loadMore);
    }

    /** Stop-profit/loss orders (tab 2). */
    @Override
    public final void loadThirdType(boolean loadMore) {
        entrustType = ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType();
        loadData(loadMore);
    }
}
