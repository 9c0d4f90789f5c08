/*
 * Lists the user's loan records with pull-to-refresh and load-more through LoanHistoryPresenter.
 * createPresenter seeds the presenter with an empty record list and an empty starting loan id
 * before returning it. onInitViews reads the token from the intent, binds the list and top bar and
 * builds an empty view; onContentViewSet then registers this activity as the refresh listener,
 * relying on that binding. A refresh reloads token configs when logged in and queries records with
 * false, while a load-more request queries with true.
 */
package io.bhex.app.margin.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.di.DensityUtils;
import app.margin.MarginApi;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.refresh.LoadListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.adapter.MarginLoanRecordAdapter;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import margin.presenter.LoanHistoryPresenter;
import margin.presenter.LoanHistoryView;
import margin.presenter.TokenConfigCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MarginLoanHistoryActivity extends BaseActivity<LoanHistoryPresenter, LoanHistoryView> implements
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, LoadListener, LoanHistoryView {

    public SmartRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MarginLoanRecordAdapter adapter;
    public View emptyView;

    public TopBar topBar;
    public ArrayList loanRecordList;
    /**
     * Defaults to "" but is overwritten with whatever the intent's "token" extra holds, which may
     * be null.
     */
    public String token = "";
    public List recordList;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        LoanHistoryPresenter loanHistoryPresenter = new LoanHistoryPresenter();
        // The list and starting id are set before the presenter is returned, so the first query
        // begins from an empty id.
        loanHistoryPresenter.loanRecords = new ArrayList<>();
        loanHistoryPresenter.fromLoanId = "";
        return loanHistoryPresenter;
    }

    @Override
    public final void onContentViewSet() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_margin_loan_history;
    }


    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        loanRecordList = new ArrayList();
        Intent intent = getIntent();
        if (intent != null) {
            token = intent.getStringExtra("token");
        }
        swipeRefreshLayout = (SmartRefreshLayout) dataManager.findView(R.id.swipeRefresh);
        recyclerView = (RecyclerView) dataManager.findView(R.id.recyclerView);

        topBar = (TopBar) dataManager.findView(R.id.topBar);
        topBar.getDivider().setVisibility(View.GONE);
        topBar.setRightImg(R.mipmap.icon_margin_filter);
        // The right icon is handled by ActionClickListener with code 28.
        topBar.setRightOnClickListener(new ActionClickListener(28, this));

        // Inflated with the refresh layout as parent but not attached, so its layout params exist
        // and can be given a 200 dp height.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(200.0F);
        emptyView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onLoadMoreRequested() {
        // Passes true, where a refresh passes false, so the presenter can tell a next-page request
        // from a reload.
        presenter.queryLoanRecords(true);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        //刷新数据
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            // Token configs are reloaded only when AppGlobals.isLoggedIn() holds. Records are queried regardless.
            MarginApi.queryTokenConfig("", new TokenConfigCallback(presenter));
        }
        // finishRefresh below closes the indicator as successful after 1000 ms, independent of
        // when this query returns.
        presenter.queryLoanRecords(false);
        //刷新结束
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    @Override
    public void onClick(View v) {
    }
}
