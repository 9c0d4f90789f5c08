/*
 * Opens the filters of the leader balance flow screen. Mode 0 builds a list of fixed type codes
 * paired with localized labels and shows it in a FilterBottomSheet, passing the presenter's
 * current flowType. Any other mode shows the time filter sheet. Both sheets report to a
 * FlowFilterListener bound to the same fragment.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.ie.exchange.R;

import java.util.ArrayList;

import io.bhex.app.trade.presenter.LeaderCashflowPresenter;
import io.bhex.app.trade.ui.zalmevik.FilterBottomSheet;
import io.bhex.app.trade.ui.zalmevik.FilterOption;

import app.ui.animation.TimeFilterBottomSheet;

public final class LedgerFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final LeaderBalanceFlowFragment fragment;

    public LedgerFilterClickListener(LeaderBalanceFlowFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                LeaderBalanceFlowFragment fragment = this.fragment;
                fragment.getClass();
                ArrayList list = new ArrayList();
                // Codes are fixed strings and labels come from resources, so only the labels
                // change with the locale; ALL comes first in the list.
                list.add(new FilterOption("ALL", fragment.getString(R.string.string_all)));
                list.add(new FilterOption("TRANSFER", fragment.getString(R.string.string_transfer)));
                list.add(new FilterOption("PNL", fragment.getString(R.string.copy_trade_ledger_type_pnl)));
                list.add(new FilterOption("FEE", fragment.getString(R.string.copy_trade_leader_cashflow_type_fee)));
                list.add(new FilterOption("FUNDING", fragment.getString(R.string.copy_trade_leader_cashflow_type_funding)));
                list.add(new FilterOption("LIQUIDATION_FEE", fragment.getString(R.string.string_liquidation_fee)));
                list.add(new FilterOption("PROFIT_SHARE", fragment.getString(R.string.copy_trade_leader_cashflow_type_profit_share)));
                FilterBottomSheet bottomSheet = FilterBottomSheet.newInstance(fragment.getString(R.string.copy_trade_ledger_label_type), list, fragment.presenter.flowType, false, false);
                bottomSheet.listener = new FlowFilterListener(fragment);
                // Showing through the child fragment manager ties the sheet to this fragment's
                // lifecycle, and the tag names it within that manager.
                bottomSheet.show(fragment.getChildFragmentManager(), "copy_trade_leader_balance_flow_type");
                return;
            default:
                LeaderBalanceFlowFragment fragment2 = this.fragment;
                // No option list is built here; the time sheet creates its own content.
                TimeFilterBottomSheet.show(fragment2.getChildFragmentManager(), new FlowFilterListener(fragment2));
                return;
        }
    }
}
