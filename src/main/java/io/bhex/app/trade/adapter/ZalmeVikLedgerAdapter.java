/*
 * Renders a follower's ledger entries from LedgerEntry items: a fixed USDT header, the entry time,
 * a localized type name, the symbol and a signed amount colored by its sign. onCreateDefViewHolder
 * sets text styling once per holder for the eight listed views, and convert fills in the values on
 * each bind using the item view's context.
 */
package io.bhex.app.trade.adapter;

import app.zalmevik.LedgerEntry;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.CommonHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;

import java.math.RoundingMode;
import java.util.List;

public class ZalmeVikLedgerAdapter extends GlobalBaseQuickAdapter<LedgerEntry, BaseViewHolder> {

    public ZalmeVikLedgerAdapter(int layoutResId, @Nullable List<LedgerEntry> data) {
        super(layoutResId, data);
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
        CommonHelper.keepLineHeight(20f, (TextView) helper.itemView.findViewById(R.id.tvHeaderCurrency));
        CommonHelper.keepLineHeight(18f, (TextView) helper.itemView.findViewById(R.id.tvTime));
        CommonHelper.keepLineHeight(20f, (TextView) helper.itemView.findViewById(R.id.tvType));
        CommonHelper.keepLineHeight(20f, (TextView) helper.itemView.findViewById(R.id.tvSymbol));
        CommonHelper.keepLineHeight(18f, (TextView) helper.itemView.findViewById(R.id.tvAmount));
        CommonHelper.keepLineHeight(20f, (TextView) helper.itemView.findViewById(R.id.tvFollowerLedgerLabel1));
        CommonHelper.keepLineHeight(20f, (TextView) helper.itemView.findViewById(R.id.tvFollowerLedgerLabel2));
        CommonHelper.keepLineHeight(20f, (TextView) helper.itemView.findViewById(R.id.tvFollowerLedgerLabel3));
        return helper;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, LedgerEntry item) {
        // A null item returns before any view is touched.
        if (item == null) return;

        Context context = helper.itemView.getContext();

        helper.setText(R.id.tvHeaderCurrency, "USDT");
        helper.setText(R.id.tvTime, AppUtils.formatTime(item.getTimeMs(), "yyyy/MM/dd HH:mm:ss"));

        String typeName = item.getTypeCode();
        // Only null becomes "--"; an empty code matches no case and is shown empty, and any
        // unknown code is shown raw.
        if (typeName == null) {
            typeName = "--";
        } else {
            // Matching is case-sensitive; PNL and LIQUIDATION share the profit-and-loss label, and
            // FUNDING uses the funding fee string.
            switch (typeName) {
                case "TRANSFER":
                    typeName = context.getString(R.string.string_transfer);
                    break;
                case "TRANSFER_IN":
                    typeName = context.getString(R.string.copy_trade_ledger_type_transfer_in);
                    break;
                case "OPEN":
                    typeName = context.getString(R.string.copy_trade_ledger_type_open_follow);
                    break;
                case "CLOSE":
                    typeName = context.getString(R.string.copy_trade_ledger_type_close_follow);
                    break;
                case "FEE":
                    typeName = context.getString(R.string.copy_trade_ledger_type_fee);
                    break;
                case "PNL":
                case "LIQUIDATION":
                    typeName = context.getString(R.string.string_profit_loss);
                    break;
                case "LIQUIDATION_FEE":
                    typeName = context.getString(R.string.string_liquidation_fee);
                    break;
                case "PROFIT_SHARE":
                    typeName = context.getString(R.string.copy_trade_ledger_type_profit_share);
                    break;
                case "FUNDING":
                    typeName = context.getString(R.string.string_funding_fee);
                    break;
                default:
                    break;
            }
        }
        helper.setText(R.id.tvType, typeName);

        String sym = item.getSymbolDisplayName();
        // A null or empty symbol shows "--".
        helper.setText(R.id.tvSymbol, sym == null || sym.isEmpty() ? "--" : sym);

        java.math.BigDecimal amount = item.getAmount();
        String amountStr;
        // A null amount shows as "0"; more than eight decimals are truncated toward zero, so
        // 1.123456789 becomes 1.12345678 and then +1.12345678 after the sign step, while zero and
        // negatives keep their own text.
        if (amount == null) {
            amountStr = "0";
        } else if (amount.scale() > 8) {
            amountStr = amount.setScale(8, RoundingMode.DOWN).toPlainString();
        } else {
            amountStr = amount.toPlainString();
        }
        // Only positive amounts get a plus sign; the color step below reads this final string,
        // sign included.
        if (amount != null && amount.signum() > 0 && !amountStr.startsWith("+")) {
            amountStr = "+" + amountStr;
        }
        helper.setText(R.id.tvAmount, amountStr);

        // 金额按正负取色
        helper.setTextColor(R.id.tvAmount, AppUtils.getValueColor(context, amountStr));
    }
}
