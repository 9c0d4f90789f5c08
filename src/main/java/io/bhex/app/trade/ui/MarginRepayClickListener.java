/*
 * On click, opens the margin repay page in WebActivity with an empty title. The address comes from
 * the margin settings held by the controller, and the click is ignored while the config, its
 * settings or that address is missing or empty.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.utils.bean.MarginConfigResponse;
import margin.MarginTradeController;

public final class MarginRepayClickListener implements View.OnClickListener {

    public final MarginTradeController controller;

    public MarginRepayClickListener(MarginTradeController marginTradeController) {
        controller = marginTradeController;
    }

    @Override
    public final void onClick(View v) {
        MarginConfigResponse marginConfig = (MarginConfigResponse) controller.marginConfig;
        // The checks run in order, so a config that has not been set or has no settings stops the
        // click before the address is read.
        if (marginConfig != null && marginConfig.getMarginSettings() != null && !TextUtils.isEmpty(((MarginConfigResponse) controller.marginConfig).getMarginSettings().getMargin_repay_app())) {
            WebActivity.launch((Activity) controller.activity, "", ((MarginConfigResponse) controller.marginConfig).getMarginSettings().getMargin_repay_app());
        }
    }
}
