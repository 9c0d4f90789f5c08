/*
 * Opens the margin loan page in WebActivity when tapped, with an empty title and the loan URL from
 * the context's margin config.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.views.RequestBuilder;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.utils.bean.MarginConfigResponse;

public final class MarginLoanClickListener implements View.OnClickListener {
    public final RequestBuilder marginContext;

    public MarginLoanClickListener(RequestBuilder marginContext) {
        this.marginContext = marginContext;
    }

    @Override
    public void onClick(View v) {
        // Launches only when the config, its margin settings and the loan app URL are all present
        // and the URL is non-empty; otherwise the tap does nothing.
        if (marginContext.marginConfig != null && ((MarginConfigResponse) marginContext.marginConfig).getMarginSettings() != null && !TextUtils.isEmpty(((MarginConfigResponse) marginContext.marginConfig).getMarginSettings().getMargin_loan_app()))
            WebActivity.launch((Activity) marginContext.activity, "",((MarginConfigResponse) marginContext.marginConfig).getMarginSettings().getMargin_loan_app());
    }
}
