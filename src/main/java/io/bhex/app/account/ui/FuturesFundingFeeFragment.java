/*
 * Futures funding-fee list. The presenter is a balance-flow presenter limited to the "funding_fee"
 * record type for the project id taken from the arguments. Each batch of results is shown through
 * one adapter that is built on first use. The time filter icon is wired to a shared action
 * listener. A static helper turns a yyyy-MM-dd string into the first or last millisecond of that
 * local day.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.clicks.ActionClickListener;
import util.StringUtils;
import io.bhex.app.account.adapter.FuturesFundingFeeAdapter;
import io.bhex.app.account.presenter.BalanceFlowView;
import io.bhex.app.account.presenter.FuturesBalanceFlowPresenter;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class FuturesFundingFeeFragment extends BaseFuturesOrderListFragment implements BalanceFlowView {

    @Override
    public final FragmentCallbacks createPresenter() {
        Bundle mArguments = getArguments();
        // Without arguments or the key, the project id is 0.
        long projectId = mArguments != null ? mArguments.getLong("projectId", 0L) : 0L;
        FuturesBalanceFlowPresenter presenter = new FuturesBalanceFlowPresenter(false);
        presenter.projectId = projectId;
        // This record type limits the flow to funding-fee entries.
        presenter.recordType = "funding_fee";
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_futures_funding_fee, container, false);
    }

    @Override
    public final void initViews2() {
        // The base views are set up first, because viewFinder is used right after super.
        super.initViews2();
        ImageView ivTimeFilter = (ImageView) viewFinder.findView(R.id.ivTimeFilter);
        // Action code 6 tells the shared listener which action this icon triggers.
        ivTimeFilter.setOnClickListener(new ActionClickListener(6, this));
    }

    @Override
    public final void showBalanceFlows(ArrayList balanceFlows) {
        BaseQuickAdapter adapter = this.adapter;
        // The first batch creates, configures and attaches the adapter. Later batches only replace
        // its data, so load-more and the empty view are set up once.
        if (adapter == null) {
            (this.adapter = new FuturesFundingFeeAdapter(balanceFlows)).isFirstOnly(false);
            this.adapter.setOnLoadMoreListener(this, recyclerView);
            this.adapter.setEnableLoadMore(true);
            StringUtils.setupLayout(recyclerView, 1);
            StringUtils.setupAppearance(recyclerView);
            this.adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(this.adapter);
        } else {
            adapter.setNewData(balanceFlows);
        }
    }

    @Override
    public final int getEmptyLayoutId() {
        return R.layout.empty_futures_flow_layout;
    }

    @Override
    public final int getEmptyViewHeight() {
        // Fixed height for the empty view, returned to the base class.
        return 600;
    }

    public static long parseDateToMillis(FuturesFundingFeeFragment sender, String dateStr, boolean isStartTime) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Parsing in the device time zone puts the boundaries at local midnight and local end
            // of day.
            dateFormat.setTimeZone(TimeZone.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(dateStr));

            // The start of day is 00:00:00.000 and the end of day is 23:59:59.999. On a day with
            // no clock change they differ by 86,399,999 ms.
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
            return 0L;
        }
    }
}
