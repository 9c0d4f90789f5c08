/*
 * Lists a signed-in user's ordinary (open) and trigger (plan) orders under two tabs, using one
 * list and one refresh layout. `setOpenOrders` and `setPlanOrders` replace the contents of the two
 * backing lists and notify their adapters. Both then call `updateTabCounts`, which rewrites the
 * tab titles with counts, reports the total to an `AllOrdersActivity` host and updates the
 * revoke-all button. `orderType` decides which loader pull-to-refresh calls and which list the
 * revoke button looks at. Filter choices go out as EventBus posts, and the fragment listens for
 * `OrderChangedEvent` only between `onStart` and `onStop`.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.base.fragment.FragmentCallbacks;
import app.base.fragment.ActiveCheckable;
import event.OrderFilterEvent;
import filter.OrderFilter;
import orders.OrderChangedEvent;
import util.StringUtils;
import io.bhex.app.account.presenter.OpenOrderPresenter;
import io.bhex.app.account.presenter.TradeListView;
import io.bhex.app.trade.adapter.OpenOrdersAdapter;
import io.bhex.app.trade.adapter.PlanOrdersAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FontUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.enums.ORDER_TYPE;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.refresh.LoadListener;
import base.mvp.BaseMvpFragment;
import app.finance.callbacks.ActionTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class EntrustOrdersFragment extends BaseMvpFragment<OpenOrderPresenter, TradeListView> implements TradeListView, BaseQuickAdapter.RequestLoadMoreListener, LoadListener {

    /**
     * Starts on the ordinary-order type; it decides which presenter load runs on refresh and which
     * list enables the revoke-all button.
     */
    public int orderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();
    public OpenOrdersAdapter openOrdersAdapter;
    public PlanOrdersAdapter planOrdersAdapter;
    /**
     * These lists are the adapters' own backing lists and are only changed in place, with clear
     * and addAll, so the adapters keep the same reference.
     */
    public final ArrayList openOrders = new ArrayList();
    public final ArrayList planOrders = new ArrayList();
    /**
     * `side` is compared against "buy" and "sell"; any other value, including the default "all",
     * means both sides.
     */
    public String symbol = "", symbolName = "", side = "all";
    public TabLayout tabLayout;
    public TextView revokeAllView;
    public View toastView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_entrust_order_layout, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        // Presenter state starts with empty lists, an empty page cursor, visible and a fresh
        // filter.
        OpenOrderPresenter orderPresenter = new OpenOrderPresenter();
        orderPresenter.orders = new ArrayList<>();
        orderPresenter.positions = new ArrayList<>();
        new ArrayList<>();
        orderPresenter.lastOrderId = "";
        orderPresenter.visible = true;
        orderPresenter.filter = new OrderFilterEvent();
        return orderPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onDataInit() {
        updateTabCounts();
    }

    @Override
    public final void initViews2() {
        // Both header labels get a 16F centred line height before the rest of the view is set up.
        TextView tvPairText = (TextView) viewFinder.find(R.id.tvPairText);
        TextView tvDirectionText = (TextView) viewFinder.find(R.id.tvDirectionText);
        com.bumptech.glide.CommonHelper.keepCenteredLineHeight(16F, tvPairText);
        com.bumptech.glide.CommonHelper.keepCenteredLineHeight(16F, tvDirectionText);
        refreshLayout = (SmartRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);
        tabLayout = (TabLayout) viewFinder.find(R.id.tabEntrust);
        String[] tabTitles = new String[]{getString(R.string.string_ordinary_order),
                getString(R.string.string_trigger_order)};
        // Tab 0 is ordinary orders and tab 1 is trigger orders; `updateTabCounts` rewrites both
        // titles by these indices. Tab selection goes to `ActionRouter` with code 4.
        AppUtils.setupTabs(getContext(), tabLayout, tabTitles, new ActionRouter(4, this));
        recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);
        StringUtils.setLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        View generalEmptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_spot_order_layout, refreshLayout, false);
        // Only the open-orders adapter is attached to the RecyclerView here; the plan-orders
        // adapter is prepared with its own empty view but not attached in this method.
        openOrdersAdapter = new OpenOrdersAdapter(openOrders);
        openOrdersAdapter.isFirstOnly(false);
        // Adapter-driven load-more is switched off for both adapters.
        openOrdersAdapter.setEnableLoadMore(false);
        openOrdersAdapter.setEmptyView(generalEmptyView);
        recyclerView.setAdapter(openOrdersAdapter);
        // Row child clicks on open orders and on plan orders go to separate cancel listeners.
        openOrdersAdapter.setOnItemChildClickListener(new OrderCancelClickListener(this));

        View planEmptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_spot_order_layout, refreshLayout, false);
        planOrdersAdapter = new PlanOrdersAdapter(planOrders);
        planOrdersAdapter.isFirstOnly(false);
        planOrdersAdapter.setEnableLoadMore(false);
        planOrdersAdapter.setEmptyView(planEmptyView);
        planOrdersAdapter.setOnItemChildClickListener(new PlanOrderCancelClickListener(this));

        // One listener class serves all three header actions: code 0 selects a pair, code 1
        // selects a direction and code 2 revokes all orders.
        viewFinder.find(R.id.btnSelectPair).setOnClickListener(new OrderActionClickListener(this, 0));
        viewFinder.find(R.id.btnSelectDirection).setOnClickListener(new OrderActionClickListener(this, 1));

        revokeAllView = (TextView) viewFinder.find(R.id.revoke_all_orders);
        // This call needs `revokeAllView` assigned first, because `updateRevokeButton` returns
        // without effect while the field is null.
        updateRevokeButton();
        revokeAllView.setOnClickListener(new OrderActionClickListener(this, 2));
    }

    public final void setOpenOrders(List arrayList) {
        // When logged out, any shown orders are cleared whatever list is passed, and the counts
        // still refresh, so the tabs drop to zero.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (!openOrders.isEmpty()) {
                openOrders.clear();
                openOrdersAdapter.notifyDataSetChanged();
            }

            updateTabCounts();
            return;
        }

        // A null list leaves the current rows in place; only the counts and the button are
        // refreshed.
        if (arrayList != null) {
            openOrders.clear();
            openOrders.addAll(arrayList);
            openOrdersAdapter.notifyDataSetChanged();
        }

        updateTabCounts();
    }

    public final void setPlanOrders(List arrayList) {
        // Same rules as `setOpenOrders`, applied to the trigger-order list and its adapter.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (!planOrders.isEmpty()) {
                planOrders.clear();
                planOrdersAdapter.notifyDataSetChanged();
            }

            updateTabCounts();
            return;
        }

        if (arrayList != null) {
            planOrders.clear();
            planOrders.addAll(arrayList);
            planOrdersAdapter.notifyDataSetChanged();
        }

        updateTabCounts();
    }

    public final void showRevokeSuccessToast() {
        // Does nothing unless the fragment is attached to an activity, because it adds a view to
        // the activity's content frame.
        if (isAdded() && getActivity() != null) {
            FrameLayout root = (FrameLayout) getActivity().findViewById(android.R.id.content);

            // A toast from an earlier call that is still attached is removed first, so at most one
            // of these toasts sits in the frame at once.
            if (toastView != null && toastView.getParent() == root) {
                root.removeView(toastView);
            }

            View toastLayout = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_custom_toast, root, false);
            // Padding is 12dp in pixels, rounded; at density 2.0 that is 24 px on every side.
            final int px16 = Math.round(getResources().getDisplayMetrics().density * 12F);
            toastLayout.setPadding(px16, px16, px16, px16);
            toastLayout.setBackgroundResource(R.drawable.toast_corner_dark);
            TextView tvMessage = (TextView) toastLayout.findViewById(R.id.tvMessage);
            LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) tvMessage.getLayoutParams();
            textLayoutParams.setMarginStart(Math.round(getResources().getDisplayMetrics().density * 6F));
            tvMessage.setLayoutParams(textLayoutParams);
            tvMessage.setTypeface(FontUtils.getMediumFont(requireContext()));
            tvMessage.setIncludeFontPadding(false);
            tvMessage.setMinHeight(Math.round(getResources().getDisplayMetrics().density * 20F));
            tvMessage.setGravity(Gravity.CENTER_VERTICAL);
            tvMessage.setLineSpacing(Math.round(getResources().getDisplayMetrics().density * 20F) - tvMessage.getTextSize(), 1F);
            tvMessage.setText(R.string.string_revoke_success);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            root.addView(toastLayout, params);
            // The new toast is kept in `toastView` so the next call can find and remove it.
            toastView = toastLayout;
            // After 2000 ms a `ViewTask` (code 2) runs with this fragment, the toast view and the
            // content frame.
            root.postDelayed(new androidx.emoji2.text.ViewTask(this, toastLayout, root, 2), 2000);
        }
    }

    public final void updateRevokeButton() {
        if (revokeAllView == null) {
            return;
        }

        // The button is marked selected only when the list behind the current tab has at least one
        // order.
        boolean enabled = orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType() ?
                !openOrders.isEmpty() : !planOrders.isEmpty();
        revokeAllView.setSelected(enabled);
    }

    public final void updateTabCounts() {
        // Returns before touching tab titles when isAdded() is false or getContext() is null.
        if (!isAdded() || getContext() == null) {
            return;
        }

        // Counts are taken straight from the backing lists, so they match what the adapters hold.
        int openCount = openOrders.size();
        int planCount = planOrders.size();
        AppUtils.updateTabTitle(tabLayout, 0, getString(R.string.string_ordinary_order), openCount, true, false);
        AppUtils.updateTabTitle(tabLayout, 1, getString(R.string.string_trigger_order), planCount, true, false);
        int totalCount = openCount + planCount;

        // The combined total of both lists goes to tab 0 of the host, but only when the host is an
        // `AllOrdersActivity`.
        if (getActivity() instanceof AllOrdersActivity) {
            ((AllOrdersActivity) getActivity()).setTabCount(0, totalCount);
        }

        updateRevokeButton();
    }

    @Override
    public final void onLoadMoreRequested() {
        // Always loads the next open-order page, with `true`, whatever `orderType` is.
        presenter.loadOpenOrders(true);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        // Ordinary-order mode reloads open orders; any other type reloads through
        // `loadAssetOrders`. Both pass `false`.
        if (orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
            presenter.loadOpenOrders(false);
        } else {
            presenter.loadAssetOrders(false);
        }

        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    /**
     * Subscribes here and unsubscribes in onStop; the two must stay paired or events are delivered
     * twice or after teardown.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A confirmed revoke-all is handled on the main thread and passed to the presenter as action 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderChangedEvent event) {
        androidx.appcompat.app.BasePresenter orderPresenter = presenter;
        // The presenter's activity must be a `BaseCoreActivity` for this cast. The follow-up runs
        // as `ActionTask` action 3 on the presenter through the login check.
        com.bumptech.glide.AppGlobals.requestLogin((BaseCoreActivity) orderPresenter.activity, new ActionTask(3, orderPresenter));
    }

    public static void dispatchOrderFilter(EntrustOrdersFragment fragment) {
        // Builds an `OrderFilter` from the fragment's pair and side and posts it; null symbol
        // fields are sent as empty strings.
        OrderFilter event = new OrderFilter();
        String _symbol = fragment.symbol;
        event.symbolId = _symbol == null ? "" : _symbol;
        String _symbolName = fragment.symbolName;
        event.symbolName = _symbolName == null ? "" : _symbolName;
        // Lowercase "buy" and "sell" become "BUY" and "SELL"; any other side value becomes an
        // empty string.
        if ("buy".equals(fragment.side)) {
            event.side = "BUY";
        } else if ("sell".equals(fragment.side)) {
            event.side = "SELL";
        } else {
            event.side = "";
        }

        event.extraFilter = "";
        EventBus.getDefault().post(event);
    }

    // The pair picked in the coin-pair filter; both empty means every pair.
    public String baseFilter = "";
    public String quoteFilter = "";

    /**
     * Hands the picked pair and side to the presenter as its filter, which reloads the open and
     * plan orders from the first page. "all" sends no side.
     */
    public static void refreshList(EntrustOrdersFragment fragment) {
        OrderFilterEvent filter = new OrderFilterEvent();
        filter.baseToken = fragment.baseFilter == null ? "" : fragment.baseFilter;
        filter.quoteToken = fragment.quoteFilter == null ? "" : fragment.quoteFilter;
        // The side is carried in the `orderStatus` field, still in lowercase.
        filter.orderStatus = "buy".equals(fragment.side) || "sell".equals(fragment.side) ? fragment.side : "";
        filter.priceMode = "";
        EventBus.getDefault().post(filter);
    }
}
