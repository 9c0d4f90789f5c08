/*
 * Binds open spot orders to item_open_order_new rows: side text and colour, pair, time, price,
 * entrust title and amount, and the executed quantity in base-token precision. The cancel button
 * is registered for child clicks.
 */
package io.bhex.app.trade.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.ArrayList;

public class OpenOrdersAdapter extends GlobalBaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Fixed to true by the only constructor, so the pair is shown on every row.
     */
    public final boolean showCoinPair;

    public OpenOrdersAdapter(ArrayList<OrderBean> data) {
        super(R.layout.item_open_order_new, data);
        showCoinPair = true;
    }

    @Override
    public final void convert(BaseViewHolder helper, OrderBean object) {
        OrderBean orderBean = object;
        String orderSide = AppUtils.getSideText(mContext, orderBean.getSide());
        int orderSideColor = AppUtils.getSideColor(mContext, orderBean.getSide());
        // 订单方向
        helper.setText(R.id.tvOrderSide, orderSide);
        helper.setTextColor(R.id.tvOrderSide, orderSideColor);
        // 币对
        if (showCoinPair) {
            helper.setText(R.id.tvCoinPair, new StringBuilder(orderBean.getBaseTokenName()).append("/")
                    .append(orderBean.getQuoteTokenName()).toString());
            helper.setVisible(R.id.tvCoinPair, true);
        } else {
            helper.setVisible(R.id.tvCoinPair, false);
        }

        // The order time string is parsed with Long.parseLong, which throws on non-numeric text.
        helper.setText(R.id.tvOrderTime, AppUtils.formatDate(Long.parseLong(orderBean.getTime()),
                "yyyy/MM/dd HH:mm:ss"));
        // 限时价格 | 市价
        helper.setText(R.id.tvPrice, AppUtils.getPriceText(mContext, orderBean));
        // 委托金额 | 委托数量
        helper.setText(R.id.tvEntrustTitle, AppUtils.getEntrustTitle(mContext, orderBean));
        helper.setText(R.id.tvEntrustAmount, AppUtils.getEntrustAmountText(orderBean));
        // The precision key is the symbol id joined with the base token id, and the formatted
        // executed quantity is followed by a space and the base token name.
        helper.setText(R.id.tvExecutedAmount, AppUtils.formatDigits(DataManager.getInstance().getPrecision(orderBean.getSymbolId() + orderBean.getBaseTokenId()), orderBean.getExecutedQty()) + " "
                + orderBean.getBaseTokenName());

        // Registers the cancel button so taps reach the adapter's child-click listener with this
        // row's position instead of counting as an item click.
        helper.addOnClickListener(R.id.btnCancelOrder);
    }
}
