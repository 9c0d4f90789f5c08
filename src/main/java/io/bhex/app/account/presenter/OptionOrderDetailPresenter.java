/*
 * Fills the option order detail screen from an OrderBean passed in the launching Intent, then
 * pages through that order's fills. onUIReady reads the "order" extra, keeps its id and writes
 * symbol, side, prices, type, status, time, quantities, deal total and summed fees into the
 * activity's views. It then calls loadDealDetails for the first page. loadDealDetails posts
 * account_id, order_id and a limit of 20 to the option match info endpoint and adds a trade id
 * cursor when loading more. OrderDealDetailCallback receives the result.
 */
package io.bhex.app.account.presenter;

import android.widget.TextView;
import android.content.Intent;
import android.text.TextUtils;

import com.ie.exchange.R;

import io.bhex.app.account.ui.OptionOrderDetailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.support.UserManager;
import util.StringUtils;
import java.util.Iterator;
import java.util.List;

public final class OptionOrderDetailPresenter extends BaseAppCompatActivity {

    /**
     * Order read from the launching Intent; it stays null when the extra is missing.
     */
    public OrderBean order;

    public String orderId;
    /**
     * Paging cursor read from dealList when loading more and sent as the trader_id parameter.
     */
    public String tradeId;
    /**
     * Deal details loaded so far; loadDealDetails casts its entries to DealDetail.
     */
    public List dealList;

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable iView) {
        super.onUIReady(activity, iView);
        Intent startIntent = ((BaseCoreActivity) this.activity).getIntent();
        // Without an Intent or an order extra, the views stay empty and no deal request is sent.
        if (startIntent == null) {
            return;
        }
        this.order = (OrderBean) startIntent.getSerializableExtra("order");
        if (this.order == null) {
            return;
        }
        this.orderId = order.getOrderId();

        OrderBean order = this.order;
        OptionOrderDetailActivity detailActivity = (OptionOrderDetailActivity) getUI();
        // Any exception while filling the views is caught. Fields after the failing one stay
        // unset, but the deal list is still requested.
        try {
            detailActivity.coinPairView.setText(order.getSymbolName());
            detailActivity.buyModeView.setText(AppUtils.getSideText(detailActivity, order.getSide()));
            detailActivity.buyModeView.setTextColor(AppUtils.getSideColor(detailActivity, order.getSide()));
            detailActivity.orderPriceView.setText(AppUtils.getPriceText(detailActivity, order));
            detailActivity.priceModeView.setText(AppUtils.getOrderTypeText(detailActivity, order.getType()));
            detailActivity.statusView.setText(AppUtils.getStatusText(detailActivity, order));
            ((TextView) detailActivity.headerView.findViewById(R.id.detail_order_time)).setText(AppUtils.getOrderTime(order));
            detailActivity.avgPriceView.setText(AppUtils.getAvgPriceText(detailActivity, order));
            // Quantity precision is looked up by the symbol id joined with the base token id.
            int digits = DataManager.getInstance().getPrecision(order.getSymbolId() + order.getBaseTokenId());
            detailActivity.entrustAmountView.setText(AppUtils.formatNumber(digits, order.getOrigQty()) + " "
                    + detailActivity.getString(R.string.string_option_unit));
            detailActivity.dealAmountView.setText(AppUtils.formatNumber(digits, order.getExecutedQty()) + " "
                    + detailActivity.getString(R.string.string_option_unit));
            detailActivity.totalDealMoneyView.setText(AppUtils.getDealTotal(order));
            // All FeeDetail amounts are summed with AppUtils.add. A positive total is shown with
            // trailing zeros trimmed, followed by the quote token name. A zero total or a null fee
            // list shows "0" plus the quote token name.
            if (order.getFees() != null) {
                Iterator<OrderBean.FeeDetail> iterator = order.getFees().iterator();
                double fee = 0.0;
                while (iterator.hasNext()) {
                    fee = AppUtils.add(fee, Double.valueOf(iterator.next().getFee()));
                }
                if (fee > 0.0) {
                    detailActivity.totalFeeView.setText(AppUtils.trimZeros(String.valueOf(fee)) + " "
                            + order.getQuoteTokenName());
                } else {
                    detailActivity.totalFeeView.setText("0 " + order.getQuoteTokenName());
                }
            } else {
                detailActivity.totalFeeView.setText("0 " + order.getQuoteTokenName());
            }
        } catch (Exception e) {}

        loadDealDetails(false);
    }

    public final void loadDealDetails(boolean loadMore) {
        String pageToken = "";
        // When loading more with a non-empty dealList, tradeId takes the trade id of the entry
        // that StringUtils.getItem returns for argument 1. Otherwise the previous tradeId is kept.
        if(loadMore){
            if(this.dealList != null && !this.dealList.isEmpty()){
                OrderDealDetailResponse.DealDetail item = (OrderDealDetailResponse.DealDetail) StringUtils.getItem(1, this.dealList);
                this.tradeId = item.getTradeId();
            }
        }
        // A first-page load never sends a cursor, even when tradeId is already set.
        if(loadMore && !TextUtils.isEmpty(this.tradeId)){
            pageToken = this.tradeId;
        }
        String orderId = this.orderId;
        OrderDealDetailCallback callback = new OrderDealDetailCallback(this, loadMore);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.optionMatchInfo;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(orderId, "order_id");
        builder.addParam(20, "limit");
        if (!TextUtils.isEmpty(pageToken)) {
            builder.addParam(pageToken, "trader_id");
        }
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, OrderDealDetailResponse.class, callback);
    }
}
