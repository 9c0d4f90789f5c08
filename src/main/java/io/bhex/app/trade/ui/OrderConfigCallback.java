/*
 * Serves two requests for a FuturesRiskLimitHelper, chosen by kind. Kind 0 reads the create-order
 * config and fills the helper's risk limit, maintenance margin and initial margin labels from the
 * risk limit whose side equals orderSide. Any other kind treats the response as a submit result:
 * it shows a success or failure toast, and on success it notifies the observer and closes the
 * dialog. For kind 1 only, start and finish call the helper's callback with onCancel and
 * onConfirm2.
 */
package io.bhex.app.trade.ui;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.network.ToastUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.quote.bean.RiskLimitBean;
import io.bhex.sdk.trade.bean.FuturesCreateOrderConfig;
import io.bhex.sdk.trade.bean.FuturesCreateOrderConfigResponse;
import app.chars.AppHelper;

import java.util.Iterator;
import java.util.List;

// 网络请求回调
public final class OrderConfigCallback extends JsonParseCallback {
    public final FuturesRiskLimitHelper host;
    /**
     * Selects the branch in every handler. Only 0 and 1 have their own cases; other values take
     * the default paths.
     */
    public final int kind;

    public OrderConfigCallback(final FuturesRiskLimitHelper host,final int kind) {
        this.kind = kind;
        this.host = host;
    }

    private void ignoreError(final Throwable t) {}

    @Override
    public void onStart() {
        switch (this.kind) {
            default: {
                break;
            }
            case 1:{
                if (this.host.callback != null) {
                    this.host.callback.onCancel();
                    break;
                }
                break;
            }
            case 0:{}
        }

    }

    @Override
    public void onFinish() {
        // For kind 1 with a null callback, the case falls through into the empty case 0, so
        // nothing happens.
        switch (this.kind) {
            default: {
                break;
            }
            case 1:{
                if (this.host.callback != null) {
                    this.host.callback.onConfirm2();
                    return;
                }
            }
            case 0:{}
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        switch (this.kind) {
            default: {
                // Every kind except 0, including 1, is parsed as a ResultResponse.
                final ResultResponse resultResponse = (ResultResponse)o;
                if (AppHelper.checkResponse(resultResponse,true)) {
                    if (resultResponse.isSuccess()) {
                        ToastUtils.show(this.host.context.getString(R.string.string_submit_success));
                        if (this.host.observer != null) {
                            this.host.observer.onSubmitSuccess();
                        }
                        // The dialog is dismissed only if it exists and is still showing.
                        if (this.host.dialog != null && this.host.dialog.isShowing()) {
                            this.host.dialog.dismiss();
                        }
                    } else {
                        ToastUtils.show(this.host.context.getString(R.string.string_submit_failed));
                    }
                }
                return;
            }
            case 0:{
                final FuturesCreateOrderConfigResponse futuresCreateOrderConfigResponse = (FuturesCreateOrderConfigResponse)o;
                if (AppHelper.checkResponse(futuresCreateOrderConfigResponse,true)) {
                    final List array = futuresCreateOrderConfigResponse.getArray();
                    if (array != null && array.size() > 0) {
                        // Only the first config entry's risk limits are read.
                        final Iterator<RiskLimitBean> iterator = ((FuturesCreateOrderConfig) array.get(0)).getRiskLimit().iterator();
                        while (iterator.hasNext()) {
                            final RiskLimitBean obj = iterator.next();
                            // Each entry on the matching side overwrites the three labels, so the
                            // last match wins. Margins are multiplied by 100, formatted to two
                            // digits and followed by "%", so 0.005 is shown as 0.5 percent.
                            if (obj.getSide().equals(this.host.orderSide)) {
                                this.host.currentLimitText.setText(AppUtils.formatRiskAmount(obj.getRiskLimitAmount()));
                                this.host.currentKeepText.setText(AppHelper.formatDouble(AppHelper.multiplyDecimal(obj.getMaintainMargin(),"100"),2) + "%");
                                this.host.currentStartText.setText(AppHelper.formatDouble(AppHelper.multiplyDecimal(obj.getInitialMargin(),"100"),2) + "%");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onError(final Throwable t) {
        // Default has no break and falls into case 1, so every kind except 0 shows the
        // submit-failed toast. Kind 0 fails silently.
        switch (this.kind) {
            default: {}
            case 1:{
                ToastUtils.show(host.context.getString(R.string.string_submit_failed));
            }
            case 0:{}
        }
    }
}
