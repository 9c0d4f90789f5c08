/*
 * Shows one plan order. bindPlanOrder writes its fields straight into the activity layout, with no
 * list. Pull-to-refresh asks the presenter for the detail again and ends the spinner on a fixed
 * delay. The two copy buttons share PlanOrderDetailClickListener and are told apart by the codes 0
 * and 1. The status badge's text, background and color all follow the order status.
 */
package io.bhex.app.account.ui;

import android.widget.TextView;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.refresh.LoadListener;
import io.bhex.app.account.presenter.PlanOrderDetailPresenter;
import io.bhex.app.account.presenter.PlanOrderDetailView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class PlanOrderDetailActivity extends BaseActivity<PlanOrderDetailPresenter, PlanOrderDetailView> implements PlanOrderDetailView, LoadListener {

    public SmartRefreshLayout refreshLayout;

    public TextView statusView;

    public PlanOrderBean planOrder;
    public OrderBean order;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        PlanOrderDetailPresenter presenter =  new PlanOrderDetailPresenter();
        new ArrayList<>();
        // The order id starts as an empty string, not null.
        presenter.orderId = "";

        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        refreshLayout.setEnabled(true);

        // statusView is cached because bindPlanOrder sets its text, background and color.
        statusView = (TextView) viewFinder.findView(R.id.detail_status);
    }

    @Override
    public final void onContentViewSet() {
        refreshLayout.setOnRefreshListener(this);

        viewFinder.findView(R.id.copy_btn).setOnClickListener(new PlanOrderDetailClickListener(this, 0));
        viewFinder.findView(R.id.trigger_order_id_copy_btn).setOnClickListener(new PlanOrderDetailClickListener(this, 1));

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_plan_order_detail_layout;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        // The spinner is closed on the next line whatever the request returns. finishRefresh(1000,
        // true) ends it after 1000 ms and reports success, without waiting for requestDetail.
        presenter.requestDetail();
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    public final void bindPlanOrder(PlanOrderBean order) {
        // The last bound order is kept on the activity so other code holding it can read the order
        // back.
        planOrder = order;

        ((TextView)viewFinder.findView(R.id.detail_coinpair)).setText(order.getBaseTokenName() + "/" + order.getQuoteTokenName());
        ((TextView)viewFinder.findView(R.id.detail_buymode)).setText(AppUtils.getOrderTypeText(this, order.getType()) + " \u00b7 " +AppUtils.getSideText(PlanOrderDetailActivity.this, order.getSide()));
        ((TextView)viewFinder.findView(R.id.detail_buymode)).setTextColor(AppUtils.getSideColor(PlanOrderDetailActivity.this, order.getSide()));
        statusView.setText(AppUtils.getPlanStatusText(this, order.getStatus()));
        ((TextView)viewFinder.findView(R.id.detail_order_price)).setText(AppUtils.getPriceText(this, order));
        ((TextView)viewFinder.findView(R.id.detail_trigger_price)).setText(AppUtils.getTriggerPriceText(PlanOrderDetailActivity.this, order));
        ((TextView)viewFinder.findView(R.id.detail_create_date)).setText(AppUtils.formatTime(order.getTime()));

        // The trigger date is written only when the executed order id is not "0"; otherwise the
        // view keeps the text it already had. A null executed id throws here.
        if (!order.getExecutedOrderId().equals("0")){
            ((TextView)viewFinder.findView(R.id.detail_trigger_date)).setText(AppUtils.formatTime(order.getTriggerTime()));
        }

        ((TextView)viewFinder.findView(R.id.detail_order_id)).setText(order.getOrderId());

        ((TextView)viewFinder.findView(R.id.detail_order_entrust_amount_title)).setText(AppUtils.getEntrustAmountTitle(this, order));
        ((TextView)viewFinder.findView(R.id.detail_order_entrust_amount)).setText(AppUtils.getEntrustAmountText(order));

        // ORDER_NEW gets the waiting style and ORDER_FILLED the completed style. Any other status,
        // null included, gets the cancelled style.
        if ("ORDER_NEW".equals(order.getStatus())) {
            statusView.setBackgroundResource(R.drawable.bg_order_status_waiting);
            statusView.setTextColor(getResources().getColor(R.color.ui_accent_2_xp));
        } else if ("ORDER_FILLED".equals(order.getStatus())) {
            statusView.setBackgroundResource(R.drawable.bg_order_status_completed);
            statusView.setTextColor(getResources().getColor(R.color.ui_primary_xp));
        } else {
            statusView.setBackgroundResource(R.drawable.bg_order_status_cancelled);
            statusView.setTextColor(getResources().getColor(R.color.ui_text_primary_xp));
        }
    }

}
