package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import com.ie.exchange.R;

import app.ui.animation.TimeFilterBottomSheet;

import io.bhex.app.trade.presenter.ZalmeVikLedgerPresenter;

import java.util.ArrayList;

/**
 * Type 0 opens the ledger type filter and any other type opens the time filter. Both deliver
 * results to a new ZalmeVikLedgerListener.
 */
public final class ZalmeVikLedgerClickListener implements View.OnClickListener {

    public final int type;
    public final ZalmeVikLedgerActivity activity;

    public ZalmeVikLedgerClickListener(final ZalmeVikLedgerActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0: {
                // These codes must match the switch in ZalmeVikLedgerListener.onResult, or the
                // chosen type shows the generic label. "ALL" is listed as string_all here, while
                // the button shows the type label for it.
                final ArrayList<FilterOption> options = new ArrayList<>();
                options.add(new FilterOption("ALL", activity.getString(R.string.string_all)));
                options.add(new FilterOption("TRANSFER", activity.getString(R.string.string_transfer)));
                options.add(new FilterOption("PNL", activity.getString(R.string.copy_trade_ledger_type_pnl)));
                options.add(new FilterOption("FEE", activity.getString(R.string.copy_trade_ledger_type_fee)));
                options.add(new FilterOption("FUNDING", activity.getString(R.string.string_funding_fee)));
                options.add(new FilterOption("LIQUIDATION_FEE", activity.getString(R.string.string_liquidation_fee)));
                options.add(new FilterOption("PROFIT_SHARE", activity.getString(R.string.copy_trade_ledger_type_profit_share)));
                final FilterBottomSheet dialog = FilterBottomSheet.newInstance(
                        activity.getString(R.string.copy_trade_ledger_label_type),
                        options, activity.presenter.typeFilter, false, true);
                dialog.listener = new ZalmeVikLedgerListener(activity);
                dialog.show(activity.getSupportFragmentManager(), "ledger_filter_type");
                break;
            }
            default: {
                TimeFilterBottomSheet.show(activity.getSupportFragmentManager(), new ZalmeVikLedgerListener(activity));
                break;
            }
        }
    }
}
