/*
 * One listener object serves the ledger screen in four roles: pull-to-refresh, the type filter
 * result, the date range result and load-more paging. Each filter result first writes its value
 * into the activity's presenter (typeFilter, or startTime and endTime) and only then calls
 * refresh, so the reload sees the new filter. Load-more reads the same three fields, so paging
 * follows the filters last set.
 */
package io.bhex.app.trade.ui.zalmevik;

import app.ui.animation.ResultCallback;
import app.tls.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.trade.presenter.ZalmeVikLedgerPresenter;
import io.bhex.app.trade.presenter.ZalmeVikResponseObserver;

public final class ZalmeVikLedgerListener implements
        BaseQuickAdapter.RequestLoadMoreListener,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
        ResultCallback,
        OnResultListener {

    public final ZalmeVikLedgerActivity activity;

    public ZalmeVikLedgerListener(final ZalmeVikLedgerActivity activity) {
        this.activity = activity;
    }

    /** Reloads the ledger. */
    @Override
    public void onRefresh() {
        activity.presenter.refresh();
    }

    /** Type filter selected. */
    @Override
    public void onResult(final String result) {
        final ZalmeVikLedgerActivity a = activity;
        final ZalmeVikLedgerPresenter presenter = a.presenter;
        // Null or empty results are stored as "ALL". The label switch below uses the raw result,
        // and both of these cases end up on the generic type label.
        final String value = (result == null || result.isEmpty()) ? "ALL" : result;
        presenter.typeFilter = value;
        final String labelText;
        // Each known code shows its own name; "ALL" and any unknown code show the generic type
        // label instead.
        if (result == null || "ALL".equals(result)) {
            labelText = a.getString(R.string.copy_trade_ledger_label_type);
        } else {
            switch (result) {
                case "TRANSFER":
                    labelText = a.getString(R.string.string_transfer);
                    break;
                case "PNL":
                    labelText = a.getString(R.string.copy_trade_ledger_type_pnl);
                    break;
                case "FEE":
                    labelText = a.getString(R.string.copy_trade_ledger_type_fee);
                    break;
                case "FUNDING":
                    labelText = a.getString(R.string.string_funding_fee);
                    break;
                case "LIQUIDATION_FEE":
                    labelText = a.getString(R.string.string_liquidation_fee);
                    break;
                case "PROFIT_SHARE":
                    labelText = a.getString(R.string.copy_trade_ledger_type_profit_share);
                    break;
                default:
                    labelText = a.getString(R.string.copy_trade_ledger_label_type);
                    break;
            }
        }
        a.filterTypeButton.setText(labelText);
        // Line height is reapplied after setText.
        com.bumptech.glide.CommonHelper.setLineHeight(16.0F, a.filterTypeButton);
        presenter.refresh();
    }

    /** Date range selected — inclusive start/end strings. */
    @Override
    public void onResult(final String startStr, final String endStr) {
        final ZalmeVikLedgerActivity a = activity;
        final ZalmeVikLedgerPresenter presenter = a.presenter;
        final java.util.Calendar startCal = ZalmeVikLedgerActivity.parseDate(startStr);
        final long start;
        // A start date that does not parse gives 0, so there is no lower bound; otherwise the day
        // is cut back to 00:00:00.000.
        if (startCal == null) {
            start = 0L;
        } else {
            startCal.set(java.util.Calendar.HOUR_OF_DAY, 0);
            startCal.set(java.util.Calendar.MINUTE, 0);
            startCal.set(java.util.Calendar.SECOND, 0);
            startCal.set(java.util.Calendar.MILLISECOND, 0);
            start = startCal.getTimeInMillis();
        }
        final java.util.Calendar endCal = ZalmeVikLedgerActivity.parseDate(endStr);
        final long end;
        // A missing end date means now. A parsed one is pushed to 23:59:59.999 so the whole end
        // day is included; e.g. picking the same day for both ends covers exactly that day.
        if (endCal == null) {
            end = System.currentTimeMillis();
        } else {
            endCal.set(java.util.Calendar.HOUR_OF_DAY, 23);
            endCal.set(java.util.Calendar.MINUTE, 59);
            endCal.set(java.util.Calendar.SECOND, 59);
            endCal.set(java.util.Calendar.MILLISECOND, 999);
            end = endCal.getTimeInMillis();
        }
        presenter.startTime = start;
        presenter.endTime = end;
        presenter.refresh();
    }

    /** Fetch the next ledger page. */
    @Override
    public void onLoadMoreRequested() {
        final ZalmeVikLedgerPresenter presenter = activity.presenter;
        // Asks for the page after presenter.pageNumber without changing it here; nextPage goes to
        // ZalmeVikResponseObserver along with the presenter for the reply.
        final int nextPage = presenter.pageNumber + 1;
        AppUtils.fetchFollowLedger(presenter.typeFilter, presenter.startTime, presenter.endTime, nextPage,
                new ZalmeVikResponseObserver(nextPage, 0, presenter));
    }
}
