/*
 * Lists the user's option holdings in a BaseListFragment whose BalanceListPresenter gets its empty
 * balance list here. OptionHoldOrdersAdapter turns each holding into a row: buy or sell is decided
 * by the sign of position, prices carry the quote token name, and quantities carry the option unit
 * with their sign removed. Each bind attaches an OptionHoldOrderDialogListener to the row's close
 * button, carrying the adapter and that row's holding.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import base.mvp.BaseListFragment;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import io.bhex.app.account.presenter.BalanceListPresenter;
import io.bhex.app.account.presenter.InviteRewardView;
import io.bhex.app.account.presenter.OptionHoldOrderView;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权 当前持仓
 */
public class CurrentOptionHoldOrderFragment extends BaseListFragment<BalanceListPresenter, InviteRewardView> implements InviteRewardView, OptionHoldOrderView {
    @Override
    public final FragmentCallbacks createPresenter() {
        // Starts with an empty list so a load-more before the first result asks for page one.
        BalanceListPresenter presenter = new BalanceListPresenter();
        presenter.balances = new ArrayList<>();
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    /**
     * The option holdings; the close button opens the close dialog of its row.
     */
    public static class OptionHoldOrdersAdapter extends GlobalBaseQuickAdapter {
        /**
         * Source of the strings and rise/fall colours used while binding rows.
         */
        public final FragmentActivity activity;

        public OptionHoldOrdersAdapter(FragmentActivity activity, List list) {
            super(R.layout.item_option_hold_order_layout, list);
            this.activity = activity;
        }

        @Override
        public final void convert(BaseViewHolder helper, Object object) {
            // Rows must hold OptionHoldOrderBean; a null row returns before any view is touched.
            OptionHoldOrderResponse.OptionHoldOrderBean item = (OptionHoldOrderResponse.OptionHoldOrderBean) object;
            if (item == null) {
                return;
            }
            // The unit keeps a leading space, so a price of 1.5 with quote token "Q" shows as "1.5
            // Q".
            String unit = " " + item.quoteTokenName;
            String optionUnit = " " + activity.getString(R.string.string_option_unit);
            // A position starting with "-" is the sell side; quantities show without the sign.
            boolean sell = item.position != null && item.position.startsWith("-");
            helper.setText(R.id.order_buy_type, activity.getString(sell ? R.string.string_sellout : R.string.string_purchase));
            // Sell rows take the fall colour and buy rows the rise colour, matching the side text
            // above.
            helper.setTextColor(R.id.order_buy_type, sell ? AppUtils.getFallColor(activity) : AppUtils.getRiseColor(activity));
            helper.setText(R.id.order_coin_name, item.symbolName);
            helper.setText(R.id.option_indices, AppUtils.formatDisplay(item.getIndices()) + unit);
            helper.setText(R.id.option_strikePrice, AppUtils.formatDisplay(item.getStrikePrice()) + unit);
            helper.setText(R.id.option_hold_price, AppUtils.formatDisplay(item.getAveragePrice()) + unit);
            helper.setText(R.id.option_market_price, AppUtils.formatDisplay(item.getPrice()) + unit);
            // position and availPosition must be numeric strings, because parseDouble throws on
            // null or on other text. "-3" becomes 3.0, is turned back into "3.0" by
            // String.valueOf, and that string goes to formatDisplay.
            helper.setText(R.id.option_position, AppUtils.formatDisplay(String.valueOf(Math.abs(Double.parseDouble(item.position)))) + optionUnit);
            helper.setText(R.id.option_availPosition, AppUtils.formatDisplay(String.valueOf(Math.abs(Double.parseDouble(item.availPosition)))) + optionUnit);
            helper.setText(R.id.option_changed, AppUtils.formatDisplay(item.getChanged()) + unit);
            // Margin shows only for the sell side.
            helper.setGone(R.id.option_margin_title, sell);
            helper.setGone(R.id.option_margin, sell);
            // The margin text is set even on buy rows, where the view is hidden.
            helper.setText(R.id.option_margin, AppUtils.formatDisplay(item.margin) + unit);
            helper.setText(R.id.option_positionRights, AppUtils.formatDisplay(item.getPositionRights()) + unit);
            // The rate is shown as given, inside brackets with a percent sign, so "-2.5" shows as
            // "(-2.5%)".
            helper.setText(R.id.option_changed_rate, "(" + item.getChangedRate() + "%)");
            // The colour follows changed, not the rate: a leading "-" gives the fall colour, while
            // an empty or null value gives the rise colour.
            helper.setTextColor(R.id.option_changed_rate, !TextUtils.isEmpty(item.getChanged()) && item.getChanged().startsWith("-")
                    ? AppUtils.getFallColor(activity) : AppUtils.getRiseColor(activity));
            // A new listener is made on every bind, so a recycled close button always acts on the
            // holding just bound to it.
            helper.getView(R.id.order_close).setOnClickListener(new OptionHoldOrderDialogListener(this, item));
        }
    }
}
