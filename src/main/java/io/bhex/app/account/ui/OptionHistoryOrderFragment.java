/*
 * Lists historical option orders. The fragment gives an OrderCancelPresenter an empty orders list
 * and acts as its own view. The static adapter binds each OrderBean to a row, using the activity
 * it was given for strings, colors and side text. Average price and executed quantity are
 * formatted with precisions that DataManager looks up by the symbol id joined with a token id.
 * Tapping a row passes the adapter and the order to OptionHistoryOrderDetailClickListener.
 */
package io.bhex.app.account.ui;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import base.mvp.BaseListFragment;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import util.StringUtils;
import io.bhex.app.account.presenter.InviteRewardView;
import io.bhex.app.account.presenter.OrderCancelPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权 历史委托
 */
public class OptionHistoryOrderFragment extends BaseListFragment<OrderCancelPresenter, InviteRewardView> implements InviteRewardView {
    @Override
    public final FragmentCallbacks createPresenter() {
        OrderCancelPresenter presenter =  new OrderCancelPresenter();
        presenter.orders = new ArrayList<>();
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    public static class OptionHistoryOrderAdapter extends GlobalBaseQuickAdapter {
        /**
         * The adapter is static and has no fragment reference, so this activity supplies every
         * string and color it uses.
         */
        public final FragmentActivity activity;

        public OptionHistoryOrderAdapter(FragmentActivity activity, List list) {
            super(R.layout.item_history_option_order_layout, list);
            this.activity = activity;
        }

        @Override
        public final void convert(BaseViewHolder helper, Object object) {
            OrderBean item = (OrderBean) object;
            // A null entry returns before any view is touched.
            if(item == null){
                return;
            }
            int colorId = AppUtils.getSideColor(activity, item.getSide());
            helper.setText(R.id.order_buy_type, AppUtils.getOptionSideText(activity, item.getSide()));
            helper.setTextColor(R.id.order_buy_type, colorId);
            helper.setText(R.id.order_coin_name, item.getSymbolName());
            // getTime must hold a numeric string; Long.valueOf throws on anything else.
            helper.setText(R.id.order_time, AppUtils.formatDate(Long.valueOf(item.getTime()), "HH:mm:ss yyyy/MM/dd"));
            helper.setText(R.id.order_price,AppUtils.getOrderPriceText(activity, item));

            // The average price uses the precision keyed by symbolId+quoteTokenId and is followed
            // by the quote token name. The returned builder is then extended with the original
            // quantity and unit for the entrust amount view.
            StringBuilder sb = StringUtils.setTextAndNewBuilder(R.id.order_deal_price, helper, AppUtils.formatByPrecision(DataManager.getInstance().getPrecision(item.getSymbolId() + item.getQuoteTokenId()), item.getAvgPrice()) + " " + item.getQuoteTokenName());
            StringBuilder sb2 = sb.append(AppUtils.formatNumber(item.getOrigQty())).append(" ");
            StringBuilder sb3 = sb2.append(activity.getString(R.string.string_option_unit));
            helper.setText(R.id.order_entrust_amount,sb3.toString());

            // The executed quantity uses the precision keyed by the base token id, not the quote
            // token id used for the price above.
            helper.setText(R.id.order_deal_amount, AppUtils.formatByPrecision(DataManager.getInstance().getPrecision(item.getSymbolId() + item.getBaseTokenId()), item.getExecutedQty()) + " " + activity.getString(R.string.string_option_unit));
            helper.setText(R.id.order_deal_status, AppUtils.getOrderStatusText(activity, item));
            // The whole row is clickable, not a single button.
            helper.getConvertView().setOnClickListener(new OptionHistoryOrderDetailClickListener(this, item));
        }
    }
}
