/*
 * Lists margin trade fills in a pull-to-refresh list that loads more as the user scrolls.
 * createPresenter seeds the presenter with an empty record list, an empty lastTradeId and a new
 * OrderFilterEvent. initViews2 finds the views and prepares the empty view, and onDataInit
 * attaches the refresh listener. setDealRecords builds the adapter on its first call and replaces
 * its data on later calls. A pull calls loadRecords(false), reaching the list end calls
 * loadRecords(true), and finishLoadMore ends the load-more footer.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import base.mvp.BaseMvpFragment;
import util.StringUtils;
import app.di.DensityUtils;
import io.bhex.app.account.presenter.MarginDealRecordPresenter;
import io.bhex.app.account.presenter.MarginDealRecordView;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import app.base.fragment.FragmentCallbacks;
import app.base.fragment.ActiveCheckable;
import event.OrderFilterEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.refresh.LoadListener;

import java.util.ArrayList;
import java.util.List;

public class MarginHistoryDealRecordFragment extends BaseMvpFragment<MarginDealRecordPresenter, MarginDealRecordView> implements MarginDealRecordView, BaseQuickAdapter.RequestLoadMoreListener, LoadListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Created lazily by setDealRecords, so it is null until the first records arrive.
     */
    public HistoryDealRecordAdapter dealRecordAdapter;
    public View emptyView;


    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_entrust_order_layout, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        MarginDealRecordPresenter recordPresenter = new MarginDealRecordPresenter();
        recordPresenter.records = new ArrayList<>();
        new ArrayList<>();
        recordPresenter.lastTradeId = "";
        // The presenter starts with a fresh filter holding its default values.
        recordPresenter.filter = new OrderFilterEvent();
        return recordPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onDataInit() {
        // refreshLayout comes from initViews2; it must already be assigned here, or this throws
        // NullPointerException.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public final void initViews2() {
        refreshLayout = (SmartRefreshLayout) statusLayout.findView(R.id.swipeRefresh);
        recyclerView = (RecyclerView) statusLayout.findView(R.id.recyclerView);
        // The layout's tab row is not used for deal history, so it is hidden.
        statusLayout.findView(R.id.tab_ll).setVisibility(View.GONE);
        if (getArguments() != null) {
            getArguments().getString("symbol");
        }

        // The root is given only so that layout params are generated; the view is not attached,
        // and its height is then fixed at 200dp.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(200.0F);
        emptyView.setLayoutParams(layoutParams);

    }

    public final void setDealRecords(List dealRecords) {
        // The adapter needs recyclerView and emptyView from initViews2, so it is built on the
        // first call; later calls only swap in the new list with setNewData.
        if (dealRecordAdapter == null) {
            FragmentActivity act = getActivity();
            dealRecordAdapter = new HistoryDealRecordAdapter(R.layout.item_history_deal_new, dealRecords);
            dealRecordAdapter.activity = act;
            dealRecordAdapter.isFirstOnly(false);
            // Binding load-more to recyclerView makes scrolling to the end call
            // onLoadMoreRequested.
            dealRecordAdapter.setOnLoadMoreListener(this, recyclerView);
            dealRecordAdapter.setEmptyView(emptyView);
            StringUtils.initLayoutManager(recyclerView, 1);
            recyclerView.setAdapter(dealRecordAdapter);
        } else {
            dealRecordAdapter.setNewData(dealRecords);
        }
    }

    public final void finishLoadMore() {
        // Before the first records arrive there is no adapter, and this does nothing.
        if (dealRecordAdapter != null) {
            dealRecordAdapter.loadMoreComplete();
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        presenter.loadRecords(true);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadRecords(false);
        ((SmartRefreshLayout) refreshLayout).finishRefresh(1000, true);

    }

    public static class HistoryDealRecordAdapter extends GlobalBaseQuickAdapter {
        /**
         * Context for the AppUtils text and color helpers; setDealRecords sets it right after
         * construction.
         */
        public FragmentActivity activity;

        public HistoryDealRecordAdapter(int layoutId, List datas) {
            super(layoutId, datas);
        }

        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            OrderDealDetailResponse.DealDetail entrustHistoryBean = (OrderDealDetailResponse.DealDetail) item;
            // Precisions are looked up by the symbol id joined to the quote or base token id; the
            // total uses getTotalDigits with the quote key.
            int quoteTokenPrecision = DataManager.getInstance().getPrecision(entrustHistoryBean.getSymbolId() + entrustHistoryBean.getQuoteTokenId());
            int baseTokenPrecision = DataManager.getInstance().getPrecision(entrustHistoryBean.getSymbolId() + entrustHistoryBean.getBaseTokenId());
            int totalPrecision = DataManager.getInstance().getTotalDigits(entrustHistoryBean.getSymbolId() + entrustHistoryBean.getQuoteTokenId());

            String orderType = entrustHistoryBean.getType();
            helper.setText(R.id.tvOrderType, AppUtils.getOrderTypeText(activity, orderType) + "·" + AppUtils.getSideText(activity, entrustHistoryBean.getSide()));
            helper.setTextColor(R.id.tvOrderType, AppUtils.getSideColor(activity, entrustHistoryBean.getSide()));
            helper.setText(R.id.tvCoinPair, entrustHistoryBean.getBaseTokenName() + "/" + entrustHistoryBean.getQuoteTokenName());
            helper.setText(R.id.tvOrderTime, AppUtils.formatTime(Long.valueOf(entrustHistoryBean.getTime()), "yyyy/MM/dd HH:mm:ss"));
            // The price and its quote token name go to tvDealPrice through
            // StringUtils.setTextAndNewBuilder. The builder it returns gets the rounded quantity
            // and base token name appended, and its text goes to tvDealAmount.
            helper.setText(R.id.tvDealAmount, StringUtils.setTextAndNewBuilder(R.id.tvDealPrice, helper, AppUtils.formatDisplay(AppUtils.roundToScale(quoteTokenPrecision, entrustHistoryBean.getPrice())) + " " + entrustHistoryBean.getQuoteTokenName()).append(AppUtils.formatDisplay(AppUtils.roundToScale(baseTokenPrecision, entrustHistoryBean.getQuantity()))).append(" ").append(entrustHistoryBean.getBaseTokenName()).toString());

            // The total is the AppUtils.multiply result for price and quantity, rounded to
            // totalPrecision and followed by the quote token name.
            helper.setText(R.id.tvDealTotal, AppUtils.formatDisplay(AppUtils.roundToScale(totalPrecision, String.valueOf(AppUtils.multiply(entrustHistoryBean.getPrice(), entrustHistoryBean.getQuantity())))) + " " + entrustHistoryBean.getQuoteTokenName());
            // For example, fee "0.0012" is rounded to 8 places and shown with the fee token name.
            // "0", a negative value or an empty fee shows a bare "0". A non-numeric fee string
            // throws NumberFormatException in Double.valueOf.
            if (!TextUtils.isEmpty(entrustHistoryBean.getFee())) {
                if (Double.valueOf(entrustHistoryBean.getFee()) > 0) {
                    helper.setText(R.id.tvFee, AppUtils.formatDisplay(AppUtils.roundToScale(8, entrustHistoryBean.getFee()))+ " " + entrustHistoryBean.getFeeTokenName());
                }else{
                    helper.setText(R.id.tvFee, "0");
                }
            } else {
                helper.setText(R.id.tvFee, "0");
            }

            helper.setText(R.id.tvOrderId, entrustHistoryBean.getTradeId());
            // The copy button and the whole row each get a listener that holds this adapter and
            // the row's deal.
            helper.getView(R.id.btnCopyOrderId).setOnClickListener(new MarginDealClickListener(this, entrustHistoryBean));
            helper.getConvertView().setOnClickListener(new MarginDealDetailClickListener(this, entrustHistoryBean));
        }
    }
}
