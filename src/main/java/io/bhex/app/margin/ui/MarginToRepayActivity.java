/*
 * Shows a margin user's loans that are waiting for repayment, and lets them filter the list by
 * coin or open the repayment history. Setup happens in two hooks: onInitViews reads the optional
 * "token" extra, finds the views and attaches the adapter with a 200dp empty view, and
 * onContentViewSet wires the refresh and click listeners. Data arrives through the presenter. Each
 * resume and each pull-to-refresh asks it for the repaying records and, for a logged-in user,
 * fetches the token configuration through a TokenListCallback bound to that presenter. The filter
 * sheet is built on demand from coinFilterNames.
 */
package io.bhex.app.margin.ui;

import util.StringUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.alertview.AlertView;
import app.di.DensityUtils;
import app.margin.MarginApi;
import app.margin.listeners.RepayLoanItemChildClickListener;
import app.refresh.LoadListener;
import com.bumptech.glide.AppGlobals;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.adapter.MarginCurrentLoanRecordAdapter;
import io.bhex.app.view.alertview.AlertView$Style;

import margin.presenter.MarginToRepayPresenter;
import margin.presenter.TokenListCallback;
import margin.presenter.ToRepayView;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.report.ErrorReporter;
import callbacks.FilterSelectListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 待还款列表
 */
public class MarginToRepayActivity extends BaseActivity<MarginToRepayPresenter, ToRepayView> implements ToRepayView, View.OnClickListener, LoadListener {

    /**
     * Assigned in onInitViews and dereferenced in onContentViewSet, so it relies on onInitViews
     * having run first.
     */
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public List loanRecords;

    public MarginCurrentLoanRecordAdapter adapter;

    public View emptyView;
    /**
     * Holds the current coin filter. It starts as "" but becomes null when the launching intent
     * has no "token" extra, so readers check it with TextUtils.isEmpty, which treats both as "no
     * filter".
     */
    public String token = "";
    /**
     * Coin names offered by the filter sheet, listed after the leading "all" entry. It is created
     * empty in onInitViews.
     */
    public ArrayList coinFilterNames;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new MarginToRepayPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        refreshLayout.setOnRefreshListener(this);
        viewFinder.find(R.id.title_bar_left_img).setOnClickListener(this);
        viewFinder.find(R.id.iv_filter).setOnClickListener(this);
        viewFinder.find(R.id.iv_repay_history).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_margin_to_repay;
    }

    @Override
    public final void onInitViews() {
        coinFilterNames = new ArrayList();
        Intent intent = getIntent();
        if (intent != null) {
            token = intent.getStringExtra("token");
        }
        refreshLayout = (SmartRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);
        // Inflating against refreshLayout without attaching it makes the inflater generate layout
        // params for that parent, so getLayoutParams on the next line is not null.
        emptyView = LayoutInflater.from(MarginToRepayActivity.this).inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        // The empty view gets a fixed height of 200dp, converted to pixels for the current screen
        // density.
        params.height = DensityUtils.dip2px(200.0F);
        emptyView.setLayoutParams(params);
        adapter = new MarginCurrentLoanRecordAdapter(loanRecords);
        adapter.isFirstOnly(false);
        adapter.setEmptyView(emptyView);
        // Clicks on views inside a row go to a listener bound to this activity, not to the row
        // itself.
        adapter.setOnItemChildClickListener(new RepayLoanItemChildClickListener(this));
        StringUtils.initRecyclerView(recyclerView, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_img:
                finish();
                break;
            case R.id.iv_filter:
                // The sheet's entries are "all" followed by each filter name. For example,
                // coinFilterNames [BTC, ETH] gives ["All", "BTC", "ETH"], and the selection
                // listener receives this same list.
                ArrayList sources = new ArrayList();
                sources.add(getString(R.string.string_all));
                sources.addAll(coinFilterNames);
                ArrayList others = new ArrayList();
                // A single entry that shows the current filter: the token, or the "all" label when
                // no token is set.
                others.add(TextUtils.isEmpty(token) ? getString(R.string.string_all) : token);
                AlertView alertSheet = new AlertView(null, getString(R.string.string_cancel),
                        others, sources, MarginToRepayActivity.this,
                        AlertView$Style.ActionSheet, new FilterSelectListener(MarginToRepayActivity.this, sources));
                alertSheet.dismissCallback = new ErrorReporter(23);
                alertSheet.show();
                break;
            case R.id.iv_repay_history:
                Intent intent = new Intent();
                // Opens the repayment history screen without finishing this one, so Back returns
                // here.
                intent.setClass(MarginToRepayActivity.this, MarginRepayHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The token list is requested only when AppGlobals.isLoggedIn() holds, while the repaying records are
        // queried on every resume.
        if (AppGlobals.isLoggedIn()) {
            MarginApi.queryTokenConfig("", new TokenListCallback(presenter));
        }
        presenter.queryRepayingRecords();
    }

    @Override
    public final void onRefresh(RefreshLayout content) {
        presenter.queryRepayingRecords();
        if (AppGlobals.isLoggedIn()) {
            MarginApi.queryTokenConfig("", new TokenListCallback(presenter));
        }
        ((SmartRefreshLayout) content).finishRefresh(1000, true);
    }
}
