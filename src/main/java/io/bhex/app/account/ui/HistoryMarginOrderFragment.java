/*
 * Shows a margin account's order history in two tabs, ordinary orders and trigger (plan) orders,
 * and keeps one list and one adapter for each. The presenter puts results in through
 * updateEntrustList and updatePlanOrderList. Both methods replace the contents of the
 * fragment-owned lists in place and then notify the matching adapter. Pull-to-refresh uses
 * orderType to choose which presenter load to run. Scrolling to the bottom of the ordinary list
 * asks for more open orders. The trigger list's paging goes through its own listener. When the
 * presenter finishes a page, it calls back into finishLoadMore through either of two alias
 * methods.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.di.DensityUtils;
import event.OrderFilterEvent;
import app.refresh.LoadListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import util.StringUtils;
import base.mvp.BaseMvpFragment;
import io.bhex.app.account.presenter.MarginOrderPresenter;
import io.bhex.app.account.presenter.MarginOrderView;
import io.bhex.app.trade.adapter.HistoryPlanOrdersAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.enums.ORDER_TYPE;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryMarginOrderFragment extends BaseMvpFragment<MarginOrderPresenter, MarginOrderView> implements MarginOrderView, BaseQuickAdapter.RequestLoadMoreListener, LoadListener {

    /**
     * Pull-to-refresh host, assigned in initViews2; its refresh listener is this fragment.
     */
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public TabLayout tabLayout;
    /**
     * Chooses the load that onRefresh runs: the ordinary-history value loads open orders, and any
     * other value loads plan orders. It starts on ordinary orders, which matches the adapter first
     * attached to the list.
     */
    public int orderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();

    public HistoryEntrustAdapter historyEntrustAdapter;
    public HistoryPlanOrdersAdapter planOrdersAdapter;

    /**
     * Each adapter is built around one of these final lists, so updates must clear and refill them
     * in place; giving the field a new list object would leave the adapter showing the old one.
     */
    public final ArrayList<OrderBean> entrustList = new ArrayList<>();
    public final ArrayList planOrderList = new ArrayList<>();

    @Override
    public final void onDataInit() {
        // Uses refreshLayout, so initViews2 must already have assigned it or this call hits a null
        // field.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes get no parent-generated
        // params here.
        return inflater.inflate(R.layout.fragment_entrust_order_layout, null, false);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void initViews2() {

        refreshLayout = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);
        // The page head's row of pair, side and revoke-all serves the spot orders; the margin orders filter and revoke from the screen's bar.
        ((View) viewFinder.findView(R.id.revoke_all_orders).getParent()).setVisibility(View.GONE);

        String symbol = null;
        if (getArguments() != null) {
            symbol = getArguments().getString("symbol");
        }

        tabLayout = viewFinder.find(R.id.tabEntrust);
        // Tab order matters: index 0 is ordinary orders and index 1 is trigger orders.
        final String[] entrustTypes = new String[]{
                getString(R.string.string_ordinary_order),
                getString(R.string.string_trigger_order),
        };
        // The listener is given this fragment so a tab change can act on its fields and adapters.
        AppUtils.setupTabs(getContext(), tabLayout, entrustTypes, new MarginOrderTabListener(this));
        StringUtils.setupLayoutManager(recyclerView, 1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        //普通委托adapter
        View entrustEmptyView = inflater.inflate(R.layout.empty_layout, refreshLayout, false);
        // Passing refreshLayout as the parent without attaching makes the inflater create layout
        // params, so getLayoutParams is not null and the height can be fixed at 200 dp.
        ViewGroup.LayoutParams entrustLayoutParams = entrustEmptyView.getLayoutParams();
        entrustLayoutParams.height = DensityUtils.dpToPx(200.0F);
        entrustEmptyView.setLayoutParams(entrustLayoutParams);

        historyEntrustAdapter = new HistoryEntrustAdapter(getActivity(), entrustList);
        // With false, BaseQuickAdapter plays its item animation every time a row appears, not only
        // the first time.
        historyEntrustAdapter.isFirstOnly(false);
        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        historyEntrustAdapter.setOnLoadMoreListener(this, recyclerView);
        historyEntrustAdapter.setEnableLoadMore(true);
        historyEntrustAdapter.setEmptyView(entrustEmptyView);
        // Only the ordinary adapter is attached at start; the plan adapter is configured below but
        // not set on the RecyclerView here.
        recyclerView.setAdapter(historyEntrustAdapter);

        //计划委托adapter
        View planEmptyView = inflater.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams planLayoutParams = planEmptyView.getLayoutParams();
        planLayoutParams.height = DensityUtils.dpToPx(200.0F);
        planEmptyView.setLayoutParams(planLayoutParams);
        // Built for the margin account type, so its rows are those of margin plan orders.
        planOrdersAdapter = new HistoryPlanOrdersAdapter(ACCOUNT_TYPE.ASSET_MARGIN.getType(), planOrderList);
        planOrdersAdapter.isFirstOnly(false);
        // Uses a separate listener, because this fragment's own onLoadMoreRequested loads ordinary
        // orders.
        planOrdersAdapter.setOnLoadMoreListener(new PlanOrderLoadMoreListener(this), recyclerView);
        planOrdersAdapter.setEnableLoadMore(true);
        planOrdersAdapter.setEmptyView(planEmptyView);

    }

    @Override
    public final FragmentCallbacks createPresenter() {
        // Fills the presenter's lists, page id and filter before returning, so the first load
        // finds them set.
        MarginOrderPresenter presenter = new MarginOrderPresenter();
        presenter.openOrders = new ArrayList<>();
        new ArrayList<>();
        presenter.pageOrderId = "";
        presenter.filter = new OrderFilterEvent();
        presenter.planOrders = new ArrayList<>();
        return presenter;
    }

    @Override
    public final void onLoadMoreRequested() {
        // Asks for more ordinary orders with the flag set to true; onRefresh passes false.
        presenter.loadOpenOrders(true);
    }

    public final void finishLoadMore() {
        // The adapter exists only after initViews2, so a call from the presenter that comes
        // earlier is ignored.
        if (historyEntrustAdapter != null) {
            historyEntrustAdapter.loadMoreComplete();
        }
    }

    public final void updateEntrustList(List<OrderBean> list) {
        // When logged in, a non-null list replaces the rows and a null list leaves them as they
        // are. When logged out, stale rows are cleared, and notify runs only if there were any.
        // For example, logged out with 3 rows, the list is emptied and redrawn; logged out with
        // none, nothing happens.
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (list != null) {
                entrustList.clear();
                entrustList.addAll(list);
                historyEntrustAdapter.notifyDataSetChanged();
            }
        } else if (!entrustList.isEmpty()) {
            entrustList.clear();
            historyEntrustAdapter.notifyDataSetChanged();
        }
    }

    public final void updatePlanOrderList(List list) {
        // Follows the same rules as updateEntrustList, applied to the trigger-order list and its
        // adapter.
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (list != null) {
                planOrderList.clear();
                planOrderList.addAll(list);
                planOrdersAdapter.notifyDataSetChanged();
            }
        } else if (!planOrderList.isEmpty()) {
            planOrderList.clear();
            planOrdersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRefresh(RefreshLayout content) {
        if (orderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType()) {
            presenter.loadOpenOrders(false);
        } else {
            presenter.loadPlanOrders(false);
        }
        ((SmartRefreshLayout) content).finishRefresh(1000, true);
    }

    /**
     * Binds each OrderBean to one history row, filling in type and side, pair, time, prices,
     * amounts, a colored status badge and a click handler.
     */
    public static class HistoryEntrustAdapter extends GlobalBaseQuickAdapter<OrderBean, BaseViewHolder> {

        public final FragmentActivity activity;

        public HistoryEntrustAdapter(FragmentActivity activity, ArrayList<OrderBean> entrustList) {
            super(R.layout.item_history_order_new, entrustList);
            this.activity = activity;
        }

        @Override
        public final void convert(BaseViewHolder baseViewHolder, OrderBean bean) {
            // 类型 + Side
            String orderTypeText = AppUtils.getOrderTypeText(activity, bean.getType());
            String sideText = AppUtils.getSideText(activity, bean.getSide());
            // The type and side text are joined with a middle dot, so a row's label reads as
            // type·side.
            baseViewHolder.setText(R.id.tvOrderType, orderTypeText + "·" + sideText);
            baseViewHolder.setTextColor(R.id.tvOrderType, AppUtils.getSideColor(activity, bean.getSide()));

            // 交易对
            baseViewHolder.setText(R.id.tvCoinPair, bean.getBaseTokenName() + "/" + bean.getQuoteTokenName());

            // 订单时间
            baseViewHolder.setText(R.id.tvOrderTime, AppUtils.formatTime(
                    Long.valueOf(bean.getTime()), "yyyy/MM/dd HH:mm:ss"));

            // 价格
            baseViewHolder.setText(R.id.tvPrice, AppUtils.getPriceText(activity, bean));

            // 委托标题和委托数量
            baseViewHolder.setText(R.id.tvEntrustTitle, AppUtils.getEntrustTitle(activity, bean));
            baseViewHolder.setText(R.id.tvEntrustAmount, AppUtils.getEntrustAmount(bean));

            // 已执行数量
            baseViewHolder.setText(R.id.tvExecutedAmount, AppUtils.getExecutedAmount(bean));

            // 平均价格
            baseViewHolder.setText(R.id.tvAvgPrice, AppUtils.getAvgPrice(bean));

            // 已执行总额
            baseViewHolder.setText(R.id.tvExecutedTotal, AppUtils.getExecutedTotal(bean));

            // 订单状态
            TextView tvOrderStatus = baseViewHolder.getView(R.id.tvOrderStatus);
            tvOrderStatus.setText(AppUtils.getOrderStatusText(activity, bean));
            
            // 设置状态标签的背景颜色
            FrameLayout statusBadge = baseViewHolder.getView(R.id.statusBadge);
            String status = bean.getStatus();
            // The full-fill check is only made for FILLED; for every other status, isCompleted
            // stays false.
            boolean isCompleted = "FILLED".equals(status) ? AppUtils.isCompletedFill(bean) : false;
            
            // FILLED orders whose fill is not complete, along with NEW and PARTIALLY_FILLED
            // orders, get the partial badge. A completed FILLED order gets the completed badge.
            // Any other status, including null, falls to the cancelled badge. For example, status
            // FILLED with isCompletedFill returning false shows the partial style.
            if ("NEW".equals(status) || "PARTIALLY_FILLED".equals(status) || ("FILLED".equals(status) && !isCompleted)) {
                statusBadge.setBackgroundResource(R.drawable.bg_order_status_partial);
                tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.ui_accent_2_xp));
            } else if ("FILLED".equals(status) && isCompleted) {
                statusBadge.setBackgroundResource(R.drawable.bg_order_status_completed);
                tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.ui_primary_xp));
            } else {
                statusBadge.setBackgroundResource(R.drawable.bg_order_status_cancelled);
                tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.ui_text_primary_xp));
            }

            // 点击事件
            baseViewHolder.getConvertView().setOnClickListener(new HistoryMarginOrderClickListener(this, bean));
        }
    }

    // The margin order presenter and its callback end an ordinary-order page under these names.
    public final void finishEntrustLoadMore() {
        finishLoadMore();
    }

    public final void loadMoreComplete() {
        finishLoadMore();
    }
}
