/*
 * Shows a margin account's pending orders in two tabs, ordinary and trigger orders, over one
 * RecyclerView inside a pull-to-refresh layout. OrderPresenter loads the data and hands lists back
 * through updateOpenOrders and updatePlanOrders. Those methods copy the lists into the
 * fragment-owned collections that back each adapter. orderType decides which of the two loads a
 * pull-to-refresh runs. Between onStart and onStop the fragment listens on EventBus for
 * OrderChangedEvent and asks the presenter to reload behind a login check.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import base.mvp.BaseMvpFragment;
import app.di.DensityUtils;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import orders.OrderChangedEvent;
import bean.OrderRequest;
import app.finance.callbacks.ActionTask;
import util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.account.presenter.AccountContractE;
import io.bhex.app.account.presenter.OrderPresenter;
import io.bhex.app.trade.adapter.OpenOrdersAdapter;
import io.bhex.app.trade.adapter.PlanOrdersAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.enums.ORDER_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MarginEntrustOrdersFragment extends BaseMvpFragment<OrderPresenter, AccountContractE>
        implements AccountContractE, BaseQuickAdapter.RequestLoadMoreListener
        , app.refresh.LoadListener {

    /**
     * This is the list openOrdersAdapter was built with, so it is refilled in place and never
     * replaced; a new list would leave the adapter showing the old one.
     */
    public final ArrayList openOrders = new ArrayList<>();
    public OpenOrdersAdapter openOrdersAdapter;
    public final ArrayList planOrders = new ArrayList<>();
    public PlanOrdersAdapter planOrdersAdapter;
    public TabLayout tabLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * onRefresh compares against this to pick which list to reload; it starts as the
     * ordinary-order type.
     */
    public int orderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();

    @Override
    public final FragmentCallbacks createPresenter() {
        OrderPresenter presenter = new OrderPresenter();
        presenter.orderList = new ArrayList<>();
        presenter.planOrderList = new ArrayList<>();
        new ArrayList<>();
        presenter.fromId = "";
        presenter.firstLoad = true;
        presenter.request = new OrderRequest();
        return presenter;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout holder) {
        if (orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
            // 普通委托
            presenter.loadOpenOrders(false);
        } else {
            // 条件委托
            presenter.loadPlanOrders(false);
        }

        ((SmartRefreshLayout) holder).finishRefresh(1000, true);
    }


    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final View createContentView(LayoutInflater inflater,
                                        ViewGroup container,
                                        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_entrust_order_layout, null, false);
    }


    @Override
    public final void onDataInit() {
    }

    @Override
    public final void initViews2() {
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);
        tabLayout = (TabLayout) viewFinder.findView(R.id.tabEntrust);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        // The page head's row of pair, side and revoke-all serves the spot orders; the margin orders filter and revoke from the screen's bar.
        ((View) viewFinder.findView(R.id.revoke_all_orders).getParent()).setVisibility(View.GONE);

        String[] titles = {getString(R.string.string_ordinary_order),
                getString(R.string.string_trigger_order)};


        // Tab selections go to an ActionRouter created with code 5 and this fragment.
        AppUtils.setupTabs(getContext(), tabLayout, titles,
                new ActionRouter(5, this));

        StringUtils.initRecyclerView(recyclerView, 1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Inflating against refreshLayout without attaching gives the view non-null layout params,
        // which is what allows the 200 dp height to be set below.
        View emptyView = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.empty_layout, refreshLayout, false);

        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        // dip2px scales by screen density; for example, at density 3.0 this is 600 px.
        layoutParams.height = DensityUtils.dip2px(200.0f);
        emptyView.setLayoutParams(layoutParams);

        openOrdersAdapter = new OpenOrdersAdapter(openOrders);
        openOrdersAdapter.isFirstOnly(false);
        // Load-more for open orders comes back to this fragment's onLoadMoreRequested, while plan
        // orders use a separate OrderLoadMoreListener.
        openOrdersAdapter.setOnLoadMoreListener(this, recyclerView);
        openOrdersAdapter.setEnableLoadMore(true);
        openOrdersAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(openOrdersAdapter);
        openOrdersAdapter.setOnItemChildClickListener(new RevokeOrderItemClickListener(this));


        // A second empty view is inflated because one view cannot sit under two parents, and each
        // adapter owns its empty view.
        emptyView = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.empty_layout, refreshLayout, false);

        layoutParams = emptyView.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(200.0f);
        emptyView.setLayoutParams(layoutParams);

        planOrdersAdapter = new PlanOrdersAdapter(planOrders);
        planOrdersAdapter.isFirstOnly(false);
        planOrdersAdapter.setOnLoadMoreListener(new OrderLoadMoreListener(this), recyclerView);
        planOrdersAdapter.setEnableLoadMore(true);
        planOrdersAdapter.setEmptyView(emptyView);
        planOrdersAdapter.setOnItemChildClickListener(new RevokePlanOrderItemClickListener(this));
    }

    /**
     * Stops only the open-orders load-more spinner; the plan adapter's spinner is not touched
     * here.
     */
    public final void completeLoadMore() {
        if (openOrdersAdapter != null) {
            openOrdersAdapter.loadMoreComplete();
        }
    }

    /**
     * When logged in, a non-null dataList replaces all rows and a null one keeps the current rows.
     * When logged out, any rows are cleared whatever was passed, and the adapter is notified only
     * if rows existed.
     */
    public final void updateOpenOrders(List dataList) {

        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {

            if (dataList != null) {
                openOrders.clear();
                openOrders.addAll(dataList);
                openOrdersAdapter.notifyDataSetChanged();
            }

        } else {

            if (!openOrders.isEmpty()) {
                openOrders.clear();
                openOrdersAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Same rules as updateOpenOrders, applied to the trigger-order list and its adapter.
     */
    public final void updatePlanOrders(List planOrderList) {

        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {

            if (planOrderList != null) {
                planOrders.clear();
                planOrders.addAll(planOrderList);
                planOrdersAdapter.notifyDataSetChanged();
            }

        } else {

            if (!planOrders.isEmpty()) {
                planOrders.clear();
                planOrdersAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public final void onLoadMoreRequested() {
        presenter.loadOpenOrders(true);
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderChangedEvent event) {
        androidx.appcompat.app.BasePresenter orderPresenter = presenter;
        com.bumptech.glide.AppGlobals.requestLogin((BaseCoreActivity) orderPresenter.activity, new ActionTask(4, orderPresenter));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps events limited to the started
        // state; EventBus throws if the same subscriber is registered twice, so these calls must
        // stay paired.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
