/*
 * Receives the picks from the cashflow activity's filters: either a type value or a start and end
 * date. Each pick is written into the activity's filter fields, and a type pick also updates the
 * button label. loadCashflow(true) then reloads the list as a refresh.
 */
package io.bhex.app.trade.ui.zalmevik;

import com.ie.exchange.R;

import app.ui.animation.ResultCallback;

import java.util.Calendar;

public final class ZalmeVikLeaderCashflowListener implements OnResultListener, ResultCallback {

    public final ZalmeVikLeaderCashflowActivity activity;

    public ZalmeVikLeaderCashflowListener(ZalmeVikLeaderCashflowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String val) {
        // The value is stored as given, so a null stays in filterType while the label falls back
        // to the generic type text.
        activity.filterType = val;
        String label;
        if (val == null || "ALL".equals(val)) {
            label = activity.getString(R.string.copy_trade_ledger_label_type);
        } else {
            // Known type codes map to their own label; an unknown code shows the same generic
            // label as ALL.
            switch (val) {
                case "FEE":
                    label = activity.getString(R.string.copy_trade_leader_cashflow_type_fee);
                    break;
                case "PROFIT_SHARE":
                    label = activity.getString(R.string.copy_trade_leader_cashflow_type_profit_share);
                    break;
                case "FUNDING":
                    label = activity.getString(R.string.copy_trade_leader_cashflow_type_funding);
                    break;
                case "PNL":
                    label = activity.getString(R.string.copy_trade_ledger_type_pnl);
                    break;
                case "LIQUIDATION_FEE":
                    label = activity.getString(R.string.string_liquidation_fee);
                    break;
                case "TRANSFER":
                    label = activity.getString(R.string.string_transfer);
                    break;
                default:
                    label = activity.getString(R.string.copy_trade_ledger_label_type);
                    break;
            }
        }
        activity.filterTypeButton.setText(label);
        activity.loadCashflow(true);
    }

    @Override
    public void onResult(String start, String end) {
        int dateFilter = ZalmeVikLeaderCashflowActivity.DEFAULT_VALUE;
        // Stays 0 when the start string cannot be parsed into a Calendar.
        long startMillis = 0;
        Calendar startCal = ZalmeVikLeaderCashflowActivity.parseDate(start);
        if (startCal != null) {
            // The start is moved to 00:00:00.000 of its day, so a date picked at any hour covers
            // the whole day from midnight.
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            startMillis = startCal.getTimeInMillis();
        }
        activity.startTime = startMillis;

        long endMillis = 0;
        Calendar endCal = ZalmeVikLeaderCashflowActivity.parseDate(end);
        if (endCal != null) {
            // The end is moved to 23:59:59.999, so the range includes every moment of the end day;
            // when both dates fall on the same day, the span is one full day less one millisecond.
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
            endCal.set(Calendar.MILLISECOND, 999);
            endMillis = endCal.getTimeInMillis();
        }
        activity.endTime = endMillis;
        activity.loadCashflow(true);
    }

}
