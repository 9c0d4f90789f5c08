/*
 * Shows one spot order as a header of order fields, with a copy button for the id, above a list of
 * its deals bound by SpotDealDetailAdapter. The presenter starts with an empty deals list and an
 * empty order id. Pull-to-refresh calls loadDeals(false) and adapter load-more calls
 * loadDeals(true). onContentViewSet uses refreshLayout and headerView, which only onInitViews
 * assigns, so it has to run after onInitViews.
 */
package io.bhex.app.account.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.refresh.LoadListener;
import io.bhex.app.account.presenter.OrderDetailPresenter;
import io.bhex.app.account.presenter.OrderDetailView;
import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.trade.bean.OrderBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailView> implements OrderDetailView, BaseQuickAdapter.RequestLoadMoreListener, LoadListener {


    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public View headerView;
    public TextView coinPairView;
    public TextView buyModeView;
    public TextView statusView;
    public TextView orderPriceView;
    public TextView avgPriceView;
    public TextView entrustAmountView;
    public TextView dealAmountView;
    public TextView totalDealMoneyView;
    public TextView entrustAmountTitleView;
    public TextView priceModeView;
    public TextView orderIdView;
    public SpotDealDetailAdapter adapter;
    public OrderBean order;
    /**
     * The adapter keeps this list object, so it has to be filled in place rather than replaced.
     */
    public List orders = new ArrayList();

    @Override
    public final BaseAppCompatActivity createPresenter() {
        OrderDetailPresenter presenter = new OrderDetailPresenter();
        presenter.deals = new ArrayList();
        presenter.orderId = "";
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        refreshLayout.setOnRefreshListener(this);
        // The copy button lives in the inflated header, not the activity layout, so it is found
        // through headerView. Its clicks go to ScreenClickListener with code 27.
        headerView.findViewById(R.id.copy_btn).setOnClickListener(new androidx.appcompat.app.ScreenClickListener(27, this));
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        // Refresh passes false, while load-more below passes true to the same presenter call.
        presenter.loadDeals(false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_detail_layout;
    }

    @Override
    public final void onInitViews() {
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        refreshLayout.setEnabled(true);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        // This uses the same activity layout as the option detail screen but a different header,
        // which adds an order id view and has no fee view.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_spot_order_detail, null);
        coinPairView = (TextView) headerView.findViewById(R.id.detail_coinpair);
        buyModeView = (TextView) headerView.findViewById(R.id.detail_buymode);
        priceModeView = (TextView) headerView.findViewById(R.id.detail_price_mode);
        statusView = (TextView) headerView.findViewById(R.id.detail_status);
        orderPriceView = (TextView) headerView.findViewById(R.id.detail_order_price);
        avgPriceView = (TextView) headerView.findViewById(R.id.detail_order_deal_average_price);
        entrustAmountTitleView = (TextView) headerView.findViewById(R.id.detail_order_entrust_amount_title);
        entrustAmountView = (TextView) headerView.findViewById(R.id.detail_order_entrust_amount);
        dealAmountView = (TextView) headerView.findViewById(R.id.detail_order_deal_amount);
        totalDealMoneyView = (TextView) headerView.findViewById(R.id.detail_order_total_deal_money);
        orderIdView = (TextView) headerView.findViewById(R.id.detail_order_id);
        // Here the row layout is passed to the adapter explicitly.
        adapter = new SpotDealDetailAdapter(R.layout.item_spot_order_detail, orders);
        adapter.isFirstOnly(false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.addHeaderView(headerView);
        StringUtils.setupRecyclerView(recyclerView, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onLoadMoreRequested() {
        presenter.loadDeals(true);
    }
}
