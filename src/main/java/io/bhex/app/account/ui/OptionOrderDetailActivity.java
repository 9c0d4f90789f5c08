/*
 * Shows one option order as a header of order fields above a list of deal records that loads more
 * on demand. createPresenter gives an OptionOrderDetailPresenter an empty deal list and an empty
 * order id. onInitViews inflates the header, caches its text views, and attaches an adapter over
 * the orders list, with load-more routed to presenter.loadDealDetails(true). Pull-to-refresh goes
 * to ActivityClickListener with code 11.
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
import io.bhex.app.account.presenter.OptionOrderDetailPresenter;
import io.bhex.app.account.presenter.OptionOrderDetailView;
import io.bhex.app.base.BaseActivity;
import util.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class OptionOrderDetailActivity extends BaseActivity<OptionOrderDetailPresenter, OptionOrderDetailView> implements OptionOrderDetailView, BaseQuickAdapter.RequestLoadMoreListener {


    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public View headerView;
    public TextView coinPairView;
    public TextView buyModeView;
    public TextView statusView;
    public TextView orderPriceView;
    public TextView avgPriceView;
    public TextView entrustAmountView;
    public TextView dealAmountView;
    public TextView totalDealMoneyView;
    public TextView totalFeeView;
    public TextView entrustAmountTitleView;
    public TextView priceModeView;
    public OptionOrderDetailAdapter adapter;
    /**
     * The adapter is built over this exact list object, so replacing the field later would not
     * change what the adapter shows.
     */
    public List orders = new ArrayList();

    @Override
    public final BaseAppCompatActivity createPresenter() {
        OptionOrderDetailPresenter presenter =new OptionOrderDetailPresenter();
        presenter.dealList = new ArrayList<>();
        // The order id starts as an empty string, not null.
        presenter.orderId = "";
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_detail_layout;
    }

    @Override
    public final void onInitViews() {
        ((SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh)).setOnRefreshListener(new ActivityClickListener(11, this));
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        // The header is inflated with no parent and is attached only when it is added as the
        // adapter's header view below.
        headerView = LayoutInflater.from(this).inflate(R.layout.option_header_order_detail, null);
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
        totalFeeView = (TextView) headerView.findViewById(R.id.detail_order_total_fee);
        adapter = new OptionOrderDetailAdapter(this, orders);
        // With isFirstOnly(false), the adapter library runs its item animation each time a row
        // appears, not only on first display.
        adapter.isFirstOnly(false);
        // Load-more is bound to this RecyclerView and calls back into onLoadMoreRequested when the
        // list nears its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.addHeaderView(headerView);
        StringUtils.setupRecyclerView(recyclerView, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onLoadMoreRequested() {
        // The true flag asks the presenter to load further deal details rather than start over.
        presenter.loadDealDetails(true);
    }
}
