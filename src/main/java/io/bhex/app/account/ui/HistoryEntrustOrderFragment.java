/*
 * Lists past spot orders in two tabs, ordinary orders and trigger (plan) orders. Each tab has its
 * own adapter, backing list and empty view, all built once in initViews2. The presenter sends
 * results to updateEntrustList and updatePlanList, which refill the lists in place. Each update
 * ends in refreshTabCounts, which writes both counts into the tab titles and sends their sum to
 * AllOrdersActivity. Pair and direction filters are kept in fields and sent over EventBus as
 * filter objects. orderType decides which list a pull-to-refresh reloads.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import filter.OrderFilter;
import event.OrderFilterEvent;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.chars.AppHelper;
import io.bhex.app.account.presenter.OpenOrderListPresenter;
import io.bhex.app.account.presenter.HistoryEntrustView;
import io.bhex.app.trade.adapter.HistoryPlanOrdersAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.enums.ORDER_TYPE;
import io.bhex.sdk.trade.bean.OrderBean;
import app.refresh.LoadListener;
import base.mvp.BaseMvpFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.di.DensityUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryEntrustOrderFragment extends BaseMvpFragment<OpenOrderListPresenter, HistoryEntrustView>
        implements HistoryEntrustView, BaseQuickAdapter.RequestLoadMoreListener, LoadListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TabLayout tabLayout;

    /**
     * Attached to recyclerView in initViews2 and backed by entrustList.
     */
    public HistoryEntrustAdapter adapter;
    /**
     * Built with its own empty view and load-more listener but not attached in this class;
     * recyclerView starts on the ordinary-order adapter.
     */
    public HistoryPlanOrdersAdapter planAdapter;

    /**
     * onRefresh compares this against ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT to choose what to
     * reload. Any other value reloads plan orders instead.
     */
    public int orderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();

    public final ArrayList<OrderBean> entrustList = new ArrayList<>();
    /**
     * This list is raw-typed, so updatePlanList accepts any element type.
     */
    public final ArrayList planList = new ArrayList<>();

    public String filterSymbolId = "";
    public String filterSymbolName = "";
    /**
     * Expected values are "all", "buy" or "sell". The filter builders below treat anything other
     * than "buy" or "sell" as no side filter.
     */
    public String filterDirection = "all";

    // Publishes the currently selected pair and direction as an order filter
    public static void postOrderFilter(HistoryEntrustOrderFragment fragment) {
        OrderFilter filter = new OrderFilter();
        String symbolId = fragment.filterSymbolId;
        filter.symbolId = symbolId == null ? "" : symbolId;
        String symbolName = fragment.filterSymbolName;
        filter.symbolName = symbolName == null ? "" : symbolName;
        if ("buy".equals(fragment.filterDirection)) {
            filter.side = "BUY";
        } else if ("sell".equals(fragment.filterDirection)) {
            filter.side = "SELL";
        } else {
            filter.side = "";
        }
        filter.extraFilter = "";
        EventBus.getDefault().post(filter);
    }

    @Override
    public FragmentCallbacks createPresenter() {
        // Seeds every presenter field before returning: empty open and plan order lists, an empty
        // lastOrderId and a fresh OrderFilterEvent.
        OpenOrderListPresenter orderPresenter = new OpenOrderListPresenter();
        orderPresenter.openOrders = new ArrayList<>();
        new ArrayList<>();
        orderPresenter.lastOrderId = "";
        orderPresenter.filter = new OrderFilterEvent();
        orderPresenter.planOrders = new ArrayList<>();
        return orderPresenter;
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_entrust_order_layout, null, false);
    }

    @Override
    public void onDataInit() {
        refreshLayout.setOnRefreshListener(this);
        // Runs before any data has arrived, so both tab titles first show a count of 0.
        refreshTabCounts();
    }

    @Override
    public void initViews2() {
        TextView tvPairText = (TextView) viewFinder.findView(R.id.tvPairText);
        TextView tvDirectionText = (TextView) viewFinder.findView(R.id.tvDirectionText);
        com.bumptech.glide.CommonHelper.keepCenteredLineHeight(16f, tvPairText);
        com.bumptech.glide.CommonHelper.keepCenteredLineHeight(16f, tvDirectionText);

        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);

        // This screen offers no cancel-all action, so that button in the shared layout is hidden.
        viewFinder.findView(R.id.revoke_all_orders).setVisibility(View.GONE);

        if (getArguments() != null) {
            getArguments().getString("symbol");
        }

        StringUtils.setupLayoutManager(recyclerView, 1);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // The parent is passed with attachToRoot false so getLayoutParams returns usable params
        // for the 200dp height below.
        View emptyView = layoutInflater.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(200f);
        emptyView.setLayoutParams(layoutParams);

        // The loading flags are set before the adapter is attached, so the first layout already
        // has load-more and the empty view.
        adapter = new HistoryEntrustAdapter(getActivity(), entrustList);
        adapter.isFirstOnly(false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        // A second empty view is inflated because one View can have only one parent, and both
        // adapters need their own.
        View planEmptyView = layoutInflater.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams planLayoutParams = planEmptyView.getLayoutParams();
        planLayoutParams.height = DensityUtils.dp2px(200f);
        planEmptyView.setLayoutParams(planLayoutParams);

        planAdapter = new HistoryPlanOrdersAdapter(ACCOUNT_TYPE.ASSET_WALLET.getType(), planList);
        planAdapter.isFirstOnly(false);
        // Load-more on the plan list goes through a separate listener object rather than this
        // fragment's onLoadMoreRequested, which loads ordinary orders.
        planAdapter.setOnLoadMoreListener(new HistoryEntrustLoadMoreListener(this), recyclerView);
        planAdapter.setEnableLoadMore(true);
        planAdapter.setEmptyView(planEmptyView);

        tabLayout = (TabLayout) viewFinder.findView(R.id.tabEntrust);
        final String[] tabTitles = {getString(R.string.string_ordinary_order), getString(R.string.string_trigger_order)};
        // The tab listener gets the fragment, and tab index 0 is ordinary orders and 1 is trigger
        // orders, matching refreshTabCounts.
        AppUtils.setupTabs(getContext(), tabLayout, tabTitles, new HistoryEntrustTabListener(this));

        View btnSelectPair = viewFinder.findView(R.id.btnSelectPair);
        // The index tells the listener which picker to open: 0 for pair, 1 for direction. The null
        // checks let the layout leave these buttons out.
        if (btnSelectPair != null) btnSelectPair.setOnClickListener(new HistoryEntrustClickListener(this, 0));
        View btnSelectDirection = viewFinder.findView(R.id.btnSelectDirection);
        if (btnSelectDirection != null) btnSelectDirection.setOnClickListener(new HistoryEntrustClickListener(this, 1));

    }

    public void updateEntrustList(List<OrderBean> orderBeans) {
        // When logged out, any shown orders are cleared, the incoming data is ignored and counts
        // still refresh. The notify is skipped when the list is already empty.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (!entrustList.isEmpty()) {
                entrustList.clear();
                adapter.notifyDataSetChanged();
            }
            refreshTabCounts();
            return;
        }
        // A null result while logged in keeps the current rows; a non-null one replaces them in
        // place in the final list.
        if (orderBeans != null) {
            entrustList.clear();
            entrustList.addAll(orderBeans);
            adapter.notifyDataSetChanged();
        }
        refreshTabCounts();
    }

    public void updatePlanList(List planOrders) {
        // Same rules as updateEntrustList, applied to planList and planAdapter.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (!planList.isEmpty()) {
                planList.clear();
                planAdapter.notifyDataSetChanged();
            }
            refreshTabCounts();
            return;
        }
        if (planOrders != null) {
            planList.clear();
            planList.addAll(planOrders);
            planAdapter.notifyDataSetChanged();
        }
        refreshTabCounts();
    }

    /**
     * Relies on tabLayout being assigned in initViews2. For example, 3 ordinary and 2 trigger
     * orders show 3 and 2 on the tabs and report 5 to tab index 1 of AllOrdersActivity.
     */
    public void refreshTabCounts() {
        int entrustCount = entrustList.size();
        int planCount = planList.size();
        AppUtils.updateTabTitle(tabLayout, 0, getString(R.string.string_ordinary_order), entrustCount, false, true);
        AppUtils.updateTabTitle(tabLayout, 1, getString(R.string.string_trigger_order), planCount, false, true);
        int total = entrustCount + planCount;
        if (getActivity() instanceof AllOrdersActivity) {
            ((AllOrdersActivity) getActivity()).setTabCount(1, total);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadOpenOrders(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshContent) {
        // Only the general entrustment value reloads ordinary orders; every other orderType
        // reloads plan orders. Either way the indicator closes after 1000 ms.
        if (orderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType()) {
            presenter.loadOpenOrders(false);
        } else {
            presenter.loadPlanOrders(false);
        }
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    /**
     * Binds OrderBean rows into item_spot_history_order. The activity is fixed at construction and
     * used for text, colors and dimensions.
     */
    public static class HistoryEntrustAdapter extends GlobalBaseQuickAdapter<OrderBean, BaseViewHolder> {

        public final FragmentActivity activity;

        public HistoryEntrustAdapter(FragmentActivity activity, ArrayList<OrderBean> entrustList) {
            super(R.layout.item_spot_history_order, entrustList);
            this.activity = activity;
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
            app.connectivity.AppHelper.setupOrderRow(holder);
            return holder;
        }

        @Override
        public void convert(BaseViewHolder helper, OrderBean orderBean) {
            View itemView = helper.getConvertView();
            int headerCount = getHeaderLayoutCount();
            // The first item below the headers gets a smaller top padding
            int paddingTopResId = helper.getAdapterPosition() == headerCount ? R.dimen.dip_8 : R.dimen.dip_16;
            // With no header views, headerCount is 0, so position 0 gets dip_8 and position 1
            // onward gets dip_16.
            int topPadding = activity.getResources().getDimensionPixelSize(paddingTopResId);
            itemView.setPadding(itemView.getPaddingLeft(), topPadding, itemView.getPaddingRight(), itemView.getPaddingBottom());

            String typeStr = AppUtils.getOrderTypeText(activity, orderBean.getType());
            String sideStr = AppUtils.getSideText(activity, orderBean.getSide());
            // When the type text is empty, only the side is shown, without a separator.
            String typeSide = !typeStr.isEmpty() ? StringUtils.concat(typeStr, "·", sideStr) : sideStr;
            TextView tvOrderType = helper.getView(R.id.tvOrderType);
            AppHelper.setTextAndSize(tvOrderType, typeSide, 20f);
            helper.setTextColor(R.id.tvOrderType, AppUtils.getSideColor(activity, orderBean.getSide()));

            String pairName = orderBean.getBaseTokenName() + "/" + orderBean.getQuoteTokenName();
            TextView tvCoinPair = helper.getView(R.id.tvCoinPair);
            AppHelper.setTextAndSize(tvCoinPair, pairName, 20f);

            helper.setText(R.id.tvOrderTime,
                    AppUtils.formatDate(Long.valueOf(orderBean.getTime()), "yyyy/MM/dd HH:mm:ss"));
            helper.setText(R.id.tvPrice,
                    AppUtils.getPriceText(activity, orderBean));
            helper.setText(R.id.tvEntrustTitle,
                    AppUtils.getEntrustTitle(activity, orderBean));
            helper.setText(R.id.tvEntrustAmount,
                    AppUtils.getEntrustAmountText(orderBean));
            helper.setText(R.id.tvExecutedAmount,
                    AppUtils.getExecutedAmountText(orderBean));
            helper.setText(R.id.tvAvgPrice,
                    AppUtils.getAvgPriceText(orderBean));
            helper.setText(R.id.tvExecutedTotal,
                    AppUtils.formatAmount(orderBean.getExecutedAmount()) + " " + orderBean.getQuoteTokenName());

            TextView tvOrderStatus = helper.getView(R.id.tvOrderStatus);
            tvOrderStatus.setText(AppUtils.getStatusText(activity, orderBean));
            com.bumptech.glide.CommonHelper.setLineHeight(tvOrderStatus, 14f, false);

            FrameLayout statusBadge = helper.getView(R.id.statusBadge);
            String status = orderBean.getStatus();
            // A FILLED status with isCompletelyFilled gets the completed style. NEW,
            // PARTIALLY_FILLED and a FILLED status that fails that check get the partial style.
            // Every other status, including null, falls to the cancelled style.
            boolean filledCancelled = "FILLED".equals(status) && AppUtils.isCompletelyFilled(orderBean);
            // Open, partially filled and not completely filled orders share the partial style
            if ("NEW".equals(status) || "PARTIALLY_FILLED".equals(status) || ("FILLED".equals(status) && !filledCancelled)) {
                statusBadge.setBackgroundResource(R.drawable.bg_xp_spot_history_status_partial);
                tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.xp_spot_history_status_partial_text));
            } else if (filledCancelled) {
                statusBadge.setBackgroundResource(R.drawable.bg_xp_spot_history_status_completed);
                tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.xp_spot_history_status_completed_text));
            } else {
                statusBadge.setBackgroundResource(R.drawable.bg_xp_spot_history_status_cancelled);
                tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.xp_spot_history_status_cancelled_text));

            }

            // Rebound on each bind, so a recycled row opens the details of the order it now shows.
            itemView.setOnClickListener(new HistoryEntrustDetailClickListener(this, orderBean));
        }
    }

    // The pair picked in the coin-pair filter; both empty means every pair.
    public String baseCoin = "";
    public String quoteCoin = "";

    /**
     * Hands the picked pair and direction to the presenter as its filter, which reloads both lists
     * from the first page. "all" sends no side.
     */
    public static void refreshOrders(HistoryEntrustOrderFragment fragment) {
        OrderFilterEvent filter = new OrderFilterEvent();
        // Null coins become "", so an unpicked pair sends empty base and quote tokens.
        filter.baseToken = fragment.baseCoin == null ? "" : fragment.baseCoin;
        filter.quoteToken = fragment.quoteCoin == null ? "" : fragment.quoteCoin;
        // The direction is sent lower-case, as held, in orderStatus. "all" or any other value
        // sends "", and priceMode is always sent empty.
        filter.orderStatus = "buy".equals(fragment.filterDirection) || "sell".equals(fragment.filterDirection) ? fragment.filterDirection : "";
        filter.priceMode = "";
        EventBus.getDefault().post(filter);
    }

    // The pair filter's choices ("BASE/QUOTE" of each spot pair) and the current pick.
    public final ArrayList<String> filterItems = pairLabels();
    /**
     * Starts empty, meaning no pair is picked.
     */
    public final ArrayList<String> selectedFilterItems = new ArrayList<>();

    /**
     * Builds "BASE/QUOTE" labels in the order of DataManager's symbols, keeping only the first
     * copy of a repeated label. A null symbols list yields an empty list.
     */
    public static ArrayList<String> pairLabels() {
        ArrayList<String> labels = new ArrayList<>();
        java.util.List<io.bhex.sdk.quote.bean.CoinPairBean> pairs = io.bhex.sdk.data_manager.DataManager.getInstance().symbols;
        if (pairs != null) {
            for (io.bhex.sdk.quote.bean.CoinPairBean pair : pairs) {
                String label = pair.getBaseTokenName() + "/" + pair.getQuoteTokenName();
                if (!labels.contains(label)) {
                    labels.add(label);
                }
            }
        }
        return labels;
    }
}
