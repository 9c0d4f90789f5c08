/*
 * Routes toolbar clicks on the leader cashflow screen using an action code fixed at construction.
 * Code 0 closes the activity, 1 opens a bottom sheet of cashflow types, and any other code opens
 * the time filter sheet. Both sheets report their choice through a ZalmeVikLeaderCashflowListener
 * bound to the same activity.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import com.ie.exchange.R;

import app.ui.animation.TimeFilterBottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Copy Trade Leader 现金流水页 toolbar 点击（返回/筛选类型/筛选时间）。
 */
public final class CashflowToolbarListener implements View.OnClickListener {

    /**
     * Chosen per button when the listener is created. Any code other than 0 or 1 falls to the
     * default branch.
     */
    public final int action;
    public final ZalmeVikLeaderCashflowActivity activity;

    public CashflowToolbarListener(ZalmeVikLeaderCashflowActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 1:
                // Each FilterOption pairs a type key such as PNL with its localized label, and the
                // list order is the display order. The activity's current filterType goes to
                // newInstance with the list.
                List filterOptions = new ArrayList();
                filterOptions.add(new FilterOption("ALL", activity.getString(R.string.string_all)));
                filterOptions.add(new FilterOption("TRANSFER", activity.getString(R.string.string_transfer)));
                filterOptions.add(new FilterOption("PNL", activity.getString(R.string.copy_trade_ledger_type_pnl)));
                filterOptions.add(new FilterOption("FEE", activity.getString(R.string.copy_trade_leader_cashflow_type_fee)));
                filterOptions.add(new FilterOption("FUNDING", activity.getString(R.string.copy_trade_leader_cashflow_type_funding)));
                filterOptions.add(new FilterOption("LIQUIDATION_FEE", activity.getString(R.string.string_liquidation_fee)));
                filterOptions.add(new FilterOption("PROFIT_SHARE", activity.getString(R.string.copy_trade_leader_cashflow_type_profit_share)));
                FilterBottomSheet filterBottomSheet = FilterBottomSheet.newInstance(activity.getString(R.string.copy_trade_ledger_label_type), filterOptions,
                        activity.filterType, false, true);
                // The listener is attached after newInstance and before show, so it is set by the
                // time the sheet is displayed.
                filterBottomSheet.listener = new ZalmeVikLeaderCashflowListener(activity);
                filterBottomSheet.show(activity.getSupportFragmentManager(), "leader_cashflow_filter_type");
                break;
            // default is written before case 0, but a switch selects by value, so code 0 still
            // reaches finish.
            default:
                TimeFilterBottomSheet.show(activity.getSupportFragmentManager(), new ZalmeVikLeaderCashflowListener(activity));
                break;
            case 0:
                activity.finish();
                break;
        }
    }
}
