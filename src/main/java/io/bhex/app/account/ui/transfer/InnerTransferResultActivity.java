/*
 * Shows the outcome of an internal transfer, filled from intent extras. It moves through the
 * states PROCESSING, SUCCESS and FAILED. The starting state comes from key_initial_status.
 * onResume starts polling the presenter while the state is processing and an order number exists,
 * and onPause stops it. Each polled order goes through showOrder, which maps its status and stops
 * polling once the state is final. Both buttons use TransferResultClickListener, with kinds 0 and
 * 1.
 */
package io.bhex.app.account.ui.transfer;

import android.content.Intent;
import android.widget.TextView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import io.bhex.app.account.bean.transfer.OrderDetailData;
import io.bhex.app.account.presenter.AccountView;
import io.bhex.app.account.presenter.InnerTransferResultPresenter;
import io.bhex.app.base.BaseActivity;

/**
 * Result of an internal transfer. Extras: key_order_no, key_receiver, key_coin, key_amount,
 * key_fee, key_token_precision, key_direction, key_initial_status and key_from_record. While the
 * order is processing, the presenter polls it and showOrder updates the state.
 */
public class InnerTransferResultActivity extends BaseActivity<InnerTransferResultPresenter, AccountView> implements AccountView {

    public static final int REQUEST_CODE = 1001;

    public enum ResultState {
        PROCESSING,
        SUCCESS,
        FAILED
    }

    /**
     * Every state change goes through showState, which keeps this field and the status text in
     * step.
     */
    public ResultState state = ResultState.PROCESSING;
    public String orderNo;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new InnerTransferResultPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_inner_transfer_result;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("key_order_no");
        ((TextView) findViewById(R.id.tv_receiver)).setText(intent.getStringExtra("key_receiver"));
        ((TextView) findViewById(R.id.tv_amount)).setText(intent.getStringExtra("key_amount") + " " + nonNull(intent.getStringExtra("key_coin")));
        ((TextView) findViewById(R.id.tv_fee)).setText(intent.getStringExtra("key_fee"));
        ((TextView) findViewById(R.id.tv_order_no)).setText(orderNo);
        // A missing or unrecognised status shows as processing, so onResume will poll that order.
        showState(toState(intent.getStringExtra("key_initial_status")));
    }

    @Override
    public final void onContentViewSet() {
        findViewById(R.id.btn_primary).setOnClickListener(new TransferResultClickListener(this, 0));
        findViewById(R.id.btn_secondary).setOnClickListener(new TransferResultClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a processing order with a number is polled.
        InnerTransferResultPresenter detailPresenter = presenter;
        // A null or empty order number is never polled, so its state stays as shown.
        if (state == ResultState.PROCESSING && orderNo != null && !orderNo.isEmpty()) {
            detailPresenter.setOrderNo(orderNo);
            detailPresenter.start();
        }
    }

    @Override
    public final void onPause() {
        // Polling stops while the screen is hidden. onResume starts it again only if the state is
        // still processing.
        presenter.stop();
        super.onPause();
    }

    /**
     * Shows the polled order; a final status stops the polling.
     */
    public final void showOrder(OrderDetailData order) {
        // A null poll result leaves both the state and the polling unchanged.
        if (order == null) {
            return;
        }
        showState(toState(order.getStatus()));
        // Both SUCCESS and FAILED stop the polling. Because the state is no longer processing, a
        // later onResume does not restart it.
        if (state != ResultState.PROCESSING) {
            presenter.stop();
        }
    }

    public final void showState(ResultState newState) {
        state = newState;
        TextView statusView = (TextView) findViewById(R.id.tv_result_status);
        // Any state other than SUCCESS or FAILED shows the processing text.
        switch (newState) {
            case SUCCESS:
                statusView.setText(R.string.string_success);
                break;
            case FAILED:
                statusView.setText(R.string.inner_record_status_failed);
                break;
            default:
                statusView.setText(R.string.string_processing_v2);
                break;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "success" or null maps to PROCESSING.
     */
    private static ResultState toState(String status) {
        if ("SUCCESS".equals(status)) {
            return ResultState.SUCCESS;
        }
        if ("FAILED".equals(status)) {
            return ResultState.FAILED;
        }
        return ResultState.PROCESSING;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
