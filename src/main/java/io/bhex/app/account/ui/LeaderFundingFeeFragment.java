/*
 * Lists funding-fee cashflows in a list fragment that supplies the recycler view, empty view and
 * load-more hooks. createPresenter builds a LeaderCashflowPresenter whose leaderId comes from the
 * "projectId" argument and whose flowType is fixed to "FUNDING". showCashflows creates the adapter
 * on its first call and swaps the data on later calls. initViews2 wires the time-filter icon.
 * dayBoundaryMillis is a standalone static helper that turns a yyyy-MM-dd string into the first or
 * last millisecond of that day.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ie.exchange.R;

import base.mvp.BaseListFragment;
import app.clicks.ActionClickListener;
import io.bhex.app.account.adapter.FuturesFundingFeeAdapter;
import io.bhex.app.trade.presenter.LeaderCashflowPresenter;
import io.bhex.app.trade.presenter.LeaderCashflowView;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class LeaderFundingFeeFragment extends BaseListFragment<LeaderCashflowPresenter, LeaderCashflowView>
        implements LeaderCashflowView {

    @Override
    public final void initViews2() {
        super.initViews2();
        ImageView ivTimeFilter = (ImageView) viewFinder.findView(R.id.ivTimeFilter);
        ivTimeFilter.setOnClickListener(new ActionClickListener(5, this));
    }

    /** Parses a yyyy-MM-dd date and returns epoch-ms for the start or end of that day in the local timezone; 0 if unparsable. */
    public static long dayBoundaryMillis(String yyyyMMdd, boolean startOfDay) {
        try {
            // A new formatter is made on each call, so the static method shares no
            // SimpleDateFormat state between callers. Locale.US keeps the digits and separators
            // independent of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            sdf.setTimeZone(TimeZone.getDefault());
            // Calendar.getInstance uses the same default timezone as the formatter, so the parsed
            // midnight and the field changes below refer to the same local day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(yyyyMMdd));
            // The start of day is 00:00:00.000 and the end is 23:59:59.999. A range from one day's
            // start to another day's end therefore includes both days in full.
            if (startOfDay) {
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
            return 0;
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_futures_funding_fee, container, false);
    }


    @Override
    public final FragmentCallbacks createPresenter() {
        long projectId = getArguments() != null ? getArguments().getLong("projectId", 0) : 0;
        LeaderCashflowPresenter p = new LeaderCashflowPresenter();
        // The "projectId" argument is used as the leader id and defaults to 0 when it is absent.
        p.leaderId = projectId;
        p.flowType = "FUNDING";
        return p;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void showCashflows(ArrayList flows) {
        // Same pattern as the order lists: build and wire the adapter once, then replace its data
        // on every later call.
        if (adapter == null) {
            adapter = new FuturesFundingFeeAdapter(flows);
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(true);
            StringUtils.setupLinearLayout(recyclerView, LinearLayoutManager.VERTICAL);
            StringUtils.disableOverScroll(recyclerView);
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(flows);
        }
    }
}
