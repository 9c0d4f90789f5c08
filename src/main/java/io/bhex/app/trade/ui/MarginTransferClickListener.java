/*
 * Opens the margin transfer page in WebActivity when tapped, with an empty title and the transfer
 * URL taken from the context's margin config.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.views.RequestBuilder;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.utils.bean.MarginConfigResponse;

public final class MarginTransferClickListener implements View.OnClickListener {
    public final RequestBuilder marginContext;

    public MarginTransferClickListener(RequestBuilder marginContext) {
        this.marginContext = marginContext;
    }

    @Override
    public void onClick(View v) {
        // The page opens only if the config and its margin settings exist and the transfer app URL
        // is non-empty; any missing piece makes the tap do nothing.
        if (marginContext.marginConfig != null &&
                ((MarginConfigResponse) marginContext.marginConfig).getMarginSettings() != null &&
                !TextUtils.isEmpty(((MarginConfigResponse) marginContext.marginConfig).getMarginSettings().getMargin_transfer_app())
        )
            WebActivity.launch((Activity) marginContext.activity, "", ((MarginConfigResponse) marginContext.marginConfig).getMarginSettings().getMargin_transfer_app());
    }
}
