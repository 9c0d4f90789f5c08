/*
 * Shows one margin order's details in a header view above a paged list of its deals.
 * createPresenter seeds the presenter with an empty deal list and an empty traderId. onInitViews
 * inflates the header, looks up its text views and builds the adapter with the header attached.
 * onContentViewSet then wires pull-to-refresh and the header's copy button, so it depends on
 * onInitViews having assigned refreshLayout and headerView. A pull calls loadDeals(false), and
 * scrolling to the end calls loadDeals(true).
 */
package io.bhex.app.account.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import util.StringUtils;
import io.bhex.app.account.presenter.MarginOrderDetailPresenter;
import io.bhex.app.account.presenter.MarginOrderDetailView;
import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.trade.bean.OrderBean;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.refresh.LoadListener;

import java.util.ArrayList;
import java.util.List;

public class MarginOrderDetailActivity extends BaseActivity<MarginOrderDetailPresenter, MarginOrderDetailView> implements MarginOrderDetailView, BaseQuickAdapter.RequestLoadMoreListener, LoadListener {

    public TextView coinPairView;
    public TextView buyModeView;
    public TextView statusView;
    public View headerView;
    public OrderDealDetailAdapter orderAdapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public TextView orderPriceView;
    public TextView avgDealPriceView;
    public TextView entrustAmountView;
    public TextView dealAmountView;
    public TextView totalDealView;
    public TextView entrustAmountTitleView;
    public TextView priceModeView;
    public TextView orderIdView;
    /**
     * This same list instance is handed to the adapter in onInitViews, and it starts empty.
     */
    public List orderRecords = new ArrayList();
    public OrderBean order;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        MarginOrderDetailPresenter orderPresenter = new MarginOrderDetailPresenter();
        orderPresenter.dealRecords = new ArrayList<>();
        orderPresenter.traderId = "";
        return orderPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        refreshLayout.setOnRefreshListener(this);
        // copy_btn lives in the inflated header, not in the activity layout, so it is found
        // through headerView.
        headerView.findViewById(R.id.copy_btn).setOnClickListener(new androidx.appcompat.app.ScreenClickListener(23, this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_detail_layout;
    }

    @Override
    public final void onInitViews() {
        refreshLayout = (SmartRefreshLayout) dataManager.findView(R.id.swipeRefresh);
        refreshLayout.setEnabled(true);
        recyclerView = (RecyclerView) dataManager.findView(R.id.recyclerView);
        // The header is inflated without a parent; addHeaderView below places it above the deal
        // rows inside the RecyclerView, so it scrolls with them.
        headerView = LayoutInflater.from(MarginOrderDetailActivity.this).inflate(R.layout.header_order_detail, null);
        coinPairView = headerView.findViewById(R.id.detail_coinpair);
        buyModeView = headerView.findViewById(R.id.detail_buymode);
        priceModeView = headerView.findViewById(R.id.detail_price_mode);
        statusView = headerView.findViewById(R.id.detail_status);
        orderPriceView = headerView.findViewById(R.id.detail_order_price);
        avgDealPriceView = headerView.findViewById(R.id.detail_order_deal_average_price);
        entrustAmountTitleView = headerView.findViewById(R.id.detail_order_entrust_amount_title);
        entrustAmountView = headerView.findViewById(R.id.detail_order_entrust_amount);
        dealAmountView = headerView.findViewById(R.id.detail_order_deal_amount);
        totalDealView = headerView.findViewById(R.id.detail_order_total_deal_money);
        orderIdView = (TextView) headerView.findViewById(R.id.detail_order_id);
        orderAdapter = new OrderDealDetailAdapter(R.layout.item_order_detail__layout, orderRecords);
        orderAdapter.isFirstOnly(false);
        // Binding load-more to recyclerView makes reaching the list end call onLoadMoreRequested.
        orderAdapter.setOnLoadMoreListener(this, recyclerView);
        orderAdapter.addHeaderView(headerView);
        StringUtils.initLayoutManager(recyclerView, 1);
        recyclerView.setAdapter(orderAdapter);

    }

    @Override
    public final void onLoadMoreRequested() {
        // Load-more passes true; onRefresh below passes false to the same call.
        presenter.loadDeals(true);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadDeals(false);
    }
}
