/*
 * Lists a user's finished option trades using a list fragment whose presenter starts with an empty
 * orders list. The inner adapter binds each DealDetail row: the side label and its color, the
 * symbol name, the time, the price and executed amount, the quantity in option units, and the fee.
 * Price and executed amount use the precision stored under the symbol id plus the quote token id.
 * Quantity uses the precision stored under the symbol id plus the base token id.
 */
package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import base.mvp.BaseListFragment;
import util.StringUtils;
import io.bhex.app.account.presenter.OptionHistoryDealView;
import io.bhex.app.account.presenter.OrderDealDetailPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import app.base.fragment.FragmentCallbacks;
import app.base.fragment.ActiveCheckable;
import java.util.ArrayList;
import java.util.List;

public class OptionHistoryDealRecordFragment extends BaseListFragment<OrderDealDetailPresenter, OptionHistoryDealView> implements OptionHistoryDealView {
    @Override
    public final FragmentCallbacks createPresenter() {
        OrderDealDetailPresenter dealPresenter = new OrderDealDetailPresenter();
        // The presenter starts with an empty list, not null, so the adapter can be given it before
        // any data arrives.
        dealPresenter.orders = new ArrayList<>();
        return dealPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    /**
     * This is an inner class, not a static one, so convert can call the fragment's getString for
     * the option unit.
     */
    public class OptionOpenOrdersAdapter extends GlobalBaseQuickAdapter {

        public OptionOpenOrdersAdapter(List orders) {
            super(R.layout.item_history_option_deal_layout, orders);
        }

        @Override
        public final void convert(BaseViewHolder helper, Object o) {
            // Items are cast to DealDetail; a null entry returns without binding anything.
            OrderDealDetailResponse.DealDetail item = (OrderDealDetailResponse.DealDetail) o;
            if (item == null) {
                return;
            }
            helper.setText(R.id.order_buy_type, AppUtils.getSideLabel(mContext, item.getSide()));
            helper.setTextColor(R.id.order_buy_type, AppUtils.getSideColor(mContext, item.getSide()));
            helper.setText(R.id.order_coin_name, item.getSymbolName());
            // The pattern puts the clock time first and the year/month/day after it.
            helper.setText(R.id.order_time, AppUtils.formatTime(Long.valueOf(item.getTime()), "HH:mm:ss yyyy/MM/dd"));

            // The precision key joins the symbol id and the quote token id; both price and
            // executed amount are formatted to this scale.
            int scale = DataManager.getInstance().getPrecision(item.getSymbolId() + item.getQuoteTokenId());
            // The text shows the price and the quote token name, followed by the executed amount
            // and the quote token name again.
            helper.setText(R.id.order_deal_price,
                    StringUtils.createSpannable(R.id.order_price, helper, AppUtils.formatAmount(scale, item.getPrice()) + " " + item.getQuoteTokenName())
                            .append(AppUtils.formatAmount(scale, item.executedAmount)).append(" ").append(item.getQuoteTokenName()).toString());
            // Quantity uses a separate precision keyed by the symbol id and the base token id, and
            // is followed by the option unit string, not a token name.
            String quoteEntrustAmount = AppUtils.formatAmount(DataManager.getInstance().getPrecision(item.getSymbolId() + item.getBaseTokenId()), item.getQuantity()) + " " + OptionHistoryDealRecordFragment.this.getString(R.string.string_option_unit);
            helper.setText(R.id.order_entrust_amount, quoteEntrustAmount);

            // The fee is first rounded to 8 decimals by roundTo, then formatted by formatNumber,
            // and is followed by the fee token's name.
            String feeStr = AppUtils.formatNumber(AppUtils.roundTo(8, item.getFee())) + " " + item.getFeeTokenName();
            helper.setText(R.id.order_deal_fee, feeStr);
            helper.getConvertView().setOnClickListener(v -> {
            });
        }
    }

}
