/*
 * Lists the cash-flow entries of one leader project in a pull-to-refresh, load-more list. The
 * project id comes from the intent. onInitViews sets up the back and filter buttons, the list and
 * its adapter, then loads page 1. Each load calls fetchLeaderCashflow with the current filterType,
 * startTime, endTime and a target page. It also passes a CashflowLoadCallback told whether this
 * was a refresh and which page was asked for. No method here writes pageNumber or isLoading.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.AccountTaskPresenter;
import app.refresh.LoadListener;
import app.refresh.RefreshListener;
import app.tls.AppUtils;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.adapter.ZalmeVikLeaderCashflowAdapter;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ZalmeVikLeaderCashflowActivity extends BaseActivity<AccountTaskPresenter, Object> implements LoadListener, RefreshListener {
    public static final int INITIAL_VALUE;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ZalmeVikLeaderCashflowAdapter cashflowAdapter;
    /**
     * Stays 0 when the intent carries no project id, and is passed to every fetch unchanged.
     */
    public long projectId;
    /**
     * Filter defaults are passed to the fetch exactly as set: type "ALL" and 0 for both times.
     */
    public String filterType = "ALL";
    public long startTime = 0L;
    public long endTime = 0L;
    public TextView filterTypeButton;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_copy_trade_leader_cashflow;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(29);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        com.bumptech.glide.CommonHelper.keepLineHeight(26.0f, (TextView) dataManager.findView(R.id.tvCashflowTitle));
        com.bumptech.glide.CommonHelper.keepLineHeight(16.0f, (TextView) dataManager.findView(R.id.btnFilterType));
        projectId = getIntent().getLongExtra("extra_copy_trade_leader_cashflow_project_id", 0L);
        dataManager.findView(R.id.ivBack).setOnClickListener(new CashflowToolbarListener(this, 0));
        refreshLayout = (SmartRefreshLayout) dataManager.findView(R.id.swipeRefresh);
        recyclerView = (RecyclerView) dataManager.findView(R.id.recyclerView);
        emptyView = (TextView) dataManager.findView(R.id.tvEmptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data, which updateEmptyView counts as empty.
        cashflowAdapter = new ZalmeVikLeaderCashflowAdapter(R.layout.item_copy_trade_leader_cashflow, null);
        recyclerView.setAdapter(cashflowAdapter);
        // The activity itself is both the refresh and the load-more listener, so pulls and
        // scroll-to-end both end up in loadCashflow.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        filterTypeButton = (TextView) dataManager.findView(R.id.btnFilterType);
        filterTypeButton.setOnClickListener(new CashflowToolbarListener(this, 1));
        dataManager.findView(R.id.btnFilterDate).setOnClickListener(new CashflowToolbarListener(this, 2));
        // The first load is a refresh, so it always requests page 1.
        loadCashflow(true);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        loadCashflow(true);
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        if (isLoading) {
            // While isLoading is set, no second page request is made. The delay is 300 - (now -
            // refreshLayout.mLastOpenTime), clamped to 0..300. For example, a difference of 120 gives 180,
            // and anything over 300 gives 0.
            int delay = Math.min(Math.max(0, 300 - (int) (System.currentTimeMillis() - refreshLayout.mLastOpenTime)), 300);
            // Closes the load-more footer after that delay and reports it as successful, without
            // fetching.
            refreshLayout.finishLoadMore(delay, true);
        } else {
            // Otherwise the next page is fetched, one past pageNumber.
            loadCashflow(false);
        }
    }

    /**
     * Starts at 1, the page the first refresh loads, so the first load-more asks for page 2.
     */
    public int pageNumber = 1;
    public boolean isLoading = false;

    /**
     * A refresh always targets page 1. A load-more targets pageNumber + 1, for example 4 when
     * pageNumber is 3. The chosen page goes both to the fetch and to the callback, so the callback
     * knows which page answered.
     */
    public final void loadCashflow(boolean isRefresh) {
        int targetPage;
        if (isRefresh) {
            targetPage = 1;
        } else {
            targetPage = pageNumber + 1;
        }
        AppUtils.fetchLeaderCashflow(projectId, filterType, startTime, endTime, targetPage, new CashflowLoadCallback(this, isRefresh, targetPage));
    }

    /**
     * Static, taking the activity explicitly. It does nothing if there is no empty view, and shows
     * the view when the adapter, its data or the list is missing or empty.
     */
    public static void updateEmptyView(ZalmeVikLeaderCashflowActivity activity) {
        boolean isEmpty;
        if (activity.emptyView == null) {
            return;
        }
        ZalmeVikLeaderCashflowAdapter adapter = activity.cashflowAdapter;
        if (adapter == null || adapter.getData() == null || activity.cashflowAdapter.getData().isEmpty()) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        activity.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Parses a yyyy-MM-dd string with Locale.US into a Calendar in the default time zone at
     * midnight of that day. Text that cannot be parsed gives null rather than an exception.
     */
    public static Calendar parseDate(String dateString) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString);
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            }
        } catch (ParseException ignored) {
        }
        return null;
    }

    public static final int DEFAULT_VALUE = 0;
}
