/*
 * Fills one row of an order's trade list from an OrderDealDetailResponse.DealDetail. It shows the
 * time, price, quantity, the amount computed from them, the fee and the trade id, and it wires a
 * copy button for the trade id.
 */
package io.bhex.app.account.ui;

import com.ie.exchange.R;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.List;

import util.StringUtils;
public final class OrderDealDetailAdapter extends GlobalBaseQuickAdapter {
    public OrderDealDetailAdapter(int i, List list) {
        super(i, list);
    }

    /**
     * mContext is a protected field of BaseQuickAdapter, and this static accessor lets other
     * classes reach it.
     */
    public static Context contextOf(OrderDealDetailAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        OrderDealDetailResponse.DealDetail dealDetail = (OrderDealDetailResponse.DealDetail) obj;
        baseViewHolder.setText(R.id.detail_order_deal_time, AppUtils.formatDate(Long.valueOf(dealDetail.getTime()).longValue(), "HH:mm:ss yyyy/MM/dd"));
        // Each precision is looked up by the symbol id joined with a token id. Price and amount
        // both use the quote token key, and quantity uses the base token key.
        int priceDigits = DataManager.getInstance().getPrecision(dealDetail.getSymbolId() + dealDetail.getQuoteTokenId());
        int quantityDigits = DataManager.getInstance().getPrecision(dealDetail.getSymbolId() + dealDetail.getBaseTokenId());
        int amountDigits = DataManager.getInstance().getPrecision(dealDetail.getSymbolId() + dealDetail.getQuoteTokenId());
        // The innermost call gets the price text for the price view and returns a builder. The
        // quantity text and base token name are appended to it, and the result goes to the amount
        // view. The outer returned builder then receives quantity times price. For example,
        // quantity 2 and price 3.5 give 7 before scaling.
        StringBuilder builder = StringUtils.setTextAndNewBuilder(R.id.detail_order_deal_amount, baseViewHolder, StringUtils.setTextAndNewBuilder(R.id.detail_order_deal_price, baseViewHolder, AppUtils.formatDisplay(AppUtils.formatScale(priceDigits, dealDetail.getPrice())) + " " + dealDetail.getQuoteTokenName()).append(AppUtils.formatDisplay(AppUtils.formatScale(quantityDigits, dealDetail.getQuantity()))).append(" ").append(dealDetail.getBaseTokenName()).toString()).append(AppUtils.formatDisplay(AppUtils.formatScale(amountDigits, String.valueOf(AppUtils.multiply(dealDetail.getQuantity(), dealDetail.getPrice())))));
        builder.append(" ");
        builder.append(dealDetail.getQuoteTokenName());
        baseViewHolder.setText(R.id.detail_order_deal_money, builder.toString());
        // An empty fee, and a fee of zero or below, both show "0". Any other fee must parse as a
        // number, and it is shown to 8 decimals with its token name.
        if (!TextUtils.isEmpty(dealDetail.getFee())) {
            if (Double.valueOf(dealDetail.getFee()).doubleValue() > 0.0d) {
                baseViewHolder.setText(R.id.detail_order_fee, AppUtils.formatDisplay(AppUtils.formatScale(8, dealDetail.getFee())) + " " + dealDetail.getFeeTokenName());
            } else {
                baseViewHolder.setText(R.id.detail_order_fee, "0");
            }
        } else {
            baseViewHolder.setText(R.id.detail_order_fee, "0");
        }
        baseViewHolder.setText(R.id.detail_order_id, dealDetail.getTradeId());
        // Each bind gives the copy button a new listener that holds this row's deal.
        baseViewHolder.getView(R.id.trade_id_copy_btn).setOnClickListener(new DealTradeClickListener(this, dealDetail));
    }
}
