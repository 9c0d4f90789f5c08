/*
 * Receives results from the ledger filter pickers, applies them to the leader cash-flow presenter
 * and then calls loadData(false). The one-argument callback sets the type label and the
 * presenter's flow type. The two-argument callback turns a pair of yyyy-MM-dd strings into a
 * millisecond range.
 */
package io.bhex.app.account.ui;

import android.widget.TextView;

import com.ie.exchange.R;

import app.ui.animation.ResultCallback;
import io.bhex.app.trade.presenter.LeaderCashflowPresenter;
import io.bhex.app.trade.ui.zalmevik.OnResultListener;

public final class FlowFilterListener implements ResultCallback, OnResultListener {
    public final LeaderBalanceFlowFragment fragment;

    public FlowFilterListener(LeaderBalanceFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String value) {
        LeaderBalanceFlowFragment sender = fragment;
        TextView typeFilterView = sender.typeFilterView;
        String label;
        // Null and "ALL" both show the all label. Unrecognized codes, including an empty string,
        // reach the default case and show it too.
        if (value != null && !"ALL".equals(value)) {
            switch (value) {
                case "PROFIT_SHARE":
                    label = sender.getString(R.string.copy_trade_leader_cashflow_type_profit_share);
                    break;
                case "LIQUIDATION_FEE":
                    label = sender.getString(R.string.string_liquidation_fee);
                    break;
                case "FEE":
                    label = sender.getString(R.string.copy_trade_leader_cashflow_type_fee);
                    break;
                case "PNL":
                    label = sender.getString(R.string.copy_trade_ledger_type_pnl);
                    break;
                case "FUNDING":
                    label = sender.getString(R.string.copy_trade_leader_cashflow_type_funding);
                    break;
                case "TRANSFER":
                    label = sender.getString(R.string.string_transfer);
                    break;
                default:
                    label = sender.getString(R.string.string_all);
                    break;
            }
        } else {
            label = sender.getString(R.string.string_all);
        }
        typeFilterView.setText(label);
        LeaderCashflowPresenter presenter = sender.presenter;
        // The presenter receives the raw code. An unrecognized code such as "X" shows the all
        // label but is stored as "X"; only null or empty becomes "ALL".
        String targetValue = value;
        if (targetValue == null || targetValue.isEmpty()) {
            targetValue = "ALL";
        }
        presenter.flowType = targetValue;
        sender.presenter.loadData(false);
    }

    @Override
    public void onResult(String value, String value2) {
        LeaderBalanceFlowFragment sender = fragment;
        String startDate = value;
        String endDate = value2;

        // The start snaps to 00:00:00.000 and the end to 23:59:59.999 of their local days. Picking
        // the same day for both gives a range of 86,399,999 ms.
        long startTime = LeaderBalanceFlowFragment.parseDateToMillis(startDate, true);
        long endTime = LeaderBalanceFlowFragment.parseDateToMillis(endDate, false);

        // Unparseable dates come back as 0 and stop here, as does a reversed range; the presenter
        // keeps its earlier times and nothing reloads.
        if (startTime <= 0 || endTime <= 0 || startTime > endTime) {
            return;
        }

        LeaderCashflowPresenter presenter = sender.presenter;

        presenter.startTime = startTime;
        presenter.endTime = endTime;

        presenter.loadData(false);
    }
}
