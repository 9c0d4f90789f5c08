/*
 * Opens the margin trade page in WebActivity when tapped, with an empty title and the trade URL
 * taken from the context's margin config.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.views.RequestBuilder;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.utils.bean.MarginConfigResponse;

public final class MarginTradeClickListener implements View.OnClickListener {
    public final RequestBuilder marginContext;

    public MarginTradeClickListener(RequestBuilder marginContext) {
        this.marginContext = marginContext;
    }

    @Override
    public void onClick(View v) {
        // Config, margin settings and a non-empty trade app URL are all required; if any is
        // missing the tap is ignored and no page opens.
        if (marginContext.marginConfig != null &&
                ((MarginConfigResponse) marginContext.marginConfig).getMarginSettings() != null&&
                !TextUtils.isEmpty(((MarginConfigResponse) marginContext.marginConfig).getMarginSettings().getMargin_trade_app()))
            WebActivity.launch((Activity) marginContext.activity, "", ((MarginConfigResponse) marginContext.marginConfig).getMarginSettings().getMargin_trade_app());
    }
}
