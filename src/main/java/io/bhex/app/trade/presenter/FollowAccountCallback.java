/*
 * Network callback that copies the follow account's available USDT balance into the
 * ZalmeVikFollowPresenter settings and then rebinds the settings activity. Nothing changes unless
 * all of these hold: the response is present with code "0", it has data and an account, settings
 * exist, and parseDecimal returns a value.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowSettingActivity;
import io.bhex.sdk.trade.zalmevik.bean.FollowAccountResponse;

import java.math.BigDecimal;

public final class FollowAccountCallback extends JsonParseCallback {
    public final ZalmeVikFollowPresenter presenter;

    public FollowAccountCallback(ZalmeVikFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        FollowAccountResponse followAccountResponse = (FollowAccountResponse) result;
        if (followAccountResponse != null
                && "0".equals(followAccountResponse.getCode())
                && followAccountResponse.getData() != null) {
            
            FollowAccountResponse.FollowAccountAssets account = followAccountResponse.getData().getAccount();
            if (account != null && presenter.settings != null) {
                BigDecimal balance = ZalmeVikFollowPresenter.parseDecimal(account.getAvailableUsdt());
                // When parseDecimal yields null, the settings keep their earlier balance and the
                // UI is not rebound.
                if (balance != null) {
                    presenter.settings.setAvailableBalance(balance);
                    
                    // The UI may already be detached, so the check skips the rebind. The cast
                    // assumes the UI is the ZalmeVikFollowSettingActivity.
                    if (presenter.getUI() != null) {
                        ((ZalmeVikFollowSettingActivity) presenter.getUI()).bindSettings(presenter.settings);
                    }
                }
            }
        }
    }
}
