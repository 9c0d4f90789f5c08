/*
 * Builds one futures order-history request per call, with the endpoint and paging parameters
 * chosen by entrustType, which each loadXType method sets before calling loadData. The three tabs
 * keep separate lists and cursors. FuturesHistoryEntrustCallback gets the tab index (0, 1 or 2)
 * and loadMore so it can fill the matching list. symbolId goes with every request; projectId is
 * sent only when it is positive.
 */
package io.bhex.app.account.presenter;

import java.util.List;

import app.common.AppUtils;
import app.network.NetworkClient;
import util.StringUtils;
import base.mvp.ListPresenter;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

/**
 * Presenter of the futures order history. entrustType picks the tab: limit orders (contract and
 * trial, paged by their two cursors), plan orders and stop-profit/loss orders (paged from the
 * last order's id), 20 per page; FuturesHistoryEntrustCallback fills the lists.
 */
public final class HistoryEntrustPresenterState extends ListPresenter implements TypedListPresenter {
    /**
     * Tab 0 pages by the two cursor fields below instead of by this list's last element.
     */
    public List<FuturesOrderResponse> limitOrders;
    /**
     * Plan orders of tab 1; on a load-more, the cursor lastOrderId derives from this list becomes
     * from_order_id.
     */
    public List<FuturesOrderResponse> stopOrders;
    /**
     * Stop-profit/loss orders of tab 2, paged the same way from their own list.
     */
    public List<FuturesOrderResponse> profitLossOrders;
    /**
     * Cursors of the limit tab's contract and trial orders, sent only on a load-more; a first page
     * sends empty strings for both.
     */
    public String contractFromOrderId = "";
    public String trialFromOrderId = "";
    public String symbolId = "";
    /**
     * Selects the branch in loadData; any value other than STOP or STOP_PROFIT_OR_LOSS falls
     * through to the limit-order branch.
     */
    public String entrustType;
    /**
     * Zero or negative leaves the projectId parameter out.
     */
    public long projectId;

    @Override
    public final void loadData(boolean loadMore) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.addParam(symbolId, "symbol_id");
        int type;
        // Plan orders use the contract orders endpoint, with type set to the STOP entrust type.
        if (ORDER_ENTRUST_TYPE.STOP.getEntrustType().equals(entrustType)) {
            builder.url = AppUtils.contractTradeOrders;
            builder.addParam("", "end_order_id");
            // The pair call adds from_order_id (empty on a first page) together with a limit of
            // 20.
            StringUtils.addParamPair(builder, "from_order_id", loadMore ? FuturesEntrustOrderPresenter.lastOrderId(stopOrders) : "", 20, "limit");
            builder.addParam(entrustType, "type");
            type = 1;
        } else if (ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType().equals(entrustType)) {
            builder.url = AppUtils.stopProfitLossTradeOrders;
            builder.addParam("", "end_order_id");
            StringUtils.addParamPair(builder, "from_order_id", loadMore ? FuturesEntrustOrderPresenter.lastOrderId(profitLossOrders) : "", 20, "limit");
            type = 2;
        } else {
            // Limit tab: contract and trial orders come merged from one endpoint, each with its
            // own from cursor, while both end cursors stay empty.
            builder.url = AppUtils.mergedTradeOrders;
            builder.addParam(loadMore ? contractFromOrderId : "", "contract_from_order_id");
            builder.addParam("", "contract_end_order_id");
            builder.addParam(loadMore ? trialFromOrderId : "", "trial_from_order_id");
            StringUtils.addParamPair(builder, "trial_end_order_id", "", 20, "limit");
            builder.addParam(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType(), "type");
            type = 0;
        }
        builder.addParam("", "time_range");
        if (projectId > 0) {
            builder.addParam(String.valueOf(projectId), "projectId");
        }
        // The callback gets the tab index chosen above along with loadMore, so it knows which list
        // to replace or extend.
        NetworkClient.getInstance().enqueue(builder.build(), EntrustOrderResponse.class, new FuturesHistoryEntrustCallback(this, loadMore, type));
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
