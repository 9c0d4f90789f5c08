/*
 * Handles responses to margin account requests for MarginRiskView. The type code set at
 * construction says which response type to expect. Type 0 receives the all-position summary and
 * writes the asset total and a ratio line into two text views. Other types store the safety
 * response and redraw the risk view. Only onSuccess acts.
 */
package io.bhex.app.trade.ui;

import app.chars.AppHelper;
import request.JsonParseCallback;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginAllPositionResponse;
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;

public final class MarginCallback extends JsonParseCallback {

    public final int type;

    public final MarginRiskView holder;

    public MarginCallback(MarginRiskView marginRiskView, int i) {
        super();
        this.type = i;
        this.holder = marginRiskView;
    }

    private final void showLoading() {
    }

    private final void refreshAll() {
    }

    private final void clearCache() {
    }

    private final void resetState() {
    }

    private final void showError(Throwable th) {
    }

    private final void reportError(Throwable th) {
    }

    @Override
    public final void onStart() {
        switch (this.type) {
        }
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.type) {
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The type code must match the request that was sent, because each branch casts obj to its
        // own response class.
        switch (this.type) {
            case 0:
                MarginAllPositionResponse marginAllPositionResponse = (MarginAllPositionResponse) obj;
                // Nothing is shown unless checkResponse accepts the response. The true argument is
                // passed on to that check.
                if (AppHelper.checkResponse(marginAllPositionResponse, true)) {
                    MarginRiskView marginRiskView = this.holder;
                    if (marginAllPositionResponse != null) {
                        // lastSafety is the second argument of both formatted lines, so each line
                        // shows it next to its number.
                        String str = marginRiskView.lastSafety;
                        // The USDT total is fixed to two decimals before formatCurrency formats it
                        // for display.
                        String formatFixed = AppUtils.formatFixed(2, marginAllPositionResponse.getUsdtTotal());
                        marginRiskView.safetyValueText.setText(marginRiskView.activity.getString(R.string.string_margin_asset_format, new Object[]{AppUtils.formatCurrency(formatFixed), str}));
                        // The second line shows, to two decimals, the ratio AppUtils.calcRatio
                        // computes from the USDT margin amount and the USDT occupied margin.
                        String formatFixed2 = AppUtils.formatFixed(2, AppUtils.calcRatio(marginAllPositionResponse.getUsdtMarginAmount(), marginAllPositionResponse.getUsdtOccupyMargin()));
                        marginRiskView.titleText.setText(marginRiskView.activity.getString(R.string.string_margin_asset_format, new Object[]{AppUtils.formatCurrency(formatFixed2), str}));
                    }
                    return;
                }
                return;
            default:
                MarginSafetyResponse marginSafetyResponse = (MarginSafetyResponse) obj;
                if (AppHelper.checkResponse(marginSafetyResponse, true)) {
                    // The response is stored before updateRiskView runs, because the redraw reads
                    // holder.safetyResponse.
                    this.holder.safetyResponse = marginSafetyResponse;
                    this.holder.updateRiskView();
                    return;
                }
                return;
        }
    }
}
