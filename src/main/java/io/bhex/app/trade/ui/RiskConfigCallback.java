/*
 * Applies the margin risk configuration response to MarginRiskView. The first config entry becomes
 * holder.riskConfig, the stop line is written into the status text as a percentage, and the risk
 * view is redrawn.
 */
package io.bhex.app.trade.ui;

import com.ie.exchange.R;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone;

public final class RiskConfigCallback extends JsonParseCallback {

    public final MarginRiskView holder;

    public RiskConfigCallback(MarginRiskView marginRiskView) {
        this.holder = marginRiskView;
    }

    @Override
    public final void onSuccess(Object o) {
        MarginRiskConfigRespone marginRiskConfigRespone = (MarginRiskConfigRespone) o;
        // Later steps run only if the response passes checkResponse, is not null and has at least
        // one entry. Only entry 0 is used.
        if (AppHelper.checkResponse(marginRiskConfigRespone, true) && marginRiskConfigRespone != null && marginRiskConfigRespone.getArray().size() > 0) {
            this.holder.riskConfig = (MarginRiskConfigRespone.RiskConfig) marginRiskConfigRespone.getArray().get(0);
            // A stop line of "0.8" becomes "80.00%" in the explanation string.
            if (this.holder.riskConfig != null) {
                // The stop line is multiplied by 100, shown to two decimals, and a "%" sign is appended.
                this.holder.statusText.setText(this.holder.activity.getResources().getString(R.string.string_close_line_explain, new Object[]{AppUtils.formatDouble(AppUtils.multiply(this.holder.riskConfig.getStopLine(), "100"), 2) + "%"}));
            }
            // The redraw runs for any accepted response, even one whose first entry is null, so
            // the view also reflects the stored config.
            this.holder.updateRiskView();
        }
    }
}
