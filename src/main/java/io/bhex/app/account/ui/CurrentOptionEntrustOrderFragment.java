/*
 * Lists the user's open option orders in a BaseListFragment whose CurrentOptionOrderPresenter gets
 * its empty order list here. OptionOpenOrdersAdapter turns each OrderBean into a row with side,
 * symbol, time, price and quantities, and registers the row's revoke button as a child click. The
 * adapter's child-click listener then receives revoke taps.
 */
package io.bhex.app.account.ui;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import base.mvp.BaseListFragment;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import io.bhex.app.account.presenter.CurrentOptionOrderPresenter;
import io.bhex.app.account.presenter.InviteRewardView;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权 当前委托
 */
public class CurrentOptionEntrustOrderFragment extends BaseListFragment<CurrentOptionOrderPresenter, InviteRewardView> implements InviteRewardView {
    @Override
    public final FragmentCallbacks createPresenter() {
        // Starts with an empty list so a load-more before the first result asks for page one.
        CurrentOptionOrderPresenter presenter = new CurrentOptionOrderPresenter();
        presenter.orders = new ArrayList<>();
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    /**
     * The open option orders; each row has a revoke button (child click R.id.revoke_order).
     */
    public static class OptionOpenOrdersAdapter extends GlobalBaseQuickAdapter {
        /**
         * Source of the strings, side texts and colours used while binding rows.
         */
        public final FragmentActivity activity;

        public OptionOpenOrdersAdapter(FragmentActivity activity, List list) {
            super(R.layout.item_option_entrust_order_layout, list);
            this.activity = activity;
        }

        @Override
        public final void convert(BaseViewHolder helper, Object object) {
            // Rows must hold OrderBean; a null row returns before any text is set, so a recycled
            // holder keeps the previous row's values.
            OrderBean item = (OrderBean) object;
            if (item == null) {
                return;
            }
            helper.setText(R.id.order_buy_type, AppUtils.getOptionSideText(activity, item.getSide()));
            helper.setTextColor(R.id.order_buy_type, AppUtils.getSideColor(activity, item.getSide()));
            helper.setText(R.id.order_coin_name, item.getSymbolName());
            // The time string is parsed with Long.valueOf, so a non-numeric time throws
            // NumberFormatException; the pattern puts the clock time before the date.
            helper.setText(R.id.order_time, AppUtils.formatDate(Long.valueOf(item.getTime()), "HH:mm:ss yyyy/MM/dd"));
            helper.setText(R.id.order_price, AppUtils.getOrderPriceText(activity, item));
            helper.setText(R.id.order_entrust_amount, AppUtils.formatNumber(item.getOrigQty()) + " " + activity.getString(R.string.string_option_unit));
            // Only the executed quantity is rounded, to the precision stored under symbol id plus
            // base token id; the entrusted amount above goes through formatNumber without a
            // precision.
            helper.setText(R.id.order_deal_amount, AppUtils.formatByPrecision(DataManager.getInstance().getPrecision(item.getSymbolId() + item.getBaseTokenId()), item.getExecutedQty()) + " " + activity.getString(R.string.string_option_unit));
            // Makes taps on the revoke button reach the adapter's child-click listener instead of
            // the row's item click.
            helper.addOnClickListener(R.id.revoke_order);
        }
    }
}
