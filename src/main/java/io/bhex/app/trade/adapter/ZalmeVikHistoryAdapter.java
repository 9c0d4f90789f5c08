/*
 * Renders one row of a copy-trading trade history list from a TradeRecord. onCreateDefViewHolder
 * runs once per created holder and fixes the text styling, so convert, which runs on every bind,
 * only sets content: side badge, symbol, margin and leverage tag, liquidation tag, time, and the
 * price, amount and fee lines. Each detail line goes through bindLabelAndValue, which puts the
 * unit into the label and leaves the value without one. The profit-and-loss line is bound only for
 * closing sides and hidden otherwise, so a recycled holder never keeps a stale value.
 */
package io.bhex.app.trade.adapter;

import app.zalmevik.TradeRecord;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.CommonHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.image2.GreenRoseHolder;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.app.view.UnitTextView;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.math.BigDecimal;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.tls.TradeViewHelper;

import androidx.core.content.res.ResourcesCompat;

/**
 * 跟单历史表格适配器
 */
public class ZalmeVikHistoryAdapter extends GlobalBaseQuickAdapter<TradeRecord, BaseViewHolder> {

    public ZalmeVikHistoryAdapter(int layoutResId, @Nullable List<TradeRecord> data) {
        super(layoutResId, data);
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Styling is applied here rather than in convert so it happens once per holder, not on
        // every rebind while scrolling; keepLineHeight gets 16 for the side badge, 20 for the
        // symbol and the four labels, and 14 for the tags and the time.
        BaseViewHolder h = super.onCreateDefViewHolder(parent, viewType);
        // 表头及标签文字
        CommonHelper.keepLineHeight(16, (TextView) h.itemView.findViewById(R.id.tvSide));
        CommonHelper.keepLineHeight(20, (TextView) h.itemView.findViewById(R.id.tvSymbol));
        CommonHelper.keepLineHeight(14, (TextView) h.itemView.findViewById(R.id.tvPerpTag));
        CommonHelper.keepLineHeight(14, (TextView) h.itemView.findViewById(R.id.tvHistoryMarginMode));
        CommonHelper.keepLineHeight(14, (TextView) h.itemView.findViewById(R.id.tvLiquidationTag));
        CommonHelper.keepLineHeight(14, (TextView) h.itemView.findViewById(R.id.tvTime));
        CommonHelper.keepLineHeight(20, (TextView) h.itemView.findViewById(R.id.tvHistoryPriceLabel));
        CommonHelper.keepLineHeight(20, (TextView) h.itemView.findViewById(R.id.tvHistoryAmountLabel));
        CommonHelper.keepLineHeight(20, (TextView) h.itemView.findViewById(R.id.tvHistoryFeeLabel));
        CommonHelper.keepLineHeight(20, (TextView) h.itemView.findViewById(R.id.tvHistoryPnlLabel));
        // The four detail values share one styling loop; each id must point to a UnitTextView that
        // holds child views with the ids value and valueUnit, or findViewById returns null and the
        // setters below throw.
        int[] valueUnits = new int[]{
                R.id.valPrice,
                R.id.valAmount,
                R.id.valFee,
                R.id.valPnl,
        };
        for (int id : valueUnits) {
            UnitTextView unit = h.getView(id);
            TextView tv = unit.findViewById(R.id.value);
            Context ctx = parent.getContext();
            // 数值：Inter 14sp、可换行、右对齐、等宽数字
            tv.setTypeface(ResourcesCompat.getFont(ctx, R.font.inter_regular));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tv.setIncludeFontPadding(false);
            tv.setLetterSpacing(-0.02f);
            tv.setFontFeatureSettings("lnum,tnum");
            tv.setSingleLine(false);
            tv.setGravity(Gravity.END);
            // Both the value TextView and the first child of the UnitTextView are widened to
            // MATCH_PARENT so the END gravity set above pushes the number to the right edge; the
            // layout params are edited in place.
            ViewGroup.LayoutParams vp = tv.getLayoutParams();
            vp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            View unitChild = unit.getChildAt(0);
            ViewGroup.LayoutParams up = unitChild.getLayoutParams();
            up.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 单位已显示在标签中，数值不再显示单位
            unit.setUnitVisible(View.GONE);
            // The PnL value is left out because convert colors it by sign on every bind; the other
            // three values keep the primary text color.
            if (id != R.id.valPnl) {
                tv.setTextColor(ContextCompat.getColor(ctx, R.color.xp_ds_text_primary));
            }
            CommonHelper.keepLineHeight(18, tv);
            // 单位：14sp、关闭 includeFontPadding
            TextView valueUnit = unit.findViewById(R.id.valueUnit);
            valueUnit.setTypeface(ResourcesCompat.getFont(ctx, R.font.xp_copy_regular), Typeface.NORMAL);
            valueUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            valueUnit.setIncludeFontPadding(false);
            valueUnit.setLetterSpacing(0f);
            CommonHelper.keepLineHeight(20, valueUnit);
        }
        return h;
    }

    /** 明细区：设置带单位的标签与数值 */
    public static void bindLabelAndValue(@NonNull BaseViewHolder helper,
                                         int labelId,
                                         int valueId,
                                         int labelResId,
                                         String numericOrNull,
                                         String unitName) {
        // The unit is appended to the label through TradeViewHelper.labelWithSuffix and the value
        // is set without one, matching the hidden unit views; a null or empty number shows as
        // "--".
        helper.setText(labelId,
                TradeViewHelper.labelWithSuffix(labelResId, helper.itemView.getContext(), unitName));
        UnitTextView unitView = helper.getView(valueId);
        unitView.setValueTextNoUnit(TextUtils.isEmpty(numericOrNull) ? "--" : numericOrNull);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, TradeRecord item) {
        Context context = helper.itemView.getContext();

        String sideStr = item.getSideRaw();
        String symbolId = item.getSymbolId();
        // May be null when DataManager does not know the symbol; the symbol name and the amount
        // conversion and unit below all take this value.
        CoinPairBean coinPair = DataManager.getInstance().getCoinPair(symbolId);

        TradeViewHelper.bindPositionLeverage(context, helper, R.id.tvHistoryMarginMode, sideStr, item.getMarginType(),
                item.getNominalLeverage(), item.getLeverage());

        TextView tvSide = helper.getView(R.id.tvSide);
        tvSide.setText(AppUtils.getSideText(context, sideStr));
        tvSide.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_on_brand));
        // 方向背景：方向判定结果与全局红绿设置（GreenRoseHolder.isGreenRose）比较后选择绿/红底
        boolean isGreenDirection = AppUtils.isLongSide(sideStr);
        // Green is chosen when the long-side result equals GreenRoseHolder.isGreenRose: with
        // isGreenRose true a long side gets the green background and a short side red, and with it
        // false the mapping flips, so a long side gets red.
        tvSide.setBackgroundResource(isGreenDirection == GreenRoseHolder.isGreenRose ? R.drawable.bg_xp_futures_direction_green : R.drawable.bg_xp_futures_direction_red);

        // Symbol text falls back from the coin pair's name to the record's own label, then to "--"
        // when both are null or empty.
        String symUpper = coinPair != null ? AppUtils.getSymbolName(coinPair) : null;
        if (TextUtils.isEmpty(symUpper)) {
            symUpper = item.getSymbolLabel();
        }
        helper.setText(R.id.tvSymbol, TextUtils.isEmpty(symUpper) ? "--" : symUpper);

        TextView tvLiq = helper.getView(R.id.tvLiquidationTag);
        TradeViewHelper.bindLiquidationTag(tvLiq, item.getLiquidationType());
        // This override must come after bindLiquidationTag because it replaces the color and
        // background that call set; it applies only to ADL, in any letter case, when isGreenRose
        // is false.
        if ("ADL".equalsIgnoreCase(item.getLiquidationType()) && !GreenRoseHolder.isGreenRose) {
            tvLiq.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_red));
            tvLiq.setBackgroundResource(R.drawable.bg_xp_futures_liquidation_ioc);
        }

        long timeMs = item.getTimestampMillis();
        // Non-positive timestamps show "--"; others are formatted by
        // android.text.format.DateFormat in the device's default time zone.
        helper.setText(R.id.tvTime,
                timeMs > 0 ? android.text.format.DateFormat.format("yyyy/MM/dd HH:mm:ss", timeMs).toString() : "--");

        java.math.BigDecimal price = item.getPrice();
        // toPlainString keeps the value out of exponent notation, so a price held as 1E+3 is shown
        // as 1000.
        String priceStr = price != null ? price.toPlainString() : null;
        String baseUnit = AppUtils.getPriceUnit(symbolId);
        bindLabelAndValue(helper, R.id.tvHistoryPriceLabel, R.id.valPrice,
                R.string.string_price, priceStr, baseUnit);

        // The displayed amount is derived from item.getQuantityZhang() together with the coin pair
        // and the price string, which is null when the record has no price.
        BigDecimal amountCoin = AppUtils.getAmountFromQuantity(coinPair, item.getQuantityZhang(), priceStr);
        String qty = AppUtils.formatAmount(amountCoin);
        String amountUnit = AppUtils.getAmountUnit(coinPair);
        bindLabelAndValue(helper, R.id.tvHistoryAmountLabel, R.id.valAmount,
                R.string.string_amount, qty, amountUnit);

        java.math.BigDecimal fee = item.getFeeUsdt();
        // A null or empty fee token name falls back to the USDT unit.
        String feeUnit = TextUtils.isEmpty(item.getFeeTokenName()) ? "USDT" : item.getFeeTokenName();
        String feeStr = fee != null ? fee.toPlainString() : null;
        bindLabelAndValue(helper, R.id.tvHistoryFeeLabel, R.id.valFee,
                R.string.string_fee, feeStr, feeUnit);

        // 按方向决定是否显示盈亏行
        View pnlRow = helper.getView(R.id.pnlRow);
        // Both branches set visibility because holders are recycled: without the GONE branch, a
        // row reused from a closing trade would still show its PnL line.
        if (AppUtils.isCloseSide(sideStr)) {
            pnlRow.setVisibility(View.VISIBLE);
            UnitTextView pnlView = helper.getView(R.id.valPnl);
            java.math.BigDecimal pnl = item.getPnlUsdt();
            String pnlStr = pnl != null ? pnl.toPlainString() : null;
            // The PnL label takes the coin pair's quote token name as its unit, or an empty suffix
            // when the pair is unknown.
            CoinPairBean coinPairPnl = DataManager.getInstance().getCoinPair(symbolId);
            String quoteName = coinPairPnl != null ? coinPairPnl.getQuoteTokenName() : "";
            helper.setText(R.id.tvHistoryPnlLabel,
                    TradeViewHelper.labelWithSuffix(R.string.string_profit_loss, context, quoteName));
            if (pnlStr == null) {
                pnlView.setValueTextNoUnit("--");
            } else {
                // Only positive values get a plus sign, since negatives already carry a minus:
                // 12.5 shows +12.5, -3 shows -3 and 0 shows 0.
                String prefix = pnl.signum() > 0 ? "+" : "";
                pnlView.setValueTextNoUnit(prefix + pnlStr);
            }
            // The color is chosen from pnlStr, which is null when the record has no PnL even
            // though "--" is displayed.
            pnlView.setValueUnitTextColor(AppUtils.getValueColor(context, pnlStr));
        } else {
            pnlRow.setVisibility(View.GONE);
        }
    }
}
