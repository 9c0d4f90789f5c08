/*
 * Handles the replies of three margin-account requests for a MarginSafetyPanel, choosing the
 * branch by the type given at construction. Type 0 is a list of loan positions: their unpaid and
 * loan USDT values are summed into the title line, and the positions are shown in the panel's coin
 * list. Type 1 carries account totals for the percent and hint lines. Any other type is the safety
 * reply, which is stored on the panel before updateSafety runs. Only onSuccess acts; onStart,
 * onFinish and onError do nothing for any type.
 */
package io.bhex.app.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import request.JsonParseCallback;
import app.chars.AppHelper;
import util.StringUtils;
import io.bhex.app.trade.adapter.MarginCoinAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginAllPositionResponse;
import io.bhex.sdk.trade.margin.bean.MarginFullAccountLoanPositionResponse;
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;

import java.util.List;

public final class MarginResponseCallback extends JsonParseCallback {
    /**
     * 0, 1 or any other value. onSuccess casts the reply to the class that matches, so the type
     * must match the request this callback is passed to.
     */
    public final int type;
    public final MarginSafetyPanel fragment;

    public MarginResponseCallback(final MarginSafetyPanel fragment, final int type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    private void onCancelled() {
    }

    private void onCompleted() {
    }

    private void onRefreshed() {
    }

    private void onWarning(final Throwable t) {
    }

    private void onRetryFailed(final Throwable t) {
    }

    private void onFatalError(final Throwable t) {
    }

    private void onPaused() {
    }

    private void onResumed() {
    }

    private void onReset() {
    }

    @Override
    public void onStart() {
        switch (type) {
            default: {}
            case 2: {}
            case 1: {}
            case 0: {}
        }
    }

    @Override
    public void onFinish() {
        switch (type) {
            default: {}
            case 2: {}
            case 1: {}
            case 0: {}
        }
    }

    @Override
    public void onSuccess(final Object o) {
        switch (type) {
            case 0: {
                // A reply of another class fails this cast with a ClassCastException.
                final MarginFullAccountLoanPositionResponse marginFullAccountLoanPositionResponse = (MarginFullAccountLoanPositionResponse)o;
                if (AppHelper.checkResponse(marginFullAccountLoanPositionResponse, true)) {
                    final List<MarginFullAccountLoanPositionResponse.LoanPosition> positions = marginFullAccountLoanPositionResponse.getArray();
                    final MarginSafetyPanel panel = this.fragment;
                    // A null list leaves the panel unchanged; an empty list shows a total of 0 and
                    // an empty coin list.
                    if (positions != null) {
                        final String placeholder = panel.placeholder;
                        // The sum is kept as a decimal string. Positions with unpaid 1.5 and loan
                        // 10, then unpaid 0.25 and loan 3, give 14.75, which formatDecimal then
                        // sets to two places.
                        String s = "0";
                        for (final MarginFullAccountLoanPositionResponse.LoanPosition position : positions) {
                            s = AppUtils.addAmounts(AppUtils.addAmounts(s, position.getUnpaidUsdtValue()), position.getLoanUsdtValue());
                        }
                        final Object[] args = new Object[2];
                        final String total = AppUtils.formatDecimal(2, s);
                        final TextView titleText = panel.titleText;
                        args[0] = AppUtils.formatAmount(total);
                        args[1] = placeholder;
                        final Context context = panel.activity;
                        // string_margin_asset_format takes the formatted amount and the panel's
                        // placeholder, in that order.
                        titleText.setText(context.getString(R.string.string_margin_asset_format, args));
                        final BaseQuickAdapter coinAdapter = panel.coinAdapter;
                        // The coin adapter is made on the first reply, with a header row, item
                        // animation not limited to the first display, and load-more off. Later
                        // replies only swap its data.
                        if (coinAdapter == null) {
                            (panel.coinAdapter = new MarginCoinAdapter(R.layout.item_margin_coin_info_layout, positions)).isFirstOnly(false);
                            panel.coinAdapter.setEnableLoadMore(false);
                            panel.coinAdapter.setHeaderView(LayoutInflater.from(context).inflate(R.layout.header_margin_coin_info_layout, null));
                            StringUtils.applyLayout(panel.recyclerView, 1);
                            panel.recyclerView.setAdapter(panel.coinAdapter);
                        } else {
                            coinAdapter.setNewData(positions);
                        }
                    }
                }
                return;
            }
            case 1: {
                final MarginAllPositionResponse marginAllPositionResponse = (MarginAllPositionResponse)o;
                if (AppHelper.checkResponse(marginAllPositionResponse, true)) {
                    final MarginSafetyPanel panel = this.fragment;
                    if (marginAllPositionResponse != null) {
                        final Object[] array2 = new Object[2];
                        final Object[] array = new Object[2];
                        final String placeholder = panel.placeholder;
                        // percentText shows the USDT total, and hintText shows the margin amount
                        // plus the occupied margin. Both use two decimals and the same format
                        // string.
                        final String usdtTotal = AppUtils.formatDecimal(2, marginAllPositionResponse.getUsdtTotal());
                        final TextView percentText = panel.percentText;
                        array[0] = AppUtils.formatAmount(usdtTotal);
                        array[1] = placeholder;
                        final Context context = panel.activity;
                        percentText.setText(context.getString(R.string.string_margin_asset_format, array));
                        final String marginTotal = AppUtils.formatDecimal(2, AppUtils.addAmounts(marginAllPositionResponse.getUsdtMarginAmount(), marginAllPositionResponse.getUsdtOccupyMargin()));
                        final TextView hintText = panel.hintText;
                        array2[0] = AppUtils.formatAmount(marginTotal);
                        array2[1] = placeholder;
                        hintText.setText(context.getString(R.string.string_margin_asset_format, array2));
                    }
                }
                return;
            }
            // Covers type 2 and any other value.
            default: {
                final MarginSafetyResponse response = (MarginSafetyResponse)o;
                if (AppHelper.checkResponse(response, true)) {
                    final MarginSafetyPanel panel = this.fragment;
                    // The reply is stored on the panel before updateSafety runs.
                    panel.safetyResponse = response;
                    panel.updateSafety();
                }
                return;
            }
        }
    }

    @Override
    public void onError(final Throwable t) {
        switch (type) {
            default: {}
            case 2: {}
            case 1: {}
            case 0: {}
        }
    }
}
