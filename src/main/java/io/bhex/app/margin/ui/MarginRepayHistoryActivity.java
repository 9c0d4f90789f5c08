/*
 * Lists repayment records, limited to the token given in the "token" extra when there is one. The
 * list views and an empty-state view are prepared in onInitViews, and only the refresh listener is
 * attached in onContentViewSet. Both a pull-to-refresh and a load-more request go to
 * presenter.queryRepayRecords. They differ only in the flag each passes: false for a refresh, true
 * for a load-more.
 */
package io.bhex.app.margin.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.di.DensityUtils;
import app.refresh.LoadListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.bhex.app.base.BaseActivity;

import java.util.List;

import margin.presenter.RepayHistoryPresenter;
import margin.presenter.RepayHistoryView;

/**
 * 还款记录
 */
public class MarginRepayHistoryActivity extends BaseActivity<RepayHistoryPresenter, RepayHistoryView> implements
        BaseQuickAdapter.RequestLoadMoreListener, LoadListener, RepayHistoryView {

    public SmartRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public View emptyView;
    public List recordList;
    /** Token filter; empty lists the repayments of every token. */
    public String tokenId = "";

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new RepayHistoryPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_margin_repay_history;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        // A missing extra keeps the empty default rather than storing null.
        if (intent != null && intent.getStringExtra("token") != null) {
            tokenId = intent.getStringExtra("token");
        }
        swipeRefreshLayout = (SmartRefreshLayout) dataManager.findView(R.id.swipeRefresh);
        recyclerView = (RecyclerView) dataManager.findView(R.id.recyclerView);
        // Inflated against swipeRefreshLayout so it gets layout params, but not attached, so it
        // can be placed elsewhere.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        // Fixed height of 200 dp, converted to pixels for the device.
        layoutParams.height = DensityUtils.dpToPx(200.0F);
        emptyView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onContentViewSet() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public final void onLoadMoreRequested() {
        // Same query as a refresh, with the flag set to true.
        presenter.queryRepayRecords(true);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        // The spinner is closed after a fixed 1000 ms and marked as a success, whether or not the
        // query has returned or succeeded by then.
        presenter.queryRepayRecords(false);
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }
}
