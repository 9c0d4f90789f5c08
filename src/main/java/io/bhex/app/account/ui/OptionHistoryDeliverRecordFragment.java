/*
 * Shows option delivery records as a list. The fragment gives an OptionDeliveryRecordPresenter an
 * empty records list and acts as its own view. The inner adapter binds each
 * OptionDeliveryRecordBean to a row, and the sign of available decides the row's side: a leading
 * minus marks a sell-out and shows the margin fields, otherwise it is a purchase with margin
 * hidden. Prices and amounts are formatted with AppUtils and followed by the quote token name or
 * the option unit string. If binding throws, the row is blanked except for the symbol name, and
 * its share listener is removed.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import base.mvp.BaseListFragment;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import io.bhex.app.account.presenter.OptionDeliveryRecordPresenter;
import io.bhex.app.account.presenter.OptionDeliveryRecordView;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权： 历史资产-期权-交割记录
 */
public class OptionHistoryDeliverRecordFragment extends BaseListFragment<OptionDeliveryRecordPresenter,  OptionDeliveryRecordView> implements OptionDeliveryRecordView {

    @Override
    public final FragmentCallbacks createPresenter() {
        OptionDeliveryRecordPresenter presenter = new OptionDeliveryRecordPresenter();
        // The records list starts empty rather than null, so anything that reads it before the
        // first load sees zero items.
        presenter.records = new ArrayList<>();
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }



    /**
     * The adapter is a non-static inner class so it can call the fragment's getString for the
     * option unit label.
     */
    public class OptionDeliveryRecordAdapter extends GlobalBaseQuickAdapter {

        public OptionDeliveryRecordAdapter(List data) {
            super(R.layout.item_option_delivery_record_layout, data);
        }
        @Override
        public final void convert(BaseViewHolder helper, Object object) {
            OptionDeliveryRecordResponse.OptionDeliveryRecordBean item = (OptionDeliveryRecordResponse.OptionDeliveryRecordBean) object;
            // Any exception from here on ends binding for this row at that point. Examples are a
            // null available, or a non-numeric available or settlementTime. The row's values are
            // then cleared so nothing from a recycled row stays shown.
            try {
                int colorId;
                String buytype;
                // The side comes only from the text sign of available. For example, "-3" gives the
                // sell color, the sell-out label and visible margin views, while "3" gives the buy
                // color and the purchase label with margin hidden.
                if (item.available.startsWith("-")) {
                    colorId = AppUtils.getSellColor(mContext);
                    buytype = mContext.getString(R.string.string_sellout);
                    // Rows are recycled, so both branches must set the margin value and its title
                    // explicitly, or a purchase row could keep a previous sell-out row's margin.
                    helper.getView(R.id.option_margin_order).setVisibility(View.VISIBLE);
                    helper.getView(R.id.string_option_margin_order_title).setVisibility(View.VISIBLE);
                } else {
                    colorId = AppUtils.getBuyColor(mContext);
                    buytype = mContext.getString(R.string.string_purchase);
                    helper.getView(R.id.option_margin_order).setVisibility(View.GONE);
                    helper.getView(R.id.string_option_margin_order_title).setVisibility(View.GONE);
                }
                helper.setText(R.id.order_buy_type, buytype);
                helper.setTextColor(R.id.order_buy_type, colorId);
                helper.setText(R.id.order_coin_name, item.symbolName);
                //交割价格
                helper.setText(R.id.option_delivery_price, AppUtils.formatNumber(item.settlementPrice) + " " + item.quoteTokenName);
                //行权价格
                helper.setText(R.id.option_strikePrice, AppUtils.formatNumber(item.strikePrice) + " " + item.quoteTokenName);
                //合约面值
                helper.setText(R.id.option_maxPayOff, AppUtils.formatNumber(item.maxPayOff) + " " + item.quoteTokenName + "/" + OptionHistoryDeliverRecordFragment.this.getString(R.string.string_option_unit));
                //持仓均价
                helper.setText(R.id.option_hold_price, AppUtils.formatNumber(item.averagePrice) + " " + item.quoteTokenName);
                //持有张数
                double available = Double.valueOf(item.available);
                // The count shows the absolute value. For available "-3", parsing gives -3.0,
                // Math.abs gives 3.0, and the string "3.0" is formatted and followed by the unit
                // label.
                helper.setText(R.id.option_position, AppUtils.formatNumber(String.valueOf(Math.abs(available))) + " " + OptionHistoryDeliverRecordFragment.this.getString(R.string.string_option_unit));
                //交割时间
                helper.setText(R.id.option_time_order, AppUtils.formatDate(Long.valueOf(item.settlementTime), "HH:mm:ss yyyy/MM/dd"));
                //参考盈利
                helper.setText(R.id.option_changed, AppUtils.formatNumber(item.changed) + " " + item.quoteTokenName);
                // changedRate is wrapped as it stands, with no number formatting, so "12.5"
                // becomes "(12.5%)".
                helper.setText(R.id.option_changed_rate, "(" + item.changedRate + "%)");
                // The rate color follows the sign of changed, not available. A null or empty
                // changed falls back to the buy color.
                helper.setTextColor(R.id.option_changed_rate, (!TextUtils.isEmpty(item.changed) && item.changed.startsWith("-")) ? AppUtils.getSellColor(mContext) : AppUtils.getBuyColor(mContext));
                //保证金
                helper.setText(R.id.option_margin_order, AppUtils.formatNumber(item.margin) + " " + item.quoteTokenName);
                // The listener holds this adapter and the row's item; the catch block below clears
                // it so a failed row cannot be shared.
                helper.getView(R.id.order_share).setOnClickListener(new OptionDeliveryRecordClickListener(this, item));
            }catch (Exception e) {
                e.printStackTrace();
                // These are the ids of every text set in the try block except order_coin_name,
                // which is written again just below.
                int[] ids = {R.id.order_buy_type, R.id.option_delivery_price, R.id.option_strikePrice, R.id.option_maxPayOff, R.id.option_hold_price, R.id.option_position, R.id.option_time_order, R.id.option_changed, R.id.option_changed_rate, R.id.option_margin_order};
                for (int id : ids) {
                    helper.setText(id, "");
                }
                // The symbol name is put back so a row that failed to bind still shows which
                // contract it is.
                helper.setText(R.id.order_coin_name, item.symbolName);
                helper.getView(R.id.order_share).setOnClickListener(null);
            }

        }

        /** The context the adapter was attached with. */
        public static Context contextOf(OptionDeliveryRecordAdapter adapter) {
            // This reads the adapter library's protected mContext field for code outside the
            // adapter.
            return adapter.mContext;
        }
    }
}
