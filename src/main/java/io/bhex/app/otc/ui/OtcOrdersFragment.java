/*
 * Fragment that shows the OTC order history through an MVP presenter. createPresenter starts with
 * an empty orderStatus, page 1 and an empty list. Refresh and load-more call loadOrders only once
 * orderStatus is non-empty, and load-more is also blocked while autoRefresh is set. showOrders
 * builds the adapter on its first call and only swaps data afterwards, and finishLoadMore ends the
 * adapter's loading state.
 */
package io.bhex.app.otc.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.otc.adapter.OtcOrdersListAdapterV2;

import java.util.ArrayList;
import java.util.List;

import app.otc.presenter.OrderHistoryView;
import app.otc.presenter.OrderListPresenter;
import app.refresh.LoadListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import base.mvp.BaseMvpFragment;
import util.StringUtils;
public class OtcOrdersFragment extends BaseMvpFragment<OrderListPresenter, OrderHistoryView>
        implements OrderHistoryView, LoadListener, BaseQuickAdapter.RequestLoadMoreListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public OtcOrdersListAdapterV2 adapter;

    public OtcOrdersFragment() {
        new ArrayList<>();
    }

    @Override
    public final void onDataInit() {}

    @Override
    public final OrderListPresenter createPresenter() {
        OrderListPresenter presenter = new OrderListPresenter();

        // With an empty status, onRefresh and onLoadMoreRequested load nothing until orderStatus
        // is set.
        presenter.orderStatus = "";
        presenter.page = 1;
        presenter.orderList = new ArrayList();

        return presenter;
    }

    @Override
    public final OrderHistoryView createView() {
        return this;
    }

    @Override
    public final View createContentView(LayoutInflater inflater,
                                        ViewGroup container,
                                        Bundle savedInstanceState) {

        return inflater.inflate(R.layout.otc_orders_fragment_layout, null, false);
    }

    @Override
    public final void initViews2() {
        refreshLayout = (SmartRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);

        // showOrders hands this view to the adapter when it creates it, so it should be inflated
        // before the first showOrders call. attachToRoot is false, so the view is not added to the
        // refresh layout here.
        this.emptyView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.empty_otc_orders_layout,
                        (ViewGroup) refreshLayout, false);
    }

    @Override
    public final void onRefresh(RefreshLayout refresh) {
        OrderListPresenter presenter = this.presenter;

        // When orderStatus is empty, no load is made but the refresh indicator is still finished.
        if (!TextUtils.isEmpty(presenter.orderStatus)) {
            presenter.loadOrders(presenter.orderStatus, false);
        }

        ((SmartRefreshLayout) refresh).finishRefresh(1000, true);
    }

    @Override
    public final void onLoadMoreRequested() {
        OrderListPresenter presenter = this.presenter;

        // Paging is refused while autoRefresh is true, which matches showOrders leaving load-more
        // disabled in that case.
        if (!TextUtils.isEmpty(presenter.orderStatus)
                && !presenter.autoRefresh) {
            presenter.loadOrders(presenter.orderStatus, true);
        }
    }

    /**
     * Does nothing before the first showOrders call, because the adapter does not exist yet.
     */
    public final void finishLoadMore() {
        OtcOrdersListAdapterV2 adapter = this.adapter;
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * The first call creates and configures the adapter; later calls only replace its data.
     * autoRefresh is read only on that first call, so changing it later does not change load-more
     * wiring.
     */
    public final void showOrders(List ordersList) {
        OtcOrdersListAdapterV2 adapter = this.adapter;

        if (adapter == null) {
            adapter = new OtcOrdersListAdapterV2(R.layout.item_otc_order_list_layout_v2, ordersList);
            this.adapter = adapter;

            adapter.isFirstOnly(false);

            // The load-more listener is registered and load-more enabled only when autoRefresh is
            // false. For example, autoRefresh true gives a list that never asks for page 2.
            if (!this.presenter.autoRefresh) {
                this.adapter.setOnLoadMoreListener(this, this.recyclerView);
            }

            adapter.setEnableLoadMore(!this.presenter.autoRefresh);
            StringUtils.setupRecyclerView(recyclerView, 1);
            StringUtils.disableItemAnimator(this.recyclerView);

            // The empty view is set before setAdapter, so an empty first list shows it
            // immediately.
            this.adapter.setEmptyView(this.emptyView);

            this.recyclerView.setAdapter(this.adapter);
            // Row taps go to OtcOrdersItemClickListener, which opens the order detail.
            this.adapter.setOnItemChildClickListener(new OtcOrdersItemClickListener(this));
        } else {
            adapter.setNewData(ordersList);
        }
    }


    public View emptyView;

}
