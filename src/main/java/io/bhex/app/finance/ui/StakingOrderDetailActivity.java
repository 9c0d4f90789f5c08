/*
 * Shows one staking order that arrives whole in the intent, so the EmptyPresenter fetches nothing.
 * onInitViews reads the "order" extra and fills every field in one pass. Without the extra, only
 * the title bar is set up and the other views keep their layout texts. The order status picks its
 * text from STATUS_TEXTS, with a bounds check.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.widget.TextView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback2.EmptyPresenter;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

/**
 * One staking order, passed whole as the "order" extra by StakingOrderClickListener.
 */
public class StakingOrderDetailActivity extends BaseActivity<EmptyPresenter, ActiveCheckable> {
    /** Status texts by order status 0 to 4, as in the order list. */
    public static final int[] STATUS_TEXTS = {
            R.string.string_staking_order_status_selling,
            R.string.string_staking_order_buy_succeed,
            R.string.string_staking_order_buy_failed,
            R.string.string_staking_order_start_instrest,
            R.string.string_staking_order_status_finished};

    public TopBar topBar;
    /**
     * Null when the intent or its "order" extra is missing.
     */
    public StakingOrderListResponse.ArrayBean order;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_staking_order_detail_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        initTopBarBack(topBar);
        Intent intent = getIntent();
        if (intent != null) {
            order = (StakingOrderListResponse.ArrayBean) intent.getSerializableExtra("order");
        }
        // Returning here leaves every field showing its layout default, while back navigation
        // still works.
        if (order == null) {
            return;
        }
        ((TextView) viewFinder.findView(R.id.finance_title)).setText(order.getProductName());
        // Only statuses 0 to 4 are looked up. For example, status 3 shows the start-interest text,
        // while status 7 or -1 leaves the status view untouched instead of indexing past the
        // array.
        if (order.getStatus() >= 0 && order.getStatus() < STATUS_TEXTS.length) {
            ((TextView) viewFinder.findView(R.id.tv_status)).setText(STATUS_TEXTS[order.getStatus()]);
        }
        ((TextView) viewFinder.findView(R.id.tv_order_id)).setText(order.getOrderId());
        ((TextView) viewFinder.findView(R.id.tv_hold_amount_title)).setText(getResources().getString(R.string.string_staking_hold_amount, order.getTokenName()));
        ((TextView) viewFinder.findView(R.id.tv_hold_amount_value)).setText(AppUtils.formatAmount(order.getPayAmount()));
        ((TextView) viewFinder.findView(R.id.tv_reference_apr_value)).setText(order.getReferenceApr() + "%");
        ((TextView) viewFinder.findView(R.id.tv_days_value)).setText(order.getTimeLimit() + "");
        ((TextView) viewFinder.findView(R.id.tv_end_date)).setText(getResources().getString(R.string.string_end_date) + " "
                + AppUtils.formatDate(order.getProductEndDate(), "yyyy-MM-dd"));
    }
}
