/*
 * Applies the server's follow limits to the settings: stop-loss minimum, maximum and default, and
 * the fixed follow amount range. After that it rebinds the settings activity. Only positive values
 * overwrite, so zero, negative or unparsable values keep the earlier settings.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowSettingActivity;
import io.bhex.sdk.trade.zalmevik.bean.ZalmeVikConfigResponse;

import java.math.BigDecimal;

public final class ZalmeVikFollowConfigCallback extends JsonParseCallback {
    public final ZalmeVikFollowPresenter presenter;

    public ZalmeVikFollowConfigCallback(ZalmeVikFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        ZalmeVikConfigResponse response = (ZalmeVikConfigResponse) result;
        if (response != null
                && "0".equals(response.getCode())
                && response.getData() != null) {
            
            // Without settings the response is dropped and the UI is not rebound.
            if (presenter.settings != null) {
                ZalmeVikConfigResponse.ZalmeVikConfig config = response.getData();
                
                // 更新配置限制
                if (config.getStopLossMinBp() > 0) {
                    presenter.settings.setStopLossMinBp(config.getStopLossMinBp());
                }
                if (config.getStopLossMaxBp() > 0) {
                    presenter.settings.setStopLossMaxBp(config.getStopLossMaxBp());
                }
                if (config.getStopLossDefaultBp() > 0) {
                    presenter.settings.setStopLossDefaultBp(config.getStopLossDefaultBp());
                }
                
                // 解析数值
                BigDecimal minUsdt = ZalmeVikFollowPresenter.parseDecimal(config.getMinFixedFollowUsdt());
                // Null means parseDecimal returned nothing. signum() > 0 rejects both zero and
                // negative amounts.
                if (minUsdt != null && minUsdt.signum() > 0) {
                    presenter.settings.setMinFixedAmount(minUsdt);
                }

                BigDecimal maxUsdt = ZalmeVikFollowPresenter.parseDecimal(config.getMaxFixedFollowUsdt());
                // The maximum is applied on its own, without being compared to the minimum.
                if (maxUsdt != null && maxUsdt.signum() > 0) {
                    presenter.settings.setMaxFixedAmount(maxUsdt);
                }
                
                // 回调 UI 更新
                if (presenter.getUI() != null) {
                    ((ZalmeVikFollowSettingActivity) presenter.getUI()).bindSettings(presenter.settings);
                }
            }
        }
    }
}
