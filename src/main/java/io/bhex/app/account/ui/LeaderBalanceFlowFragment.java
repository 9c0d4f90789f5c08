/*
 * Copy-trade leader cash-flow list, with this fragment as the view of a presenter built for the
 * leader id from the arguments. Two header controls open the type and time filters through
 * LedgerFilterClickListener. Their picks come back through FlowFilterListener, which writes the
 * presenter's filter fields and reloads. Loaded cash flows arrive in showCashflows, which builds
 * the adapter once and then swaps in new data. The static date parser turns a picked date into
 * local-day boundaries.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import base.mvp.BaseListFragment;
import util.StringUtils;
import io.bhex.app.account.adapter.FuturesBalanceFlowAdapter;
import io.bhex.app.trade.presenter.LeaderCashflowPresenter;
import io.bhex.app.trade.presenter.LeaderCashflowView;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class LeaderBalanceFlowFragment extends BaseListFragment<LeaderCashflowPresenter, LeaderCashflowView>
        implements LeaderCashflowView {
    /**
     * FlowFilterListener sets this label after a type is picked.
     */
    public TextView typeFilterView;
    public ImageView timeFilterView;

    @Override
    public final FragmentCallbacks createPresenter() {
        Bundle mArguments = getArguments();
        // The argument key is "projectId" but its value is used as the leader id; missing
        // arguments give 0.
        long leaderId = mArguments != null ? mArguments.getLong("projectId", 0L) : 0L;
        LeaderCashflowPresenter presenter = new LeaderCashflowPresenter();
        presenter.leaderId = leaderId;
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_futures_balance_flow, container, false);
    }

    @Override
    public final void initViews2() {
        // Base views are set up first so viewFinder can resolve these ids.
        super.initViews2();
        typeFilterView = (TextView) viewFinder.findView(R.id.tvTypeFilter);
        timeFilterView = (ImageView) viewFinder.findView(R.id.ivTimeFilter);

        // The index tells the shared listener which of the two controls was tapped.
        typeFilterView.setOnClickListener(new LedgerFilterClickListener(this, 0));
        timeFilterView.setOnClickListener(new LedgerFilterClickListener(this, 1));
    }

    @Override
    public final void showCashflows(ArrayList cashflows) {
        BaseQuickAdapter adapter = this.adapter;
        // The first call creates, configures and attaches the adapter. Later calls only replace
        // its data, so load-more and the empty view are set up once.
        if (adapter == null) {
            (this.adapter = new FuturesBalanceFlowAdapter(cashflows)).isFirstOnly(false);
            // The fragment itself receives load-more requests from the list.
            this.adapter.setOnLoadMoreListener(this, recyclerView);
            this.adapter.setEnableLoadMore(true);
            StringUtils.setupLayout(recyclerView, 1);
            StringUtils.setupAppearance(recyclerView);
            this.adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(this.adapter);
        } else {
            adapter.setNewData(cashflows);
        }
    }

    /**
     * Parses in the device time zone and moves to 00:00:00.000 for a start or 23:59:59.999 for an
     * end. A whole day with no clock change therefore spans 86,399,999 ms.
     */
    public static long parseDateToMillis(String dateStr, boolean isStartTime) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateFormat.setTimeZone(TimeZone.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(dateStr));
            if (isStartTime) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
            }
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            // A string that does not match the pattern gives 0, which FlowFilterListener rejects
            // as an invalid range.
            return 0L;
        }
    }
}
