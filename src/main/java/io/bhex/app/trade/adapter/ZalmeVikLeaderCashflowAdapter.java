/*
 * Renders a leader's cash flow entries: each row shows a fixed USDT header, the creation time, a
 * localized name for the flow type code, the symbol and a signed amount colored by its sign.
 * onCreateDefViewHolder styles text once per holder by walking the whole item view through
 * applyTextSizes, and convert fills in the values on each bind using the adapter's mContext.
 */
package io.bhex.app.trade.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.CommonHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.zalmevik.bean.LeaderCashflowResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ZalmeVikLeaderCashflowAdapter extends GlobalBaseQuickAdapter<LeaderCashflowResponse.CashflowEntry, BaseViewHolder> {

    public ZalmeVikLeaderCashflowAdapter(int layoutResId, @Nullable List<LeaderCashflowResponse.CashflowEntry> data) {
        super(layoutResId, data);
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
        applyTextSizes(helper.itemView);
        return helper;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, LeaderCashflowResponse.CashflowEntry item) {
        // The currency header is the same constant for every entry and is not read from the item.
        helper.setText(R.id.tvHeaderCurrency, "USDT");
        long t = item.getCreatedAt();
        // A creation time of zero or less shows "--".
        helper.setText(R.id.tvCreatedAt, t > 0 ? AppUtils.formatTime(t, "yyyy/MM/dd HH:mm:ss") : "--");
        String typeName = item.getFlowType();
        if (TextUtils.isEmpty(typeName)) {
            typeName = "--";
        } else {
            // Codes are matched case-sensitively; a code with no case falls through default and is
            // shown raw, and PNL and LIQUIDATION share the profit-and-loss label.
            switch (typeName) {
                case "TRANSFER":
                    typeName = mContext.getString(R.string.string_transfer);
                    break;
                case "TRANSFER_IN":
                    typeName = mContext.getString(R.string.copy_trade_leader_cashflow_type_transfer_in);
                    break;
                case "TRANSFER_OUT":
                    typeName = mContext.getString(R.string.copy_trade_leader_cashflow_type_transfer_out);
                    break;
                case "OPEN":
                    typeName = mContext.getString(R.string.copy_trade_leader_cashflow_type_open);
                    break;
                case "CLOSE":
                    typeName = mContext.getString(R.string.copy_trade_leader_cashflow_type_close);
                    break;
                case "FEE":
                    typeName = mContext.getString(R.string.copy_trade_leader_cashflow_type_fee);
                    break;
                case "PNL":
                case "LIQUIDATION":
                    typeName = mContext.getString(R.string.string_profit_loss);
                    break;
                case "LIQUIDATION_FEE":
                    typeName = mContext.getString(R.string.string_liquidation_fee);
                    break;
                case "PROFIT_SHARE":
                    typeName = mContext.getString(R.string.copy_trade_leader_cashflow_type_profit_share);
                    break;
                case "FUNDING":
                    typeName = mContext.getString(R.string.copy_trade_leader_cashflow_type_funding);
                    break;
                default:
                    break;
            }
        }
        helper.setText(R.id.tvFlowTypeName, typeName);
        String sym = item.getSymbolDisplayName();
        helper.setText(R.id.tvSymbol, !TextUtils.isEmpty(sym) ? sym : "--");
        String raw = item.getAmountUsdt();
        BigDecimal d = null;
        if (!TextUtils.isEmpty(raw)) {
            // Text that BigDecimal cannot parse is treated like a missing amount and is shown as
            // "0", not "--".
            try {
                d = new BigDecimal(raw);
            } catch (NumberFormatException ignored) {
                d = null;
            }
        }
        String amountStr;
        if (d == null) {
            amountStr = "0";
        } else if (d.scale() > 8) {
            amountStr = d.setScale(8, RoundingMode.DOWN).toPlainString();
        } else {
            amountStr = d.toPlainString();
        }
        // Only a parsed positive value gets a plus sign; zero, negatives and the "0" fallback do
        // not.
        if (d != null && d.signum() > 0 && !amountStr.startsWith("+")) {
            amountStr = "+" + amountStr;
        }
        helper.setText(R.id.tvAmount, amountStr);
        // The color is derived from the final string, plus sign included.
        helper.setTextColor(R.id.tvAmount, AppUtils.getValueColor(mContext, amountStr));
    }

    /**
     * Recurses depth-first through the view tree: every TextView, subclasses such as buttons
     * included, gets 18 if its id is tvCreatedAt or tvAmount and 20 otherwise; a ViewGroup passes
     * the call to each child, and any other view is left alone.
     */
    public static void applyTextSizes(View v) {
        if (v instanceof TextView) {
            int id = v.getId();
            float sp = (id == R.id.tvCreatedAt || id == R.id.tvAmount) ? 18f : 20f;
            CommonHelper.keepLineHeight(sp, (TextView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyTextSizes(vg.getChildAt(i));
            }
        }
    }
}
