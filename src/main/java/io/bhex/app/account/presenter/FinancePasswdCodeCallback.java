package io.bhex.app.account.presenter;

import androidx.core.content.ContextCompat;

import com.ie.exchange.R;

import app.chars.AppHelper;
import io.bhex.app.account.ui.FinancePasswdActivity;
import io.bhex.sdk.account.bean.OrderParamResponse;
import request.JsonParseCallback;

/**
 * The fund-password code was sent: its order id goes into the presenter's action, and the send
 * button waits out the countdown.
 */
public final class FinancePasswdCodeCallback extends JsonParseCallback {
    public final ContextPresenter presenter;

    public FinancePasswdCodeCallback(ContextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        OrderParamResponse response = (OrderParamResponse) data;
        if (!AppHelper.checkResponse(response, true)) {
            return;
        }
        presenter.action = response.getOrderId();
        FinancePasswdActivity activity = (FinancePasswdActivity) presenter.getUI();
        if (activity == null) {
            return;
        }
        // Disabled before the countdown starts, so no second code can be asked for while it runs.
        activity.codeButton.setEnabled(false);
        activity.codeButton.setTextColor(ContextCompat.getColor(activity, R.color.xp_ds_brand_text));
        presenter.receiver.start();
    }
}
