/*
 * Receives the parsed margin risk configuration and stores its first item on the safety panel. It
 * shows that item's stop line as a percentage, then redraws the panel's safety state.
 */
package io.bhex.app.trade.ui;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone;

/**
 * 杠杆风控配置回调2
 */
public final class SafetyPanelRiskConfigCallback extends JsonParseCallback {

    public final MarginSafetyPanel holder;

    public SafetyPanelRiskConfigCallback(MarginSafetyPanel holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object o) {
        final MarginRiskConfigRespone response = (MarginRiskConfigRespone) o;
        // A failed check, a null response or an empty array leaves the panel's existing config and
        // views untouched.
        if (!AppHelper.checkResponse(response, true) || response == null || response.getArray().size() <=0)
            return;
        holder.riskConfig = response.getArray().get(0);
        if (holder.riskConfig != null)
            holder.stopLineText.setText(holder.activity.getResources()
                    .getString(R.string.string_close_line_explain,
                            AppUtils.divideToPercent(holder.riskConfig.getStopLine(), "100") + "%"));

        // Runs even when the first item is null; updateSafety then stops after writing the safety
        // text.
        holder.updateSafety();
    }
}
