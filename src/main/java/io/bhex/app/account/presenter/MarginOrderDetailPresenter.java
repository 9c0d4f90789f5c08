/*
 * Shows one margin order and pages through its trade records. onUIReady reads the OrderBean passed
 * in the intent extra "order", hands it to the detail activity, fills every header field from it
 * and requests the first page of deals. loadDeals builds a GET request on the margin match-info
 * endpoint for orderId, with a limit of 20 and, for later pages, a trader_id cursor. The response
 * goes to OrderDealCallback along with the more flag.
 */
package io.bhex.app.account.presenter;

import android.widget.TextView;

import com.ie.exchange.R;
import android.content.Intent;
import android.text.TextUtils;

import util.StringUtils;
import app.network.NetworkClient;
import io.bhex.app.account.ui.MarginOrderDetailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

import java.util.List;

public class MarginOrderDetailPresenter extends BaseAppCompatActivity {
    /**
     * Raw list read by loadDeals to find the next-page cursor; it is never assigned in this class.
     */
    public List dealRecords;
    /**
     * Cursor for the next page. It keeps its last value between calls and is only overwritten on a
     * more-request when records are present.
     */
    public String traderId;
    public String orderId;
    public OrderBean order;



    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, view);

        Intent intent = ((BaseCoreActivity) this.activity).getIntent();
        if (intent != null) {
            // Without the extra, or with a null order, the screen stays unfilled and no deals are
            // requested.
            order = (OrderBean) intent.getSerializableExtra("order");

            if (order != null) {
                orderId = order.getOrderId();
                MarginOrderDetailActivity detailActivity = (MarginOrderDetailActivity) getUI();
                OrderBean detail = this.order;
                detailActivity.order = detail;
                detailActivity.coinPairView.setText(detail.getBaseTokenName() + "/" + detail.getQuoteTokenName());
                detailActivity.buyModeView.setText(AppUtils.getSideText(detailActivity, detail.getSide()));
                detailActivity.buyModeView.setTextColor(AppUtils.getSideColor(detailActivity, detail.getSide()));
                detailActivity.orderPriceView.setText(AppUtils.getPriceText(detailActivity, detail));
                detailActivity.priceModeView.setText(AppUtils.getOrderTypeText(detailActivity, detail.getType()));
                detailActivity.entrustAmountView.setText(AppUtils.getAmountText(detailActivity, detail));
                detailActivity.dealAmountView.setText(AppUtils.getDealAmountText(detail));
                detailActivity.avgDealPriceView.setText(AppUtils.getAvgPriceText(detailActivity, detail));
                detailActivity.totalDealView.setText(AppUtils.getTotalText(detail));
                ((TextView) detailActivity.headerView.findViewById(R.id.detail_order_total_fee)).setText(AppUtils.getFeeText(detail));
                ((TextView) detailActivity.headerView.findViewById(R.id.detail_order_time)).setText(AppUtils.getTimeText(detail));
                detailActivity.orderIdView.setText(detail.getOrderId());
                loadDeals(false);
            }
        }

    }



    public void loadDeals(boolean more){
        if(more){
            if(dealRecords != null && !dealRecords.isEmpty()){
                // The cursor is the trade id of the element that StringUtils.getItem(1,
                // dealRecords) returns.
                this.traderId = ((OrderDealDetailResponse.DealDetail)StringUtils.getItem(1, dealRecords)).getTradeId();
            }
        }
        // A first-page request sends no cursor, even if the field still holds one. A more-request
        // with no records reuses the previous cursor.
        String traderId = more && !TextUtils.isEmpty(this.traderId) ? this.traderId : "";

        String orderId = this.orderId;
        OrderDealCallback callback = new OrderDealCallback(this, more);
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = app.common.AppUtils.marginMatchInfo;
        builder.addParam(orderId, "order_id");
        builder.addParam(20, "limit");
        if (!TextUtils.isEmpty(traderId)) {
            builder.addParam(traderId, "trader_id");
        }
        GetParams params = new GetParams(builder);
        NetworkClient.getInstance().enqueue(params, OrderDealDetailResponse.class, callback);
    }



}
