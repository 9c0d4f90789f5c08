package io.bhex.app.account.presenter;

import java.util.List;

import app.api.FuturesApi;
import base.mvp.ListPresenter;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

/**
 * Presenter of the futures positions list (the "current hold" tab), 20 positions per page; a
 * later page continues from the last position's id. RequestObserver kind 6 fills dataList.
 */
public final class TradePlanPresenter extends ListPresenter {
    public List<FuturesPositionOrder> dataList;
    public long projectId;

    @Override
    public final void loadData(boolean loadMore) {
        String fromPositionId = "";
        if (loadMore && dataList != null && !dataList.isEmpty()) {
            fromPositionId = dataList.get(dataList.size() - 1).getPositionId();
        }
        FuturesApi.fetchPositionOrders(fromPositionId, 20, projectId, new RequestObserver(this, loadMore, 6));
    }
}
