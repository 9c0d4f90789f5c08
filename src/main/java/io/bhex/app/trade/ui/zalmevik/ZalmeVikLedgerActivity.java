/*
 * Shows the copy-trade ledger in a swipe-to-refresh list with load-more and type and date filter
 * buttons. Data comes from ZalmeVikLedgerPresenter. onInitViews builds a custom empty view, wires
 * the listeners and calls presenter.refresh(). Results reach the screen through showLedgerList,
 * completeLoadMore, stopRefreshing and finishRefresh. The adapter is created only when the first
 * non-null list arrives, so completeLoadMore is a no-op before that.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ie.exchange.R;
import androidx.core.content.ContextCompat;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.adapter.ZalmeVikLedgerAdapter;
import io.bhex.app.trade.presenter.ZalmeVikLedgerPresenter;
import io.bhex.app.trade.presenter.ZalmeVikLedgerView;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ZalmeVikLedgerActivity extends BaseActivity<ZalmeVikLedgerPresenter, ZalmeVikLedgerView> implements ZalmeVikLedgerView {
    public static final int INITIAL_VALUE;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ConstraintLayout emptyContainer;
    public TextView filterTypeButton;
    public ZalmeVikLedgerAdapter ledgerAdapter;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_copy_trade_ledger;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new ZalmeVikLedgerPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        recyclerView = (RecyclerView) dataManager.findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The empty view is inflated against the list's parent only for layout params; it is not
        // attached there, because it is wrapped in its own container below.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        // Clears the minimum height so the container's height constraints alone decide the empty
        // view's size.
        emptyView.setMinimumHeight(0);
        ImageView emptyImage = emptyView.findViewById(R.id.empty_img);
        // Converts 88dp to pixels, for example 176 px at density 2.0 and 231 px at 2.625.
        int imageSize = Math.round(88.0f * getResources().getDisplayMetrics().density);
        emptyImage.getLayoutParams().width = imageSize;
        emptyImage.getLayoutParams().height = imageSize;
        emptyImage.setImageResource(R.drawable.xp_copy_trade_ledger_empty);
        TextView emptyText = emptyView.findViewById(R.id.empty_txt);
        emptyText.setTextAppearance(R.style.XpDsBodyRegular);
        emptyText.setIncludeFontPadding(false);
        com.bumptech.glide.CommonHelper.setLineHeight(20.0f, emptyText);
        emptyText.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
        ((ViewGroup.MarginLayoutParams) emptyText.getLayoutParams()).topMargin = Math.round(4.0f * getResources().getDisplayMetrics().density);
        // This wrapper fills the list area so the empty view inside it can be constrained and
        // capped.
        ConstraintLayout emptyContainerView = new ConstraintLayout(this);
        emptyContainerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Size 0 by 0 means match constraints. All four sides are pinned to the parent, since 0 is
        // the parent id. Height is capped at 600dp, for example 1200 px at density 2.0. Bias 0
        // keeps the view at the top when the space is taller than the cap.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.matchConstraintMaxHeight = Math.round(600.0f * getResources().getDisplayMetrics().density);
        layoutParams.verticalBias = 0.0f;
        emptyContainerView.addView(emptyView, layoutParams);
        emptyContainer = emptyContainerView;
        swipeRefresh = (SwipeRefreshLayout) dataManager.findView(R.id.swipeRefresh);
        // The same listener class later serves load-more, so pull and scroll-to-end share one
        // handler type.
        swipeRefresh.setOnRefreshListener(new ZalmeVikLedgerListener(this));
        filterTypeButton = (TextView) dataManager.findView(R.id.btnFilterType);
        com.bumptech.glide.CommonHelper.setLineHeight(16.0f, filterTypeButton);
        filterTypeButton.setOnClickListener(new ZalmeVikLedgerClickListener(this, 0));
        dataManager.findView(R.id.btnFilterDate).setOnClickListener(new ZalmeVikLedgerClickListener(this, 1));
        // Starts the first load. The list gets its adapter only when the presenter delivers data.
        presenter.refresh();
    }

    /**
     * A null list is ignored and the current rows stay. The first non-null list creates the
     * adapter with the empty container and load-more enabled. Later lists replace the rows through
     * setNewData, and an empty non-null list still reaches the adapter.
     */
    public final void showLedgerList(ArrayList records) {
        if (records == null) {
            return;
        }
        ZalmeVikLedgerAdapter adapter = ledgerAdapter;
        if (adapter == null) {
            ledgerAdapter = new ZalmeVikLedgerAdapter(R.layout.item_copy_trade_ledger, records);
            ledgerAdapter.setEmptyView(emptyContainer);
            ledgerAdapter.setEnableLoadMore(true);
            ledgerAdapter.setOnLoadMoreListener(new ZalmeVikLedgerListener(this), recyclerView);
            recyclerView.setAdapter(ledgerAdapter);
        } else {
            adapter.setNewData(records);
        }
    }

    /**
     * Does nothing until showLedgerList has created the adapter.
     */
    public final void completeLoadMore() {
        ZalmeVikLedgerAdapter adapter = ledgerAdapter;
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Turns the spinner off only if it is currently showing, so repeated calls are harmless.
     */
    public final void stopRefreshing() {
        SwipeRefreshLayout refreshLayout = swipeRefresh;
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Parses yyyy-MM-dd with Locale.US into a Calendar at midnight of that day in the default time
     * zone. A null parse result and a ParseException both give null.
     */
    public static Calendar parseDate(String dateString) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString);
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            }
            return null;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Ends the pull-to-refresh once a ledger page has arrived. */
    public final void finishRefresh() {
        stopRefreshing();
    }

    public static final int DEFAULT_VALUE = 0;
}
