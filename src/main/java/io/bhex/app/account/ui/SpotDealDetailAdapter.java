/*
 * Binds each spot trade fill into a detail row showing time, price, quantity, total amount, fee
 * and trade id. A copy button gets an OrderDealTradeClickListener for that fill. Each number is
 * scaled to a DataManager precision keyed by symbol id plus a token id, then passed through
 * AppUtils.trimNumber.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import util.StringUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.List;

public final class SpotDealDetailAdapter extends GlobalBaseQuickAdapter {
    public static Context contextOf(SpotDealDetailAdapter orderDealDetailAdapter) {
        return orderDealDetailAdapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        OrderDealDetailResponse.DealDetail item = (OrderDealDetailResponse.DealDetail) o;
        helper.setText(R.id.detail_order_deal_time, AppUtils.formatTime(Long.valueOf(item.getTime()), "yyyy/MM/dd HH:mm:ss"));
        // Price and amount both use the precision keyed by symbol id plus quote token id, while
        // quantity uses symbol id plus base token id.
        int priceDigits = DataManager.getInstance().getPrecision(item.getSymbolId() + item.getQuoteTokenId());
        int quantityDigits = DataManager.getInstance().getPrecision(item.getSymbolId() + item.getBaseTokenId());
        int amountDigits = DataManager.getInstance().getPrecision(item.getSymbolId() + item.getQuoteTokenId());
        Object[] amountArgs = new Object[2];
        // The total is quantity times price via AppUtils.multiply, scaled to the quote precision
        // and paired with the quote token name. For example, quantity 0.5 and price 20 give 10
        // before scaling.
        amountArgs[0] = AppUtils.trimNumber(AppUtils.setScale(amountDigits, String.valueOf(AppUtils.multiply(item.getQuantity(), item.getPrice()))));
        amountArgs[1] = item.getQuoteTokenName();
        // Evaluated from the inside out. The price text goes to setTextWithBuilder first, and the
        // returned builder is extended with the quantity and base token name for the amount view.
        // The builder from that call is then extended with the formatted total for
        // detail_order_deal_money.
        helper.setText(R.id.detail_order_deal_money, StringUtils.setTextWithBuilder(R.id.detail_order_deal_amount, helper, StringUtils.setTextWithBuilder(R.id.detail_order_deal_price, helper, AppUtils.trimNumber(AppUtils.setScale(priceDigits, item.getPrice())) + " " + item.getQuoteTokenName()).append(AppUtils.trimNumber(AppUtils.setScale(quantityDigits, item.getQuantity()))).append(" ").append(item.getBaseTokenName()).toString()).append(String.format("%s %s", amountArgs)).toString());
        // An empty fee, or one of zero or below, shows "0". A positive fee is scaled to 8 places
        // and followed by the fee token name. A fee text that is not a number makes Double.valueOf
        // throw NumberFormatException.
        if(TextUtils.isEmpty(item.getFee())) {
            helper.setText(R.id.detail_order_fee, "0");
        }
        else if(Double.valueOf(item.getFee()) > 0) {
            helper.setText(R.id.detail_order_fee, AppUtils.trimNumber(AppUtils.setScale(8, item.getFee())) + " " + item.getFeeTokenName());
        }
        else {
            helper.setText(R.id.detail_order_fee, "0");
        }

        helper.setText(R.id.detail_order_id, item.getTradeId());
        helper.setImageResource(R.id.trade_id_copy_btn, R.drawable.ic_xp_assets_copy);
        helper.getView(R.id.trade_id_copy_btn).setOnClickListener(new OrderDealTradeClickListener(this, item));
    }

    public SpotDealDetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
