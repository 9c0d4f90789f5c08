/*
 * Binds open plan orders to item_plan_order_new rows. Every bind writes side, pair, time, status,
 * trigger price, price and entrust fields through AppUtils. When the public triggerMode flag is
 * set, convert then overwrites the side and trigger texts and restyles the top block, the three
 * columns, their labels and values, and the cancel button. applyColumnMargin, styleLabel and
 * styleValue serve only that restyling and size everything in dp through DensityUtils.
 */
package io.bhex.app.trade.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.PlanOrderBean;

import java.util.ArrayList;

import app.di.DensityUtils;

import app.util5.CrashReportHolder;

import androidx.core.content.ContextCompat;

public class PlanOrdersAdapter extends GlobalBaseQuickAdapter<PlanOrderBean, BaseViewHolder> {
    public final boolean showCoinPair;
    /**
     * Not set by the constructor, so it starts false. It must be switched on before rows are bound
     * for the restyled layout to appear.
     */
    public boolean triggerMode;

    public PlanOrdersAdapter(ArrayList<PlanOrderBean> data) {
        super(R.layout.item_plan_order_new, data);
        showCoinPair = true;
    }

    /**
     * Zero width with weight 1 lets a horizontal LinearLayout parent split space equally, and the
     * cast fails unless the column sits in a LinearLayout. start is in dp, so the calls with 0, 8
     * and 8 give three equal columns with an 8dp gap before the second and third.
     */
    public static void applyColumnMargin(LinearLayout column, int start) {
        ViewGroup.LayoutParams rawParams = column.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rawParams;
        params.width = 0;
        params.weight = 1;
        params.setMarginStart(DensityUtils.dpToPx(start));
        column.setLayoutParams(params);
    }

    public final void styleLabel(TextView view) {
        view.setTextAppearance(R.style.XpDsBodySmall);
        CrashReportHolder.setLineHeight(view, DensityUtils.dpToPx(16));
        view.setIncludeFontPadding(false);
        // Min height 0 and the fixed 16dp height below make the label exactly one 16dp line tall,
        // matching the line height set above.
        view.setMinHeight(0);
        view.setTextColor(ContextCompat.getColor(mContext, R.color.xp_ds_text_tertiary));
        // Plain LayoutParams suffice since only the height changes, so a label may sit in any
        // parent.
        ViewGroup.LayoutParams rawParams = view.getLayoutParams();
        ViewGroup.LayoutParams params = rawParams;
        params.height = DensityUtils.dpToPx(16);
        view.setLayoutParams(params);
    }

    public final void styleValue(TextView view) {
        view.setTextAppearance(R.style.XpTradeDataXsMedium);
        CrashReportHolder.setLineHeight(view, DensityUtils.dpToPx(16));
        view.setIncludeFontPadding(false);
        view.setTextColor(ContextCompat.getColor(mContext, R.color.xp_ds_text_primary));
        ViewGroup.LayoutParams rawParams = view.getLayoutParams();
        // This cast requires a LinearLayout parent, which the 4dp top margin separating the value
        // from its label depends on.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rawParams;
        params.height = DensityUtils.dpToPx(16);
        params.topMargin = DensityUtils.dpToPx(4);
        view.setLayoutParams(params);
    }

    @Override
    public final void convert(BaseViewHolder helper, PlanOrderBean object) {
        PlanOrderBean orderBean = object;
        String orderSide = AppUtils.getSideText(mContext, orderBean.getSide());
        int orderSideColor = AppUtils.getSideColor(mContext, orderBean.getSide());
        // 订单方向
        helper.setText(R.id.tvOrderSide, orderSide);
        helper.setTextColor(R.id.tvOrderSide, orderSideColor);
        // 币对
        helper.setText(R.id.tvCoinPair, orderBean.getBaseTokenName() + "/" + orderBean.getQuoteTokenName());
        helper.setVisible(R.id.tvCoinPair, showCoinPair);

        helper.setText(R.id.tvOrderTime, AppUtils.formatDate(Long.valueOf(orderBean.getTime()).longValue(),
                "yyyy/MM/dd HH:mm:ss"));
        helper.setText(R.id.tvOrderStatus, AppUtils.getPlanStatusText(mContext, orderBean.getStatus()));
        helper.setText(R.id.tvTriggerPrice, AppUtils.getTriggerPriceText(mContext, orderBean));
        // 限时价格 | 市价
        helper.setText(R.id.tvPrice, AppUtils.getPriceText(mContext, orderBean));
        // 委托金额 | 委托数量
        helper.setText(R.id.tvEntrustTitle, AppUtils.getEntrustTitle(mContext, orderBean));
        helper.setText(R.id.tvEntrustAmount, AppUtils.getEntrustAmountText(orderBean));

        if (triggerMode) {
            // Replaces the AppUtils side text with the plain buy or sell string; any side other
            // than BUY reads as sell.
            helper.setText(R.id.tvOrderSide, "BUY".equals(orderBean.getSide()) ? R.string.string_buy : R.string.string_sell);

            String triggerPrice = AppUtils.formatDigits(DataManager.getInstance().getPrecision(orderBean.getSymbolId() + orderBean.getQuoteTokenId()), orderBean.getTriggerPrice());
            // The prefix compares the trigger with the quote price. A trigger of 100 against a
            // quote of 105 gets ≤, while equal or higher triggers get ≥. The number uses
            // quote-token precision from DataManager.
            helper.setText(R.id.tvTriggerPrice, (AppUtils.compareValues(orderBean.getTriggerPrice(),
                    orderBean.getQuotePrice()) < 0 ? "≤" : "≥")
                    + triggerPrice + " " + orderBean.getQuoteTokenName());
            ConstraintLayout topInfoLayout = helper.getView(R.id.topInfoLayout);
            ViewGroup.LayoutParams rawTopParams = topInfoLayout.getLayoutParams();
            // The cast requires topInfoLayout to sit in a ConstraintLayout, whose top margin then
            // becomes 16dp.
            ConstraintLayout.LayoutParams topParams = (ConstraintLayout.LayoutParams) rawTopParams;
            topParams.topMargin = DensityUtils.dpToPx(16);
            topInfoLayout.setLayoutParams(topParams);

            applyColumnMargin((LinearLayout) helper.getView(R.id.planTriggerColumn), 0);
            applyColumnMargin((LinearLayout) helper.getView(R.id.planPriceColumn), 8);
            applyColumnMargin((LinearLayout) helper.getView(R.id.planEntrustColumn), 8);

            styleLabel((TextView) helper.getView(R.id.tvTriggerLabel));
            styleLabel((TextView) helper.getView(R.id.tvPriceLabel));
            styleLabel((TextView) helper.getView(R.id.tvEntrustTitle));
            styleValue((TextView) helper.getView(R.id.tvTriggerPrice));
            styleValue((TextView) helper.getView(R.id.tvPrice));
            styleValue((TextView) helper.getView(R.id.tvEntrustAmount));
            helper.setText(R.id.tvTriggerLabel, R.string.string_spot_trigger_price);
            ((TextView) helper.getView(R.id.tvPriceLabel)).setGravity(Gravity.START);
            // The price value is left-aligned both as text gravity and as layout gravity inside
            // its column, matching the start-aligned label above.
            TextView tvPrice = (TextView) helper.getView(R.id.tvPrice);
            tvPrice.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams rawParams = tvPrice.getLayoutParams();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rawParams;
            params.gravity = Gravity.START;
            tvPrice.setLayoutParams(params);
            TextView cancelButton = (TextView) helper.getView(R.id.tvCancelOrder);
            cancelButton.setTextAppearance(R.style.XpDsBodySmall);
            CrashReportHolder.setLineHeight(cancelButton, DensityUtils.dpToPx(16));
        }

        // The cancel button is registered for child clicks on every row, whatever triggerMode is.
        helper.addOnClickListener(R.id.btnCancelOrder);
    }
}
