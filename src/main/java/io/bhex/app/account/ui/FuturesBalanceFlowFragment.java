/*
 * Lists futures balance flow records on top of the shared order-list fragment. The presenter is
 * built from the projectId argument, and this fragment acts as its view. Records arrive through
 * showBalanceFlows, which creates the adapter on the first call and replaces its data on later
 * calls. The type label and the time icon open filters through FilterClickListener modes 0 and 1.
 * A static helper turns a yyyy-MM-dd string into the first or last millisecond of that day in the
 * device time zone.
 */
package io.bhex.app.account.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.account.adapter.FuturesBalanceFlowAdapter;
import io.bhex.app.account.presenter.BalanceFlowView;
import io.bhex.app.account.presenter.FuturesBalanceFlowPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import util.StringUtils;

public class FuturesBalanceFlowFragment extends BaseFuturesOrderListFragment implements BalanceFlowView {
    public TextView typeFilterView;
    public ImageView timeFilterView;

    /**
     * Returns epoch millis for 00:00:00.000 local time when isStart is true, and for 23:59:59.999
     * otherwise. On a day with no clock change, end minus start is 86399999 ms. A string that
     * fails to parse yields 0, but a null string throws NullPointerException, which is not caught
     * here.
     */
    public static long parseDateToMillis(String dateString, boolean isStart) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Sets the same default zone the Calendar below uses, so the fields set afterwards
            // land on the parsed local day.
            dateFormat.setTimeZone(TimeZone.getDefault());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(dateString));

            if (isStart) {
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
        return inflater.inflate(R.layout.fragment_futures_balance_flow, container, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        BaseBundle args = this.getArguments();
        // Missing arguments or a missing key give projectId 0, and the presenter's boolean flag is
        // true only for 0.
        long projectId = args == null ? 0L : args.getLong("projectId", 0L);
        FuturesBalanceFlowPresenter presenter = new FuturesBalanceFlowPresenter(projectId == 0);
        presenter.projectId = projectId;
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void initViews2() {
        super.initViews2();
        typeFilterView = (TextView) viewFinder.findView(R.id.tvTypeFilter);
        timeFilterView = (ImageView) viewFinder.findView(R.id.ivTimeFilter);

        this.typeFilterView.setOnClickListener(new FilterClickListener(this, 0));

        this.timeFilterView.setOnClickListener(new FilterClickListener(this, 1));
    }

    @Override
    public final int getEmptyLayoutId() {
        return R.layout.empty_futures_flow_layout;
    }

    @Override
    public final int getEmptyViewHeight() {
        return 600;
    }

    @Override
    public final void showBalanceFlows(ArrayList flows) {
        // The first delivery builds and attaches the adapter with load-more and the empty view
        // enabled. Later deliveries replace the whole list through setNewData.
        if (this.adapter == null) {
            this.adapter = new FuturesBalanceFlowAdapter(flows);
            this.adapter.isFirstOnly(false);
            this.adapter.setOnLoadMoreListener(this, recyclerView);
            this.adapter.setEnableLoadMore(true);
            StringUtils.setRecyclerView(recyclerView, 1);
            StringUtils.setProgressBar(recyclerView);
            this.adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(this.adapter);
        } else {
            this.adapter.setNewData(flows);
        }
    }
}
