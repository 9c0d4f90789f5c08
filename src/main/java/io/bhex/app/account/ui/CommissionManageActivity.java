/*
 * Shows a paged list of commission records with pull-to-refresh and load-more. The presenter
 * starts at page index 0. onRefresh asks it for a fresh list, and onLoadMoreRequested asks for a
 * further page. showCommissions either appends a result or replaces the list, then switches
 * between the list and the empty view.
 */
package io.bhex.app.account.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ActionClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import app.refresh.LoadListener;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import util.StringUtils;

import io.bhex.app.account.adapter.CommissionListAdapter;
import io.bhex.app.account.presenter.CommissionManagePresenter;
import io.bhex.app.account.presenter.CommissionManageView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class CommissionManageActivity extends BaseActivity<CommissionManagePresenter, CommissionManageView> implements CommissionManageView, LoadListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final int defaultFlag = 0;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView commissionList;
    public CommissionListAdapter commissionAdapter;
    public View emptyView;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        CommissionManagePresenter presenter = new CommissionManagePresenter();
        // The page index is set to 0 before the presenter is handed back, so the first request
        // starts from the first page.
        presenter.pageIndex = 0;
        return presenter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_commission_manage_layout;
    }

    @Override
    public final void onInitViews() {
        TopBar mTopBar = (TopBar) viewFinder.find(R.id.topBar);
        mTopBar.setLeftOnClickListener(new ActionClickListener(4, this));

        refreshLayout = (SmartRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        commissionList = (RecyclerView) viewFinder.find(R.id.rv_commission);
        emptyView = viewFinder.find(R.id.layout_empty);
        // The adapter starts with an empty list, so the RecyclerView has an adapter before the
        // first result arrives.
        commissionAdapter = new CommissionListAdapter(R.layout.item_commission_layout, new ArrayList<>());
        commissionAdapter.setOnLoadMoreListener(this, commissionList);
        commissionAdapter.setEnableLoadMore(true);
        StringUtils.setLinearLayoutManager(commissionList, 1);
        commissionList.setAdapter(commissionAdapter);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * With loadMore true the rows are appended; with false they replace the current rows.
     * Emptiness is checked on all of the adapter's data after the change, so appending an empty
     * page to existing rows keeps the list visible.
     */
    public final void showCommissions(ArrayList data, boolean loadMore) {
        if (loadMore) {
            commissionAdapter.addData(data);
        } else {
            commissionAdapter.setNewData(data);
        }

        boolean isEmpty = commissionAdapter.getData().isEmpty();
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        commissionList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        presenter.getCommissionList(false);

        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    @Override
    public final void onLoadMoreRequested() {
        presenter.getCommissionList(true);
    }
}
