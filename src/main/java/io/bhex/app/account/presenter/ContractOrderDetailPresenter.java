/*
 * Presenter for a futures order detail screen: it reads the order from the launching intent, shows
 * it, and pages through its trades 20 at a time. For a STOP order whose plan type is not
 * STOP_COMMON, trades are looked up under the executed order id. That executed order is also
 * fetched through ResultCallback type 7. Every other order uses its own id. loadTrades picks the
 * trial or the contract match-info URL according to order.isTrial(), and RequestObserver receives
 * the loadMore flag. onUIReady must have set order and orderId before loadTrades runs.
 */
package io.bhex.app.account.presenter;

import android.content.Intent;
import android.text.TextUtils;

import io.bhex.app.account.ui.ContractOrderDetailActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.enums.PLAN_ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.DeliveryOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import trade.TradeRecord;

import java.util.ArrayList;
import java.util.List;

public final class ContractOrderDetailPresenter extends BaseAppCompatActivity
{
    /**
     * Trade paging cursor, set to the trade id of the last item in trades; it is kept between
     * calls.
     */
    public String lastTradeId;
    public String orderId;
    public FuturesOrderResponse order;
    /**
     * Trades loaded so far; here they are read only to derive the cursor.
     */
    public ArrayList<TradeRecord> trades;
    
    public final void loadTrades(final boolean loadMore) {
        if (loadMore) {
            final List trades = this.trades;
            // A load-more with no trades held keeps the earlier cursor.
            if (trades != null && !trades.isEmpty()) {
                final List tradeList = this.trades;
                this.lastTradeId = ((TradeRecord)tradeList.get(tradeList.size() - 1)).getTradeId();
            }
        }
        if (loadMore) {
            TextUtils.isEmpty(this.lastTradeId);
        }
        final RequestObserver requestObserver = new RequestObserver(this, loadMore, 0);
        // order must be non-null here; onUIReady reaches loadTrades only after its null checks.
        if (this.order.isTrial()) {
            final String orderId = this.orderId;
            final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.trialMatchInfo;
            builder.addParam(orderId, "order_id");
            // Example: with trades ending in id T9, a load-more sends trade_id=T9, and a refresh
            // sends trade_id as an empty string.
            builder.addParam(loadMore && !TextUtils.isEmpty(this.lastTradeId) ? this.lastTradeId : "", "trade_id");
            builder.addParam(20, "limit");
            final PostParams params = builder.build();
            NetworkClient.getInstance().enqueue(params, DeliveryOrderResponse.class, requestObserver);
            return;
        }
        final String orderId2 = this.orderId;
        final PostParamsBuilder builder2 = com.bumptech.glide.CommonHelper.newPostParams();
        builder2.url = app.common.AppUtils.contractMatchInfo;
        builder2.addParam(orderId2, "order_id");
        builder2.addParam(loadMore && !TextUtils.isEmpty(this.lastTradeId) ? this.lastTradeId : "", "trade_id");
        builder2.addParam(20, "limit");
        final PostParams params2 = builder2.build();
        NetworkClient.getInstance().enqueue(params2, DeliveryOrderResponse.class, requestObserver);
    }
    
    @Override
    public final void onUIReady(final BaseCoreActivity baseCoreActivity, final ActiveCheckable view) {
        super.onUIReady(baseCoreActivity, (ContractOrderDetailView)view);
        final Intent intent = ((BaseCoreActivity)this.activity).getIntent();
        // Without an intent or an "order" extra, nothing is shown and no request is made.
        if (intent == null) {
            return;
        }
        this.order = (FuturesOrderResponse)intent.getSerializableExtra("order");
        if (this.order == null) {
            return;
        }
        // getType() and getPlanOrderType() must both be non-null, since equals is called on each.
        if (this.order.getType().equals(ORDER_ENTRUST_TYPE.STOP.getEntrustType()) && !this.order.getPlanOrderType().equals(PLAN_ORDER_ENTRUST_TYPE.STOP_COMMON.getEntrustType())) {
            // a triggered plan order: its trades belong to the executed order
            final String executedOrderId = this.orderId = this.order.getExecutedOrderId();
            final ResultCallback resultCallback = new ResultCallback(7, this);
            final GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
            builder.url = app.common.AppUtils.contractOrder;
            builder.addParam(executedOrderId, "order_id");
            final GetParams params = new GetParams(builder);
            NetworkClient.getInstance().enqueue(params, FuturesOrderResponse.class, resultCallback);
        }
        else {
            this.orderId = this.order.getOrderId();
        }
        ((ContractOrderDetailActivity)((ContractOrderDetailView)getUI())).showOrder(this.order);
        // The order is shown from the intent first, and then trades load from the first page using
        // the id chosen above.
        this.loadTrades(false);
    }
}
