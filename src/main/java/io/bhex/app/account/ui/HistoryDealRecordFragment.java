/*
 * Shows the user's historical trade fills in a pull-to-refresh list and reports the fill count to
 * the hosting orders screen. The presenter loads the records and passes them to showDeals. The
 * first call builds the adapter and attaches it, and later calls only swap its data. Refresh and
 * load-more both go back to the presenter's loadDealRecords, with the flag telling which one it
 * is. The nested adapter turns each DealDetail into one row: type and side, pair, time, price,
 * quantity, total, fee and trade id.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import filter.OrderFilter;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.chars.AppHelper;
import io.bhex.app.account.presenter.HistoryDealRecordPresenter;
import io.bhex.app.account.presenter.HistoryDealRecordView;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import app.refresh.LoadListener;
import base.mvp.BaseMvpFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.di.DensityUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryDealRecordFragment extends BaseMvpFragment<HistoryDealRecordPresenter, HistoryDealRecordView>
        implements HistoryDealRecordView, BaseQuickAdapter.RequestLoadMoreListener, LoadListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public View emptyView;

    /**
     * Stays null until the first showDeals call creates it, so the null check there decides
     * between building the adapter and replacing its data.
     */
    public HistoryDealRecordAdapter adapter;

    @Override
    public FragmentCallbacks createPresenter() {
        // Every presenter field is seeded before it is returned, so the presenter starts with an
        // empty deal list, an empty page id and a fresh filter.
        HistoryDealRecordPresenter dealPresenter = new HistoryDealRecordPresenter();
        dealPresenter.dealList = new ArrayList<>();
        new ArrayList<>();
        dealPresenter.pageId = "";
        dealPresenter.filter = new OrderFilter();
        return dealPresenter;
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with HistoryEntrustOrderFragment, which is why initViews2 hides the
        // parts this list does not use.
        return inflater.inflate(R.layout.fragment_entrust_order_layout, null, false);
    }

    @Override
    public void onDataInit() {
        // Depends on initViews2 having assigned refreshLayout first; if it has not, this call hits
        // a null field.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initViews2() {
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);

        viewFinder.findView(R.id.tab_ll).setVisibility(View.GONE);

        if (getArguments() != null) {
            getArguments().getString("symbol");
        }

        // Inflating against refreshLayout with attachToRoot false gives the view layout params
        // from that parent without adding it. Without a root, getLayoutParams would return null
        // and the height assignment below would fail.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(200f);
        emptyView.setLayoutParams(layoutParams);
    }

    public void showDeals(List<OrderDealDetailResponse.DealDetail> dealDetails) {
        // The first call passes the incoming list into the adapter's constructor and wires
        // load-more and the empty view once. Each later call only hands over new data through
        // setNewData.
        if (adapter == null) {
            FragmentActivity activity = getActivity();
            adapter = new HistoryDealRecordAdapter(R.layout.item_history_deal_new, dealDetails);
            adapter.activity = activity;
            adapter.isFirstOnly(false);//设置动画不是只执行第一次
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEmptyView(emptyView);
            StringUtils.setupLayoutManager(recyclerView, 1);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(dealDetails);
        }
        // A null list counts as 0 and is reported to tab index 2 of AllOrdersActivity; for
        // example, 7 deals show 7 on that tab.
        int dsize = (dealDetails != null) ? dealDetails.size() : 0;
        if (getActivity() instanceof AllOrdersActivity) {
            ((AllOrdersActivity) getActivity()).setTabCount(2, dsize);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes true for a load-more request; onRefresh passes false for the same presenter call.
        presenter.loadDealRecords(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshContent) {
        // The refresh indicator is closed after a fixed 1000 ms and marked successful, whether or
        // not the load has finished by then. The cast assumes the refreshed layout is a
        // SmartRefreshLayout.
        presenter.loadDealRecords(false);
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    /**
     * Binds one DealDetail per row of item_history_deal_new and uses the activity field for
     * localized type and side text and colors, so activity must be set before rows are bound.
     */
    public static class HistoryDealRecordAdapter extends GlobalBaseQuickAdapter<OrderDealDetailResponse.DealDetail, BaseViewHolder> {

        public FragmentActivity activity;

        public HistoryDealRecordAdapter(int layoutId, List<OrderDealDetailResponse.DealDetail> list) {
            super(layoutId, list);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
            app.connectivity.AppHelper.setupOrderRow(holder);
            TextView tvOrderId = holder.getView(R.id.tvOrderId);
            // The cast assumes the order id text sits directly inside a LinearLayout; any other
            // parent would throw ClassCastException here.
            LinearLayout orderIdRow = (LinearLayout) tvOrderId.getParent();
            orderIdRow.setBaselineAligned(false);
            orderIdRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            ViewGroup.LayoutParams rowLayoutParams = orderIdRow.getLayoutParams();
            rowLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            orderIdRow.setLayoutParams(rowLayoutParams);
            tvOrderId.setIncludeFontPadding(false);
            tvOrderId.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            float scaledDensity = parent.getResources().getDisplayMetrics().scaledDensity;
            // Applies a minimum height of 18 scaled pixels; for example, a scaledDensity of 2.75
            // gives Math.round(49.5) = 50 px.
            tvOrderId.setMinHeight(Math.round(18 * scaledDensity));
            LinearLayout.LayoutParams tvOrderIdLayoutParams = (LinearLayout.LayoutParams) tvOrderId.getLayoutParams();
            tvOrderIdLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // With a WRAP_CONTENT height and weight 1, the id text takes the leftover width of its
            // LinearLayout row.
            tvOrderIdLayoutParams.weight = 1f;
            tvOrderId.setLayoutParams(tvOrderIdLayoutParams);
            return holder;
        }

        @Override
        public void convert(BaseViewHolder helper, OrderDealDetailResponse.DealDetail detail) {
            // Each precision is looked up by symbol id concatenated with a token id, so price and
            // quantity are each rounded to their own token's digits.
            int quoteTokenPrec = DataManager.getInstance().getPrecision(detail.getSymbolId() + detail.getQuoteTokenId());
            int baseTokenPrec = DataManager.getInstance().getPrecision(detail.getSymbolId() + detail.getBaseTokenId());

            // Type and side are joined with a middle dot and later colored by side, for example
            // "Limit·Buy".
            String stringBuilder = AppUtils.getOrderTypeText(activity, detail.getType()) +
                    "·" +
                    AppUtils.getSideText(activity, detail.getSide());
            AppHelper.setTextAndSize((TextView) helper.getView(R.id.tvOrderType), stringBuilder, 20f);
            helper.setTextColor(R.id.tvOrderType, AppUtils.getSideColor(activity, detail.getSide()));

            String s = detail.getBaseTokenName() + "/" + detail.getQuoteTokenName();
            AppHelper.setTextAndSize((TextView) helper.getView(R.id.tvCoinPair), s, 20f);

            // Each call sets one row and hands back a fresh builder for the next row's text
            StringBuilder time = StringUtils.setTextAndCreateBuilder(R.id.tvOrderTime, helper,
                    AppUtils.formatDate(Long.valueOf(detail.getTime()), "yyyy/MM/dd HH:mm:ss"));

            StringBuilder dealPrice = StringUtils.setTextAndCreateBuilder(R.id.tvDealPrice, helper,
                    time.append(AppUtils.formatNumber(AppUtils.roundToDigits(quoteTokenPrec, detail.getPrice()))).append(" ").append(detail.getQuoteTokenName()).toString());

            helper.setText(R.id.tvDealAmount,
                    dealPrice.append(AppUtils.formatNumber(AppUtils.roundToDigits(baseTokenPrec, detail.getQuantity()))).append(" ").append(detail.getBaseTokenName()).toString());

            // The total is worked out here as price times quantity, not read from the record, and
            // it is shown with the quote token name.
            helper.setText(R.id.tvDealTotal,
                    AppUtils.formatAmount(AppUtils.multiply(detail.getPrice(), detail.getQuantity())) +
                            " " + detail.getQuoteTokenName());

            // A null or empty fee shows "0", and so does a fee of zero or below. Only a positive
            // fee is rounded to 8 digits and gets its fee token name. A non-numeric fee string
            // would make Double.valueOf throw.
            if (!TextUtils.isEmpty(detail.getFee())) {
                if (Double.valueOf(detail.getFee()) > 0) {
                    helper.setText(R.id.tvFee, AppUtils.formatNumber(AppUtils.roundToDigits(8, detail.getFee())) + " " + detail.getFeeTokenName());
                } else {
                    helper.setText(R.id.tvFee, "0");
                }
            } else {
                helper.setText(R.id.tvFee, "0");
            }
            AppHelper.setTextAndSize((TextView) helper.getView(R.id.tvOrderId), detail.getTradeId(), 18f);
            helper.setImageResource(R.id.btnCopyOrderId, R.drawable.ic_xp_assets_copy);
            // Listeners are set again on each bind because recycled rows keep the listeners from
            // the item they showed before.
            helper.getView(R.id.btnCopyOrderId).setOnClickListener(new TradeIdClickListener(this, detail));
            helper.getConvertView().setOnClickListener(new OrderDetailClickListener(this, detail));
        }
    }
}
