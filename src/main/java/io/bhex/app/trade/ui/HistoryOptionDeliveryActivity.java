/*
 * Lists option delivery history with pull-to-refresh and load-more. A pull refresh asks the
 * presenter for the first page (more false), and a load-more request asks for the next one (more
 * true). The RecyclerView adapter is not created here. The delivery history callback builds it on
 * the first data and reads adapter, recyclerView and emptyView from these public fields.
 */
package io.bhex.app.trade.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import io.bhex.app.trade.presenter.OptionHistoryPresenter;
import io.bhex.app.trade.presenter.OptionHistoryView;

import java.util.ArrayList;

public class HistoryOptionDeliveryActivity extends BaseActivity<OptionHistoryPresenter, OptionHistoryView> implements OptionHistoryView, LoadListener, BaseQuickAdapter.RequestLoadMoreListener {
    public RecyclerView recyclerView;
    public OptionHistoryAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public View emptyView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_option_delivery_layout;
    }

    @Override
    public final void onInitViews() {

        refreshLayout = (SmartRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);
        // Inflating against refreshLayout with attach set to false gives the view layout params
        // that can be resized. It stays detached until the adapter uses it as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        // Fixes the empty view's height at 200dp, converted to pixels.
        layoutParams.height = DensityUtils.dpToPx(200F);
        emptyView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onContentViewSet() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public final void onRefresh(RefreshLayout content) {
        presenter.loadHistory(false);
        ((SmartRefreshLayout) content).finishRefresh(1000, true);
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        OptionHistoryPresenter presenter = new OptionHistoryPresenter();
        // Starting with an empty list means a load-more before any page appends to a list instead
        // of to null.
        presenter.items = new ArrayList<>();
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onLoadMoreRequested() {
        presenter.loadHistory(true);
    }

}
