/*
 * Binds futures trade-history records to list rows for a FragmentActivity. getDefItemViewType
 * splits trial records (type 1) from regular ones (type 0). onCreateDefViewHolder inflates the
 * matching layout and retunes the typography of the regular layout once per created holder.
 * convert then fills each row on every bind. Display names, price and amount units, and the quote
 * token in the profit label all come from the coin pair that DataManager holds for the record's
 * symbol id, and the profit pair is shown only for closing trades.
 */
package io.bhex.app.trade.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import trade.TradeRecord;

import io.bhex.app.otc.ui.CodeClickListener;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.app.view.UnitTextView;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.ArrayList;

import app.util5.CrashReportHolder;

import app.tls.TradeViewHelper;

import androidx.core.content.res.ResourcesCompat;

public class FuturesHistoryTradeAdapter extends GlobalBaseQuickAdapter<TradeRecord, BaseViewHolder> {
    public final FragmentActivity activity;
    /**
     * Chooses the leverage binder in convert: the position variant writes into R.id.orderLeverage,
     * while the order variant is given no view id.
     */
    public final boolean showLeverage;

    public FuturesHistoryTradeAdapter(FragmentActivity activity, ArrayList<TradeRecord> data, boolean showLeverage) {
        super(R.layout.item_futures_history_trade_order_layout, data);
        this.activity = activity;
        this.showLeverage = showLeverage;
    }

    /**
     * A null item counts as regular, so it gets type 0 and the regular layout.
     */
    @Override
    public final int getDefItemViewType(int i) {
        final TradeRecord item = getItem(i);
        if (item != null && item.isTrial()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == 1 ? R.layout.item_futures_history_trade_trial_order_layout :
                R.layout.item_futures_history_trade_order_layout;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Only regular rows are restyled; trial rows keep the styles from their own layout. The
        // loop expects title1 to title4 and value1 to value4 in the regular layout, each value
        // view holding a child with id value.
        if (viewType == 0) {
            // applyDimension with SP scales by the display's scaled density, so at a scaled
            // density of 3 the 20sp label line height is 60 px and the 18sp value line height is
            // 54 px.
            int labelSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    20, view.getResources().getDisplayMetrics()));
            int valueSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    18, view.getResources().getDisplayMetrics()));
            Typeface tvTypeface = ResourcesCompat.getFont(view.getContext(), R.font.inter_regular);
            int[] labelIds = new int[]{R.id.title1, R.id.title2, R.id.title3, R.id.title4};
            int[] valueIds = new int[]{R.id.value1, R.id.value2, R.id.value3, R.id.value4};
            for (int i = 0; i < 4; i++) {
                CrashReportHolder.setLineHeight(view.findViewById(labelIds[i]), labelSize);
                View valueContainer = view.findViewById(valueIds[i]);
                TextView valueText = valueContainer.findViewById(R.id.value);
                valueText.setTypeface(tvTypeface, Typeface.NORMAL);
                valueText.setIncludeFontPadding(false);
                // Using the line height as minimum height keeps each value at least one line tall,
                // while setSingleLine(false) below lets long numbers wrap.
                valueText.setMinHeight(valueSize);
                valueText.setLetterSpacing(-0.02f);
                valueText.setSingleLine(false);
                valueText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                CrashReportHolder.setLineHeight(valueText, valueSize);
            }
        }
        return new BaseViewHolder(view);
    }

    @Override
    public final void convert(BaseViewHolder helper, TradeRecord object) {
        TradeRecord trade = object;
        if (trade == null) {
            return;
        }
        helper.setGone(R.id.tvTrialTag, object.isTrial());
        TextView orderStatus = helper.getView(R.id.order_status);
        TradeViewHelper.bindLiquidationTag(orderStatus, object.getLiquidationType());
        String tradeSide = object.getSide();
        CoinPairBean resultBean = DataManager.getInstance().getCoinPair(object.getSymbolId());
        // Falls back to the record's own symbol name when DataManager has no coin pair for the
        // symbol id.
        String coinPairName = resultBean == null ? object.getSymbolName() : AppUtils.getSymbolDisplayName(resultBean);
        int side_color_id = R.id.order_buy_type;
        int pair_name_id = R.id.order_coin_name;
        TradeViewHelper.bindDirectionAndSymbol(activity, helper, side_color_id, pair_name_id, tradeSide, coinPairName);
        if (showLeverage) {
            TradeViewHelper.bindPositionLeverage(activity, helper, R.id.orderLeverage,
                    object.getSide(),
                    object.getMarginType(), object.getNominalLeverage(), object.getLeverage());
        } else {
            TradeViewHelper.bindOrderLeverage(activity, helper, object.getSide(),
                    object.getMarginType(), object.getNominalLeverage(), object.getLeverage());
        }
        // The record time is a string parsed as a long, so a non-numeric value throws
        // NumberFormatException here.
        helper.setText(R.id.order_time, AppUtils.formatTime(Long.valueOf(object.getTime()).longValue()));
        CoinPairBean coinPairBean = DataManager.getInstance().getCoinPair(object.getSymbolId());
        helper.setText(R.id.title1, activity.getString(R.string.string_price_ph, AppUtils.getPriceUnit(object.getSymbolId())));
        helper.setText(R.id.title2, activity.getString(R.string.string_amount_format, AppUtils.getAmountUnit(coinPairBean)));
        helper.setText(R.id.title3, activity.getString(R.string.string_format_withdraw_fee, object.getFeeTokenName()));
        CoinPairBean quoteBean = DataManager.getInstance().getCoinPair(object.getSymbolId());
        // An unknown pair gives an empty quote token, so the profit label gets an empty suffix.
        String paymentText = quoteBean != null ? quoteBean.getQuoteTokenName() : "";
        helper.setText(R.id.title4, TradeViewHelper.labelWithSuffix(R.string.string_profit_loss, activity, paymentText));
        TradeViewHelper.setMediumValueText(helper.getView(R.id.value1), object.getPrice());
        // Turnover comes from quantity and price through calculateValue with the coin pair, then
        // goes through formatNumber before display.
        String turnover = AppUtils.calculateValue(coinPairBean, object.getQuantity(), object.getPrice());
        TradeViewHelper.setMediumValueText(helper.getView(R.id.value2), AppUtils.formatNumber(turnover));
        TradeViewHelper.setMediumValueText(helper.getView(R.id.value3), object.getFee());
        final boolean closePosition = AppUtils.isCloseSide(object.getSide());
        // setGone shows the view when its flag is true and hides it otherwise, so the fourth title
        // and value appear only for closing trades.
        helper.setGone(R.id.title4, closePosition);
        helper.setGone(R.id.value4, closePosition);
        if (closePosition) {
            // The colour is derived from the PnL value and applied to both the value and the unit
            // text of the UnitTextView.
            int pnlColor = AppUtils.getPnlColor(activity, object.getPnl());
            TradeViewHelper.setMediumValueText(helper.getView(R.id.value4), object.getPnl());
            ((UnitTextView) helper.getView(R.id.value4)).setValueUnitTextColor(pnlColor);
        }
        // A new listener is set on each bind, replacing the one left by a previous record on a
        // recycled row.
        helper.getConvertView().setOnClickListener(new CodeClickListener(3));
    }
}
