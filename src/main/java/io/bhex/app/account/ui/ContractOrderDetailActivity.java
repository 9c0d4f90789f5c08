/*
 * Shows one futures order: a header filled by showOrder and, below it, a list of that order's
 * trades that pages through the presenter. createPresenter seeds the presenter's trade list and
 * last trade id before any view exists, onInitViews builds the adapter over the orders list and
 * registers this activity for load-more, and each scroll to the end of the list calls back into
 * the presenter with loadTrades(true). showOrder must run before the trade rows are drawn, because
 * it stores the order and the price digits those rows use.
 */
package io.bhex.app.account.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import util.StringUtils;
import io.bhex.app.account.presenter.ContractOrderDetailPresenter;
import io.bhex.app.account.presenter.ContractOrderDetailView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;
import market.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Futures order detail. Started with the order as the Serializable extra "order"; the presenter
 * reads it, shows it here and pages its trades into the list below.
 */
public class ContractOrderDetailActivity extends BaseActivity<ContractOrderDetailPresenter, ContractOrderDetailView> implements ContractOrderDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    public RecyclerView recyclerView;
    public View orderListLayout;
    public ListItemAdapter adapter;
    /**
     * The adapter is built over this list in onInitViews, so rows come from whatever the list
     * holds when the adapter redraws.
     */
    public List orders = new ArrayList();
    public FuturesOrderResponse orderResponse;
    /**
     * Price digits of the order's symbol; the trade rows round their prices to it.
     */
    public int savedAccountInput;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        ContractOrderDetailPresenter presenter = new ContractOrderDetailPresenter();
        // The trade list and last trade id start empty here, so the presenter never sees them as
        // null, even before its first trade page arrives.
        presenter.trades = new ArrayList<>();
        presenter.lastTradeId = "";
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contract_order_detail_layout;
    }

    @Override
    public final void onInitViews() {
        orderListLayout = viewFinder.findView(R.id.order_list_layout);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        adapter = new ListItemAdapter(this, (ArrayList) orders);
        // Row animations play each time a row comes into view, not only the first time it appears.
        adapter.isFirstOnly(false);
        // Ties the end of recyclerView to onLoadMoreRequested below; the adapter calls it when the
        // user scrolls to the last row.
        adapter.setOnLoadMoreListener(this, recyclerView);
        StringUtils.initRecyclerView(recyclerView, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onContentViewSet() {
        // Both the copy button and the order id copy the shown order's id.
        viewFinder.findView(R.id.copy_btn).setOnClickListener(new ContractOrderDetailClickListener(this, 0));
        viewFinder.findView(R.id.detail_order_id).setOnClickListener(new ContractOrderDetailClickListener(this, 1));
    }

    /**
     * Fills the header from the order. The trade rows are filled by the presenter's requests.
     */
    public final void showOrder(FuturesOrderResponse order) {
        // A null order changes nothing: the header, orderResponse and the stored digits keep their
        // earlier values.
        if (order == null) {
            return;
        }
        orderResponse = order;
        // The precision key is the symbol id followed directly by the quote token id, so symbol
        // "X" with quote token "Y" looks up "XY".
        savedAccountInput = DataManager.getInstance().getPrecision(order.getSymbolId() + order.getQuoteTokenId());
        ((TextView) viewFinder.findView(R.id.detail_coinpair)).setText(order.getSymbolName());
        ((TextView) viewFinder.findView(R.id.detail_buymode)).setText(order.getSide());
        ((TextView) viewFinder.findView(R.id.detail_status)).setText(order.getStatusDesc());
        ((TextView) viewFinder.findView(R.id.detail_order_price)).setText(AppUtils.formatNumber(order.getPrice()));
        ((TextView) viewFinder.findView(R.id.detail_order_deal_average_price)).setText(AppUtils.formatNumber(order.getAvgPrice()));
        ((TextView) viewFinder.findView(R.id.detail_order_entrust_amount)).setText(AppUtils.formatNumber(order.getOrigQty()));
        ((TextView) viewFinder.findView(R.id.detail_order_deal_amount)).setText(AppUtils.formatNumber(order.getExecutedQty()));
        ((TextView) viewFinder.findView(R.id.detail_order_id)).setText(order.getOrderId());
    }

    @Override
    public final void onLoadMoreRequested() {
        // Each request passes true to the presenter, which holds the paging state seeded in
        // createPresenter.
        presenter.loadTrades(true);
    }
}
